/*
 * Matches an editor action id against one chosen IME action and runs the callback only for that
 * id.
 */
package velrato.android.common.presentation.keyboard

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** Runs the action when the keyboard's action key (e.g. Done or Next) is pressed. */
class SimpleEditorActionListener(val ttsAction: Action, private val onAction: () -> Unit) : TextView.OnEditorActionListener {

    /** The keyboard action and its IME id. */
    enum class Action(val id: Int) {
        DONE(EditorInfo.IME_ACTION_DONE),
        NEXT(EditorInfo.IME_ACTION_NEXT),
        SEARCH(EditorInfo.IME_ACTION_SEARCH),
        GO(EditorInfo.IME_ACTION_GO)
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == ttsAction.id) {
            onAction()
            // Returning true marks the action as handled. Any other id returns false, which leaves
            // the default behaviour, such as moving focus, in place.
            return true
        }
        return false
    }
}
