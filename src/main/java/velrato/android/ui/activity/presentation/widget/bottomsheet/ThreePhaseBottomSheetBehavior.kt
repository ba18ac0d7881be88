package velrato.android.ui.activity.presentation.widget.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet with three resting phases: collapsed to a fixed height, half expanded and
 * expanded. Set in XML through app:layout_behavior; states are those of [BottomSheetBehavior]
 * (4 collapsed, 6 half expanded, 3 expanded).
 */
class ThreePhaseBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    /** Receives the sheet's slides (0 collapsed to 1 expanded) and its settled states. */
    abstract class BottomSheetCallback {
        abstract fun onStateChanged(view: View, sheetState: Int)

        abstract fun onSlide(view: View, percentage: Float)
    }

    /** Whether the collapsed height is worked out by the behaviour itself. */
    val peekHeightAuto: Boolean
        get() = peekHeight == PEEK_HEIGHT_AUTO

    /** The offset from the top of the parent that the expanded sheet keeps. */
    var initialOffset: Int
        get() = expandedOffset
        set(value) {
            expandedOffset = value
        }

    /** Whether the expanded sheet is only as tall as its content. */
    var fitToContents: Boolean
        get() = isFitToContents
        @JvmName("setFitToContentsValue")
        set(value) {
            isFitToContents = value
        }

    /** The height the collapsed sheet keeps visible. */
    fun setCollapsedHeight(height: Int) {
        peekHeight = height
    }

    /** Replaces any earlier callback with [callback]. */
    fun setBottomSheetCallback(callback: BottomSheetCallback) {
        setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = callback.onStateChanged(bottomSheet, newState)

            override fun onSlide(bottomSheet: View, slideOffset: Float) = callback.onSlide(bottomSheet, slideOffset)
        })
    }
}
