/*
 * Runs the settings screen: it hides rows according to the user's details and the club's features,
 * sends each row's clicks to the presenter's navigator, and shows sync and logout state. The
 * activity serves as the presenter's View. onCreate injects its dependencies, sets up the rows,
 * then assigns itself to presenter.view and starts the sync timer. After that the presenter calls
 * back into setLastSyncText, showSyncInProgress, showSyncEnabled, showError and the logout
 * dialogs. onResume refreshes the sync row and records the screen view, and onPause clears the
 * presenter's subscriptions.
 */
package velrato.android.aldeno.presentation.screen.settings.main.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.worker.SyncType
import velrato.android.common.extensions.applyBottomInsets
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel
import velrato.android.aldeno.presentation.screen.settings.help.view.HelpSettingsActivity
import velrato.android.aldeno.presentation.screen.settings.main.presenter.SettingsPresenter
import velrato.android.aldeno.presentation.screen.settings.notification.view.NotificationSettingsActivity
import velrato.android.aldeno.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity
import velrato.android.aldeno.presentation.screen.settings.training.view.TrainingSettingsActivity
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_settings.*
import javax.inject.Inject

class SettingsActivity : BaseActivity(), SettingsPresenter.View {

    @Inject
    lateinit var presenter: SettingsPresenter
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var connectionOverviewModel: ConnectionOverviewModel
    /**
     * Created only by showLogoutProgress, so it stays uninitialized until a logout starts;
     * hideLogoutProgress checks for that before dismissing.
     */
    lateinit var loggingOutDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // Injection has to run before the first read of an injected field (userDetails just
        // below); reading a lateinit field earlier throws UninitializedPropertyAccessException.
        Injector.obtain(this).inject(this)
        setSupportActionBar(toolbar)
        toolbar.setToolbarTopPadding()
        supportActionBar?.setTitle(R.string.settings)
        displayBackArrow(toolbar)
        scroll_view.bindNestedScrollListener(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)
        // The version shown is a fixed literal appended to the localized label, not a value read
        // from the package.
        app_version.setText(resources.getString(R.string.settings_label_version) + " 10.3.5")

        // The dev settings row is hidden for every user, even though its click listener is still
        // attached below.
        dev_settings.setGone()
        // Users with coaching features lose both the notification and help rows.
        if (userDetails.hasCoachingFeatures()) {
            notification_settings.setGone()
            help_settings.setGone()
        }

        if (!clubFeatures.isActivityCalendarEnabled) {
            player_settings.setGone()
        }

        // These checks run only for logged-in users, so logged-out users keep the access, privacy
        // and devices rows. For example, a logged-in user in a non-fitness club with no connected
        // items loses both the privacy and devices rows.
        if (userDetails.isLoggedIn) {
            if (!userDetails.hasEmployeeClub()) {
                access_settings.setGone()
            }

            if (clubFeatures.isNonFitness) {
                privacy_settings.setGone()

                if (connectionOverviewModel.getConnectedZallaFenItems().isEmpty()) {
                    devices_connections_settings.setGone()
                }
            }
        }

        // The posted runnable runs only after onCreate returns, by which time presenter.view has
        // been assigned further down, so the presenter can report the sync text to this activity.
        empty_spacing.post {
            presenter.setLastTimeSyncText()
        }

        dev_settings.setOnDebouncedClickListener {
            presenter.navigator.openDevSettings()
        }

        account_settings.setOnDebouncedClickListener {
            presenter.navigator.openAccountSettings()
        }

        // Several rows follow this pattern: they build an explicit Intent from the navigator's
        // activity and open it with the push-in-from-right transition that finish() mirrors on
        // exit.
        player_settings.setOnDebouncedClickListener {
            val navigator = presenter.navigator
            navigator.startActivityWithTransition(
                Intent(navigator.activity, TrainingSettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }

        notification_settings.setOnDebouncedClickListener {
            val navigator = presenter.navigator
            navigator.startActivityWithTransition(
                Intent(navigator.activity, NotificationSettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }

        devices_connections_settings.setOnDebouncedClickListener {
            presenter.navigator.openConnectionOverview()
        }

        privacy_settings.setOnDebouncedClickListener {
            val navigator = presenter.navigator
            navigator.startActivityWithTransition(
                Intent(navigator.activity, UserPrivacySettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }

        help_settings.setOnDebouncedClickListener {
            val navigator = presenter.navigator
            navigator.startActivityWithTransition(
                Intent(navigator.activity, HelpSettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }

        access_settings.setOnDebouncedClickListener {
            val navigator = presenter.navigator
            navigator.startActivityWithTransition(
                Intent(navigator.activity, GrantAccessSettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }

        sync_settings.setOnDebouncedClickListener {
            presenter.onSyncSettingsClicked()
        }

        logout_settings.setOnDebouncedClickListener {
            // Logging out is not offered while the default sync is still running.
            if (presenter.syncWorkerManager.isSyncInProgress(SyncType.DEFAULT)) {
                // Despite its name, showLoading opens an informational dialog here, while
                // showSettings opens the logout confirmation. Both go through presenter.view,
                // which is this activity once onCreate has finished.
                presenter.view.showLoading()
            } else {
                presenter.view.showSettings()
            }
        }
        scroll_view.applyBottomInsets()
        // The view must be assigned before startSyncTimer, so that anything the timer reports
        // reaches this activity.
        presenter.view = this
        presenter.startSyncTimer()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the sync row reflects the current state even
        // after another settings screen was in front.
        presenter.setSyncVisibility()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS)
    }

    override fun onPause() {
        super.onPause()
        // Clearing here stops updates while the screen is paused. onResume does not call
        // startSyncTimer again, so the timer is started only once, in onCreate.
        presenter.subscriptions.clear()
    }

    /**
     * Hides the row's error text, so a successful update replaces any message that showError left
     * behind.
     */
    override fun setLastSyncText(text: CharSequence) {
        sync_settings.setSubtitle(text.toString())
        sync_settings.findViewById<TextView>(R.id.error_message).setGone()
    }

    override fun showSyncIdle() {
        // An idle sync leaves the row disabled; showSyncEnabled is what enables it again.
        sync_settings.disable()
    }

    /**
     * The arguments pivot at half the width and half the height, which turns the icon about its
     * centre. With a 1000 ms duration and infinite repeats, that makes one counter-clockwise turn
     * per second until showSyncEnabled clears it.
     */
    override fun showSyncInProgress() {
        with(sync_settings.navigationIcon) {
            val rotate = RotateAnimation(
                0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotate.duration = 1000
            rotate.repeatCount = Animation.INFINITE
            startAnimation(rotate)
        }
    }

    /**
     * Besides clearing the animation, this zeroes the X and Y rotation so the icon is left flat.
     */
    override fun showSyncEnabled() {
        sync_settings.enable()
        sync_settings.navigationIcon.clearAnimation()
        sync_settings.navigationIcon.rotationY = 0f
        sync_settings.navigationIcon.rotationX = 0f
    }

    /**
     * Blanks the subtitle so only the error message shows; a later setLastSyncText hides the error
     * again.
     */
    override fun showError(message: String) {
        sync_settings.setSubtitle("")
        sync_settings.setErrorMessage(message)
    }

    override fun showLoading() {
        dialogFactory.createMessageDialogWithIconRes(
            R.string.info,
            R.string.logout_sync_in_progress
        ).show()
    }

    override fun showLogoutProgress() {
        // Each call builds a new dialog and overwrites the field, so hideLogoutProgress dismisses
        // only the most recent one.
        loggingOutDialog = LoadingDialog(this, R.string.logging_out)
        loggingOutDialog.indicatorColor = accentColor.getColor()
        // Not cancelable, so back or an outside tap cannot dismiss it while logout is running;
        // only hideLogoutProgress closes it.
        loggingOutDialog.setCancelable(false)
        loggingOutDialog.show()
    }

    override fun hideLogoutProgress() {
        if (::loggingOutDialog.isInitialized) {
            loggingOutDialog.dismiss()
        }
    }

    override fun showSettings() {
        // OK calls logout on the presenter and then dismisses the prompt; Cancel only cancels the
        // dialog.
        val dialog = dialogFactory.createPromptDialog(R.string.dialog_title_logout, R.string.logout_confirmation)
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.logout()
                dialog?.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        dialog.show()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so the exit plays the reverse of the push-in-from-right
        // transition used to open screens from this one.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object
}
