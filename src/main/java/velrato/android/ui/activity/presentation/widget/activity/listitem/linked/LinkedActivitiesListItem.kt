/*
 * Base list item for one linked group of activities, in order. Its view type and id are final: the
 * type is always 2 and the id is derived from the child ids.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.common.presentation.adapter.ListItem

@StabilityInferred(parameters = 0)
public open class LinkedActivitiesListItem<Item : LinkableActivityListItem>(public val linkedActivities: List<Item>) : ListItem {

    final override public fun getViewType(): Int {
        return 2
    }

    /**
     * The sum of the child activity ids, so the order does not matter and an empty group gives 0.
     * For example, children 10 and 32 give 42, and so do 20 and 22. Long addition wraps on
     * overflow.
     */
    final override public val uniqueId: Long
        get() {
            var uniqueId = 0L

            for (activity in linkedActivities) {
                uniqueId += activity.getActivityId()
            }

            return uniqueId
        }

}
