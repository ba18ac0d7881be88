/*
 * Fetches body metrics from the requester and splits them by their deleted flag. It removes the
 * deleted ones by remote id and inserts the rest at the same time, then records a body-metric sync
 * timestamp once both jobs finish. requestBodyMetrics and createSuccessLogTime are open, so a
 * subclass can change where data comes from or what runs on success.
 */
package velrato.android.features.progress.domain.sync.bodymetric

import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.extensions.runSingleAsync
import velrato.android.features.progress.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.db.bodymetric.operation.DeleteBodyMetricsByRemoteId
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

open class DownloadBodyMetrics @Inject constructor() {

    @Inject lateinit var requester: BodyMetricRequester
    @Inject lateinit var dataMapper: BodyMetricDataMapper

    /**
     * Although download is a suspend function, runBlocking blocks the calling thread, so download
     * returns only after both database jobs and the timestamp update have run.
     */
    suspend fun download() {

        val bodyMetrics = requestBodyMetrics()

        runBlocking {
            val deletedBodyMetrics = ArrayList<BodyMetric>()
            val unDeletedBodyMetrics = ArrayList<BodyMetric>()

            bodyMetrics.forEach { bodyMetric ->
                if (bodyMetric.deleted) {
                    deletedBodyMetrics.add(bodyMetric)
                } else {
                    unDeletedBodyMetrics.add(bodyMetric)
                }
            }

            // Deletes and inserts start at once. Both are awaited before createSuccessLogTime
            // runs, so the timestamp is recorded only after both jobs finish.
            val operations = async { runSingleAsync(DeleteBodyMetricsByRemoteId(deletedBodyMetrics).asSingle()) }
            val inserts = async { runSingleAsync(dataMapper.insertBodyMetrics(unDeletedBodyMetrics)) }

            operations.await()
            inserts.await()

            createSuccessLogTime().call()
        }
    }

    open suspend fun requestBodyMetrics(): List<BodyMetric> {
        return requester.getBodyMetrics()
    }

    open fun createSuccessLogTime(): OnSuccessLogTime<*> {
        return CommonOnSuccessUpdateSyncTimestamp("bodymetrics downloaded", CommonSyncTimestampTracker.Options.BODYMETRIC)
    }
}
