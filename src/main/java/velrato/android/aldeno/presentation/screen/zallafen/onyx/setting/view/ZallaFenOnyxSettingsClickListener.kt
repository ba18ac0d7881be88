/*
 * Maps the id fixed at construction to one action on the settings activity. Ids 0, 1 and 3 open
 * the gender, birthday and activity-level dialogs seeded from the current settings, 2 opens the
 * height dialog, and any other id starts a measurement. It reaches the presentation model and view
 * through the activity's presenter.
 */
package velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.view

import android.os.Build
import android.view.View
import velrato.android.common.presentation.widget.dialog.location.RequestLocationEnabledDialog

/**
 * Class that handles specific behavior to an opened device's detail settings.
 */
class ZallaFenOnyxSettingsClickListener(private val activity: ZallaFenOnyxSettingsActivity, private val id: Int) : View.OnClickListener {

    override fun onClick(v: android.view.View) {
        when (id) {
            0 -> {
                // While settings is null the click does nothing; ids 1 and 3 behave the same way.
                activity.presenter.presentationModel.settings?.let {
                    activity.presenter.view.showGenderDialog(it.gender)
                }
            }
            1 -> {
                activity.presenter.presentationModel.settings?.let {
                    activity.presenter.view.showBirthdayDialog(it.birthday)
                }
            }
            2 -> {
                activity.presenter.view.showHeightDialog()
            }
            3 -> {
                activity.presenter.presentationModel.settings?.let {
                    activity.presenter.view.showActivityLevelDialog(it.activityLevel)
                }
            }
            else -> {
                // On API 23 and later, a measurement is blocked while location is off, but only
                // for devices that report needing location services; below API 23 this check is
                // skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!activity.bluetoothDeviceScanner.isLocationEnabled() && activity.zallaFenOnyxSe.requiresLocationServices()) {
                        val requestLocationEnabledDialog = RequestLocationEnabledDialog(activity)
                        requestLocationEnabledDialog.show()
                        // Returning here skips the measurement, so the user must tap again after
                        // enabling location.
                        return
                    }
                }
                activity.presenter.handleMeasureClick()
            }
        }
    }
}
