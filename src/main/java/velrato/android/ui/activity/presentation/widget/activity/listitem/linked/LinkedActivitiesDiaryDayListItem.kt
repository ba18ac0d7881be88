/*
 * A diary-day group of linked activities that holds its own selection flag, action mode and
 * collapsed state; the delegate adapter copies the mode and collapsed flag onto each child when
 * binding.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.util.Pair

import velrato.android.common.presentation.selection.Selectable
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem

@StabilityInferred(parameters = 0)
public class LinkedActivitiesDiaryDayListItem(linkedActivities: List<ActivityDiaryDayItem>) : LinkedActivitiesListItem<ActivityDiaryDayItem>(linkedActivities), Selectable {

    private var selected = false
    public var actionMode: ActivityDiaryDayItem.ActionMode = ActivityDiaryDayItem.ActionMode.DEFAULT
    public var collapsed: Boolean = false
    /**
     * Taken from the first child at construction, so an empty list throws
     * IndexOutOfBoundsException.
     */
    public val timestamps: Pair<Long, Long> = linkedActivities[0].planInstanceIds

    override public fun select() {
        selected = true
    }

    override public fun isSelected(): Boolean = selected

    override public fun deselect() {
        selected = false
    }

    public fun hasTimestamps(): Boolean {
        // Throws if either component is null. True when either value is positive: (0, 5) gives
        // true, (0, 0) gives false.
        return timestamps.first!! > 0 || timestamps.second!! > 0
    }

}
