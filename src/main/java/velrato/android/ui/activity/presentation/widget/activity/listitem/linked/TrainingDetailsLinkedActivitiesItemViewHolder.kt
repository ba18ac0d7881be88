/*
 * Drives one row that groups linked activities in a nested RecyclerView and answers drag,
 * action-mode and swipe calls. A drag hides the nested list and calls animateScale with 0.95 until
 * onMoveEnded restores 1. Entering or leaving action mode enables an animated CHANGING
 * LayoutTransition on the container, updates the overlay, checkbox and drag handle, and forwards
 * to visible nested holders in ADVANCED density. It then animates action_container, and the
 * animation's end switches CHANGING off again. item must be bound before any of these calls.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.animation.LayoutTransition
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.confirmation.view.ViewTouchDispatcher
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayLinkedActivitiesListeners
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.SwipeableViewHolder
import velrato.android.aldeno.pro.teamwave.R

import app.activity.TrainingDetailsLongClickListener
import app.activity.diary.TrainingDetailsCheckClickListener

class TrainingDetailsLinkedActivitiesItemViewHolder constructor(
    view: View,
    val viewHolderBuilder: TrainingDetailsActivityItemViewHolderBuilder,
    val listeners: ActivityDiaryDayLinkedActivitiesListeners<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>,
    selector: CanSelectLinkedActivitiesItemViewHolder<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>,
) : CanMoveActivityItemViewHolder(view), ActivityActionModeViewHolder, SwipeableViewHolder, SelectableViewHolder {

    /**
     * Group shown by this row; the three linked listener classes read it, and reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var item: LinkedActivitiesDiaryDayListItem

    val selector: CanSelectLinkedActivitiesItemViewHolder<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem> =
        selector

    var adapter: TrainingDetailsAdapter? = null

    /**
     * The header gets both a click and a long-click listener, the overlay a click and the drag
     * handle a touch dispatcher, each built around this holder with an int argument.
     */
    init {
        itemView.findViewById<View>(R.id.linked_activities_action_mode_overlay).setOnClickListener(TrainingDetailsCheckClickListener(this, 0))
        itemView.findViewById<ImageView>(R.id.linked_activities_drag_handler).setOnTouchListener(ViewTouchDispatcher(this, 3))
        itemView.findViewById<ConstraintLayout>(R.id.header).setOnClickListener(TrainingDetailsCheckClickListener(this, 1))
        itemView.findViewById<ConstraintLayout>(R.id.header).setOnLongClickListener(TrainingDetailsLongClickListener(this, 1))
    }

    override fun onMoveEnded() {
        itemView.findViewById<RecyclerView>(R.id.list).visible()
        animateScale(1f)
    }

    /**
     * The nested list stays gone for the whole drag and returns only in onMoveEnded, which also
     * passes scale 1 back.
     */
    override fun onMoveStarted() {
        itemView.findViewById<RecyclerView>(R.id.list).gone()
        animateScale(0.95f)
    }

    override fun onEnterActionMode() {

        // Runs before any visibility change so the container's resulting size change is animated
        // over 200 ms.
        setupLayoutTransition()
        // Both entering and exiting action mode leave the group expanded in its model.
        item.collapsed = false
        // Density is read from the first linked activity only, so linkedActivities must be
        // non-empty or this index throws.
        if (item.linkedActivities[0].displayDensity == DisplayDensity.ADVANCED) {
            // 0..size-1 covers every adapter position; findViewHolderForAdapterPosition returns
            // null for rows not currently laid out, and the safe call skips them.
            for (i in 0..item.linkedActivities.size.dec()) {
                (itemView.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(i) as TrainingDetailsActivityItemViewHolder?)?.onEnterActionMode()
            }
        }
        // Shows the overlay and, depending on action mode, the checkbox or drag handle before the
        // header animation starts.
        updateActionModeViews()
        val transition = AutoTransition()
        transition.ordering = TransitionSet.ORDERING_TOGETHER
        transition.duration = 200
        transition.addListener(
            object : Transition.TransitionListener {
                // Only onTransitionEnd does work: it turns off the container's CHANGING animation
                // that setupLayoutTransition enabled.
                override fun onTransitionEnd(transition: Transition) = disableContainerTransition()
                override fun onTransitionResume(transition: Transition) = Unit
                override fun onTransitionPause(transition: Transition) = Unit
                override fun onTransitionCancel(transition: Transition) = Unit
                override fun onTransitionStart(transition: Transition) = Unit
            },
        )
        val header = itemView.findViewById<ConstraintLayout>(R.id.header)
        val constraints = ConstraintSet().apply {
            clone(header)
            setVisibility(R.id.action_container, View.VISIBLE)
        }
        // beginDelayedTransition must come before applyTo so the header captures its start state
        // and animates action_container appearing.
        TransitionManager.beginDelayedTransition(header, transition)
        constraints.applyTo(header)
    }

    override fun onExitActionMode() {

        setupLayoutTransition()
        item.collapsed = false
        // Overlay, drag handle and checkbox are hidden directly, outside the header's constraint
        // transition.
        itemView.findViewById<View>(R.id.linked_activities_action_mode_overlay).gone()
        itemView.findViewById<ImageView>(R.id.linked_activities_drag_handler).gone()
        itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).gone()
        if (item.linkedActivities[0].displayDensity == DisplayDensity.ADVANCED) {
            for (i in 0..item.linkedActivities.size.dec()) {
                (itemView.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(i) as TrainingDetailsActivityItemViewHolder?)?.onExitActionMode()
            }
        }

        val header = itemView.findViewById<ConstraintLayout>(R.id.header)
        val constraints = ConstraintSet().apply {
            clone(header)
            setVisibility(R.id.action_container, View.GONE)
        }
        val transition = AutoTransition()
        transition.ordering = TransitionSet.ORDERING_TOGETHER
        transition.duration = 200
        transition.addListener(
            object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) = disableContainerTransition()
                override fun onTransitionResume(transition: Transition) = Unit
                override fun onTransitionPause(transition: Transition) = Unit
                override fun onTransitionCancel(transition: Transition) = Unit
                override fun onTransitionStart(transition: Transition) = Unit
            },
        )
        // Same order as on entry: begin the delayed transition, then apply the GONE constraint so
        // it animates.
        TransitionManager.beginDelayedTransition(header, transition)
        constraints.applyTo(header)
    }

    /**
     * Can be called repeatedly: it creates the container's LayoutTransition only the first time,
     * then each call re-enables CHANGING at 200 ms to match the header AutoTransition and disables
     * the other four types.
     */
    fun setupLayoutTransition() {
        if (itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition == null) {
            itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition = LayoutTransition()
        }
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.setDuration(LayoutTransition.CHANGING, 200)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.disableTransitionType(LayoutTransition.APPEARING)
    }

    /**
     * The overlay is shown in every mode; DEFAULT changes nothing else, SELECT shows the checkbox
     * and binds the selector to this item, and REORDER swaps the checkbox for the drag handle.
     * Nothing here hides the overlay; onExitActionMode does.
     */
    fun updateActionModeViews() {
        itemView.findViewById<View>(R.id.linked_activities_action_mode_overlay).visible()
        when (item.actionMode) {
            ActivityDiaryDayItem.ActionMode.DEFAULT -> Unit
            ActivityDiaryDayItem.ActionMode.SELECT -> {
                itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).visible()
                selector.item = item
            }

            ActivityDiaryDayItem.ActionMode.REORDER -> {
                itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).gone()
                itemView.findViewById<ImageView>(R.id.linked_activities_drag_handler).visible()
            }
        }
    }

    fun onActionModeCleared() {
        selector.updateCheckBox()
    }

    override fun updateSelection() = selector.updateSelection()

    /**
     * Rows can be swiped only outside select and reorder modes.
     */
    override fun isSwipeable() = item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT

    /**
     * Outside DEFAULT mode the && short-circuits, so the !! on the first linked activity and its
     * timestamp run, and can throw, only in DEFAULT mode. The timestamp is moved to 00:00:00
     * before the comparison with now, so an activity later today already counts as past while one
     * tomorrow does not.
     */
    override fun isPastDefaultActivity(): Boolean =
        item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT &&
            item.linkedActivities[0].activity!!.timestamp!!
                .withTimeOfDay(0, 0, 0)
                .isBefore(Timestamp.factory.now())

    /**
     * The safe call makes this a no-op when setupLayoutTransition has never run. It keeps the
     * LayoutTransition, so the next setup only re-enables CHANGING.
     */
    fun disableContainerTransition() {
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition?.disableTransitionType(LayoutTransition.CHANGING)
    }
}
