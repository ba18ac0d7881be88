/*
 * Provides the first step of CoachClientMedicalInfoSyncTask. It must succeed before the update,
 * unsynced and download steps are subscribed.
 */
package velrato.android.aldeno.domain.sync.task.coach.medical

import velrato.android.coaching.domain.api.medicalinfo.requester.MedicalInfoApiRequester
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Sends the medical info deleted on this device.
 * The coach requester holds no call for this yet, so the step finishes with 0.
 */
class SendDeletedMedicalInfo @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var medicalInfoRepository: MedicalInfoRepository

    @Inject
    lateinit var requester: MedicalInfoApiRequester

    @Inject
    lateinit var dataMapper: MedicalInfoDataMapper

    /**
     * Succeeds at once on the subscribing thread, so concat moves straight on to the update step.
     */
    override fun call(subscriber: SingleSubscriber<in Number>) {
        subscriber.onSuccess(0)
    }
}
