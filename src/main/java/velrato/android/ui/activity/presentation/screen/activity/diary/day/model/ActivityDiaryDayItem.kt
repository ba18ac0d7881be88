package velrato.android.ui.activity.presentation.screen.activity.diary.day.model

import androidx.core.util.Pair
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayItemViewType
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem

/**
 * One row of an activity diary day. Identity is the activity id: equals compares only that id
 * against another ActivityDiaryDayItem, and uniqueId returns it too.
 */
class ActivityDiaryDayItem(
        private val activityId: Long,
        val planId: Long,
        name: String,
        subtitle: String,
        description: String,
        val isGrouped: Boolean,
        val groupPosition: Int?,
        val isLocked: Boolean,
        var isExpanded: Boolean,
        showCheckbox: Boolean,
        iconResId: Int?,
        activity: Activity?,
        val firstPlanInstanceId: Long,
        val secondPlanInstanceId: Long,
        val workoutId: Long,
        val editableData: ActivityEditableData,
        var displayDensity: DisplayDensity,
) : ActivityListItem(activityId, name, subtitle, null, description, showCheckbox, iconResId, activity, true),
        LinkableActivityListItem {

    enum class ActionMode {
        DEFAULT,
        SELECT,
        REORDER
    }

    var actionMode = ActionMode.DEFAULT

    /** Set while the linked group holding this item is collapsed. */
    var collapsed = false
    override fun setSelected(selected: Boolean) {
        if (selected) select() else deselect()
    }
    /**
     * Grouped items can never be linked or selected, so the grouper passes them through unchanged.
     */
    override fun isLinkable(): Boolean = !isGrouped

    override fun getViewType(): Int = ActivityDiaryDayItemViewType.ACTIVITY
    override val uniqueId: Long
        get() = activityId

    /**
     * An id counts only when above zero, so zero or negative values mean no plan instance.
     */
    private val hasPlanInstances = firstPlanInstanceId > 0L || secondPlanInstanceId > 0L

    val planInstanceIds: Pair<Long, Long> = Pair(firstPlanInstanceId, secondPlanInstanceId)

    /** True when the activity belongs to a plan instance. */
    val isPartOfPlan: Boolean
        get() = hasPlanInstances

    /** True when the activity came from outside the app (a connected device or service). */
    val isExternal: Boolean
        get() = activity?.externalOrigin != null

    val isDone: Boolean
        get() = activity!!.isDone

    val activityDefinitionRemoteId: Long
        get() = activity!!.activityDefinitionId

    /** The client-side id (a UUID) of the activity. */
    val activityGuid: String?
        get() = activity?.clientId

    /** The day index of the activity within its plan, null outside a plan. */
    val planInstanceIndex: Long?
        get() = activity?.planDayIndex?.toLong()

    /** External activities are recorded elsewhere and cannot be marked done or undone here. */
    fun isCompletable(): Boolean = !isExternal

    /**
     * True when either slot holds the same positive id as the matching slot of the given pair.
     * Slots are never crossed, so first matches only first. Example: own ids (5, 0) match (5, 9)
     * but not (0, 5).
     */
    fun matchesPlanInstance(planInstanceIds: Pair<Long, Long>): Boolean {
        val firstPlanInstanceIdToCompare = planInstanceIds.first
        if (firstPlanInstanceId > 0L && firstPlanInstanceIdToCompare != null && firstPlanInstanceId == firstPlanInstanceIdToCompare) {
            return true
        }

        val secondPlanInstanceIdToCompare = planInstanceIds.second
        if (secondPlanInstanceId > 0L && secondPlanInstanceIdToCompare != null && secondPlanInstanceId == secondPlanInstanceIdToCompare) {
            return true
        }

        return false
    }

    override fun isSelectable(): Boolean {
        return !isGrouped
    }

    /**
     * Reads the movable flag of the wrapped activity, so this throws when the item was built with
     * a null activity.
     */
    override fun isMovable(): Boolean = activity!!.isMovable

    /**
     * An item can expand when it is expanded or locked, and never when it is grouped.
     */
    fun canExpand(): Boolean {
        return (isExpanded || isLocked) && !isGrouped
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ActivityDiaryDayItem -> activityId == other.activityId
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun getActivityId(): Long = activityId
}
