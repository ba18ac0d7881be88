/*
 * Runs a device settings screen with gender, birthday, height and activity level rows plus a
 * measure-now button, and acts as the View that ZallaFenOnyxSettingsPresenter drives. Row taps go
 * to ZallaFenOnyxSettingsClickListener with codes 0 to 4. The dialogs opened here do not call the
 * presenter directly: they post the picked value to a ZallaFenSettingsBus subject. The
 * subscriptions made in onResume route those values to the presenter through
 * SettingsOkClickHandler. Those subscriptions are cleared again in onPause. The presenter renders
 * results back through the show, set and disable methods.
 */
package velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.view

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.model.gender.GenderRepository
import velrato.android.common.extensions.applyTopInsets
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.gender.GenderDialog
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog
import velrato.android.common.presentation.widget.subheader.BrandAwareSubHeaderView
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxActivityLevel
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe
import velrato.android.libraries.bluetooth.BluetoothDeviceScanner
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.model.ZallaFenOnyxSettings
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.presenter.ZallaFenOnyxSettingsPresenter
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.presenter.SettingsOkClickHandler
import velrato.android.aldeno.presentation.screen.zallafen.setting.ZallaFenSettingsBus
import velrato.android.aldeno.pro.teamwave.R
import java.util.Calendar
import javax.inject.Inject

class ZallaFenOnyxSettingsActivity : BaseActivity(), ZallaFenOnyxSettingsPresenter.View {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var zallaFenOnyxSe: ZallaFenOnyxSe

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var presenter: ZallaFenOnyxSettingsPresenter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Created on first access only, with this activity as its context.
     */
    val bluetoothDeviceScanner: BluetoothDeviceScanner by lazy { BluetoothDeviceScanner(this) }

    override fun finish() {
        super.finish()
        // Called after super.finish so that the exit uses these slide animations.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_device_settings_neo_health_onyx)
        // Injection must run before anything below reads userDetails, primaryColor or presenter,
        // or the lateinit fields throw.
        Injector.obtain(this).inject(this)

        findViewById<BrandAwareToolbar>(R.id.toolbar).setTitle(R.string.device_settings)
        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar))

        val scrollView = findViewById<NestedScrollView>(R.id.scroll_view)
        scrollView.bindNestedScrollListener(findViewById<BrandAwareToolbar>(R.id.toolbar))

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById<ConstraintLayout>(R.id.screen_container))
        findViewById<BrandAwareSubHeaderView>(R.id.device_setting_header).setTextColor(primaryColor.get())

        // Codes passed to the click listener: 0 is gender, 1 is birthday, 2 is height, 3 is
        // activity level and 4 is the measure button.
        findViewById<RelativeLayout>(R.id.device_setting_gender_container).setOnClickListener(ZallaFenOnyxSettingsClickListener(this, 0))
        findViewById<RelativeLayout>(R.id.device_setting_birthday_container).setOnClickListener(ZallaFenOnyxSettingsClickListener(this, 1))
        findViewById<RelativeLayout>(R.id.device_setting_height_container).setOnClickListener(ZallaFenOnyxSettingsClickListener(this, 2))
        findViewById<RelativeLayout>(R.id.device_setting_activity_level_container).setOnClickListener(ZallaFenOnyxSettingsClickListener(this, 3))
        findViewById<BrandAwareRoundedButton>(R.id.device_measure_now).setOnClickListener(ZallaFenOnyxSettingsClickListener(this, 4))
        // The button gets top insets only for users who are not local coach clients.
        if (!userDetails.isLocalCoachClient()) {
            findViewById<BrandAwareRoundedButton>(R.id.device_measure_now).applyTopInsets()
        }
        // Attached last, so the views and listeners exist before the presenter can call back into
        // this View.
        presenter.attach(this)
    }

    override fun onResume() {
        super.onResume()
        // The second argument uses its own numbering, which differs from the click codes: gender
        // is 1, height is 0, birthday is 3 and activity level is 2.
        presenter.subscriptions.add(presenter.zallaFenSettingsBus.subscribe(ZallaFenSettingsBus.genderSubject, SettingsOkClickHandler(presenter, 1)))
        presenter.subscriptions.add(presenter.zallaFenSettingsBus.subscribe(ZallaFenSettingsBus.heightSubject, SettingsOkClickHandler(presenter, 0)))
        presenter.subscriptions.add(presenter.zallaFenSettingsBus.subscribe(ZallaFenSettingsBus.birthdaySubject, SettingsOkClickHandler(presenter, 3)))
        presenter.subscriptions.add(presenter.zallaFenSettingsBus.subscribe(ZallaFenSettingsBus.activityLevelSubject, SettingsOkClickHandler(presenter, 2)))
        // This screen is tracked on every resume, not just on creation.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.NEO_HEALTH_ONYX_SETTINGS)
    }

    override fun onPause() {
        super.onPause()
        // This removes what onResume added, so each resume starts from a fresh set of bus
        // handlers.
        presenter.subscriptions.clear()
    }

    override fun showGenderDialog(gender: Gender?) {
        // Passes false to getAvailableGenders and copies the result into a mutable list for the
        // dialog.
        val genders = GenderRepository(clubFeatures, userDetails).getAvailableGenders(false).toMutableList()
        // With no gender given, the profile gender is preselected instead.
        val dialog = GenderDialog(this, gender ?: userDetails.profileGender, genders, object : GenderDialog.GenderSelectedListener {
            override fun onGenderSelected(gender: Gender) {
                // The pick reaches the presenter only through the genderSubject subscription made
                // in onResume.
                presenter.zallaFenSettingsBus.post(ZallaFenSettingsBus.genderSubject, gender)
            }
        })
        dialog.show()
    }

    override fun showBirthdayDialog(birthday: Timestamp?) {
        val listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // The listener is attached only to the DatePickerDialog built below, which is why
                // the cast gives access to its selected calendar.
                val datePickerDialog: DatePickerDialog = dialog as DatePickerDialog
                val newUserBirthday = datePickerDialog.getSelectedCalendar()
                // Posts the whole Calendar, not a Timestamp.
                presenter.zallaFenSettingsBus.post(ZallaFenSettingsBus.birthdaySubject, newUserBirthday)
                datePickerDialog.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }

        val datePickerDialog = DatePickerDialog(this, listener)

        val birthdayDate: Calendar
        if (birthday != null) {
            birthdayDate = birthday.toCalendar(birthday)
        } else {
            // default to 1/1/1980
            val calendar = Calendar.getInstance()
            // Only day, month and year are replaced, so the time of day stays at the current time.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH, Calendar.JANUARY)
            calendar.set(Calendar.YEAR, 1980)
            birthdayDate = calendar
        }

        // The preselected date must be set before show so that the picker opens on it.
        datePickerDialog.selectDate(birthdayDate)
        // The dialog's buttons take this accent colour.
        datePickerDialog.accentColor = accentColor
        datePickerDialog.show()
    }

    /**
     * Clearing isClickable turns off the row's click handling even though its listener stays
     * attached. Both texts switch to the secondary colour to look inactive.
     */
    override fun disableGenderRow() {
        findViewById<RelativeLayout>(R.id.device_setting_gender_container).isClickable = false
        findViewById<TextView>(R.id.device_setting_gender_label).setTextColor(ContextCompat.getColor(this, R.color.fg_text_secondary))
        findViewById<TextView>(R.id.device_setting_gender).setTextColor(ContextCompat.getColor(this, R.color.fg_text_secondary))
    }

    /**
     * Works like disableGenderRow, for the birthday row.
     */
    override fun disableBirthdayField() {
        findViewById<RelativeLayout>(R.id.device_setting_birthday_container).isClickable = false
        findViewById<TextView>(R.id.device_setting_birthday_label).setTextColor(ContextCompat.getColor(this, R.color.fg_text_secondary))
        findViewById<TextView>(R.id.device_setting_birthday).setTextColor(ContextCompat.getColor(this, R.color.fg_text_secondary))
    }

    /**
     * Works like disableGenderRow, for the height row.
     */
    override fun disableHeightField() {
        findViewById<RelativeLayout>(R.id.device_setting_height_container).isClickable = false
        findViewById<TextView>(R.id.device_setting_height_label).setTextColor(ContextCompat.getColor(this, R.color.fg_text_secondary))
        findViewById<TextView>(R.id.device_setting_height).setTextColor(ContextCompat.getColor(this, R.color.fg_text_secondary))
    }

    override fun setGender(gender: Gender?) {
        val secondary: String
        if (gender == null) {
            // A dash is shown when no gender is known.
            secondary = "-"
        }
        else {
            secondary = resources.getString(gender.nameResId)
        }
        findViewById<TextView>(R.id.device_setting_gender).text = secondary
    }

    override fun showHeightDialog() {
        val dialog = UserHeightDialog(this)
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onCancelClicked(dialog: Dialog?) {
                // Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
                dialog?.cancel()
            }

            override fun onOkClicked(dialog: Dialog?) {
                val heightDialog = dialog as UserHeightDialog
                val height = heightDialog.getHeight()
                // The height read from the dialog goes to heightSubject, and the subscription for
                // it is made in onResume.
                presenter.zallaFenSettingsBus.post(ZallaFenSettingsBus.heightSubject, height)
                heightDialog.dismiss()
            }
        }
        dialog.show()
    }

    override fun showHeight(userHeightFormatted: String) {
        // Shows the text exactly as the presenter formatted it.
        findViewById<TextView>(R.id.device_setting_height).text = (userHeightFormatted)
    }

    override fun showActivityLevel(level: ZallaFenOnyxActivityLevel?) {
        // Shows the level's string resource, or a dash when the level is null.
        findViewById<TextView>(R.id.device_setting_activity_level).text = (level?.let { resources.getString(it.activityLevelResId) } ?: "-")
    }

    override fun showActivityLevelDialog(level: ZallaFenOnyxActivityLevel?) {
        val dialog = ZallaFenOnyxActivityLevelDialog(this, object : ZallaFenOnyxActivityLevelDialog.OnActivityLevelPickedListener {
            override fun onActivityLevelPicked(activityLevel: ZallaFenOnyxActivityLevel) {
                // Posting to the bus means the pick is handled by the subscription made in
                // onResume.
                presenter.zallaFenSettingsBus.post(ZallaFenSettingsBus.activityLevelSubject, activityLevel)
            }
        })
        // Set before show so the dialog can pre-check the matching row when it builds its content.
        dialog.selectedLevel = level
        dialog.show()
    }

    override fun showSettings(settings: ZallaFenOnyxSettings) {
        // The birthday is formatted, then the age is added in brackets. For example, an age of 44
        // gives the formatted date followed by " (44)". A dash is used when there is no birthday.
        val birthdayFormatted = settings.birthday?.let { birthday ->
            StringBuilder().append(dateFormatter.formatLocalized(DateFormatter.DateFormat._1_01_1970_HYPHENATED, birthday)).append(" (")
                    .append(settings.age)
                    .append(')')
                    .toString()
        } ?: "-"

        findViewById<TextView>(R.id.device_setting_birthday).text = birthdayFormatted
    }

    override fun setDetailImage() {
        // Sets the detail drawable on the view with this image id.
        findViewById<ImageView>(androidx.mediarouter.R.id.image).setImageResource(R.drawable.neo_health_onyx_detail)
    }

    override fun showMeasureError() {
        val message = resources.getString(R.string.measure_error_fitness_app)
        // The error text comes from a string resource and is shown in a message dialog built by
        // dialogFactory.
        dialogFactory.createMessageDialog(message).show()
    }

    companion object
}
