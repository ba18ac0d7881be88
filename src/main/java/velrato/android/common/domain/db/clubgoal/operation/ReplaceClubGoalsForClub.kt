/*
 * Replaces the stored goals of one club in an asynchronous database transaction: the club's
 * existing club_goal rows are deleted, then each given goal is inserted in the format produced by
 * the injected mapper.
 */
package velrato.android.common.domain.db.clubgoal.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.model.clubgoal.ClubGoal
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

class ReplaceClubGoalsForClub(val clubGoals: List<ClubGoal>) : AsyncDatabaseTransaction() {

    @Inject
    lateinit var clubGoalMapper: ClubGoalMapper

    init {
        DaggerDatabaseComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build().inject(this)
    }

    override fun countAffected(): Int {
        // Yields an id only when every goal shares the same clubId; an empty list or goals from
        // two clubs give null, so nothing is deleted or inserted, yet the list size is still
        // returned.
        val clubId = clubGoals.map{
            it.clubId
        }.distinct().singleOrNull()

        clubId?.let {
            // Delete all existing goals for the club.
            database.delete("club_goal", entityIdClause("club_id", clubId), longArgs(clubId))

            // Insert new goals.
            for (goal in clubGoals) {
                database.insert("club_goal", null, clubGoalMapper.mapToDbFormat(goal))
            }
        }

        return clubGoals.size
    }
}
