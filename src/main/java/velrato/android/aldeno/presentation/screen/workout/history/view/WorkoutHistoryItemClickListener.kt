/*
 * Handles both tap actions of a history row in one class. The action is chosen only by which
 * constructor ran, since both take the same arguments in swapped order. Holder-first sets id 0 and
 * forwards the item to the holder's delete listener. Item-first sets id 1 and opens a diary day
 * through the holder's navigator.
 */
package velrato.android.aldeno.presentation.screen.workout.history.view

import android.view.View
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryItem

internal class WorkoutHistoryItemClickListener : View.OnClickListener {

    private var id: Int = 0
    private var item: WorkoutHistoryItem? = null
    private var holder: WorkoutHistoryItemViewHolder? = null

    constructor(holder: WorkoutHistoryItemViewHolder, item: WorkoutHistoryItem) {
        id = 0
        this.holder = holder
        this.item = item
    }

    constructor(item: WorkoutHistoryItem, holder: WorkoutHistoryItemViewHolder) {
        id = 1
        this.item = item
        this.holder = holder
    }

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val contextualHolder = holder as WorkoutHistoryItemViewHolder
                contextualHolder.deleteClickListener!!.onDeleteClicked(item!!)
            }
            else -> {
                val diaryHolder = holder as WorkoutHistoryItemViewHolder
                // Example, today being the 10th: a workout ending on the 9th opens its start day,
                // while one ending any time on the 10th or later opens today.
                if (item!!.endDate.isBefore(Timestamp.Factory.now().withTimeOfDay(0, 0, 0))) {
                    diaryHolder.navigator.openDiaryForDay(item!!.startDate)
                } else {
                    diaryHolder.navigator.openDiaryForDay(Timestamp.Factory.now())
                }
            }
        }
    }
}
