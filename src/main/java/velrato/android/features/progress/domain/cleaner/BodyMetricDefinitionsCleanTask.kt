/*
 * Deletes every stored body metric definition, then resets the sync timestamp kept under the
 * BODYMETRIC_DEFINITION option, all inside one RepoCleanTask clean().
 */
package velrato.android.features.progress.domain.cleaner

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.progress.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.DeleteAllBodyMetricDefinitions
import javax.inject.Inject

class BodyMetricDefinitionsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var bodyMetricDefinitionDataMapper: BodyMetricDefinitionDataMapper

    override suspend fun clean() {
        // The delete runs before the timestamp reset, so if it throws, clean() exits and
        // resetTimestamp is never reached.
        DeleteAllBodyMetricDefinitions().execute()
        resetTimestamp(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION)
    }
}
