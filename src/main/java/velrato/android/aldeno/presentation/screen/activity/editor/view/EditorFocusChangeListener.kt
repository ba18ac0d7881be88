/*
 * One listener class serves two screens. target is cast to the screen that the mode names, so a
 * mode that does not match the target throws ClassCastException. Only a gain of focus does
 * anything.
 */
package velrato.android.aldeno.presentation.screen.activity.editor.view

import android.view.View
import velrato.android.aldeno.presentation.screen.coach.credit.view.ClubMemberCreditDetailActivity
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType

/**
 * Focus listener of two screens, chosen by mode: 3 is the credit detail's valid-until field, whose
 * focus opens the date picker; any other mode is the activity editor's note field, where gaining
 * focus makes the note the field being edited and, with the keyboard already up, scrolls the note
 * into view.
 */
class EditorFocusChangeListener(private val target: Any, private val mode: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        if (mode == 3) {
            (target as ClubMemberCreditDetailActivity).presenter.showDate()
            return
        }
        val activity = target as ActivityEditorActivity
        activity.inputFieldType = InputFieldType.NOTE
        // The current keyboard height is passed along, so the scroll can account for the space the
        // keyboard covers.
        if (activity.keyboardHelper.isKeyboardVisible) {
            activity.scrollToPersonalNote(activity.keyboardHelper.keyboardHeight)
        }
    }
}
