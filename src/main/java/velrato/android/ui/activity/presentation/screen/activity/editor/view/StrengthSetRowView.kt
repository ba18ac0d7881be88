/*
 * Builds one editable row of a strength-set editor. The row shows a set number, an amount field,
 * an optional weight field with its unit, a rest label and a remove icon, inflated from one of two
 * layouts chosen by hasWeight. It reads its data from the sets list at the current position and
 * reports every edit, focus, click and removal through Listener using that position, so bind can
 * move the same view to another index. Text watchers parse and clamp typed numbers, and they
 * rewrite out-of-range text with the watcher detached so the correction does not run the watcher
 * again. Keyboard display waits on a lifecycle coroutine before requesting focus.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.disableTextSelection
import velrato.android.common.extensions.formatDecimals
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setNextAction
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setTransparentBackgroundTint
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_activity_editor_strength_set_weight.view.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Built directly in code from its arguments, with no XML attribute constructor; sets is only read,
 * at the index given to bind.
 */
@SuppressLint("ViewConstructor")
class StrengthSetRowView(
    context: Context,
    var position: Int,
    private var sets: List<StrengthSet>,
    private val hasWeight: Boolean,
    val listener: Listener?
) : FrameLayout(context) {

    /**
     * Every callback passes the row's current position rather than a set, so the receiver looks
     * the set up itself; the position changes whenever bind is called again.
     */
    interface Listener {
        fun onSetValueFocused(position: Int)

        fun onSetValueClicked(position: Int)

        fun onSetValueChanged(position: Int, newValue: Int)

        fun onWeightChanged(position: Int, newWeight: Weight)

        fun onRestValueClicked(position: Int)

        fun onSetRemoveClicked(position: Int)

        fun onNextClicked(position: Int)
    }

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    @Inject
    lateinit var lifecycle: Lifecycle

    /**
     * Assigned only in bind; the weight watcher reads set.weight.unit, so bind must run before any
     * text change, which init ensures by calling it last.
     */
    lateinit var set: StrengthSet
    /**
     * Watcher references are kept so replaceText can detach exactly these watchers while
     * correcting text.
     */
    private var setValueTextWatcher: TextWatcher? = null
    private var weightTextWatcher: TextWatcher? = null
    /**
     * Pause before focusing a field and showing the keyboard, used by both show methods.
     */
    private var focusDelayMs: Long = 200

    init {
        // Must run before the layout setup below, which reads accentColor for tints and
        // highlights.
        InjectorActivityUI.getInjector(this).inject(this)

        if (hasWeight) {
            inflateView(R.layout.widget_activity_editor_strength_set_weight, attachToRoot = true)
            setupSetValueInput()

            weight_input.disableTextSelection()
            // Tapping the background notifies and also opens the keyboard on the weight field;
            // tapping the field itself only notifies.
            weight_input_background.setOnDebouncedClickListener {
                listener?.onSetValueClicked(this.position)
                showKeyboardForWeightInput()
            }
            weight_input.setOnDebouncedClickListener {
                listener?.onSetValueClicked(this.position)
            }
            weight_input.highlightColor = ColorConverter.withAlpha(accentColor.getColor(), 20)
            weight_input.setOnFocusChangeListener { _, hasFocus ->
                onSetValueFocusChanged(hasFocus)
            }
            weight_input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                    // no-op
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                    // no-op
                }

                // For example, typing 1200 clamps to 999, the text is rewritten with one decimal
                // and the listener receives a weight of 999 in the set's unit; text that does not
                // parse, such as an empty field, throws and is ignored.
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        try {
                            var newValue = editable.toString().toFloat()
                            if (newValue > 999f) {
                                newValue = 999f
                                // The watcher is detached during the rewrite so this method does
                                // not re-enter; the listener is then called once with the clamped
                                // value.
                                weight_input.replaceText(newValue.formatDecimals(1), weightTextWatcher)
                            } else if (newValue < 0f) {
                                newValue = 0f
                                weight_input.replaceText(newValue.formatDecimals(1), weightTextWatcher)
                            }
                            listener?.onWeightChanged(
                                this@StrengthSetRowView.position,
                                Weight(newValue, set.weight.unit)
                            )
                        } catch (exception: NumberFormatException) {
                            // No need to notify the listener here, bogus input should not change anything
                        }
                    }
                }
            }.also { weightTextWatcher = it })
            // The weight field is last in the row, so its IME next action is handed to the
            // listener.
            weight_input.setNextAction {
                listener?.onNextClicked(this.position)
            }
        } else {
            inflateView(R.layout.widget_activity_editor_strength_set, attachToRoot = true)
            setupSetValueInput()
        }

        // These views exist in both layouts, so they are wired after either branch.
        rest_value_input_background.setOnDebouncedClickListener {
            listener?.onRestValueClicked(this.position)
        }

        close_icon.setOnClickListener {
            listener?.onSetRemoveClicked(this.position)
        }

        // Runs after all watchers are attached, so the setText calls in bind reach them and report
        // the bound values to the listener as changes.
        bind(position)
    }

    /**
     * When focus leaves an empty amount field, the minimum is written back with the watcher
     * detached, so the listener is not told about this refill.
     */
    private fun onSetValueFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            ViewCompat.setBackgroundTintList(set_value_input, ColorStateList.valueOf(accentColor.getColor()))
            listener?.onSetValueFocused(position)
        } else {
            set_value_input.setTransparentBackgroundTint()
            if (set_value_input.text.isNullOrEmpty()) {
                set_value_input.replaceText(setMinValue.toString(), setValueTextWatcher)
            }
        }
    }

    private fun setupSetValueInput() {
        set_value_input.disableTextSelection()
        set_value_input_background.setOnDebouncedClickListener {
            listener?.onSetValueClicked(position)
            showKeyboardForSetValueInput()
        }
        set_value_input.setOnDebouncedClickListener {
            listener?.onSetValueClicked(position)
        }
        set_value_input.highlightColor = ColorConverter.withAlpha(accentColor.getColor(), 20)
        set_value_input.setOnFocusChangeListener { _, hasFocus ->
            onSetValueFocusChanged(hasFocus)
        }
        set_value_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // no-op
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // no-op
            }

            // For a REPS set, typing 300 becomes 225 and typing 0 becomes 1, each rewritten in the
            // field before the listener gets the clamped number; other types cap at 900. Empty or
            // non-numeric text throws and is ignored.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    try {
                        var newValue = it.toString().toInt()
                        val valueMin = setMinValue
                        val valueMax = setMaxValue
                        if (newValue > valueMax) {
                            newValue = valueMax
                            set_value_input.replaceText(newValue.toString(), setValueTextWatcher)
                        } else if (newValue < valueMin) {
                            newValue = valueMin
                            set_value_input.replaceText(newValue.toString(), setValueTextWatcher)
                        }
                        listener?.onSetValueChanged(position, newValue)
                    } catch (exception: NumberFormatException) {
                        // No need to notify the listener here, bogus input should not change anything
                    }
                }
            }
        }.also { setValueTextWatcher = it })
        // With a weight field, next moves the keyboard there instead of leaving the row.
        set_value_input.setNextAction {
            if (hasWeight) {
                showKeyboardForWeightInput()
            } else {
                listener?.onNextClicked(position)
            }
        }
    }

    /**
     * Runs on the injected lifecycle's scope, so a pending focus is dropped when that lifecycle is
     * destroyed; the safe calls allow for the field lookup returning null.
     */
    private fun showKeyboardForSetValueInput() {
        lifecycle.coroutineScope.launch {
            delay(focusDelayMs)
            set_value_input?.requestFocus()
            set_value_input?.selectAll()
            softKeyboardController.showKeyboard(set_value_input)
        }
    }

    private fun showKeyboardForWeightInput() {
        lifecycle.coroutineScope.launch {
            delay(focusDelayMs)
            weight_input?.requestFocus()
            weight_input?.selectAll()
            softKeyboardController.showKeyboard(weight_input)
        }
    }

    /**
     * Edits editableText in place; when a watcher is given it is removed for the edit and added
     * back, so only that watcher misses the change.
     */
    private fun AppCompatEditText.replaceText(newText: String, watcher: TextWatcher? = null) {
        val editable = editableText
        if (watcher != null) {
            removeTextChangedListener(watcher)
            editable.replace(0, editable.length, newText)
            addTextChangedListener(watcher)
        } else {
            editable.replace(0, editable.length, newText)
        }
    }

    /**
     * Displays sets[position]: position 0 shows set number 1. Focused fields reselect their text
     * after it is replaced, and the remove icon is hidden while only one set exists so the last
     * set cannot be removed.
     */
    fun bind(position: Int) {
        this.position = position
        set = sets[position]
        set_number.text = (this.position + 1).toString()
        set_value_input.setText(set.amount.toString())
        if (set_value_input.hasFocus()) {
            set_value_input.selectAll()
        }
        if (hasWeight) {
            weight_input.setText(set.weight.toDisplayString())
            if (weight_input.hasFocus()) {
                weight_input.selectAll()
            }
            weight_unit.text = resources.getString(set.weight.unit.nameResId)
        }

        if (sets.size == 1) {
            close_icon.setGone()
        } else {
            close_icon.setVisible()
        }

        // The rest label is formatted from set.order, not from the row position.
        rest_value.text = resources.getString(R.string.rest_as_unit, set.order)
    }

    /**
     * Lower bound for the amount field, derived from the current set's type.
     */
    private val setMinValue: Int
        get() {
            return when (set.type) {
                SetType.REPS -> 1
                else -> 1
            }
        }

    /**
     * Upper bound for the amount field: 225 for REPS, 900 for any other type.
     */
    private val setMaxValue: Int
        get() {
            return when (set.type) {
                SetType.REPS -> 225
                else -> 900
            }
        }
}
