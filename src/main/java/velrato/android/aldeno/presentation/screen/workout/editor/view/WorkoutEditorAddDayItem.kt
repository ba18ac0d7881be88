/*
 * An add-day list entry with view type 1 and the fixed id Long.MAX_VALUE.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import velrato.android.common.presentation.adapter.ListItem

class WorkoutEditorAddDayItem : ListItem {
    override val uniqueId: Long
        get() = Long.MAX_VALUE

    override fun getViewType() = 1
}
