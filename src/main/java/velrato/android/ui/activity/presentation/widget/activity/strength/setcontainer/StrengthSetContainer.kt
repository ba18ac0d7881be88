/*
 * A container of strength sets that reports a clicked set to one listener by its index.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer

/**
 * A row of strength sets that reports which set was clicked.
 */
interface StrengthSetContainer {

    fun setOnSetClickedListener(listener: OnSetClickedListener)

    interface OnSetClickedListener {
        fun onSetClicked(index: Int)
    }
}
