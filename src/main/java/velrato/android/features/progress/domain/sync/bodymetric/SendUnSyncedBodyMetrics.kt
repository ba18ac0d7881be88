/*
 * Pushes each unsynced body metric to the server with a PUT and updates the local record to match
 * the outcome. A remote id parsed from the response is stored on the metric, while a 404, a 429 or
 * an unusable success body deletes it locally. Errors for each metric are logged and swallowed,
 * and the run ends with an OnSuccessLogTime entry.
 */
package velrato.android.features.progress.domain.sync.bodymetric

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.extensions.forEachParallel
import velrato.android.common.extensions.isNotFound
import velrato.android.common.extensions.isTooManyRequests
import velrato.android.features.progress.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.features.progress.domain.api.bodymetric.response.BodyMetricPutResponse
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.logging.Logger
import javax.inject.Inject
import retrofit2.Response

class SendUnSyncedBodyMetrics @Inject constructor() {

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricRequester: BodyMetricRequester

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    suspend fun sendUnsynced() {
        bodyMetricRepository.findUnSynced().forEachParallel { metric ->
            sendBodymetricPutRequest(metric)
        }
        OnSuccessLogTime<Any>("unsynced bodymetrics synced").call()
    }

    private suspend fun sendBodymetricPutRequest(metric: BodyMetric) {
        try {
            val response = bodyMetricRequester.putBodyMetric(metric)
            if (response.isSuccessful) {
                handlePutResponse(response, metric)
            } else if (response.isNotFound() || response.isTooManyRequests()) {
                // Not found and too many requests both drop the local record, while any other
                // failure code leaves it as it is.
                bodyMetricDataMapper.deleteByLocalId(metric)
            }
        } catch (throwable: Throwable) {
            // Catching here keeps one metric's failure from escaping the loop.
            Logger.recordException(throwable)
        }
    }

    suspend fun handlePutResponse(
        response: Response<BodyMetricPutResponse>,
        metric: BodyMetric
    ) {
        // This is null when the body is missing or reading result.id throws, so a 200 with an
        // empty body yields null.
        val remoteId: Long? = try {
            response.body()?.let {
                Logger.logWithTag(it.toString(), "Response JSON")
                it.result.id // could still crash if the json does not have valid values
            }
        } catch (throwable: Throwable) {
            Logger.recordException(throwable)
            null
        }

        // a null remoteId => body was not parsed or could not be handled
        remoteId?.let {
            // With an id the metric keeps its row and gains the remote id. Without one it is
            // deleted locally.
            bodyMetricDataMapper.setRemoteId(metric, it)
        } ?: bodyMetricDataMapper.deleteByLocalId(metric)
    }
}
