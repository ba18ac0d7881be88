/*
 * Wraps BottomSheetBehavior with property access to fit-to-contents, the expanded offset and the
 * peek height. Its constructor takes the context and layout attributes, which lets a layout name
 * it as a behavior.
 */
package velrato.android.ui.activity.presentation.widget.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet with three resting phases: collapsed, half expanded (the player) and expanded.
 * Declared as the sheet's layout_behavior in the activity player layout.
 */
class ThreePhaseBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    /**
     * The setter gets another JVM name so it does not clash with setFitToContents inherited from
     * BottomSheetBehavior.
     */
    @set:JvmName("assignFitToContents")
    var fitToContents: Boolean
        get() = isFitToContents
        set(value) {
            isFitToContents = value
        }

    /**
     * Offset of the fully expanded sheet from the top of its parent.
     */
    var initialOffset: Int = 0
        set(value) {
            field = value
            // The field keeps the value because the getter returns it rather than reading it back
            // from the base class.
            setExpandedOffset(value)
        }

    /**
     * True while the peek height is the library's automatic value rather than a fixed pixel
     * height.
     */
    val peekHeightAuto: Boolean
        get() = peekHeight == PEEK_HEIGHT_AUTO

    /**
     * The collapsed sheet shows exactly [height] pixels.
     */
    fun setCollapsedHeight(height: Int) {
        peekHeight = height
    }

    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()
}
