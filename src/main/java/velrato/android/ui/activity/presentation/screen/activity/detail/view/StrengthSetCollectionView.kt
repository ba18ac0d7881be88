/*
 * Builds a two-row grid for strength sets from an ActivityEditableData: the top row holds one
 * rectangle per set showing its amount and, if enabled, its weight; the row below holds a rest
 * cell per set. bind stores the sets and flags in fields first, because getSetWidth and the
 * add-button helpers read them, then rebuilds every child. Each cell's tag holds its set index,
 * and StrengthSetClickListener is created with target 0 for sets, 1 for rests and 2 for the add
 * button, and forwards taps to the listener field. All sizes come from measuredWidth, so binding
 * before measurement gives zero-based sizes.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_activity_edit_rectangle.view.amount
import kotlinx.android.synthetic.main.widget_activity_edit_rectangle.view.label
import kotlinx.android.synthetic.main.widget_activity_edit_rest.view.icon

class StrengthSetCollectionView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    var listener: Listener? = null

    /**
     * Set by bind and read while building the rows.
     */
    internal var sets = listOf<StrengthSet>()

    internal var showWeight = true

    /**
     * Also read by getSetWidth, so bind assigns it before any width is computed.
     */
    internal var canAddSet = true

    var isClickEnabled: Boolean = true

    /**
     * Three dp converted to pixels once, on first use.
     */
    private val dividerSpacing by lazy { 3.intDpToPx(context) }

    init {
        orientation = VERTICAL
    }

    /**
     * When sets can be added, every cell takes a fifth of the width, leaving room for up to five;
     * otherwise the width is split among the sets. For 1000 px and a 9 px spacing: editable gives
     * (1000 - 36) / 5 = 241, read-only with 2 sets gives (1000 - 9) / 2 = 495. bind only calls it
     * when there is at least one set, so it never divides by zero.
     */
    fun getSetWidth(sets: Int, dividerSpacing: Int): Int {
        return if (canAddSet) {
            (measuredWidth - (dividerSpacing * 4)) / 5
        } else {
            (measuredWidth - (dividerSpacing * (sets - 1))) / sets
        }
    }

    fun bind(data: ActivityEditableData, listener: Listener) {
        showWeight = data.isWeightsEditable
        sets = data.sets
        canAddSet = data.flowConfig.isReadOnly.not()
        // Read-only data still takes clicks when it starts at a non-zero index.
        isClickEnabled = canAddSet || data.flowConfig.startIndex != DEFAULT_INDEX
        this.listener = listener
        removeAllViews()

        // With no sets, bind adds nothing, not even the add button.
        if (sets.isNotEmpty()) {
            // First row shows every set, with its weight if enabled.
            val weightRow = LinearLayout(context).also { it.orientation = HORIZONTAL }
            // The row is as tall as a fifth of the width, so each cell is as tall as an editable
            // cell is wide.
            weightRow.layoutParams =
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (measuredWidth - dividerSpacing * 4) / 5)

            val setWidth = getSetWidth(sets.size, dividerSpacing)
            // A single set in read-only mode fills the whole row alone.
            val noSetToEdit = canAddSet.not() && sets.size == 1

            sets.forEachIndexed { index, set ->
                val isLast = index == 4 || canAddSet.not() && index == sets.size - 1
                val rect = this.inflateView(R.layout.widget_activity_edit_rectangle, false)

                val rectParams = rect.layoutParams as LayoutParams
                rectParams.width = setWidth
                if (noSetToEdit.not() || isLast.not()) {
                    rectParams.marginEnd = dividerSpacing
                }
                rect.layoutParams = rectParams
                // The cases are tested in order, so a lone read-only set is rounded on all corners
                // and the first cell takes the start corners even when it is also last.
                rect.setBackgroundResource(
                    when {
                        noSetToEdit -> R.drawable.rectangle_rounded_all
                        index == 0 -> R.drawable.rectangle_rounded_start
                        isLast -> R.drawable.rectangle_rounded_end
                        else -> R.drawable.rectangle
                    }
                )
                // Amount and unit are joined with no space between them.
                rect.amount.text = "${set.amount}${set.type.unit}"
                // StrengthSetClickListener reads this tag back as an Int and passes it as the
                // position.
                rect.tag = index
                if (isClickEnabled) rect.setOnClickListener(StrengthSetClickListener(this, 0))

                if (showWeight) {
                    rect.label.let { weightLabel ->
                        val weightString = when {
                            // A zero or negative weight shows "-", but its unit is still appended.
                            set.weight.value > 0f -> set.weight.toDisplayString()
                            else -> "-"
                        }
                        val weightUnit = resources.getString(set.weight.unit.nameResId)
                        weightLabel.text = "$weightString $weightUnit"
                        weightLabel.setVisible()
                    }
                } else {
                    rect.label.setGone()
                }
                weightRow.addView(rect)
            }
            // The add button only appears when the data is editable and there are fewer than five
            // sets.
            if (canAddSet && sets.size < 5) {
                weightRow.inflateAddSetButton(this, sets)
            }
            addView(weightRow)

            // Second row is the rest period for every set.
            val restRow = LinearLayout(context).also { it.orientation = HORIZONTAL }
            // Half the height of the top row.
            restRow.minimumHeight = (measuredWidth - dividerSpacing * 4) / 5 / 2
            val restSetWidth = getSetWidth(sets.size, dividerSpacing)

            sets.forEachIndexed { index, set ->
                val isLast = index == 4 || canAddSet.not() && index == sets.size - 1
                val rect = this.inflateView(R.layout.widget_activity_edit_rest, false) as ConstraintLayout

                val rectParams = rect.layoutParams as LayoutParams
                rectParams.width = restSetWidth
                if (noSetToEdit.not() || isLast.not()) {
                    rectParams.marginEnd = dividerSpacing
                }
                rect.layoutParams = rectParams
                rect.setBackgroundResource(
                    when {
                        noSetToEdit -> R.drawable.rectangle_rounded_all
                        index == 0 -> R.drawable.rectangle_rounded_start
                        isLast -> R.drawable.rectangle_rounded_end
                        else -> R.drawable.rectangle
                    }
                )

                // The rest cell shows set.order followed by the short seconds unit.
                rect.amount.text =
                    "${set.order}${resources.getString(R.string.duration_seconds_veryshort)}"
                rect.amount.setVisible()
                // Only the first rest cell shows the icon. When sets can be added, or all five
                // slots are used, the amount is anchored to the icon's end instead of to the
                // parent's end.
                if (index == 0) {
                    if (canAddSet || sets.size == 5) {
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(rect)
                        constraintSet.clear(R.id.amount, ConstraintSet.END)
                        constraintSet.connect(R.id.amount, ConstraintSet.START, R.id.icon, ConstraintSet.END)
                        constraintSet.applyTo(rect)
                    }

                    rect.icon.setVisible()
                } else {
                    rect.icon.setGone()
                }
                rect.tag = index
                // Target 1 makes StrengthSetClickListener call onRestClicked with this cell's tag.
                if (isClickEnabled) rect.setOnClickListener(StrengthSetClickListener(this, 1))
                restRow.addView(rect)
            }
            // A rest cell sits under the add-button slot whenever there are fewer than five sets,
            // even in read-only mode where no add button is shown.
            if (sets.size < 5) {
                restRow.inflateAddSetButtonRest(this, sets)
            }
            addView(restRow)
        }
    }

    /**
     * Inside this extension, this is the row, so the outer view has to be named explicitly for the
     * click listener. isClickEnabled is read from StrengthSetCollectionView.
     */
    fun LinearLayout.inflateAddSetButton(parent: ViewGroup, sets: List<StrengthSet>) {
        val rect = parent.inflateView(R.layout.widget_strength_set_collection_add, false)
        rect.setBackgroundResource(if (sets.isEmpty()) R.drawable.rectangle_rounded_all else R.drawable.rectangle_rounded_end)
        if (isClickEnabled) rect.setOnClickListener(StrengthSetClickListener(this@StrengthSetCollectionView, 2))
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(rect, layoutParams)
    }

    fun LinearLayout.inflateAddSetButtonRest(parent: ViewGroup, sets: List<StrengthSet>) {
        val rect = parent.inflateView(R.layout.widget_activity_edit_rest, false)
        rect.setBackgroundResource(if (sets.isEmpty()) R.drawable.rectangle_rounded_all else R.drawable.rectangle_rounded_end)
        // An empty handler, so a tap on this cell does nothing.
        rect.setOnClickListener { }

        addView(rect)
    }

    /**
     * Positions are the set indices stored in each cell's tag.
     */
    interface Listener {

        fun onSetClicked(position: Int)

        fun onRestClicked(position: Int)

        fun onAddSetClicked()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val STABILITY = 0
    }
}
