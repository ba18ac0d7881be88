/*
 * Base of the per-table clean tasks: each deletes its rows in clean and then calls resetTimestamp
 * for every sync option it emptied.
 */
package velrato.android.common.domain.cleaner.task

import velrato.android.common.domain.sync.CommonSyncTimestampTracker

/**
 * Removes the stored rows of one entity type. A task resets the sync timestamps of the data it
 * removed, so the next sync fetches that data in full.
 */
abstract class RepoCleanTask {

    abstract suspend fun clean()

    protected fun resetTimestamp(options: CommonSyncTimestampTracker.Options) {
        CommonSyncTimestampTracker.resetTimestamp(options)
    }
}
