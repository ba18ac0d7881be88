package velrato.android.aldeno.presentation.screen.activity.editor.view

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType

/**
 * Focus on the editor's note field: gaining focus makes the note the field being edited and, with
 * the keyboard already up, scrolls the note into view. The mode is carried for the caller and not
 * read.
 */
class EditorFocusChangeListener(private val activity: ActivityEditorActivity, private val mode: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        activity.inputFieldType = InputFieldType.NOTE
        if (activity.keyboardHelper.isKeyboardVisible) {
            activity.scrollToPersonalNote(activity.keyboardHelper.keyboardHeight)
        }
    }
}
