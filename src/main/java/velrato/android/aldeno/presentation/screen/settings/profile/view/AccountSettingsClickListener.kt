/*
 * Opens the account-settings editor picked by the fixed clickCase an instance was built with,
 * passing each dialog the activity and a listener tied to that activity. Cases 0 to 5 each show
 * one dialog, most preset with the current stored value. Any other case instead adds "weight" to
 * the stored widget key set and opens the weight progress detail screen.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.view

import android.view.View
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog
import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalConditionDialog
import velrato.android.common.presentation.widget.dialog.unit.DistanceUnitDialog
import velrato.android.common.presentation.widget.dialog.unit.WeightUnitDialog

/**
 * Each instance handles only one clickCase, so each clickable row needs its own listener; only the
 * values 0 and 4 have named constants.
 */
internal class AccountSettingsClickListener(
    private val activity: AccountSettingsActivity,
    private val clickCase: Int
) : View.OnClickListener {

    companion object {
        private const val USERNAME = 0
        private const val BODY_HEIGHT = 4
    }

    override fun onClick(view: View) {
        when (clickCase) {
            USERNAME -> {
                activity.editUsernameDialog.show(activity.supportFragmentManager, "editUsername")

                // editUsernameDialog is held by the activity and reused, so each click replaces
                // its listener with a new one.
                activity.editUsernameDialog.listener = AccountSettingsUsernameListener(activity)
            }
            1 -> {
                val dialog = PhysicalConditionDialog(
                        activity,
                        activity.userDetails.physicalCondition,
                        AccountSettingsPhysicalConditionListener(activity)
                )
                dialog.show()
            }
            2 -> {
                // The dialog starts on the user's current preferred unit, so picking the same unit
                // again can be recognised as no change.
                val weightUnitDialog = WeightUnitDialog(
                        activity,
                        activity.userDetails.preferredWeightUnit(),
                        AccountSettingsWeightUnitListener(activity))
                weightUnitDialog.show()
            }
            3 -> {
                val distanceUnitDialog = DistanceUnitDialog(
                        activity,
                        activity.userDetails.distanceUnit,
                        AccountSettingsDistanceUnitListener(activity))
                distanceUnitDialog.show()
            }
            BODY_HEIGHT -> {
                val userHeightDialog = UserHeightDialog(activity)
                userHeightDialog.listener = AccountSettingsHeightListener(activity)
                userHeightDialog.show()
            }
            5 -> {
                val datePickerDialog = DatePickerDialog(activity, AccountSettingsDateDialogListener(activity))
                // The picker opens on the stored birth date.
                datePickerDialog.setCalendar(VelratoAppBase.prefs.getBirthdate())
                datePickerDialog.accentColor = activity.accentColor
                datePickerDialog.show()
            }
            else -> {
                val prefs = VelratoAppBase.prefs

                // The stored set is copied into a mutable one before adding; since it is a set,
                // "weight" appears once even after repeated clicks, e.g. {"steps"} becomes
                // {"steps", "weight"} and stays so.
                val widgetPrefsSet = prefs.getStringSet("widget_keys", emptySet()).toMutableSet()
                widgetPrefsSet.add("weight")
                prefs.saveStringSet("widget_keys", widgetPrefsSet)
                activity.navigator.openFitnessProgressTrackerDetail("weight", null)
            }
        }
    }
}
