package velrato.android.ui.activity.presentation.widget.scrollview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that never passes focus on to its descendants when it is asked to,
 * so scrolling does not move the focus away from the currently focused view.
 */
class FixedScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {

    /**
     * Returning true tells the framework focus was handled, so no descendant is focused when this
     * view is asked to pass focus down, for example during restore.
     */
    public override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Don't call super.onRequestFocusInDescendants() / Don't steal the focus! Just return true.
        return true
    }
}
