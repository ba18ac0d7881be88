package velrato.android.aldeno.presentation.widget.dialog

import android.content.Context
import android.widget.Button
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class EditMaxHeartRateDialog(context: Context) : UnitPickerDialog(context) {

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    @Inject
    lateinit var userDetails: UserDetails

    init {
        setTitle(R.string.edit_max_heart_rate)
        // The picker only offers whole values from 72 to 220, so any stored or default rate
        // outside that range cannot be shown as is.
        maxValue = 220 // Max value for UnitPicker
        minValue = 72
    }

    override fun onInit() {
        super.onInit()
        // Resetting puts the picker back on the user's default max heart rate
        findViewById<Button>(R.id.button_reset).setOnClickListener {
            incrementPicker.setValue(userDetails.predictedMaxHeartRate.toFloat())
        }
        // Injection must run before userDetails is read below; the reset click only reads it
        // later, when tapped.
        Injector.component(hostActivity).inject(this)
        initialValue = userDetails.maxHeartRate.toFloat()
    }

    override fun applyButtonColor() {
        super.applyButtonColor()
        findViewById<Button>(R.id.button_reset).setTextColor(accentColor.color)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_edit_max_heart_rate
    }

    override fun currentListener(): OkCancelDialog.Listener? {
        return okCancelListener
    }

    /**
     * OK reports to the listener, the same one currentListener returns.
     */
    override fun setOkButtonClickListener() {
        findViewById<Button>(R.id.button_ok).setOnClickListener { listener?.onOkClicked(this) }
    }
}
