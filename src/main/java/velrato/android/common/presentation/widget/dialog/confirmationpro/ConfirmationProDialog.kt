/*
 * Wraps a platform AlertDialog in a DialogFragment, so the fragment manager shows it under TAG.
 * The listener given at construction hears OK through the positive button and every cancel through
 * onCancel, each time with the fragment's current dialog.
 */
package velrato.android.common.presentation.widget.dialog.confirmationpro

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.aldeno.pro.teamwave.R

/**
 * Confirms a finished pro purchase. OK goes to onOkClicked; back or a tap outside goes to
 * onCancelClicked.
 */
class ConfirmationProDialog(val clickListener: OkCancelDialog.Listener) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.pro_confirmation_title)
            .setMessage(R.string.pro_confirmation_message)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> clickListener.onOkClicked(dialog) }
            .create()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        clickListener.onCancelClicked(this.dialog)
    }

    fun showDialog(activity: FragmentActivity) = show(activity.supportFragmentManager, TAG)

    /** For results that may arrive after the activity saved its state. */
    fun showAllowingStateLoss(activity: FragmentActivity) {
        // Added with the same TAG, so both show paths register the fragment under one name.
        activity.supportFragmentManager.beginTransaction().add(this, TAG).commitAllowingStateLoss()
    }

    companion object {
        private const val TAG = "ConfirmationProDialog"
    }
}
