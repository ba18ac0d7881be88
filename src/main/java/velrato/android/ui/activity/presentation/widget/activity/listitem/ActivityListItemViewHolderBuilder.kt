/*
 * Holds the row listeners and screen flags for activity lists and passes the listeners into each
 * holder it makes. build and buildViewHolder both go through createViewHolder, so a subclass's
 * override serves both. Listeners are read when a holder is made, so changing one later does not
 * reach holders already made.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the view holders of activity rows and hands them the listeners set here. Subclasses
 * return their own holder kind from [createViewHolder].
 */
open class ActivityListItemViewHolderBuilder<Item : ActivityListItem> {

    interface IActivityListItemViewHolder {
        fun bind(item: ActivityListItem)
    }

    interface OnItemClickedListener {
        fun onItemClicked(item: ActivityListItem)
    }

    interface OnCheckBoxChangedListener {
        fun onCheckBoxChanged(item: ActivityListItem, isChecked: Boolean)
    }

    /**
     * The JVM name keeps the property's setter from clashing with the setOnItemClickedListener
     * function below, which has the same signature.
     */
    @set:JvmName("assignOnItemClickedListener")
    var onItemClickedListener: OnItemClickedListener? = null

    var onCheckBoxChangedListener: OnCheckBoxChangedListener? = null

    /** The screen the rows belong to; a screen that listens for row taps becomes the rows' click listener. */
    var activity: Activity? = null
        set(value) {
            // A listening screen set after an explicit listener replaces that listener; a screen
            // that does not listen leaves it as it was.
            field = value
            (value as? OnItemClickedListener)?.let { onItemClickedListener = it }
        }

    /** Set by screens whose rows show the activity's calories. */
    var showCalories: Boolean = false

    /** Set by screens whose rows show the activity's timing (duration or sets). */
    var showTimingProperty: Boolean = false

    /** When set, each row takes part of the width so the next row peeks in. */
    var shouldPeekHorizontally: Boolean = false

    /**
     * Another name for onItemClickedListener; reads and writes go to the same field.
     */
    var onItemClickListener: OnItemClickedListener?
        get() = onItemClickedListener
        set(value) {
            onItemClickedListener = value
        }

    fun setOnItemClickedListener(listener: OnItemClickedListener?) {
        onItemClickedListener = listener
    }

    fun setCheckBoxListener(listener: OnCheckBoxChangedListener?) {
        onCheckBoxChangedListener = listener
    }

    open fun createViewHolder(view: View): IActivityListItemViewHolder =
        ActivityListItemViewHolder(view, onItemClickedListener, onCheckBoxChangedListener)

    fun buildViewHolder(view: View): IActivityListItemViewHolder = createViewHolder(view)

    /**
     * The cast needs createViewHolder to return a RecyclerView.ViewHolder, or it throws
     * ClassCastException.
     */
    fun build(view: View): RecyclerView.ViewHolder = createViewHolder(view) as RecyclerView.ViewHolder
}
