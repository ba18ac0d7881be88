/*
 * Deletes every stored group and then resets the GROUPS sync timestamp. The deletion always runs
 * before the reset, because both are called one after the other inside clean.
 */
package velrato.android.aldeno.domain.cleaner.task

import javax.inject.Inject
import velrato.android.aldeno.domain.db.group.GroupDataMapper
import velrato.android.aldeno.domain.db.group.operation.DeleteAllGroups
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

/**
 * Removes the groups.
 */
class GroupsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var groupDataMapper: GroupDataMapper

    override suspend fun clean() {
        DeleteAllGroups().execute()
        resetTimestamp(CommonSyncTimestampTracker.Options.GROUPS)
    }
}
