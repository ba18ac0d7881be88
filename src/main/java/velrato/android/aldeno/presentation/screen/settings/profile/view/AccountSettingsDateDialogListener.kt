/*
 * Handles the birthday date picker. OK formats the chosen day, shows it, stores it in prefs with a
 * last-modified time, refreshes the screen through the presenter and closes the picker, while
 * Cancel only cancels.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.view

import android.app.Dialog

import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class AccountSettingsDateDialogListener(private val activity: AccountSettingsActivity) : OkCancelDialog.Listener {

    override fun onOkClicked(dialog1: Dialog?) {
        val presenter = activity.presenter
        // The cast requires that this listener be attached only to a DatePickerDialog; any other
        // dialog or null throws.
        val myDialog = dialog1 as DatePickerDialog
        val calendar = myDialog.getSelectedCalendar()
        val date = Date()
        date.time = calendar.timeInMillis
        val myFormat = "dd-MM-yyyy"
        // A fixed English locale keeps the stored text independent of the device locale; for
        // example, 5 March 1990 becomes 05-03-1990.
        val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
        val birthday = sdf.format(date)

        presenter.view.showMessage(birthday)
        VelratoAppBase.prefs.saveString("profile.birthdate", birthday)
        VelratoAppBase.prefs.saveLong("profile.lastmodified", System.currentTimeMillis())
        presenter.view.hideProgress()
        presenter.updateViewState()
        myDialog.dismiss()
    }

    override fun onCancelClicked(dialog1: Dialog?) {
        dialog1?.cancel()
    }

}
