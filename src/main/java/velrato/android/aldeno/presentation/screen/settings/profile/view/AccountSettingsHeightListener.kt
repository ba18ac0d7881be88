/*
 * Checks the height dialog on OK and saves only valid input. In centimetres the value must be 30
 * to 250; in feet and inches, the feet must be 4 to 7 and the inches at most 11. Each failed check
 * sets an error on its field and keeps the dialog open. Valid input goes to the presenter, the
 * rows are refreshed and the dialog closes.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.view

import android.app.Dialog
import android.text.TextUtils
import android.widget.EditText

import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog
import velrato.android.aldeno.pro.teamwave.R

internal class AccountSettingsHeightListener(private val activity: AccountSettingsActivity) : OkCancelDialog.Listener {

    override fun onOkClicked(dialog: Dialog?) {
        // The cast requires the dialog to be a UserHeightDialog.
        val heightDialog = dialog as UserHeightDialog
        val heightFeetString = heightDialog.findViewById<EditText>(R.id.height_feet).text.toString()
        val heightInchString = heightDialog.findViewById<EditText>(R.id.height_inch).text.toString()
        val heightCmString = heightDialog.findViewById<EditText>(R.id.height_cm).text.toString()
        val errorRequired = heightDialog.context.getString(R.string.please_enter_height)
        val errorAmountTooSmall = heightDialog.context.getString(R.string.input_error_amount_too_small)
        val errorAmountTooLarge = heightDialog.context.getString(R.string.input_error_amount_too_large)

        var validInput = true
        if (heightDialog.getHeightUnit() === HeightUnit.CM) {
            if (TextUtils.isEmpty(heightCmString)) {
                heightDialog.findViewById<EditText>(R.id.height_cm).error = errorRequired
                validInput = false
            } else {
                val heightCm = heightDialog.getHeightCm().toFloat()
                // Both bounds are inclusive: 30 and 250 pass, while 29 sets the too-small error.
                if (heightCm < 30f) {
                    heightDialog.findViewById<EditText>(R.id.height_cm).error = errorAmountTooSmall
                    validInput = false
                }
                if (heightCm > 250f) {
                    heightDialog.findViewById<EditText>(R.id.height_cm).error = errorAmountTooLarge
                    validInput = false
                }
            }
        } else if (heightDialog.getHeightUnit() === HeightUnit.INCH) {
            // Only the first empty field gets the required error, so a missing inches value is
            // flagged only once feet is filled in.
            if (heightFeetString.isEmpty()) {
                heightDialog.findViewById<EditText>(R.id.height_feet).error = errorRequired
                validInput = false
            } else if (heightInchString.isEmpty()) {
                heightDialog.findViewById<EditText>(R.id.height_inch).error = errorRequired
                validInput = false
            } else {
                var heightFeet = 0f
                var heightInches = 0f

                // Parse failures are only logged; a value that failed to parse stays 0, so an
                // unparsable feet value then fails the 4-feet minimum.
                try {
                    heightFeet = heightFeetString.toInt().toFloat()
                    heightInches = heightInchString.toInt().toFloat()
                } catch (nfe: NumberFormatException) {
                    nfe.printStackTrace()
                }

                if (heightFeet < 4f) {
                    heightDialog.findViewById<EditText>(R.id.height_feet).error = errorAmountTooSmall
                    validInput = false
                }

                if (heightFeet > 7f) {
                    heightDialog.findViewById<EditText>(R.id.height_feet).error = errorAmountTooLarge
                    validInput = false
                }

                // Example: 5 feet 13 inches passes both feet checks but sets the too-large error
                // on the inches field.
                if (heightInches > 11f) {
                    heightDialog.findViewById<EditText>(R.id.height_inch).error = errorAmountTooLarge
                    validInput = false
                }
            }
        }

        if (validInput) {
            val height = heightDialog.getHeight()
            activity.presenter.setHeight(height)
            activity.presenter.view.hideProgress()
            // updateViewState runs after the rows are refreshed, so the presenter can toggle rows
            // again after the change.
            activity.presenter.updateViewState()
            heightDialog.dismiss()
        }
    }

    /**
     * Cancel closes the dialog without validating or saving anything.
     */
    override fun onCancelClicked(dialog: Dialog?) {
        dialog?.cancel()
    }

}
