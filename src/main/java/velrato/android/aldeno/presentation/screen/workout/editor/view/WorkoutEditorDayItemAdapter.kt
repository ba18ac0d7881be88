/*
 * Drives the list of workout days. View type 0 goes to the day-number delegate and 1 to the
 * add-day delegate, matching the getViewType values of WorkoutEditorDayListItem and
 * WorkoutEditorAddDayItem.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class WorkoutEditorDayItemAdapter() : MultiViewTypeAdapter() {

    private val delegateAdapters: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    init {
        delegateAdapters.put(0, WorkoutEditorDayItemDelegateAdapter())
        delegateAdapters.put(1, WorkoutEditorAddDayItemDelegateAdapter())
        // Stable ids are on. The items' uniqueId values keep days, near Long.MIN_VALUE, apart from
        // the add-day entry at Long.MAX_VALUE.
        setHasStableIds(true)
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegateAdapters
    }
}
