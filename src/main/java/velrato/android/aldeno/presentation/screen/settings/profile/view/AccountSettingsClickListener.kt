package velrato.android.aldeno.presentation.screen.settings.profile.view

import android.view.View
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog
import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalConditionDialog
import velrato.android.common.presentation.widget.dialog.unit.DistanceUnitDialog
import velrato.android.common.presentation.widget.dialog.unit.WeightUnitDialog

/**
 * clickCase picks the row: 0 username, 1 physical condition, 2 weight unit, 3 distance unit, 4
 * body height, 5 birth date, and any other value opens weight tracking.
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

                // The listener is attached after show() is called; it only needs to be in place
                // before the user confirms the dialog.
                activity.editUsernameDialog.listener = UsernameCompleteListener(activity)
            }
            1 -> {
                val dialog = PhysicalConditionDialog(
                        context = activity,
                        value = activity.userDetails.physicalCondition,
                        listener = ConditionPickerListener(activity)
                )
                dialog.show()
            }
            2 -> {
                val weightUnitDialog = WeightUnitDialog(
                        activity,
                        activity.userDetails.weightUnit,
                        WeightUnitPickerListener(activity))
                weightUnitDialog.show()
            }
            3 -> {
                val distanceUnitDialog = DistanceUnitDialog(
                        activity,
                        activity.userDetails.distanceUnit,
                        DistancePickerListener(activity))
                distanceUnitDialog.show()
            }
            BODY_HEIGHT -> {
                val userHeightDialog = UserHeightDialog(activity)
                userHeightDialog.listener = HeightListener(activity)
                userHeightDialog.show()
            }
            5 -> {
                val datePickerDialog = DatePickerDialog(activity, DateDialogListener(activity))
                // The stored birth date is set first, then selectedDate is overwritten with the
                // current time.
                datePickerDialog.setDate(VelratoAppBase.prefs.getBirthDate())
                datePickerDialog.selectedDate = Timestamp.factory.now()
                datePickerDialog.accentColor = activity.accentColor.getColor()
                datePickerDialog.showYear = true
                datePickerDialog.show()
            }
            else -> {
                val prefs = VelratoAppBase.prefs

                // Adds the weight key to the widget key set and writes it back before opening the
                // weight detail screen, so the tracker widget includes weight.
                val widgetPrefsSet = prefs.getWidgetKeys()
                widgetPrefsSet.add("weight")
                prefs.setWidgetKeys(widgetPrefsSet)
                activity.navigator.openFitnessProgressTrackerDetail("weight", null)
            }
        }
    }
}
