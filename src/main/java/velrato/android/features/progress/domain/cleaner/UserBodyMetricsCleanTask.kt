/*
 * Deletes every stored body metric, then resets the sync timestamp kept under the BODYMETRIC
 * option, all inside one RepoCleanTask clean().
 */
package velrato.android.features.progress.domain.cleaner

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.db.bodymetric.operation.DeleteAllBodyMetrics
import javax.inject.Inject

class UserBodyMetricsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    override suspend fun clean() {
        // The delete runs first, so a failure here propagates out before resetTimestamp is called.
        DeleteAllBodyMetrics().execute()
        resetTimestamp(CommonSyncTimestampTracker.Options.BODYMETRIC)
    }
}
