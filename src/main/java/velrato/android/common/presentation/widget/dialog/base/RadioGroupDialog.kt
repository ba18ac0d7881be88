/*
 * Builds one radio button per item string inside the layout's radio group and hides OK, so a tap
 * on a row is itself the choice. Each row reports its position in the items list to the listener
 * and then dismisses; Cancel calls cancel() instead, so no index is reported. checkItem works only
 * after initContent has found the group, and it uses the same positions because rows are added in
 * item order.
 */
package velrato.android.common.presentation.widget.dialog.base

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.CompoundButtonCompat
import android.content.res.ColorStateList
import velrato.android.aldeno.pro.teamwave.R

/**
 * A list of options as radio buttons; choosing one tells the listener its index and closes the
 * dialog. A Cancel button closes it without a choice.
 */
abstract class RadioGroupDialog(context: Context) : BrandAwareBaseDialog(context) {

    interface Listener {
        fun onItemSelected(index: Int)
    }

    /**
     * Renamed on the JVM because the property's own setter would have the same signature as
     * setListener below.
     */
    @set:JvmName("assignListener")
    var listener: Listener? = null

    private var radioItems: List<String> = emptyList()

    private var radioGroup: RadioGroup? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    open fun getItems(): List<String> = radioItems

    fun setItems(items: List<String>) {
        radioItems = items
    }

    override fun getContentLayoutId(): Int = R.layout.dialog_content_radio_group

    override fun onInit() {
        findViewById<Button>(R.id.button_ok)?.visibility = View.GONE
        findViewById<Button>(R.id.button_cancel)?.visibility = View.VISIBLE
        super.onInit()
    }

    override fun setCancelButtonClickListener() {
        findViewById<Button>(R.id.button_cancel)?.setOnClickListener { cancel() }
    }

    override fun initContent() {
        val group = findViewById<RadioGroup>(R.id.radio_group) ?: return
        radioGroup = group
        // Rows from an earlier build are cleared, so running this again does not duplicate
        // options.
        group.removeAllViews()
        getItems().forEachIndexed { index, item ->
            val radioButton = RadioButton(context)
            radioButton.id = View.generateViewId()
            radioButton.text = item
            radioButton.tag = index
            CompoundButtonCompat.setButtonTintList(radioButton, ColorStateList.valueOf(accentColor.color))
            radioButton.setOnClickListener {
                // The index is the position in getItems(); for example, tapping the second of
                // ["km", "mi"] reports 1.
                listener?.onItemSelected(index)
                dismiss()
            }
            group.addView(radioButton)
        }
    }

    /** Marks the option at index as chosen; an index without a row checks nothing. */
    fun checkItem(index: Int) {
        val group = radioGroup ?: return
        if (index in 0 until group.childCount) {
            (group.getChildAt(index) as RadioButton).isChecked = true
        }
    }
}
