package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import velrato.android.common.data.unit.WeightUnit
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

/**
 * Lays out sets in a horizontal row; every child is cast to StrengthSetView, so any other child
 * type throws.
 */
class StrengthSetContainerView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), StrengthSetContainer {

    @set:JvmName("assignOnSetClickedListener")
    var onSetClickedListener: StrengthSetContainer.OnSetClickedListener? = null
    @Inject lateinit var weightUnit: WeightUnit

    init {
        // Children come from this inflate, so the set views exist before injection and before any
        // listener is attached.
        inflate(context, R.layout.widget_sets, this)

        InjectorActivityUI.getComponent(this).inject(this)

        orientation = LinearLayout.HORIZONTAL
        // A weight sum of 5 suits five children of weight 1 each, for example, each taking a fifth
        // of the width.
        weightSum = 5f
    }

    /**
     * Visits children in order from 0; with no children the do-while is skipped, so nothing runs.
     */
    private fun forEachSet(runnable: StrengthSetContainerView.SetRunnable) {
        val childCount = childCount
        if (childCount > 0) {
            var i = 0
            do {
                runnable.applyToSet(i, getChildAt(i) as StrengthSetView)
                i++
            } while (i < childCount)
        }
    }

    /**
     * Only sets present now get a click handler; sets added later get none.
     */
    override fun setOnSetClickedListener(listener: StrengthSetContainer.OnSetClickedListener) {
        onSetClickedListener = listener
        forEachSet(object : SetRunnable() {
            override fun applyToSet(index: Int, view: StrengthSetView) {
                // The index is looked up at click time, so it follows the set's current position
                // rather than the index at registration.
                view.setOnClickListener { clickedView -> onSetClickedListener?.onSetClicked(indexOfChild(clickedView)) }
            }
        })
    }

    /**
     * Exactly one set ends up selected; an index out of range clears all selections.
     */
    fun selectSet(selectedIndex: Int) {
        forEachSet(object : SetRunnable() {
            override fun applyToSet(index: Int, view: StrengthSetView) {
                view.isSelected = index == selectedIndex
            }
        })
    }

    fun showWeightForAllSets() {
        forEachSet(object : SetRunnable() {
            override fun applyToSet(index: Int, view: StrengthSetView) {
                view.findViewById<TextView>(R.id.set_weight).visibility = View.VISIBLE
            }
        })
    }

    fun hideWeightForAllSets() {
        forEachSet(object : SetRunnable() {
            override fun applyToSet(index: Int, view: StrengthSetView) {
                // Invisible rather than gone keeps each set's size, so the row does not shift.
                view.findViewById<TextView>(R.id.set_weight).visibility = View.INVISIBLE
            }
        })
    }

    fun enableEditing() {
        forEachSet(object : SetRunnable() {
            override fun applyToSet(index: Int, view: StrengthSetView) {
                view.isClickable = true
            }
        })
    }

    fun disableEditing() {
        forEachSet(object : SetRunnable() {
            override fun applyToSet(index: Int, view: StrengthSetView) {
                view.isClickable = false
            }
        })
    }

    /**
     * Inner, so overrides can reach the container's own members.
     */
    private abstract inner class SetRunnable {
        abstract fun applyToSet(index: Int, view: StrengthSetView)
    }

}
