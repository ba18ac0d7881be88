/*
 * Holds the set rows of the strength editor and passes their events on. Listener extends the row
 * listener, and its default methods forward each row callback to an editor-named method. An
 * implementer therefore writes only the six editor methods and onWeightChanged. data and listener
 * are set from outside after construction.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Weight

/**
 * The column of set rows in the activity editor. The editor fills it with [StrengthSetRowView]s
 * for [data]'s sets; each row reports to [listener].
 */
class ActivityEditorStrengthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * What the editor hears from the set rows. The row callbacks are passed on under the editor's
     * names.
     */
    interface Listener : StrengthSetRowView.Listener {
        fun onRepsChanged(position: Int, reps: Int)

        fun onSetFocused(position: Int)

        fun onNextSetRequested(position: Int)

        fun onRestClicked(position: Int)

        fun onSetSelected(position: Int)

        fun onSetRemoved(index: Int)

        /**
         * Redeclared without a body, so weight changes are the one row event that implementers
         * handle directly.
         */
        override fun onWeightChanged(position: Int, weight: Weight)

        /**
         * Focusing a value in a row counts as focusing the set.
         */
        override fun onSetValueFocused(position: Int) = onSetFocused(position)

        override fun onSetValueClicked(position: Int) = onSetSelected(position)

        /**
         * A changed set value is taken as the new rep count.
         */
        override fun onSetValueChanged(position: Int, newValue: Int) = onRepsChanged(position, newValue)

        override fun onRestValueClicked(position: Int) = onRestClicked(position)

        /**
         * The row's position is passed on unchanged as the index of the set to remove.
         */
        override fun onSetRemoveClicked(position: Int) = onSetRemoved(position)

        override fun onNextClicked(position: Int) = onNextSetRequested(position)
    }

    /**
     * lateinit, so it must be assigned before anything reads it.
     */
    lateinit var data: ActivityEditableData

    var listener: Listener? = null

    init {
        // Vertical, so the set rows stack one under another.
        orientation = VERTICAL
    }
}
