/*
 * Editor list entry for one activity instance that hands its id, texts, pro flag, type and
 * Activity to the ActivityListItem base. It always reports itself linkable, and it reads selection
 * and movability from the wrapped Activity instead of storing them.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem

/**
 * Activity list item for the workout editor.
 */
class WorkoutEditorActivityItem(
        private val activityId: Long,
        val instanceId: Long,
        thumbnailUrl: String?,
        name: String?,
        subtitle: String?,
        footer: String?,
        showProLabel: Boolean,
        order: Int,
        activityType: Int,
        activity: Activity
) : ActivityListItem(activityId, name, subtitle, null, footer, showProLabel, activityType, activity, false), WorkoutEditorActivityListItem, LinkableActivityListItem {
    private val order: Int
    private val type = 1

    /**
     * Returns the constructor's order value; WorkoutEditorItemMapper passes the row's day id here,
     * and the retrieve interactor groups items by it.
     */
    override fun getOrderNumber(): Int {
        return order
    }

    override fun getActivityId(): Long {
        return activityId
    }

    override fun getViewType(): Int {
        return type
    }

    /**
     * No flag is kept on the item: reads and writes go to the base class's activity, and a null
     * activity throws through !!.
     */
    override fun isSelected(): Boolean {
        return activity!!.isSelected
    }

    override fun setSelected(selected: Boolean) {
        activity!!.isSelected = selected
    }

    override fun isMovable(): Boolean = activity!!.isMovable

    override fun isLinkable(): Boolean {
        return true
    }

    override val uniqueId: Long
        get() = activityId

    init {
        this.order = order
    }
}
