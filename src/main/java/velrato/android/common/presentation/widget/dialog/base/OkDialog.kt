package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import velrato.android.aldeno.pro.teamwave.R

/** A dialog with a single OK button that closes it after telling the listener. */
abstract class OkDialog(context: Context) : BrandAwareBaseDialog(context) {

    fun interface OkClickedListener {
        fun onOkClicked(dialog: Dialog?)
    }

    var okClickListener: OkClickedListener? = null

    override fun onInit() {
        findViewById<Button>(R.id.button_cancel)?.visibility = View.GONE
        super.onInit()
    }

    override fun setOkButtonClickListener() {
        findViewById<Button>(R.id.button_ok)?.setOnClickListener {
            okClickListener?.onOkClicked(this)
            dismiss()
        }
    }
}
