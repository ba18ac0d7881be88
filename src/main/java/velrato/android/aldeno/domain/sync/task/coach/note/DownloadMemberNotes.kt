/*
 * Provides the second step of CoachClientMemberNoteSyncTask. Its count becomes the task's result,
 * since the task keeps the last value.
 */
package velrato.android.aldeno.domain.sync.task.coach.note

import velrato.android.coaching.domain.api.note.requester.MemberNoteApiRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Downloads the selected coach client's member notes and stores them.
 * The coach requester holds no call for this yet, so the step finishes with 0.
 */
class DownloadMemberNotes @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var requester: MemberNoteApiRequester

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var dataMapper: MemberNoteDataMapper

    /**
     * Succeeds synchronously and never errors, so the note task always ends with 0.
     */
    override fun call(subscriber: SingleSubscriber<in Number>) {
        subscriber.onSuccess(0)
    }
}
