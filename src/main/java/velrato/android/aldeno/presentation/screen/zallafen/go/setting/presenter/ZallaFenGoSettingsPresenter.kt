/*
 * Drives the ZallaFenGo settings screen and its manual sync. bindView fills in the max heart rate
 * and step target, then subscribes to service bus streams for sync progress, disconnection and an
 * empty packet queue, plus permission results; unbindView drops these subscriptions. A sync click
 * disables the button, launches model.syncSettingsToDevice in presenterScope and shows a new
 * JStyleSyncingDialog. The progress handler updates that dialog, and it closes on disconnection,
 * on user cancel or when the queue empties. The bus handlers read syncingDialog, so they expect a
 * sync to have been started first.
 */
package velrato.android.aldeno.presentation.screen.zallafen.go.setting.presenter

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoServiceBus
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderInteractor
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.zallafen.JStyleSyncingDialog
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.model.ZallaFenGoSettingsModel
import velrato.android.aldeno.pro.teamwave.R

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import rx.Subscription
import rx.subscriptions.CompositeSubscription

class ZallaFenGoSettingsPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var zallaFenGo: ZallaFenGo

    @Inject
    lateinit var model: ZallaFenGoSettingsModel

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var serviceBus: ZallaFenGoServiceBus

    @Inject
    lateinit var zallaFenGoReminderInteractor: ZallaFenGoReminderInteractor

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var packageManager: PackageManager

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Set by bindView; any view call made before that throws, because the field is lateinit.
     */
    lateinit var view: velrato.android.aldeno.presentation.screen.zallafen.go.setting.presenter.View
    /**
     * Replaced on every sync click, so each sync gets a fresh dialog with its own progress total.
     */
    private lateinit var syncingDialog: JStyleSyncingDialog

    private var syncJob: Job? = null

    val subscriptions = CompositeSubscription()

    /**
     * Part of view lifecycle.
     */
    fun bindView(view: velrato.android.aldeno.presentation.screen.zallafen.go.setting.presenter.View) {
        this.view = view

        showMaxHeartRate()

        showSteps()

        subscriptions.addAll(
                subscribeToZallaFenGoProgress(),
                subscribeToZallaFenGoDeviceNotFound(),
                subscribeToFitnessProgressSynced(),
                subscribeToPermissionRequester()
        )
    }

    /**
     * The user details the screen shows: the max heart rate.
     */
    fun showUserDetails() {
        showMaxHeartRate()
    }

    fun unbindView() {
        // clear unsubscribes every held subscription but leaves the composite usable, so a later
        // bindView can add new ones.
        subscriptions.clear()
    }

    fun onSyncButtonClicked() {
        view.disableSyncButton()
        // The job is kept so that dismissSyncing can cancel it when the device drops out or the
        // user cancels.
        syncJob = presenterScope.launch {
            model.syncSettingsToDevice()
        }
        syncingDialog = createSyncingDialog()
        view.showSyncingDialog(syncingDialog)
    }

    fun showSteps() {
        val dailyTarget = model.getDailyTarget()
        // A stored target of 0 or less is shown as a dash instead of a step count.
        val text = if (dailyTarget > 0) resourceRetriever.getString(R.string.steps, dailyTarget) else "-"
        view.showSteps(text)
    }

    fun showMaxHeartRate() {
        view.showMaxHeartRate(userDetails.maxHeartRate)
    }

    fun subscribeToZallaFenGoProgress(): Subscription = ZallaFenGoServiceBus.syncProgressSubject.subscribe { syncStepsLeft: Int ->
        val dialog = syncingDialog
        // Only a dialog's first update fixes the total; later updates are counted against it.
        if (dialog.firstUpdate) {
            dialog.syncTotal = syncStepsLeft
            dialog.firstUpdate = false
        }

        // With a total of 10 and 7 steps left, the text is the syncing label followed by 3/10.
        // Locale.ENGLISH keeps the digits in Western form whatever the device locale.
        val message = String.format(
                Locale.ENGLISH,
                "%s %d/%d",
                dialog.context.getString(R.string.sync_status_syncing),
                dialog.syncTotal - syncStepsLeft,
                dialog.syncTotal
        )
        dialog.setMessage(message)
    }

    fun subscribeToZallaFenGoDeviceNotFound(): Subscription = ZallaFenGoServiceBus.disconnectSubject.subscribe {
        dismissSyncing()
        val text = resourceRetriever.getString(R.string.bluetooth_device_not_in_range)
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
    }

    fun subscribeToFitnessProgressSynced(): Subscription = ZallaFenGoServiceBus.packetQueueEmptySubject.subscribe {
        syncingDialog.dismiss()
        // The next sync's day range starts from this moment.
        zallaFenGo.lastSync = Timestamp.Factory.now()
        navigator.openFitnessProgressTrackerDetail("steps", null)
    }

    fun subscribeToPermissionRequester(): Subscription {
        return permissionRequester.observePermissionResults().subscribe { permissionResult ->
            if (permissionResult.allGranted()) {
                // The call reminder is turned on only when every requested permission was granted.
                zallaFenGoReminderInteractor.enableCallReminder()
                view.showPermissionGranted()
            } else {
                view.showPermissionDenied()
            }
        }
    }

    fun dismissSyncing() {
        // The null check covers the case where no sync has been launched yet.
        syncJob?.cancel()
        view.enableSyncButton()
        syncingDialog.dismiss()
    }

    fun createSyncingDialog(): JStyleSyncingDialog {
        val dialog = JStyleSyncingDialog(activity, activity.getString(R.string.connecting))
        // Cancelling the dialog goes through dismissSyncing, so the job and the button are reset
        // as well.
        dialog.setOnCancelListener { dismissSyncing() }
        return dialog
    }

    /**
     * Check if the button should be enabled
     */
    fun updateSyncButtonState() {
        val goal = model.getDailyTarget()
        val age = model.userDetails.age > 0
        val height = model.userDetails.heightCm > 0

        // All three values must be positive: a target of 10000 with an age of 0 still disables the
        // button.
        if (goal > 0 && age && height) {
            view.enableSyncButton()
        } else {
            view.disableSyncButton()
        }
    }
}
