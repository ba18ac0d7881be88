/*
 * Holds the injected note mapper and CoachApiClient for member note requests; both are
 * field-injected after construction.
 */
package velrato.android.coaching.domain.api.note.requester

import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import javax.inject.Inject

/**
 * Member note calls of the coach API, mapped with MemberNoteMapper.
 */
class MemberNoteApiRequester @Inject constructor() {

    @Inject
    lateinit var mapper: MemberNoteMapper

    @Inject
    lateinit var coachApiClient: CoachApiClient
}
