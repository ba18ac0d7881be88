/*
 * Opens and closes the soft keyboard; the short method names forward to the long ones.
 */
package velrato.android.common.presentation.keyboard

import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject

/** Shows and hides the soft keyboard. */
class SoftKeyboardController @Inject constructor() {

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    /** Focuses the view and opens the keyboard for it. */
    fun showKeyboard(view: View) {
        // The input method serves only the focused view, so focus is requested before the show
        // request.
        view.requestFocus()
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun show(view: View) = showKeyboard(view)

    fun hideKeyboard(windowToken: IBinder?) {
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    fun hide(windowToken: IBinder?) = hideKeyboard(windowToken)

    /**
     * Uses the view's window token, which is null while the view is detached.
     */
    fun hide(view: View) = hideKeyboard(view.windowToken)
}
