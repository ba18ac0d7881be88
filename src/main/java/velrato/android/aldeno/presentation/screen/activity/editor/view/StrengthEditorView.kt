/*
 * Runs the strength activity editor. It inflates its layout, receives the accent colour and
 * keyboard helpers by injection, and forwards add-set button and option slider events to a
 * Listener that the owner assigns. It also draws the add-set button outline in the accent colour
 * and hands the add-set button and sets container to callers. setInitialSliderType and
 * setAmountLabel both key off the same timeBased flag.
 */
package velrato.android.aldeno.presentation.screen.activity.editor.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.slider.SliderView
import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.strength_editor_view.view.*

class StrengthEditorView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardScrollViewHelper

    lateinit var listener: Listener

    interface Listener {
        fun onSliderPrevious()
        fun onSliderNext()
        fun onAddSetClicked()
        fun onSliderTypeChanged(selectedIndex: Int)
    }

    init {
        inflate(context, R.layout.strength_editor_view, this)
        Injector.viewComponent(this).inject(this)

        // The listener is read when the click fires, so it only has to be assigned before the
        // first tap.
        add_set_button_background.setOnDebouncedClickListener {
            listener.onAddSetClicked()
        }

        // Requires the background to be a RippleDrawable whose layer 0 is a GradientDrawable; any
        // other drawable makes these casts throw ClassCastException. The stroke is 1 dp wide,
        // drawn in 3 dp dashes with 3 dp gaps.
        val rippleDrawable = add_set_button_background.background as RippleDrawable
        var gradientDrawable = rippleDrawable.getDrawable(0) as GradientDrawable
        gradientDrawable.setStroke(1.intDpToPx(context), accentColor.getColor(), 3.intDpToPx(context).toFloat(), 3.intDpToPx(context).toFloat())

        options_slider_view.setListener(
            object : SliderView.Listener {
                // Drag start is reported as onSliderPrevious and drag idle as onSliderNext; a
                // selection passes its index straight through.
                override fun onDragStarted() {
                    listener.onSliderPrevious()
                }

                override fun onDragIdle() {
                    listener.onSliderNext()
                }

                override fun onOptionSelected(index: Int) {
                    listener.onSliderTypeChanged(index)
                }
            },
        )
    }

    fun setInitialSliderType(timeBased: Boolean) {
        // List order fixes the indices: 0 is reps and 1 is time, so timeBased true starts the
        // slider on time.
        val labels = listOf(R.string.reps_as_text_short, R.string.time)
        val initialIndex = if (timeBased) 1 else 0
        options_slider_view.setOptions(labels, initialIndex)
    }

    fun getAddSetButton(): ConstraintLayout = add_set_button

    fun getSetsContainer(): ActivityEditorStrengthView = sets_container

    fun setAmountLabel(timeBased: Boolean) {
        // Uses the seconds label for time-based sets and the short reps label otherwise.
        val stringId = if (timeBased) R.string.seconds_as_text else R.string.reps_as_text_short
        set_amount_label.setText(stringId)
    }
}
