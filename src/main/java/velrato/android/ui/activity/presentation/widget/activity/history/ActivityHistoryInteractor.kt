/*
 * Supplies data for an activity history widget: recent other instances of the same activity
 * definition, plus max reps and max weight over strength sets. getActivities switches to the IO
 * dispatcher, builds a query on the actinst table with the e_2 builder, and passes it to the
 * injected ActivityRepository. It returns what RxJavaExtensionsUtils.runSingleAsync yields for the
 * resulting Single. The three helpers depend only on their arguments. The two reps helpers split
 * the result by isAmrap, so for any input at least one of them returns 0f.
 */
package velrato.android.ui.activity.presentation.widget.activity.history

import androidx.compose.runtime.internal.StabilityInferred

import com.google.firebase.components.e_2

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.RxJavaExtensionsUtils

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import rx.Single

@StabilityInferred(parameters = 0)
class ActivityHistoryInteractor @Inject constructor() {

    @Inject
    lateinit var activityRepository: ActivityRepository
    @Inject
    lateinit var userDetails: UserDetails

    suspend fun getActivities(activityDefinitionId: Long, activityId: Long): List<Activity> {
        return withContext(Dispatchers.IO) {
            val userId = userDetails.userId
            val queryBuilder = e_2.e()
            queryBuilder.from("actinst")
            queryBuilder.where(ActivityTable.ACTIVITY_DEFINITION_ID)
            queryBuilder.equalTo(activityDefinitionId)
            // The query excludes the activity currently shown by its _id, so only other instances
            // of the definition come back.
            queryBuilder.and("_id")
            queryBuilder.notEqualTo(activityId)
            e_2.x(queryBuilder, ActivityTable.DONE, 1)
            e_2.x(queryBuilder, ActivityTable.DELETED, 0)
            e_2.x(queryBuilder, ActivityTable.USER_ID, userId)
            // Sorts newest first by timestamp, with ord descending breaking ties; limit(3) then
            // keeps at most three rows.
            queryBuilder.orderBy(ActivityTable.TIMESTAMP + " DESC", ActivityTable.ORD + " DESC")
            queryBuilder.limit(3)

            val recentActivitiesForDefinition: Single<List<Activity>> =
                activityRepository.find(queryBuilder.build())
            RxJavaExtensionsUtils.runSingleAsync(recentActivitiesForDefinition)
        }
    }

    fun getMaxRepsUnlessFlagged(strengthSets: List<StrengthSet>, isAmrap: Boolean): Float {
        return if (isAmrap) {
            0f
        } else {
            // An empty list falls through the elvis to 0f; amounts 8, 10 and 6 give 10f.
            strengthSets.maxByOrNull { it.amount }?.amount?.toFloat() ?: 0f
        }
    }

    fun getMaxRepsIfFlagged(strengthSets: List<StrengthSet>, isAmrap: Boolean): Float {
        return if (isAmrap) {
            strengthSets.maxByOrNull { it.amount }?.amount?.toFloat() ?: 0f
        } else {
            0f
        }
    }

    fun getMaxWeight(strengthSets: List<StrengthSet>): Float {
        // Compares sets by weight.value and returns that same value, so ties don't matter; an
        // empty list gives 0f.
        return strengthSets.maxByOrNull { it.weight.value }?.weight?.value ?: 0f
    }
}
