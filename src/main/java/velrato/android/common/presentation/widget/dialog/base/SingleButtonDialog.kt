/*
 * Reuses the OK button as the dialog's only button, hiding Cancel and labelling OK with the
 * subclass's text before the base setup.
 */
package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import velrato.android.aldeno.pro.teamwave.R

/** A dialog with one button whose text and action the subclass gives. */
abstract class SingleButtonDialog(context: Context) : BrandAwareBaseDialog(context) {

    abstract fun getButtonTextResId(): Int

    abstract fun onButtonClicked(dialog: Dialog)

    override fun onInit() {
        findViewById<Button>(R.id.button_cancel)?.visibility = View.GONE
        findViewById<Button>(R.id.button_ok)?.setText(getButtonTextResId())
        super.onInit()
    }

    override fun setOkButtonClickListener() {
        // Nothing dismisses the dialog here; onButtonClicked must do so if the dialog should
        // close.
        findViewById<Button>(R.id.button_ok)?.setOnClickListener { onButtonClicked(this) }
    }
}
