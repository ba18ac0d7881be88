/*
 * Routes a compound button's checked-state change to one of several list rows or screens, picked
 * by the integer mode given at construction. Each branch casts target to the one type it expects,
 * so a mismatched mode and target throws ClassCastException at the first change, not when the
 * listener is built. Modes 0 to 8 each have their own branch, and every other value falls to the
 * TrainingSummaryListItemView branch. The listener keeps no state: each call reads the new
 * isChecked and hands it to the target's listener, presenter, view or item.
 */
package app.activity

import android.widget.CompoundButton
import velrato.android.common.extensions.disable
import velrato.android.common.extensions.enable
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus
import velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog.PrideRelSearchServiceItemViewHolder
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity
import velrato.android.aldeno.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity
import velrato.android.aldeno.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.aldeno.presentation.screen.schedule.detail.view.CovidConfirmationActivity
import velrato.android.aldeno.presentation.screen.training.summary.view.TrainingSummaryListItemView
import velrato.android.aldeno.pro.teamwave.R

/**
 * target is typed Any so one class can serve unrelated holders and activities, and the caller must
 * pair each mode with the matching target type.
 */
class TrainingDetailsCheckChangeListener(
    val target: Any,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val itemViewHolder = target as TrainingDetailsActivityItemViewHolder
                // getItem() is called on each change rather than captured when the listener was
                // made. If no checkBoxChangedListener is set, the change is dropped.
                itemViewHolder.checkBoxChangedListener?.onActivityCheckChanged(itemViewHolder.getItem(), isChecked)
            }
            1 -> {
                val itemViewHolder = target as PlanHeaderViewHolder
                // isChecked is not passed on, because the holder flips its own selection. Android
                // only fires this callback when the checked state really changes, so each call is
                // one flip.
                itemViewHolder.toggleSelection()
            }
            2 -> {
                val itemViewHolder = target as ActivityListItemViewHolder
                // item!! throws NullPointerException if the holder has no item at the moment the
                // box changes, even though a missing listener is tolerated.
                itemViewHolder.checkBoxChangedListener?.onCheckBoxChanged(itemViewHolder.item!!, isChecked)
            }
            3 -> {
                // Star projections let the cast pass for any type arguments, since they cannot be
                // checked at runtime.
                val itemViewHolder = target as CanSelectLinkedActivitiesItemViewHolder<*, *>
                // Reports the bound item with the box's new state to the holder's listener.
                itemViewHolder.updateCheckBox()
            }
            4 -> {
                val itemViewHolder = target as PrideRelSearchServiceItemViewHolder
                // Throws when the bus has not been injected yet
                itemViewHolder.prideRelBus
                // adapterPosition is read at change time, so it is the row's current position, or
                // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                PrideRelBus.serviceCheckChangedSubject.onNext(
                    itemViewHolder.ServiceCheckChanged(
                        itemViewHolder.adapterPosition,
                        isChecked
                    )
                )
            }
            5 -> {
                val activity = target as EditIntakeActivity
                // Only the presenter's flag is written, and no view is refreshed from here.
                activity.presenter.isLocal = isChecked
            }
            6 -> {
                val activity = target as ClubMemberProDetailActivity
                // isPro is updated before the view calls, so the presenter already holds the new
                // value when the fields appear or disappear.
                activity.presenter.isPro = isChecked
                // The fields and the pro details are shown or hidden together, so they never
                // disagree with isPro.
                if (isChecked) {
                    activity.presenter.view.showProFields()
                    activity.presenter.view.showProDetails()
                } else {
                    activity.presenter.view.hideProFields()
                    activity.presenter.view.hideProDetails()
                }
            }
            7 -> {
                val activity = target as TrainingDetailsActivity
                val presenter = activity.presenter

                // The "Select all" box: checking selects every activity, unchecking leaves select mode.
                if (isChecked) {
                    // Checking runs enterModifyMode and then sets the SELECT action mode, in that
                    // order. Unchecking calls only exitActionMode.
                    presenter.enterModifyMode()
                    presenter.setActionMode(ActivityDiaryDayItem.ActionMode.SELECT)
                } else {
                    presenter.exitActionMode()
                }
            }
            8 -> {
                val activity = target as CovidConfirmationActivity
                // The action button is looked up by id on every change. Checking enables it in the
                // activity's accent color and unchecking disables it, so the button always follows
                // the box.
                if (isChecked) {
                    val accentColor = activity.accentColor
                    activity.findViewById<BrandAwareRoundedButton>(R.id.action_button).enable(accentColor.getColor())
                } else {
                    activity.findViewById<BrandAwareRoundedButton>(R.id.action_button).disable()
                }
            }
            else -> {
                // Any mode outside 0 to 8, such as 9 or -1, ends up here.
                val itemViewHolder = target as TrainingSummaryListItemView
                // highlighted is set before onItemSelected runs, so the callback sees the item
                // with its new state.
                itemViewHolder.item.highlighted = isChecked
                itemViewHolder.onItemSelected.invoke(itemViewHolder.item)
            }
        }
    }
}
