/*
 * Provides the last step of CoachClientMedicalInfoSyncTask. Its count is the only one the task
 * keeps, because the task takes the last value of the chain.
 */
package velrato.android.aldeno.domain.sync.task.coach.medical

import velrato.android.coaching.domain.api.medicalinfo.requester.MedicalInfoApiRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Downloads the selected coach client's medical info and stores it.
 * The coach requester holds no call for this yet, so the step finishes with 0.
 */
class DownloadMedicalInfo @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var requester: MedicalInfoApiRequester

    @Inject
    lateinit var dataMapper: MedicalInfoDataMapper

    @Inject
    lateinit var medicalInfoRepository: MedicalInfoRepository

    /**
     * Succeeds synchronously and never errors, so the medical info task always ends with 0 from
     * here.
     */
    override fun call(subscriber: SingleSubscriber<in Number>) {
        subscriber.onSuccess(0)
    }
}
