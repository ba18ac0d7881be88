package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.common.presentation.adapter.ListItem

/**
 * A list item marking the end of the diary calendar.
 */
class DiaryCalenderEndItem : ListItem {

    // View type of the calendar end row
    override fun getViewType(): Int {
        return 12
    }

    /**
     * Always 0, so only one such item should appear in a list.
     */
    override val uniqueId: Long
        get() = 0
}
