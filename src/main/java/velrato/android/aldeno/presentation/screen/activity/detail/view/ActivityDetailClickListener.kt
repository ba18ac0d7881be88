/*
 * Forwards a view click to the detail screen's presenter. The presenter call is chosen by the
 * integer action code fixed at construction, so one class can serve several buttons.
 */
package velrato.android.aldeno.presentation.screen.activity.detail.view

import android.view.View

import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter

class ActivityDetailClickListener(
    private val activity: ActivityDetailActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any code outside 0 to 3, negatives included, falls through to the date picker.
        when (action) {
            0 -> { activity.presenter.proceedToEditor() }
            1 -> { activity.presenter.inputField(ActivityEditorPresenter.InputFieldType.WORKOUT_NOTE) }
            2 -> { activity.presenter.inputField(ActivityEditorPresenter.InputFieldType.PERSONAL_NOTE) }
            3 -> { activity.presenter.inputField(ActivityEditorPresenter.InputFieldType.PERSONAL_NOTE) }
            else -> { activity.presenter.pickDate() }
        }
    }
}
