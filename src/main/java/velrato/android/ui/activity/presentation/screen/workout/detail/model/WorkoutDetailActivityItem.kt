/*
 * A list row for one activity on the workout detail screen. It wraps the Activity and passes the
 * shown fields to ActivityListItem, with the sort order taken from sortIndex and the enabled state
 * from selectable. It also carries muscle keys, type and a numeric field for display.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem

@StabilityInferred(parameters = 0)
public class WorkoutDetailActivityItem public constructor(
    activityId: Long,
    public val endTime: Long,
    name: String?,
    subtitle: String?,
    description: String?,
    thumbnailUrl: String?,
    selectable: Boolean,
    public val sortIndex: Int,
    public val primaryMuscleKeys: List<String>,
    public val secondaryMuscleKeys: List<String>,
    public val activityType: Type,
    public val durationMinutes: Int,

    activity: Activity
) : ActivityListItem(
    itemId = activityId,
    name = name,
    subtitle = subtitle,
    description = description,
    footer = null,
    expandable = false,
    sortOrder = sortIndex,
    activity = activity,
    enabled = selectable
),
    LinkableActivityListItem {

    /**
     * Movability is stored on the wrapped activity.
     */
    public override fun isMovable(): Boolean = activity!!.isMovable

    /**
     * Maps the boolean onto the base class's select and deselect methods.
     */
    public override fun setSelected(selected: Boolean) {
        if (selected) select() else deselect()
    }

    public override fun isSelected(): Boolean = true

    /**
     * The constructor's id is stored once and serves as both uniqueId and getActivityId.
     */
    private val activityId: Long = activityId

    public override val uniqueId: Long
        get() = activityId

    public override fun getActivityId(): Long = activityId

    /**
     * View type 1 tells activity rows apart from day headers, which use type 4.
     */
    public override fun getViewType(): Int = 1
}
