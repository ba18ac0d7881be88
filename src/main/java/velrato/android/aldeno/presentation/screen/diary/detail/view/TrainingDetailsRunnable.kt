/*
 * Runnable whose task is chosen by the type passed at construction, so the activity can post
 * several kinds of UI work through one class. RUN_RESUME restores the back arrow and resets and
 * hides the heart-rate box. RUN_BOTTOM collapses the app bar and scrolls to the end of the list.
 * RUN_BT_OFF shows a device-not-in-range confirmation. RUN_NOTIFY redraws the selection state of
 * every item. Any other type exits action mode.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.smoothScrollToBottomOfList
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayItemChangeInfo
import velrato.android.aldeno.presentation.widget.appbar.AppBarRatioLayout
import velrato.android.aldeno.pro.teamwave.R

private const val RUN_RESUME = 0
private const val RUN_BOTTOM = 1
private const val RUN_BT_OFF = 2
private const val RUN_NOTIFY = 3
internal class TrainingDetailsRunnable(
    private val activity: TrainingDetailsActivity,
    private val type: Int,
) : Runnable {

    override fun run() {
        when(type) {
            RUN_RESUME -> {
                // The back arrow is left alone while action mode is active.
                if (!activity.actionModeActive) {
                    activity.displayBackArrow(activity.findViewById<Toolbar>(R.id.toolbar), true)
                }
                activity.showHeartRateBoxInitialState()
                activity.findViewById<HeartRateBoxView>(R.id.heart_rate_box).setGone()
            }
            RUN_BOTTOM -> {
                // Example: with 10 items, the scroll runs only if the last fully visible position
                // is below 8. It also runs when no item is fully visible, because the method then
                // returns -1.
                val layoutManager = activity.findViewById<RecyclerView>(R.id.list).layoutManager as LinearLayoutManager
                // Collapse the app bar and scroll to the bottom when the last items are not fully visible
                if (layoutManager.findLastCompletelyVisibleItemPosition() < activity.adapter.itemCount - 2) {
                    activity.findViewById<AppBarRatioLayout>(R.id.appbar).setExpanded(false, true)

                    val list: RecyclerView = activity.findViewById(R.id.list)

                    list.smoothScrollToBottomOfList(4f)
                }
            }
            RUN_BT_OFF -> {
                val message = activity.getString(R.string.bluetooth_device_not_in_range)
                activity.showConfirmation(message)
            }
            RUN_NOTIFY -> {
                // Each item is notified with a SELECTION_CHANGED payload, which lets RecyclerView
                // send a partial bind instead of a full rebind.
                for (activityDiaryDayItem in activity.adapter.items) {
                    // The position comes from indexOf, so equal items share the index of the first
                    // match.
                    activity.adapter.notifyItemChanged(
                        activity.adapter.items.indexOf(activityDiaryDayItem),
                        ActivityDiaryDayItemChangeInfo.ChangeAction.SELECTION_CHANGED,
                    )
                }
            }
            else -> {
                activity.exitActionMode()
            }
        }
    }
}
