/*
 * Routes a value confirmed in a dialog to the presenter method that matches the handler's code,
 * casting the value to that setting's type.
 */
package velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.presenter

import velrato.android.common.data.unit.Height
import velrato.android.common.domain.model.gender.Gender
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxActivityLevel
import java.util.Calendar

/**
 * Hands a value confirmed in one of the settings dialogs to the presenter. The code says which
 * setting it is: 0 height, 1 gender, 2 activity level, 3 birthday.
 */
class SettingsOkClickHandler(private val presenter: ZallaFenOnyxSettingsPresenter, private val code: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Any code other than 0, 1 or 2 is treated as birthday. A value of the wrong type for its
        // code throws on the cast.
        when (code) {
            0 -> presenter.onHeightChanged(value as Height)
            1 -> presenter.onGenderChanged(value as Gender)
            2 -> presenter.onActivityLevelChanged(value as ZallaFenOnyxActivityLevel)
            else -> presenter.onBirthdayChanged(value as Calendar)
        }
    }
}
