/*
 * Turns each window insets pass into a keyboard height for AdjustResizeKeyboardScrollViewHelper.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

/**
 * Hands the keyboard height (the IME inset above the navigation bar) to the helper and passes
 * the insets on unchanged.
 */
class KeyboardInsetsListener(
    private val keyboardHelper: AdjustResizeKeyboardScrollViewHelper
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navigationBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // The navigation bar part is taken off and the result clamped at 0. Example: IME 900 and
        // bar 126 give 774. With the keyboard closed, IME 0 and bar 126 give 0, not -126.
        keyboardHelper.onKeyboardHeightChanged(max(0, imeBottom - navigationBottom))
        // Returned unchanged, so other views still receive these insets.
        return insets
    }
}
