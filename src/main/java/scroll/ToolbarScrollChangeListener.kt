/*
 * Scroll listener that hands the vertical scroll offset to a shared elevation helper for the
 * toolbar.
 */
package scroll

import android.view.View
import androidx.core.widget.NestedScrollView
import velrato.android.common.extensions.updateElevationFromScroll

/**
 * Raises the toolbar while the scroll view's content is scrolled away from the top.
 */
class ToolbarScrollChangeListener(
    private val toolbar: View,
    private val scrollView: NestedScrollView
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only the new vertical offset is used; horizontal and previous offsets are ignored, and
        // the context comes from the scroll view given at construction.
        updateElevationFromScroll(toolbar, scrollY, scrollView.context)
    }
}
