/*
 * Tracks the soft keyboard through window insets on the activity's content view. It stores the
 * keyboard's height and visibility and hands the padded view to onKeyboardChanged for subclasses.
 */
package velrato.android.common.presentation.keyboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import javax.inject.Inject

/**
 * Gives edge-to-edge screens the behaviour of adjustResize: while the keyboard is open the
 * screen's content view is padded at the bottom by the keyboard's height.
 */
open class AdjustResizeKeyboardHelper @Inject constructor() {

    var isKeyboardVisible = false
        private set

    var keyboardHeight = 0
        private set

    open fun attach(activity: Activity) {
        // Without a content view, nothing is attached.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // The padding is read once, so each inset pass sets an absolute value instead of adding to
        // the previous one.
        val initialBottomPadding = content.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navigationBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // The keyboard inset includes the navigation bar, hence the subtraction: an ime inset
            // of 900 and bars of 48 give 852, and a closed keyboard clamps to 0.
            keyboardHeight = maxOf(imeBottom - navigationBottom, 0)
            isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialBottomPadding + keyboardHeight)
            onKeyboardChanged(view)
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    fun attachTo(activity: Activity) = attach(activity)

    fun bind(activity: Activity) = attach(activity)

    /** Called after each change of the keyboard's state, with the padded content view. */
    protected open fun onKeyboardChanged(content: View) {
    }
}
