/*
 * A day entry with view type 0, whose id is Long.MIN_VALUE plus its number, so day 3 gets
 * Long.MIN_VALUE + 3.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import velrato.android.common.presentation.adapter.ListItem

class WorkoutEditorDayListItem(
    val dayId: Int,
    var number: Int,
    var selected: Boolean
): ListItem {
    override val uniqueId: Long
        get() = 0 + Long.MIN_VALUE + number

    override fun getViewType() = 0
}
