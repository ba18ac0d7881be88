/*
 * Tracks the keyboard height and reacts to each change. KeyboardInsetsListener calls
 * onKeyboardHeightChanged, and each new height becomes the bottom padding of childOfContent. The
 * listener then hears about it, with repeated equal heights dropped.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

import android.view.View

/**
 * Does the "adjust resize" of a screen by hand: the bottom padding of [childOfContent] follows the
 * keyboard height, and the [listener] hears when the keyboard comes up or goes away.
 * [KeyboardInsetsListener] feeds it the keyboard height from the window insets.
 */
class AdjustResizeKeyboardScrollViewHelper {

    interface OnKeyboardChangeListener {
        fun onKeyboardShown(keyboardHeight: Int)

        fun onKeyboardHidden()
    }

    var childOfContent: View? = null

    var listener: OnKeyboardChangeListener? = null

    var keyboardHeight: Int = 0
        private set

    val isKeyboardVisible: Boolean
        get() = keyboardHeight > 0

    /**
     * Example: 0 to 774 pads by 774 and calls onKeyboardShown(774). 774 to 800 calls it again with
     * 800. 800 to 0 clears the padding and calls onKeyboardHidden. A second 0 returns early.
     */
    fun onKeyboardHeightChanged(height: Int) {
        if (height == keyboardHeight) {
            return
        }
        val wasVisible = isKeyboardVisible
        keyboardHeight = height
        childOfContent?.let {
            // Replaces the bottom padding, so repeated calls never add up.
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, height)
        }
        if (height > 0) {
            listener?.onKeyboardShown(height)
        } else if (wasVisible) {
            listener?.onKeyboardHidden()
        }
    }
}
