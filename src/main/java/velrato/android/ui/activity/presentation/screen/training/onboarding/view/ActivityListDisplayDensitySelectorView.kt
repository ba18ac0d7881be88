/*
 * Builds a vertical radio group with one button per DisplayDensity, maps each generated button id
 * back to its density, and checks the interactor's density through refreshContent. Checking
 * another button updates displayDensity and reports it to the listener. Touching any button
 * reports a tap first, on touch down.
 */
package velrato.android.ui.activity.presentation.screen.training.onboarding.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.Lifecycle
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import javax.inject.Inject

/**
 * Lets the user pick how dense the activity list is: one choice per DisplayDensity, starting at
 * the density the interactor reports.
 */
class ActivityListDisplayDensitySelectorView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onDisplayDensityChanged()
        fun onDisplayDensityTapped()
        fun onDisplayDensitySelected(displayDensity: DisplayDensity)
    }

    @Inject
    lateinit var lifecycle: Lifecycle
    @Inject
    lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor

    var displayDensity: DisplayDensity = DisplayDensity.DEFAULT
        private set

    private var listener: Listener? = null
    private val radioGroup = RadioGroup(context)
    private val buttons = HashMap<Int, DisplayDensity>()

    init {
        orientation = VERTICAL
        addView(radioGroup, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Injection must come before refreshContent below, which reads the interactor.
        InjectorActivityUI.injectorFor(this).inject(this)
        for (density in DisplayDensity.values()) {
            val button = createButton(density)
            // generateViewId gives each button its own id, which is the key the check listener
            // uses to look densities up.
            buttons[button.id] = density
            radioGroup.addView(button)
        }
        // This first check runs before the check listener is set, so starting up reports nothing.
        refreshContent()
        // refreshContent sets displayDensity before checking, so its checks arrive here with an
        // equal density and are not reported. Only a pick of another button updates the field and
        // calls the listener, changed first and selected second. With no listener set, the new
        // density is still kept.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val density = buttons[checkedId] ?: return@setOnCheckedChangeListener
            // Re-checking the shown density is not a change.
            if (density != displayDensity) {
                displayDensity = density
                listener?.onDisplayDensityChanged()
                listener?.onDisplayDensitySelected(density)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createButton(density: DisplayDensity): RadioButton {
        val button = RadioButton(context)
        button.id = generateViewId()
        button.setText(density.nameResId)
        button.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                listener?.onDisplayDensityTapped()
            }
            // Returning false leaves the touch to the button, so it still gets checked as usual
            // after the tap is reported.
            false
        }
        return button
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Shows the density the interactor reports (the saved one, else the account default).
     */
    fun refreshContent() {
        displayDensity = displayDensityInteractor.getDisplayDensity()
        // When no button matches the density, the field is still updated but no button is checked.
        val id = buttons.entries.firstOrNull { it.value == displayDensity }?.key ?: return
        radioGroup.check(id)
    }

    companion object {
        const val STABILITY = 0
    }
}
