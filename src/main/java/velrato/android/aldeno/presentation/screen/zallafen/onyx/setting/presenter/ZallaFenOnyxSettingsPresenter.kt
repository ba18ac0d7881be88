/*
 * Presenter of the Onyx scale settings screen. attach stores the view, sets the detail image,
 * locks the profile fields for a local coach client and loads the settings. Each change handler
 * saves one value through ZallaFenOnyxSettingsModel and then reloads the whole snapshot, so the
 * view and presentationModel always reflect what is stored. handleMeasureClick reads that cached
 * snapshot to decide whether the measure screen may open.
 */
package velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.presenter

import android.content.Intent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxActivityLevel
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.measurement.measure.view.ZallaFenOnyxMeasureActivity
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.model.ZallaFenOnyxSettings
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.model.ZallaFenOnyxSettingsModel
import velrato.android.aldeno.presentation.screen.zallafen.setting.ZallaFenSettingsBus
import rx.subscriptions.CompositeSubscription
import java.util.Calendar
import javax.inject.Inject

/**
 * Settings of the Onyx scale: the profile values it measures with, edited through dialogs whose
 * results come back over the settings bus, and the measure button.
 */
class ZallaFenOnyxSettingsPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * The screen the presenter drives; every call made on it assumes attach has run.
     */
    interface View {
        fun showGenderDialog(gender: Gender?)
        fun showBirthdayDialog(birthday: Timestamp?)
        fun disableGenderRow()
        fun disableBirthdayField()
        fun disableHeightField()
        fun setGender(gender: Gender?)
        fun showHeightDialog()
        fun showHeight(userHeightFormatted: String)
        fun showActivityLevel(level: ZallaFenOnyxActivityLevel?)
        fun showActivityLevelDialog(level: ZallaFenOnyxActivityLevel?)
        fun showSettings(settings: ZallaFenOnyxSettings)
        fun setDetailImage()
        fun showMeasureError()
    }

    /** The settings currently shown, null until attach has read them. */
    class PresentationModel {
        var settings: ZallaFenOnyxSettings? = null
    }

    @Inject
    lateinit var settingsModel: ZallaFenOnyxSettingsModel

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var zallaFenSettingsBus: ZallaFenSettingsBus

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Set by attach and read by every other method, so attach must come first.
     */
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    val presentationModel = PresentationModel()

    fun attach(view: View) {
        this.view = view
        view.setDetailImage()
        // A coach editing a client's scale sees the client's profile values but cannot change them.
        if (userDetails.isLocalCoachClient()) {
            view.disableGenderRow()
            view.disableBirthdayField()
            view.disableHeightField()
        }
        // Loading happens after the rows are disabled, so a coach client still sees the values in
        // locked rows.
        refreshSettings()
    }

    /**
     * All change handlers follow a save-then-refresh order; refreshing first would show the
     * previous value.
     */
    fun onGenderChanged(gender: Gender) {
        settingsModel.saveGender(gender)
        refreshSettings()
    }

    fun onHeightChanged(height: Height) {
        settingsModel.saveHeight(height)
        refreshSettings()
    }

    fun onBirthdayChanged(birthday: Calendar) {
        settingsModel.saveBirthday(birthday)
        refreshSettings()
    }

    fun onActivityLevelChanged(activityLevel: ZallaFenOnyxActivityLevel) {
        settingsModel.saveActivityLevel(activityLevel)
        refreshSettings()
    }

    /**
     * Measuring needs a birthday, since the scale works out the body composition with the age.
     */
    fun handleMeasureClick() {
        // A null snapshot and a null birthday both end here, so the measure screen opens only when
        // the birth date could be parsed.
        if (presentationModel.settings?.birthday == null) {
            view.showMeasureError()
            return
        }
        // Launched from the navigator's current activity.
        navigator.activity.startActivity(Intent(navigator.activity, ZallaFenOnyxMeasureActivity::class.java))
    }

    private fun refreshSettings() {
        // Reloads from the model rather than patching the cached copy; for example, a height saved
        // in inches comes back as the profile's formatted height.
        val settings = settingsModel.loadSettings()
        presentationModel.settings = settings
        // showSettings receives the whole snapshot, and gender, height and activity level are also
        // pushed to their own rows.
        view.showSettings(settings)
        view.setGender(settings.gender)
        view.showHeight(settings.heightFormatted)
        view.showActivityLevel(settings.activityLevel)
    }
}
