/*
 * Hides OK and shows Cancel before the base wires the buttons, then sends a Cancel click to
 * closeListener.
 */
package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import velrato.android.aldeno.pro.teamwave.R

/** A dialog with a single Cancel button, e.g. over a running scan. */
abstract class CancelDialog(context: Context) : BrandAwareBaseDialog(context) {

    /** Told when Cancel is clicked; without one the dialog cancels itself. */
    interface Listener {
        fun onCancelClicked(dialog: Dialog)
    }

    var closeListener: Listener? = null

    override fun onInit() {
        findViewById<Button>(R.id.button_ok)?.visibility = View.GONE
        findViewById<Button>(R.id.button_cancel)?.visibility = View.VISIBLE
        super.onInit()
    }

    override fun setCancelButtonClickListener() {
        // onCancelClicked returns Unit, never null, so cancel() runs only when no listener is set.
        // A listener that wants the dialog closed must close it itself.
        findViewById<Button>(R.id.button_cancel)?.setOnClickListener { closeListener?.onCancelClicked(this) ?: cancel() }
    }
}
