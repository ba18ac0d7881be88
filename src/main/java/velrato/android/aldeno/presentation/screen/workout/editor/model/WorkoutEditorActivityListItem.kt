/*
 * Contract for the editor's activity rows: each row reports the order number by which a day's rows
 * are sorted.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

import velrato.android.common.presentation.adapter.ListItem

/**
 * A row of the workout editor's activity list: a single activity or a linked group. The order
 * number sorts the rows of a day.
 */
interface WorkoutEditorActivityListItem : ListItem {
    fun getOrderNumber(): Int
}
