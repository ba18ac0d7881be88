/*
 * Passes selection and action mode changes from RecyclerView change payloads to the rebound view
 * holders. When a change comes with a payload, recordPreLayoutInformation stores the first
 * payload's action in an ActivityDiaryDayItemChangeInfo. animateChange later reads that action and
 * calls the matching holder method before the default change handling runs. Added rows get no
 * animation.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayItemChangeInfo

/**
 * An item animator that updates view holders on selection and action mode changes.
 */
class ActivityDiaryDayItemAnimator : DefaultItemAnimator() {
    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: List<Any>
    ): ItemHolderInfo {
        // Only a change flag of exactly FLAG_CHANGED with at least one payload gets the custom
        // info; any other flag combination, or a change without payloads, takes the default path,
        // and animateChange then adds nothing.
        return if (changeFlags == FLAG_CHANGED && payloads.isNotEmpty()) {
            val action = payloads[0] as ActivityDiaryDayItemChangeInfo.ChangeAction
            ActivityDiaryDayItemChangeInfo(action).also { it.setFrom(viewHolder) }
        } else {
            super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
        }
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        if (preInfo is ActivityDiaryDayItemChangeInfo) {
            when (preInfo.action) {
                ActivityDiaryDayItemChangeInfo.ChangeAction.SELECTION_CHANGED -> {
                    (newHolder as? SelectableViewHolder)?.updateSelection()
                }

                ActivityDiaryDayItemChangeInfo.ChangeAction.ENTER_ACTION_MODE_REORDER -> {
                    (newHolder as? ActivityActionModeViewHolder)?.onEnterActionMode()
                }

                ActivityDiaryDayItemChangeInfo.ChangeAction.ENTER_ACTION_MODE_SELECT -> {
                    (newHolder as? ActivityActionModeViewHolder)?.onEnterActionMode()
                }

                ActivityDiaryDayItemChangeInfo.ChangeAction.EXIT_ACTION_MODE -> {
                    (newHolder as? ActivityActionModeViewHolder)?.onExitActionMode()
                }
            }
        }
        // The default change handling still runs after the holder has been updated, and its result
        // is returned unchanged.
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // Skip the add animation and report it as finished right away.
        dispatchAddFinished(holder)
        // Returning false tells RecyclerView that no animation is pending for this addition.
        return false
    }
}
