/*
 * Deletes every stored club goal and resets the club goals sync timestamp.
 */
package velrato.android.common.domain.cleaner.task.club

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper
import velrato.android.common.domain.db.clubgoal.operation.DeleteAllClubGoals
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class ClubGoalsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var clubGoalDataMapper: ClubGoalDataMapper

    override suspend fun clean() {
        // Fails fast when the mapper was not injected
        clubGoalDataMapper
        DeleteAllClubGoals().execute()
        // Runs only after the delete returns, so if the delete throws, the timestamp is left as it
        // was.
        resetTimestamp(CommonSyncTimestampTracker.Options.CLUB_GOALS)
    }
}
