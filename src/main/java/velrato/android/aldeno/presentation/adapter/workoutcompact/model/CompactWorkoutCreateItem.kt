/*
 * A list item with the fixed id 0 and view type 2, which keeps it apart from the workout previews,
 * whose view type is 1.
 */
package velrato.android.aldeno.presentation.adapter.workoutcompact.model

import velrato.android.common.presentation.adapter.ListItem

/**
 * The "create workout" card at the start of a compact workout list.
 */
class CompactWorkoutCreateItem : ListItem {

    override val uniqueId: Long
        get() = 0L

    override fun getViewType(): Int = 2
}
