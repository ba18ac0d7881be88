/*
 * Binds an ActivityDiaryDayItem into a list row. bind sets the texts, set summary and thumbnail,
 * and updateActionModeViews shows the check box or drag handle by the item's action mode; entering
 * and leaving action mode call that update again. Click, long-click and check listeners are
 * installed once in init and report through listeners taken from the builder. bind must run before
 * any of them fires or any override reads item, because item is lateinit.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.activity.TrainingDetailsCheckChangeListener
import app.activity.TrainingDetailsClickListener
import app.activity.TrainingDetailsLongClickListener
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.SwipeableViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanMoveActivityItemViewHolder
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * One activity row of the training details (diary day) list. Outside action mode the row opens
 * the activity and its thumbnail the player; in select mode it shows a check box, in reorder mode
 * a drag handle. The listeners come from the [TrainingDetailsActivityItemViewHolderBuilder].
 */
@SuppressLint("ClickableViewAccessibility")
class TrainingDetailsActivityItemViewHolder(
    view: View,
    builder: TrainingDetailsActivityItemViewHolderBuilder
) : CanMoveActivityItemViewHolder(view),
    ActivityListItemViewHolderBuilder.IActivityListItemViewHolder,
    ActivityActionModeViewHolder,
    SwipeableViewHolder {

    interface OnActivityClickedListener {
        fun onActivityClicked(clickedItem: ActivityDiaryDayItem)
    }

    interface OnActivityCheckChangedListener {
        fun onActivityCheckChanged(item: ActivityDiaryDayItem, isChecked: Boolean)
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var durationFormatter: DurationFormatter

    /**
     * These are read from the builder once at construction, so reassigning a builder field later
     * does not reach this row.
     */
    val longClickedListener: TrainingDetailsActivityItemViewHolderBuilder.OnLongClickedListener? = builder.longClickedListener
    val thumbnailClickedListener: TrainingDetailsActivityItemViewHolderBuilder.OnThumbnailClickedListener? = builder.thumbnailClickedListener
    val dragListener: ActivityActionModeViewHolder.OnDragListener? = builder.dragListener
    val advanceStateClickedListener: TrainingDetailsActivityItemViewHolderBuilder.OnAdvanceStateClickedListener? = builder.advanceStateClickedListener
    /** The screen that handed the builder its listeners takes the row's taps and check box changes too. */
    var itemClickedListener: OnActivityClickedListener? = builder.longClickedListener as? OnActivityClickedListener
    /**
     * Like itemClickedListener, this is null unless the long-click listener also implements the
     * interface; both are var so they can be replaced after construction.
     */
    var checkBoxChangedListener: OnActivityCheckChangedListener? = builder.longClickedListener as? OnActivityCheckChangedListener

    private lateinit var item: ActivityDiaryDayItem

    init {
        // Injection runs first, so durationFormatter is set before describeSets uses it.
        InjectorActivityUI.getInjector(view).inject(this)
        itemView.findViewById<ImageView>(R.id.thumbnail).setOnClickListener(TrainingDetailsClickListener(this, 0))
        itemView.setOnClickListener(TrainingDetailsClickListener(this, 1))
        itemView.setOnLongClickListener(TrainingDetailsLongClickListener(this, 0))
        // The drag starts on ACTION_DOWN. Returning false leaves the event unconsumed, so normal
        // touch handling still runs.
        itemView.findViewById<ImageView>(R.id.drag_handle).setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                dragListener?.onDragStarted(this)
            }
            false
        }
    }

    fun getItem(): ActivityDiaryDayItem = item

    override fun bind(item: ActivityListItem) {
        // The cast throws ClassCastException if any other ActivityListItem type is bound here.
        this.item = item as ActivityDiaryDayItem
        showText(R.id.name, item.name)
        showText(R.id.subtitle, item.subtitle)
        showText(R.id.description, describeSets(item))
        itemView.findViewById<ImageView>(R.id.thumbnail).setImageResource(item.iconResId)
        // The action mode views are refreshed on every bind because the row may have shown a
        // different item before.
        updateActionModeViews()
    }

    override fun onEnterActionMode() = updateActionModeViews()

    override fun onExitActionMode() = updateActionModeViews()

    /**
     * Only rows in DEFAULT mode can be swiped; rows in any other mode cannot.
     */
    override fun isSwipeable(): Boolean = item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT

    /**
     * True outside action mode when the activity's day is today or before.
     */
    override fun isPastDefaultActivity(): Boolean {
        // An item without an activity never counts as past.
        val timestamp = item.activity?.timestamp ?: return false
        // The day is cut to midnight before comparing with now, so an activity at 18:00 today
        // becomes 00:00 today and already counts as past.
        return item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT &&
            timestamp.withTimeOfDay(0, 0, 0).isBefore(Timestamp.factory.now())
    }

    private fun updateActionModeViews() {
        val checkBox = itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox)
        // The listener is taken off while the state is set, so binding reports no change.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.isSelected()
        // The checked state is set in every mode, but the box is visible only in SELECT mode.
        checkBox.visibility = if (item.actionMode == ActivityDiaryDayItem.ActionMode.SELECT) View.VISIBLE else View.GONE
        checkBox.setOnCheckedChangeListener(TrainingDetailsCheckChangeListener(this, 0))
        itemView.findViewById<ImageView>(R.id.drag_handle).visibility =
            if (item.actionMode == ActivityDiaryDayItem.ActionMode.REORDER) View.VISIBLE else View.GONE
    }

    /**
     * The row's sets as the display density asks: a cardio activity its duration, a strength one
     * each set's amount ("12x", "30s"); ADVANCED adds each set's weight to an activity with weights,
     * "-" where none is entered, as the activity detail writes it.
     */
    private fun describeSets(item: ActivityDiaryDayItem): String {
        val data = item.editableData
        // A cardio row shows only its duration in the very short format, whatever the display
        // density.
        if (data.definitionInfo.isTypeCardio) return durationFormatter.format(data.duration, DurationFormatter.DurationFormat.VERY_SHORT)
        // Weights appear only with ADVANCED density and a definition that uses weights; otherwise
        // each set shows just its amount and unit.
        val withWeights = item.displayDensity == DisplayDensity.ADVANCED && data.definitionInfo.usesWeights
        // With weights, each set reads: amount and unit, a space, the weight's display string (or
        // "-" for a weight of 0 or less), a space and the unit's name. Sets are joined by ", ",
        // and no sets give an empty string, which showText hides.
        return data.sets.joinToString(", ") { set ->
            val weight = if (set.weight.value > 0f) set.weight.toDisplayString() else "-"
            "${set.amount}${set.type.unit}" + if (withWeights) " $weight ${itemView.context.getString(set.weight.unit.nameResId)}" else ""
        }
    }

    private fun showText(id: Int, text: String?) {
        val view = itemView.findViewById<TextView>(id)
        view.text = text
        // Null or empty text hides the view, so a row without a subtitle or description collapses
        // instead of leaving a blank line.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        const val STABILITY = 0
    }
}
