/*
 * Holds injected collaborators the compose-note presenter reads directly when it saves: the note
 * data mapper, the client repository for selected member ids, and user details.
 */
package velrato.android.aldeno.presentation.screen.coach.client.note.compose.model

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.common.domain.UserDetails

import javax.inject.Inject

class ComposeNoteSaveInteractor @Inject constructor() {

    @Inject
    lateinit var dataMapper: MemberNoteDataMapper

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var userDetails: UserDetails
}
