/*
 * Each action carries the string resource that the bottom sheet shows on its row. DELETE reuses
 * the general delete string.
 */
package velrato.android.aldeno.presentation.widget.calendar.view.filter

import velrato.android.aldeno.pro.teamwave.R

/**
 * The actions the calendar offers on a diary item, each with the text of its row in the actions
 * bottom sheet.
 */
enum class CalendarActionsOptionItem(val titleResId: Int) {
    MARK_AS_DONE(R.string.calendar_action_mark_as_done),
    MOVE(R.string.calendar_action_move),
    DUPLICATE(R.string.calendar_action_duplicate),
    DELETE(R.string.delete)
}
