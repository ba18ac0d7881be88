/*
 * Presenter for the training settings screen, with audio preferences, analytics and the display
 * density interactor injected. The screen it drives is held in a nullable field and reached
 * through a non-null property. The attached view exposes only a refresh callback.
 */
package velrato.android.ui.activity.presentation.screen.settings.training.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import javax.inject.Inject

class TrainingSettingsPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun refresh()
    }

    @Inject
    lateinit var audioPreferences: AudioPreferences

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor

    /**
     * Null until the view property is assigned; no code in this class sets it back to null.
     */
    var _view: View? = null

    /** The attached screen; reading it before the screen sets it throws. */
    var view: View
        get() = _view!!
        set(value) {
            _view = value
        }
}
