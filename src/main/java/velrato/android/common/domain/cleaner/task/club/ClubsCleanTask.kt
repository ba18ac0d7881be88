/*
 * Deletes every stored club and then resets the club sync timestamp.
 */
package velrato.android.common.domain.cleaner.task.club

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.club.ClubDataMapper
import velrato.android.common.domain.db.club.operation.DeleteAllClubs
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class ClubsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var clubDataMapper: ClubDataMapper

    override suspend fun clean() {
        // Fails fast when the mapper was not injected
        clubDataMapper
        DeleteAllClubs().execute()
        // Runs only after the delete returns, so a throwing delete leaves the timestamp unchanged.
        resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
    }
}
