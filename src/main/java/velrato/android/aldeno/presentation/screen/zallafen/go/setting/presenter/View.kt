/*
 * Declares the calls the settings presenter makes on its screen: showing the step target, max
 * heart rate and counts, showing sync state and progress, enabling and disabling the sync button,
 * reporting permission results and notification settings, and setting the heart colour.
 */
package velrato.android.aldeno.presentation.screen.zallafen.go.setting.presenter

import android.app.Dialog

interface View {
    fun showSteps(text : String)

    fun showMaxHeartRate(int : Int)

    fun showSyncingDialog(dialog : Dialog)

    fun showSyncing()

    fun hideSyncing()

    fun showSyncComplete()

    fun showCount(text : String, int: Int)

    fun showProgress(progress: Int)

    fun showBluetoothOff()

    fun disableSyncButton()

    fun enableSyncButton()

    fun showPermissionGranted()

    fun showPermissionDenied()

    fun showDialog(dialog: Dialog)

    fun showDailyTargetDialog(title: String, target: Int)

    fun showMaxHeartRateDialog()

    fun showDailyTarget(dailyTargetText: String)

    fun showCallNotificationsEnabled()

    fun showCallNotificationsDisabled()

    fun showWhatsappNotificationsEnabled()

    fun showWhatsappNotificationsDisabled()

    fun hideNotificationsSection()

    fun setHeartColor(color: Int)
}
