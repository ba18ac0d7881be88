/*
 * Fetches body metric definitions through the requester, stores them with an insert operation,
 * then records the definition sync timestamp. The three steps run in order inside one suspend
 * call, and an exception from any step stops the steps after it.
 */
package velrato.android.features.progress.domain.sync.bodymetricdefinition

import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.progress.domain.api.bodymetricdefinition.requester.BodyMetricDefinitionRequester
import velrato.android.features.progress.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import javax.inject.Inject

class DownloadBodyMetricDefinitions @Inject constructor() {

    @Inject lateinit var requester: BodyMetricDefinitionRequester
    @Inject lateinit var bodyMetricDefinitionDataMapper: BodyMetricDefinitionDataMapper

    suspend fun download() {
        val bodyMetricDefinitions: List<BodyMetricDefinition> = requester.fetch()
        // A new insert operation is built for each download with the fetched list, and execute
        // completes before the timestamp step starts.
        InsertBodyMetricDefinitions(bodyMetricDefinitions).execute()

        // Reached only when fetch and insert both returned without throwing, so the
        // BODYMETRIC_DEFINITION timestamp marks a download that was stored.
        CommonOnSuccessUpdateSyncTimestamp(
            "bodyMetric definitions downloaded : sync task finished",
            CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION
        ).call()
    }
}
