/*
 * Labels and shows the OK and Cancel buttons of the base frame, then routes their clicks to the
 * listener that currentListener returns. Both listener and setListener write okCancelListener.
 */
package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import velrato.android.aldeno.pro.teamwave.R

/**
 * A dialog with OK and Cancel. Each button reports to the listener; without a listener OK and
 * Cancel just close the dialog.
 */
abstract class OkCancelDialog(context: Context) : BrandAwareBaseDialog(context) {

    interface Listener {
        fun onOkClicked(dialog: Dialog?)
        fun onCancelClicked(dialog: Dialog?)
    }

    var okCancelListener: Listener? = null

    var listener: Listener?
        get() = okCancelListener
        // Renamed on the JVM so the setter does not clash with setListener below.
        @JvmName("assignListener")
        set(value) {
            okCancelListener = value
        }

    /**
     * These labels are applied in onInit, so they must be set before the dialog is first shown.
     * Null keeps the layout's labels.
     */
    var positiveButtonText: String? = null
    var negativeButtonText: String? = null

    fun setListener(listener: Listener?) {
        okCancelListener = listener
    }

    /** The listener the buttons report to. */
    open fun currentListener(): Listener? = okCancelListener

    override fun onInit() {
        findViewById<Button>(R.id.button_ok)?.let { button ->
            positiveButtonText?.let { button.text = it }
        }
        findViewById<Button>(R.id.button_cancel)?.let { button ->
            negativeButtonText?.let { button.text = it }
            button.visibility = View.VISIBLE
        }
        super.onInit()
    }

    override fun setOkButtonClickListener() {
        findViewById<Button>(R.id.button_ok)?.setOnClickListener {
            // currentListener is called on each click, so a listener set after showing still gets
            // the clicks. onOkClicked returns Unit, so dismiss() runs only when there is no
            // listener; with one, the listener decides whether the dialog closes.
            currentListener()?.onOkClicked(this) ?: dismiss()
        }
    }

    override fun setCancelButtonClickListener() {
        findViewById<Button>(R.id.button_cancel)?.setOnClickListener {
            currentListener()?.onCancelClicked(this) ?: dismiss()
        }
    }
}
