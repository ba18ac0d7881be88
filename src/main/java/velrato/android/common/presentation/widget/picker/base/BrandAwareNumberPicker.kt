/*
 * Colors a NumberPicker's selection divider with the injected brand accent color and gives callers
 * keyboard and focus control over its inner input field, reaching private NumberPicker fields by
 * reflection. Injection runs first in init, because the divider color is read from an injected
 * field right after. The inner field is found again on every access through the editText getter.
 * Each method catches reflection failures itself, so the picker still shows its values when a
 * field is absent.
 */
package velrato.android.common.presentation.widget.picker.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.NumberPicker
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.keyboard.SimpleEditorActionListener
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.logging.Logger
import java.util.Random
import javax.inject.Inject

/**
 * A NumberPicker whose selection divider uses the brand accent color and whose inner EditText
 * can be given keyboard actions and a focus order.
 */
abstract class BrandAwareNumberPicker(context: Context?, attrs: AttributeSet?) :
    NumberPicker(context, attrs) {
    /**
     * Filled by the inject call in init; being lateinit, reading it before that call throws.
     */
    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    // NumberPicker doesn't allow access to inner EditText, unless you use Reflection
    private val editText: EditText
        @Throws(NoSuchFieldException::class, IllegalAccessException::class)
        get() {
            // The field is looked up by name on every read, so each caller below pays for the
            // reflection and must catch its exceptions.
            val f = NumberPicker::class.java.getDeclaredField("mInputText")
            f.isAccessible = true
            return f[this] as EditText
        }

    init {
        // Must precede setDividerColor, which reads accentColor.
        CommonInjector.get(this).inject(this)
        setDividerColor(accentColor.defaultColor)
        // Give the inner EditText a random id of its own
        try {
            // The getter can throw here, so the assignment sits inside the try.
            editText.id = Random().nextInt()
        } catch (e: Exception) {
        }
    }

    /**
     * Modify the "mSelectionDivider" to change the current focus line.
     */
    private fun setDividerColor(color: Int) {
        // Scans the declared fields for the divider and replaces its drawable with a plain
        // ColorDrawable; if no field has that name, the divider is left as it was.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    val colorDrawable = ColorDrawable(color)
                    pf[this] = colorDrawable
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Stops after the first match, since only one field carries that name.
                break
            }
        }
    }

    fun hideKeyboard() {
        try {
            // Failures are recorded through Logger rather than thrown to the caller.
            softKeyboardController.hide(editText)
        } catch (e: Exception) {
            Logger.recordException(e)
        }
    }

    /**
     * The formatter last passed to [setFormatter].
     */
    var textFormatter: Formatter? = null

    /**
     * Stores the formatter before touching the input field, so textFormatter is set even when the
     * reflection below fails.
     */
    override fun setFormatter(formatter: Formatter) {
        super.setFormatter(formatter)
        this.textFormatter = formatter

        try {
            val input = editText
            // An empty array drops every InputFilter on the field.
            input.setFilters(arrayOf())
            val leftPadding = 0
            val topPadding = 50
            val rightPadding = 0
            val bottomPadding = 50
            // setPadding takes pixels, so 50 px is added above and below the text whatever the
            // screen density.
            input.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        } catch (e: Exception) {
        }
    }

    fun setKeyboardActionListener(listener: SimpleEditorActionListener) {
        try {
            val input = editText
            // The field's IME action becomes the id of the listener's ttsAction, and the same
            // listener then receives that action.
            input.imeOptions = listener.ttsAction.id
            input.setOnEditorActionListener(listener)
        } catch (e: Exception) {
            Logger.recordException(e)
        }
    }

    fun setNextFocusOn(inputId: Int) {
        try {
            val input = editText
            // The Next action together with nextFocusForwardId makes the keyboard's Next key move
            // focus to the view whose id is inputId.
            input.imeOptions = EditorInfo.IME_ACTION_NEXT
            input.nextFocusForwardId = inputId
        } catch (e: Exception) {
        }
    }
}
