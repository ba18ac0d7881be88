/*
 * Handles a permission result for the ZallaFen Go settings presenter. Only the
 * ENABLE_CALL_REMINDER mode with a granted result acts.
 */
package velrato.android.aldeno.presentation.screen.zallafen.go.setting.presenter

import velrato.android.common.presentation.permission.PermissionResult
import rx.functions.Action1

/**
 * Result of a permission request made from the ZallaFen Go settings; [mode] selects the action.
 * [ENABLE_CALL_REMINDER] turns the call reminder on once contacts and phone state are granted.
 */
class PresenterActionHandler(
    private val presenter: ZallaFenGoSettingsPresenter,
    private val mode: Int
) : Action1<PermissionResult> {

    override fun call(result: PermissionResult) {
        // Any other mode, or a denied result, does nothing.
        if (mode == ENABLE_CALL_REMINDER && result.isGranted()) {
            // The reminder interactor is read from the presenter at the moment the result arrives.
            presenter.zallaFenGoReminderInteractor.enableCallReminder()
        }
    }

    companion object {
        const val ENABLE_CALL_REMINDER = 2
    }
}
