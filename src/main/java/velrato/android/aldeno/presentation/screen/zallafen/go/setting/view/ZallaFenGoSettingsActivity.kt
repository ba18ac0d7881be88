/*
 * Drives the settings screen for a wearable tracker. It wires each settings row to a click
 * listener and hands itself to the presenter as its view. It then renders whatever the presenter
 * pushes back, from the step target and max heart rate to sync progress and the notification
 * switches. Setup in onCreate must run after injection and after the presenter gets its view,
 * because several helpers call back through presenter.view. Presenter streams are attached on
 * resume and cleared on pause.
 */
package velrato.android.aldeno.presentation.screen.zallafen.go.setting.view

import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputType
import android.widget.Toast

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.applyTopInsets
import velrato.android.common.extensions.postButtonColor
import velrato.android.common.extensions.postButtonLayout
import velrato.android.common.extensions.setGone
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.presenter.ZallaFenGoSettingsPresenter
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.presenter.View
import velrato.android.aldeno.presentation.widget.dialog.EditTextDialog
import velrato.android.aldeno.presentation.widget.dialog.FitnessDialogFactory
import velrato.android.aldeno.pro.teamwave.R

import java.util.Locale
import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_device_settings_neo_health_go.*

import zallafen.ZallaFenGoCheckedListener
import zallafen.ZallaFenGoClickListener

import ui.callbacks.CallbackDispatcher

/**
 * Acts as both the screen and the View contract: the presenter calls the show and hide methods
 * below, while the activity calls presenter methods in response to lifecycle and dialog events.
 */
class ZallaFenGoSettingsActivity : BaseActivity(), View {

    /**
     * Builds the max heart rate dialog, whereas the daily target dialog is constructed directly in
     * this class.
     */
    @Inject lateinit var dialogFactory: FitnessDialogFactory
    @Inject lateinit var presenter: ZallaFenGoSettingsPresenter
    /**
     * Colours the sync button whenever it is enabled, while the heart icon takes its colour
     * through the presenter's own accent colour.
     */
    @Inject lateinit var accentColor: AccentColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, since every lateinit field above is read later in this
        // method and would throw if still unset.
        Injector.get(this).inject(this)
        setContentView(R.layout.activity_device_settings_neo_health_go)
        toolbar.setTitle(R.string.device_settings)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        scroll_view.setOnScrollChangeListener(CallbackDispatcher(toolbar, scroll_view))
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)
        // The five rows get listeners built from this activity plus an index from 0 to 4, and the
        // index is the only thing that differs between them.
        device_setting_target_steps.setOnClickListener(ZallaFenGoClickListener(this, 0))
        device_setting_max_heart_rate_container.setOnClickListener(ZallaFenGoClickListener(this, 1))
        device_sync_now.setOnClickListener(ZallaFenGoClickListener(this, 2))
        device_setting_call_notifications_container.setOnClickListener(ZallaFenGoClickListener(this, 3))
        device_setting_whatsapp_notifications_container.setOnClickListener(ZallaFenGoClickListener(this, 4))
        device_sync_now.applyTopInsets()
        // Must precede the helpers below, which reach this activity again through presenter.view
        // rather than calling it directly.
        presenter.view = this
        // Throws when the device hasn't been injected into the presenter
        presenter.zallaFenGo
        setDetailImage()
        applyHeartColor()
        applyAccentColor()
        hideNotificationSectionWhenNoTelephony()
        presenter.createSyncingDialog()
        presenter.showSteps()
        presenter.showUserDetails()
        presenter.updateSyncButtonState()
    }

    fun setDetailImage() {
        image.setBackgroundResource(R.drawable.neo_health_go_detail)
    }

    private fun hideNotificationSectionWhenNoTelephony() {
        // On devices without telephony the whole notifications section is hidden, so its switches
        // are never shown there.
        if (!presenter.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            presenter.view.hideNotificationsSection()
        }
    }

    private fun applyHeartColor() {
        presenter.view.setHeartColor(presenter.accentColor.getColor())
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: clearing here and re-adding there means presenter updates reach
        // the view only between resume and pause, and each resume starts from a cleared set
        // instead of stacking a second copy of the same streams.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscriptions.addAll(
            presenter.subscribeToZallaFenGoProgress(),
            presenter.subscribeToZallaFenGoDeviceNotFound(),
            presenter.subscribeToFitnessProgressSynced(),
        )
        // Switch states are re-read on every resume, so a change made while the screen was paused
        // shows up when it returns.
        showIsCallNotificationsEnabledOrNot()
        showIsWhatsappNotificationsEnabledOrNot()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.NEO_HEALTH_GO_SETTINGS)
    }

    private fun showIsCallNotificationsEnabledOrNot() {
        if (presenter.zallaFenGoReminderInteractor.isCallReminderEnabled) {
            presenter.view.showCallNotificationsEnabled()
        } else {
            presenter.view.showCallNotificationsDisabled()
        }
    }

    private fun showIsWhatsappNotificationsEnabledOrNot() {
        if (presenter.zallaFenGoReminderInteractor.isWhatsAppReminderEnabled) {
            presenter.view.showWhatsappNotificationsEnabled()
        } else {
            presenter.view.showWhatsappNotificationsDisabled()
        }
    }

    fun applyAccentColor() {
        device_sync_now.postButtonColor(accentColor.getColor())
    }

    override fun finish() {
        super.finish()
        // overridePendingTransition applies to the transition that follows finish, so it is called
        // right after super.finish().
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showDialog(dialog: Dialog) {
        // Showing a dialog while the activity is finishing can fail because its window is going
        // away, so such requests are dropped.
        if (!isFinishing) {
            dialog.show()
        }
    }

    override fun showDailyTargetDialog(title: String, target: Int) {
        val listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                val tagetString = (dialog as EditTextDialog?)!!.findViewById<BrandAwareEditText>(R.id.input).text.toString()
                var targetInt: Int
                try {
                    // Any text that is not a whole number falls back to 0. For example, an empty
                    // field or the "-" placeholder is stored as 0. maxLength 5 caps input at
                    // 99999, well inside Int range.
                    targetInt = Integer.parseInt(tagetString)
                } catch (e: NumberFormatException) {
                    targetInt = 0
                }

                // The new target is stored, then steps and the sync button are refreshed so they
                // read the new preference value.
                VelratoAppBase.prefs.putInt("device.neo_health_go.daily_target", targetInt)
                presenter.showSteps()
                presenter.updateSyncButtonState()
                dialog!!.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog!!.cancel()
            }
        }
        EditTextDialog(this, listener).apply {
            maxLength = 5
            titleText = title
            hint = title
            inputType = InputType.TYPE_CLASS_NUMBER
            // A target of 0 or less is shown as "-", which is saved as 0 if the user confirms it
            // unchanged.
            text = if (target > 0) target.toString() else "-"
            show()
        }
    }

    override fun showMaxHeartRateDialog() {
        val listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // Nothing is written by this listener; it only reloads the displayed user details
                // before closing.
                presenter.showUserDetails()
                dialog!!.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog!!.cancel()
            }
        }
        dialogFactory.createEditMaxHeartRateDialog(listener).show()
    }

    override fun showMaxHeartRate(maxHeartRate: Int) {
        device_setting_max_heart_rate.text = maxHeartRate.toString()
    }

    override fun showDailyTarget(dailyTargetText: String) {
        device_setting_target_steps.text = dailyTargetText
    }

    override fun showCallNotificationsEnabled() {
        updateCallNotificationsSwitch(true)
    }

    override fun showCallNotificationsDisabled() {
        updateCallNotificationsSwitch(false)
    }

    fun updateCallNotificationsSwitch(isChecked: Boolean) {
        with(device_setting_call_notifications_switch) {
            // Without detaching first, setChecked would fire the checked listener and treat this
            // programmatic update as a user toggle. Index 1 is attached here, and 0 for the
            // WhatsApp switch.
            setOnCheckedChangeListener(null)
            setChecked(isChecked)
            setOnCheckedChangeListener(ZallaFenGoCheckedListener(this@ZallaFenGoSettingsActivity, 1))
        }
    }

    override fun showWhatsappNotificationsEnabled() {
        updateWhatsappNotificationsSwitch(true)
    }

    override fun showWhatsappNotificationsDisabled() {
        updateWhatsappNotificationsSwitch(false)
    }

    override fun hideNotificationsSection() {
        device_settings_notifications.setGone()
    }

    fun updateWhatsappNotificationsSwitch(isChecked: Boolean) {
        with(device_setting_whatsapp_notifications_switch) {
            // The same detach, set and reattach order as the call switch, so restoring state never
            // triggers the listener.
            setOnCheckedChangeListener(null)
            setChecked(isChecked)
            setOnCheckedChangeListener(ZallaFenGoCheckedListener(this@ZallaFenGoSettingsActivity, 0))
        }
    }

    override fun setHeartColor(color: Int) {
        heart.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    override fun showSteps(text: String) {
        showDailyTarget(text)
    }

    override fun showSyncingDialog(dialog: Dialog) {
        showDialog(dialog)
    }

    override fun showSyncing() {
        disableSyncButton()
    }

    override fun hideSyncing() {
        enableSyncButton()
    }

    /**
     * Completion and hideSyncing both just re-enable the button; no separate done state is shown.
     */
    override fun showSyncComplete() {
        enableSyncButton()
    }

    override fun showCount(text: String, int: Int) {
        // For example, text "Synced" and 3 give "Synced 3". Locale.ENGLISH keeps the digits in
        // Western form regardless of the device locale.
        device_sync_now.text = String.format(Locale.ENGLISH, "%s %d", text, int)
    }

    override fun showProgress(progress: Int) {
        // %% prints a literal percent sign, so 42 becomes "42%".
        device_sync_now.text = String.format(Locale.ENGLISH, "%d%%", progress)
    }

    override fun showBluetoothOff() {
        Toast.makeText(this, R.string.enable_bluetooth, Toast.LENGTH_LONG).show()
    }

    override fun enableSyncButton() {
        device_sync_now.isEnabled = true
        // Re-enabling restores the accent colour that disableSyncButton replaced through
        // postButtonLayout.
        device_sync_now.postButtonColor(accentColor.getColor())
    }

    override fun showPermissionGranted() {
        // Permission results only move the call notifications switch, using the same listener-safe
        // update as the enabled and disabled states.
        updateCallNotificationsSwitch(true)
    }

    override fun showPermissionDenied() {
        updateCallNotificationsSwitch(false)
    }

    override fun disableSyncButton() {
        device_sync_now.isEnabled = false
        device_sync_now.postButtonLayout()
    }

    companion object
}
