/*
 * Loads the selected coach client and writes edits back through the data mapper. Edit screens
 * fetch with getCurrentClient, change that same object and pass it to editClient.
 */
package velrato.android.aldeno.presentation.screen.coach.client.edit.model

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.unit.Timestamp
import rx.Single
import javax.inject.Inject

/**
 * Reads the selected coach client and stores its edits locally; the client is marked dirty so the
 * next sync sends the changes.
 */
class EditCoachClientInteractor @Inject constructor() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    fun getCurrentClient(): Single<CoachClient> = coachClientRepository.findSelectedSingle()

    fun editClient(coachClient: CoachClient): Single<CoachClient> {
        // Both fields are set on the caller's object as soon as editClient is called, before
        // anyone subscribes. The instance is therefore changed even if the write never runs.
        coachClient.dirty = true
        coachClient.modified = Timestamp.now()
        // Whatever updateCoachClient emits is dropped; the Single emits the edited instance
        // itself.
        return coachClientDataMapper.updateCoachClient(coachClient).map { coachClient }
    }
}
