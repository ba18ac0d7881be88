/*
 * Runs the onboarding height step, where the user enters height in centimetres or as feet and
 * inches. onViewCreated seeds currentHeight, cmValue and totalInches from userDetails. onResume
 * then shows the matching input before attaching three text watchers, which write back into these
 * public fields. isUpdatingText is the shared flag that keeps programmatic writes from
 * re-triggering the watchers. A done action calls loadContent, which detaches the watchers, saves
 * currentHeight to userDetails and goes back.
 */
package velrato.android.aldeno.presentation.screen.onboarding.height.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.setDoneAction
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setNextAction
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_intake_height.*

class HeightIntakeFragment : BreadCrumbFragment() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var softKeyboardController: SoftKeyboardController
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    var cmTextWatcher: CmTextWatcher? = null
    var inchTextWatcher: InchTextWatcher? = null
    var feetTextWatcher: FeetTextWatcher? = null

    // Holds the value and unit last shown, so whichever show method ran last decides the unit that
    // loadContent saves.
    lateinit var currentHeight: Height
    var cmValue: Int = 0
    var totalInches: Int = 0
    var isUpdatingText: Boolean = false

    override fun getAnalyticsScreen(): AnalyticsScreen = AnalyticsScreen.INTAKE_HEIGHT

    override fun setupViews() {
    }

    // Detaches the watchers first so nothing rewrites the state while saving. It records whether
    // the chosen unit differs from the stored one before overwriting it.
    override fun loadContent() {
        inch_input?.removeTextChangedListener(inchTextWatcher)
        feet_input?.removeTextChangedListener(feetTextWatcher)
        cm_input?.removeTextChangedListener(cmTextWatcher)

        val hasChangedUnitManually = currentHeight.unit != userDetails.height.unit
        VelratoAppBase.prefs.setBoolean("intake_height_unit_changed", hasChangedUnitManually)

        userDetails.height = currentHeight
        userDetails.updateLastModifiedProfile()
        getListener()?.onBackClicked()
    }

    fun showCmValue() {
        currentHeight = Height(cmValue, HeightUnit.CM)
        setTextSilently(cm_input, cmValue.toString())
    }

    fun showImperialValues() {
        // Example: totalInches 69 is split into 5 feet and 9 inches.
        currentHeight = Height(totalInches, HeightUnit.INCH)
        val inches = currentHeight.value
        val feet = inches / 12
        val remainingInches = inches % 12

        setTextSilently(inch_input, remainingInches.toString())
        setTextSilently(feet_input, feet.toString())
    }

    // Raises isUpdatingText around the replace so every watcher ignores this edit; without it, a
    // watcher's own rewrite would call back into itself.
    fun setTextSilently(editText: AppCompatEditText, text: String) {
        isUpdatingText = true
        editText.editableText.replace(0, editText.editableText.length, text)
        isUpdatingText = false
    }

    fun focusAndShowKeyboard(editText: AppCompatEditText) {
        editText.requestFocus()
        editText.selectAll()
        softKeyboardController.showKeyboard(editText)
    }

    override fun onResume() {
        super.onResume()
        if (currentHeight.unit == HeightUnit.INCH) {
            showImperialInput()
            showImperialValues()
        } else {
            showMetricInput()
            showCmValue()
        }

        if (currentHeight.unit == HeightUnit.CM) {
            cm_input?.let { focusAndShowKeyboard(it) }
        } else {
            feet_input?.let { focusAndShowKeyboard(it) }
        }

        // Re-add text watchers after showing values
        cmTextWatcher?.let { cm_input?.removeTextChangedListener(it) }
        // Watchers are attached only after the values are shown, so filling the fields above does
        // not trigger them. Any watcher left from an earlier resume is removed first so none is
        // added twice.
        cmTextWatcher = CmTextWatcher(this).also {
            cm_input.addTextChangedListener(it)
        }
        
        inchTextWatcher?.let { inch_input?.removeTextChangedListener(it) }
        inchTextWatcher = InchTextWatcher(this).also {
            inch_input.addTextChangedListener(it)
        }
        
        feetTextWatcher?.let { feet_input?.removeTextChangedListener(it) }
        feetTextWatcher = FeetTextWatcher(this).also {
            feet_input.addTextChangedListener(it)
        }

        analyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_HEIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run before userDetails is read below.
        Injector.fragmentComponent(this).inject(this)
        setTitle(R.string.intake_height_title)
        setContentView(View.inflate(context, R.layout.fragment_intake_height, null))


        height_metric_chip.setChipText(resources.getString(R.string.cm))
        height_imperial_chip.setChipText(resources.getString(R.string.inch))

        // Seeds the state from the stored profile, and onResume relies on currentHeight being set
        // here.
        currentHeight = userDetails.height
        cmValue = userDetails.heightCm
        totalInches = userDetails.heightInches

        // In ChipClickListener, index 0 selects metric and any other index selects imperial.
        height_metric_chip.setOnClickListener(ChipClickListener(this, 0))
        height_imperial_chip.setOnClickListener(ChipClickListener(this, 1))

        // Next on the feet field moves to the inch field, and done on either final field saves and
        // leaves through loadContent.
        feet_input.setNextAction {
            focusAndShowKeyboard(inch_input)
        }
        inch_input.setDoneAction {
            loadContent()
        }
        cm_input.setDoneAction {
            loadContent()
        }
    }

    // Refreshes the imperial fields from totalInches before showing them, so switching from metric
    // shows the converted value. It also makes INCH the current unit.
    fun showImperialInput() {
        showImperialValues()
        imperial_input_container.setVisible()
        metric_input_container.setGone()
        height_imperial_chip.select()
        height_metric_chip.deselect()
        feet_input?.let { focusAndShowKeyboard(it) }
    }

    // Mirrors showImperialInput: it switches currentHeight to CM using cmValue and focuses the cm
    // field.
    fun showMetricInput() {
        showCmValue()
        metric_input_container.setVisible()
        imperial_input_container.setGone()
        height_metric_chip.select()
        height_imperial_chip.deselect()
        cm_input?.let { focusAndShowKeyboard(it) }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
