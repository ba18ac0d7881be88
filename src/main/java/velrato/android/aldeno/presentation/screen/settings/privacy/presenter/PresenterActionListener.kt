/*
 * Adapts an Rx Action1 callback to one presenter method picked by mode, casting the untyped result
 * to the type that method takes. One instance serves one request outcome.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.presenter

import rx.functions.Action1
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel

/**
 * Hands the results of the privacy requests to the presenter. Mode 0: loaded settings, 1: load
 * error, 2: save response, 3: save error.
 */
class PresenterActionListener(
    private val presenter: UserPrivacySettingsPresenter,
    private val mode: Int
) : Action1<Any?> {
    override fun call(result: Any?) {
        // Any mode other than 0, 1 or 2 is treated as a save error; a result of the wrong type
        // throws ClassCastException.
        when (mode) {
            0 -> presenter.onSettingsLoaded(result as UserPrivacyJsonModel?)
            1 -> presenter.onSettingsLoadFailed(result as Throwable)
            2 -> presenter.onSettingsSaved(result as ApiResponse)
            else -> presenter.onSettingsSaveFailed(result as Throwable)
        }
    }
}
