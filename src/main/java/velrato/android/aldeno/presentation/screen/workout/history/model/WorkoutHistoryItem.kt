package velrato.android.aldeno.presentation.screen.workout.history.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem

/**
 * One row of the workout history list; uniqueId is compared with the activity table's local plan
 * instance id, and planId with its remote one.
 */
class WorkoutHistoryItem(
    override val uniqueId: Long,
    /** Id of the [PlanInstance] represented in this object. */
    val planId: Long,
    val startDate: Timestamp,
    val endDate: Timestamp,
    val planName: String,
    val thumbnailUrl: String?,
) : ListItem {

    /**
     * The total number of [Activity]s in the plan. Only filled when these are requested.
     */
    var totalActivities = 0

    /**
     * The number of [Activity]s for which [Activity.isDone] is true. Only filled when these are requested.
     */
    var doneActivities = 0

    /**
     * View type 3 selects the layout this item uses in the list adapter.
     */
    override fun getViewType(): Int = 3
}
