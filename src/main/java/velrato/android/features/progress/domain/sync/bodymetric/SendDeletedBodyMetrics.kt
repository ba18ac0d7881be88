/*
 * Sends body metrics marked deleted locally to the server through the requester's API client,
 * removes each local record only after its delete call succeeds, and then logs the run through
 * OnSuccessLogTime.
 */
package velrato.android.features.progress.domain.sync.bodymetric

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.extensions.forEachParallel
import velrato.android.features.progress.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import javax.inject.Inject

class SendDeletedBodyMetrics @Inject constructor() {
    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricRequester: BodyMetricRequester

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    suspend fun sendDeleted() {
        bodyMetricRepository.findDeleted().forEachParallel { bodyMetric: BodyMetric ->
            val userId = VelratoAppBase.prefs.getUserId()
            // The delete call needs the remote id, so each metric returned by findDeleted is
            // expected to carry one.
            val response = bodyMetricRequester.apiClient().delete(bodyMetric.remoteId!!, userId)
            if (response.isSuccessful) {
                // A failed response leaves the local record untouched.
                bodyMetricDataMapper.deleteByLocalId(bodyMetric)
            }
        }
        // This runs once the loop returns, whatever each response was.
        OnSuccessLogTime<Any>("deleted bodymetrics send").call()
    }
}
