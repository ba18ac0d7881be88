/*
 * Lets the user enter a height either in centimetres or in feet and inches, with a spinner
 * choosing which fields are visible. The fields are pre-filled from the stored user details. The
 * keyboard is forced open when the content is built and hidden again on dismiss or cancel. Callers
 * read the result through getHeight, which turns the visible fields into a whole-number Height
 * tagged with the spinner's unit.
 */
package velrato.android.common.presentation.widget.dialog.height

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.aldeno.pro.teamwave.R

class UserHeightDialog(context: Context) : OkCancelDialog(context) {

    init {
        setTitle(R.string.height)
    }

    override fun initContent() {
        val userDetails = UserDetails()
        val heightInches = userDetails.heightInches
        val heightCm = userDetails.heightCm
        // Both unit fields are filled, so switching the spinner later shows a value without any
        // conversion.
        findViewById<EditText>(R.id.height_cm).setText(heightCm.toString())
        // Feet and inch fields are filled from the height in inches. For example, 70 gives 5 feet
        // and 10 inches.
        findViewById<EditText>(R.id.height_feet).setText((heightInches / 12).toString())
        findViewById<EditText>(R.id.height_inch).setText((heightInches % 12).toString())

        // Spinner position 0 means centimetres and any other position means feet and inches;
        // getHeight and getHeightUnit rely on the same mapping.
        if (UserDetails().isMetric) {
            findViewById<Spinner>(R.id.height_unit_spinner).setSelection(0)
            showCmField()
        } else {
            findViewById<Spinner>(R.id.height_unit_spinner).setSelection(1)
            showFeetAndInchFields()
        }
        findViewById<Spinner>(R.id.height_unit_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View, position: Int, id: Long) {
                if (position == 0) {
                    showCmField()
                } else {
                    showFeetAndInchFields()
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
                // do nothing
            }
        }

        tintEditText(findViewById<EditText>(R.id.height_cm))
        tintEditText(findViewById<EditText>(R.id.height_feet))
        tintEditText(findViewById<EditText>(R.id.height_inch))

        val window = window
        // The soft input is requested visible and also toggled with SHOW_FORCED, so the keyboard
        // comes up without the user tapping a field.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val imgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        // The keyboard was forced open, so it is hidden explicitly whether the dialog is dismissed
        // or cancelled.
        setOnDismissListener {
            hideKeyboard()
        }
        setOnCancelListener {
            hideKeyboard()
        }
    }

    fun getHeight(): Height {
        val heightInt: Int
        if (findViewById<Spinner>(R.id.height_unit_spinner).selectedItemPosition == 0) {
            heightInt = getHeightCm()
        } else {
            val feetString = findViewById<EditText>(R.id.height_feet).text.toString()
            val inchesString = findViewById<EditText>(R.id.height_inch).text.toString()
            var feetInt = 0
            var inchInt = 0
            // If feet fails to parse, inches are never parsed and both stay 0; if only inches
            // fails, feet is kept. For example "5" and "" give 60, while "" and "7" give 0.
            try {
                feetInt = Integer.parseInt(feetString)
                inchInt = Integer.parseInt(inchesString)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            // Feet and inches are stored as total inches, so 5 ft 10 in gives 70.
            heightInt = 12 * feetInt + inchInt
        }
        val heightUnit = getHeightUnit()
        return Height(heightInt, heightUnit)
    }

    /**
     * Empty or non-numeric text yields 0 instead of an error.
     */
    fun getHeightCm(): Int {
        val heightCmString = findViewById<EditText>(R.id.height_cm).text.toString()
        var heightInt = 0
        try {
            heightInt = Integer.parseInt(heightCmString)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return heightInt
    }

    fun getHeightUnit(): HeightUnit {
        val heightUnit: HeightUnit
        if (findViewById<Spinner>(R.id.height_unit_spinner).selectedItemPosition == 0) {
            heightUnit = HeightUnit.CM
        } else {
            heightUnit = HeightUnit.INCH
        }
        return heightUnit
    }

    fun hideKeyboard() {
        val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus
        // Uses the focused field's window token when there is one; otherwise it falls back to
        // asking the window to keep soft input hidden.
        if (view != null && view.windowToken != null && EditText::class.java.isAssignableFrom(view.javaClass)) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            val window = window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    private fun showFeetAndInchFields() {
        findViewById<EditText>(R.id.height_feet).visibility = View.VISIBLE
        findViewById<EditText>(R.id.height_inch).visibility = View.VISIBLE

        findViewById<EditText>(R.id.height_cm).visibility = View.GONE
    }

    private fun showCmField() {
        findViewById<EditText>(R.id.height_feet).visibility = View.GONE
        findViewById<EditText>(R.id.height_inch).visibility = View.GONE
        findViewById<EditText>(R.id.height_cm).visibility = View.VISIBLE
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_height
    }

    /**
     * Null-safe on both the field and its background; SRC_ATOP draws the value from
     * accentColor.a() over the background drawable.
     */
    private fun tintEditText(editText: EditText?) {
        editText?.background?.setColorFilter(accentColor.a(), PorterDuff.Mode.SRC_ATOP)
    }

}
