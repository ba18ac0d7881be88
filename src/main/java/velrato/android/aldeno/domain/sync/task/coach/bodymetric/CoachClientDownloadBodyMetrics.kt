/*
 * Provides the body metric step that CoachClientBodyMetricSyncTask wraps with Single.create. Its
 * call answers once per subscription through the given subscriber.
 */
package velrato.android.aldeno.domain.sync.task.coach.bodymetric

import velrato.android.coaching.domain.api.client.requester.CoachClientBodyMetricRequester
import velrato.android.features.progress.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Downloads the selected coach client's body metrics and stores them.
 * The coach requester holds no call for this yet, so the step finishes with 0.
 */
class CoachClientDownloadBodyMetrics @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var bodyMetricRequester: BodyMetricRequester

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    @Inject
    lateinit var coachClientBodyMetricRequester: CoachClientBodyMetricRequester

    /**
     * Reports success synchronously and never fails, so the surrounding task always ends with 0
     * from this step.
     */
    override fun call(subscriber: SingleSubscriber<in Number>) {
        subscriber.onSuccess(0)
    }
}
