/*
 * Shows the account settings screen. Each row's subtitle is filled from stored prefs and
 * userDetails, and tapping a row opens a dialog whose listener (the sibling AccountSettings
 * listener classes or inline objects) passes the choice to the injected presenter. onCreate must
 * call setContentView and then inject before any row is filled. It ends by making itself the
 * presenter's view and calling updateViewState, after which the presenter may call the View
 * methods below, most of which remove rows. hideProgress is the one method that rewrites every row
 * subtitle, so listeners call it after each change.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.credentials.Credential

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.gender.GenderRepository
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter
import velrato.android.common.presentation.google.smartlock.view.GoogleSmartLockView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.gender.GenderDialog
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalCondition
import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalConditionDialog
import velrato.android.common.presentation.widget.dialog.unit.DistanceUnitDialog
import velrato.android.common.presentation.widget.dialog.unit.WeightUnitDialog
import velrato.android.common.presentation.widget.userProfile.EditNameDialog
import velrato.android.common.presentation.widget.userProfile.EditUserEmailDialog
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.settings.profile.presenter.AccountSettingsPresenter
import velrato.android.aldeno.presentation.widget.dialog.userprofile.FitnessEditNameDialog
import velrato.android.aldeno.presentation.widget.dialog.userprofile.FitnessEditUserEmailDialog
import velrato.android.aldeno.presentation.widget.dialog.userprofile.FitnessEditUsernameDialog
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_account_settings.*

import javax.inject.Inject

/**
 * Implements GoogleSmartLockView so googleSmartLock can save credentials after an email change,
 * and the presenter's View so the presenter can toggle rows and show dialogs here.
 */
class AccountSettingsActivity : BaseActivity(), GoogleSmartLockView, AccountSettingsPresenter.View {

    @Inject
    lateinit var navigator: Navigator
    /**
     * The edit dialogs are single injected instances, so the same object is shown again on each
     * tap and gets its listener reassigned each time.
     */
    @Inject
    lateinit var editNameDialog: FitnessEditNameDialog
    @Inject
    lateinit var editUsernameDialog: FitnessEditUsernameDialog
    @Inject
    lateinit var editUserEmailDialog: FitnessEditUserEmailDialog
    @Inject
    lateinit var googleSmartLock: GoogleSmartLockPresenter
    @Inject
    lateinit var presenter: AccountSettingsPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Loading dialog with a syncing message; showError creates a new one on every call, so only
     * the latest instance is held and later dismissed.
     */
    lateinit var changeUnitLoadingDialog: LoadingDialog

    /**
     * Supplies the host activity that the implemented views require.
     */
    override val activity: FragmentActivity
        get() = this

    companion object {
        // Result of this request refreshes the shown weight
        private const val REQUEST_CODE_EDIT_WEIGHT = 21
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_settings)
        // Injection comes after setContentView but before hideProgress below, which reads the
        // injected userDetails and dateFormatter.
        Injector.get(this).inject(this)

        // Sets the action bar title
        toolbar.setTitle(R.string.account)

        // Sets the action bar back icon
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        toolbar.setToolbarTopPadding()
        scroll_view.bindNestedScrollListener(toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        // Populate fields
        hideProgress()

        scroll_view.applyEndInsets()

        birthday_view.setOnClickListener {
            // The picker opens on the stored birthdate, and AccountSettingsDateDialogListener
            // handles the chosen date.
            DatePickerDialog(this, AccountSettingsDateDialogListener(this)).apply { setCalendar(VelratoAppBase.prefs.getBirthdate()) }.show()
        }

        weight_unit_view.setOnClickListener {
            // The dialog is preselected with the current preferred weight unit.
            WeightUnitDialog(this, userDetails.preferredWeightUnit(), AccountSettingsWeightUnitListener(this)).show()
        }

        name_view.setOnDebouncedClickListener {
            // The listener is assigned after show on every tap, replacing any listener left from
            // an earlier tap on this same dialog instance.
            editNameDialog.show(supportFragmentManager, "editName")
            editNameDialog.listener = object : EditNameDialog.Listener {
                override fun onComplete() {
                    hideProgress()
                }
            }
        }

        email_view.setOnDebouncedClickListener {
            editUserEmailDialog.show(supportFragmentManager, "editEmail")
            editUserEmailDialog.listener = object : EditUserEmailDialog.Listener {
                override fun onComplete() {
                    // hideProgress rereads the email from prefs; the save that follows needs
                    // userDetails.token and password to be non-null, since !! throws otherwise.
                    hideProgress()
                    // Update the stored Google credential with the new login details
                    googleSmartLock.saveCredential(userDetails.token!!, userDetails.password!!)
                }
            }
        }

        // Like the name and email rows, this uses a debounced click listener, so rapid taps are
        // ignored.
        username_view.setOnDebouncedClickListener {
            editUsernameDialog.show(supportFragmentManager, "editUsername")
            // Unlike the name and email rows, the listener here is a separate class that only
            // refreshes the rows.
            editUsernameDialog.listener = AccountSettingsUsernameListener(this)
        }

        distance_unit_view.setOnClickListener {
            DistanceUnitDialog(this, userDetails.distanceUnit, AccountSettingsDistanceUnitListener(this)).show()
        }

        height_view.setOnClickListener {
            // this@AccountSettingsActivity is needed because inside apply, this refers to the
            // UserHeightDialog.
            UserHeightDialog(this).apply { listener = AccountSettingsHeightListener(this@AccountSettingsActivity) }.show()
        }

        // Weight is edited on the weight tracker screen.
        weight_view.setOnClickListener {
            navigator.openFitnessProgressTrackerDetail("weight", null)
        }

        wheelchair_use_view.setOnClickListener {
            // The dialog is preselected with the user's current physical condition.
            PhysicalConditionDialog(this, userDetails.physicalCondition, AccountSettingsPhysicalConditionListener(this)).show()
        }

        // Gender options are computed once here, from club features and user details, and reused
        // for every opening of the dialog.
        val genderRepository = GenderRepository(clubFeatures, userDetails)
        val genderOptions = genderRepository.getAvailableGenders(false)

        gender_view.setOnClickListener {
            // Each opening gets a fresh mutable copy, so the dialog's list is never the shared
            // genderOptions list.
            view ->
            GenderDialog(view.context, userDetails.profileGender, genderOptions.toMutableList(), AccountSettingsGenderListener(this)).show()
        }

        // attachView and presenter.view must be set before updateViewState, because the presenter
        // reports back through this View.
        googleSmartLock.attachView(this)
        presenter.view = this
        presenter.updateViewState()
    }

    public override fun onPause() {
        super.onPause()
        // Pairs with attachView in onCreate; the presenter's subscriptions are also cleared here.
        googleSmartLock.detachView()
        presenter.subscriptions.clear()
    }

    override fun finish() {
        // The result is set before super.finish so that every close going through finish returns
        // RESULT_OK, with the launching intent as data.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
        // Called after super.finish to replace the default exit animation with a slide out to the
        // right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on create, so coming back to this screen is recorded
        // again.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_ACCOUNT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so the weight subtitle is refreshed even when the edit was
        // cancelled.
        if (requestCode == REQUEST_CODE_EDIT_WEIGHT) {
            hideCoachOptions()
        }
    }

    override fun onCredentialRetrieved(credential: Credential) {

    }

    override fun onCredentialSaveFinished() {

    }

    override val noNetworkMessage: String
        get() = getString(R.string.error_action_requires_network)

    /**
     * Removes the height row.
     */
    override fun showBasicSettings() {
        height_view.setGone()
    }

    /**
     * Fills the height subtitle with userDetails' formatted height.
     */
    override fun showCoachOptions() {
        val heightSubtitle = userDetails.getFormattedHeight()
        height_view.setSubtitle(heightSubtitle)
    }

    override fun hideCoachOptions() {
        val weight = userDetails.weight

        // Joins the weight's display string and its unit's name with a single space; for example
        // "70" and "kg" give "70 kg".
        val subtitle = weight.toDisplayString() + " " + resources.getString(weight.unit.nameResId)
        weight_view.setSubtitle(subtitle)
    }

    override fun showPlusFeature() {
        gender_view.setGone()
    }

    override fun showPremiumSettings() {
        weight_view.setGone()
    }

    /**
     * Removes the whole units section: its header and both unit rows.
     */
    override fun showClubFeature() {
        settings_header_units.setGone()
        weight_unit_view.setGone()
        distance_unit_view.setGone()
    }

    /**
     * Removes the username and email rows, while hideActAsUserOption removes the name row instead.
     */
    override fun showActAsUserOption() {
        username_view.setGone()
        email_view.setGone()
    }

    override fun hideActAsUserOption() {
        name_view.setGone()
    }

    override fun showProgress() {
        // Reading the lateinit field throws if showError has not assigned it yet.
        changeUnitLoadingDialog.dismiss()
    }

    /**
     * Writes the given text directly into the birthday row.
     */
    override fun showMessage(birthday: String) {
        birthday_view.setSubtitle(birthday)
    }

    override fun hideProgress() {
        val prefs = VelratoAppBase.prefs

        // Only basic-auth logins relabel the login row and show the email there; with other auth
        // types the row stays as laid out.
        if (VelratoPrefs.authTypeBasic == prefs.getAuthType()) {
            account_login_information.title = resources.getString(R.string.settings_logged_in_basicauth)
            account_login_information.setSubtitle(VelratoAppBase.prefs.getEmail()!!)
        }

        username_view.setSubtitle(userDetails.username)
        // Like the basic-auth branch, this needs a stored email, since !! throws on null.
        email_view.setSubtitle(VelratoAppBase.prefs.getEmail()!!)
        // Shows an empty subtitle when no full name is stored.
        name_view.setSubtitle(VelratoAppBase.prefs.getStringOrDefault("profile.fullname", ""))

        // The birthday row shows userDetails.currentTimestamp, formatted through
        // dateFormatter.formatLocalized.
        val birthday = userDetails.currentTimestamp
        val birthdayString = dateFormatter.formatLocalized(DateFormatter.DateFormat._01_01_1970_HYPHENATED, birthday)
        birthday_view.setSubtitle(birthdayString)

        gender_view.setSubtitle(resources.getString(userDetails.profileGender.nameResId))

        // Only WHEELCHAIR reads as yes; every other condition shows no.
        val wheelchairAnswer = userDetails.physicalCondition == PhysicalCondition.WHEELCHAIR
        val valueResId = if (wheelchairAnswer) R.string.yes else R.string.no
        wheelchair_use_view.setSubtitle(resources.getString(valueResId))

        weight_unit_view.setSubtitle(resources.getString(userDetails.preferredWeightUnit().nameResId))

        distance_unit_view.setSubtitle(resources.getString(userDetails.distanceUnit.nameResId))
    }

    override fun showOfflineHint() {
        // The unit rows are disabled while offline and re-enabled by hideOfflineHint.
        weight_unit_view.disable()
        distance_unit_view.disable()
    }

    override fun hideOfflineHint() {
        weight_unit_view.enable()
        distance_unit_view.enable()
    }

    override fun showSyncError(errorMessage: String) {
        // Shows the sync error text in a dialog titled with the generic error string.
        dialogFactory.createTitledMessageDialog(getString(R.string.error), errorMessage).show()
    }

    override fun showError() {
        // A new dialog is built on each call and made non-cancelable, so it stays open until
        // showProgress dismisses it.
        changeUnitLoadingDialog = LoadingDialog(this, getString(R.string.sync_status_syncing))
        changeUnitLoadingDialog.indicatorColor = accentColor.getColor()
        changeUnitLoadingDialog.setCancelable(false)
        changeUnitLoadingDialog.show()
    }

}
