/*
 * Dialog for editing the stored height with one number picker and two unit labels. onCreateDialog
 * injects dependencies, seeds both stored values and the current unit from UserDetails, and wires
 * the labels. It then sets the picker range before the picker value. The active unit decides which
 * stored value the picker shows and which value OK writes back; the other unit's value stays as
 * loaded.
 */
package velrato.android.common.presentation.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialog.user.HeightUnitToggleListener
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.LengthConverter
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Lets the user pick the profile height in cm or inch; the two unit labels switch between them
 * and OK stores the height in the chosen unit.
 */
class UserHeightDialogFragment : DialogFragment() {

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Assigned in onCreateDialog. The value getters and both refresh methods read these, so they
     * need onCreateDialog to have run first.
     */
    lateinit var currentHeightUnit: HeightUnit
    lateinit var currentHeightInCm: Height
    lateinit var currentHeightInInch: Height

    private lateinit var picker: NumberPicker
    private lateinit var cmToggle: TextView
    private lateinit var inchToggle: TextView
    /**
     * The labels' colour from the layout, used for whichever label is not active.
     */
    private var unitTextColor = 0

    /** The picked height in cm; the stored one while the picker shows inch. */
    val cmValue: Int
        get() = if (currentHeightUnit == HeightUnit.CM) picker.value else currentHeightInCm.value

    /** The picked height in inch; the stored one while the picker shows cm. */
    val inchValue: Int
        get() = if (currentHeightUnit == HeightUnit.INCH) picker.value else currentHeightInInch.value

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_user_measure, null)
        // Injection must come before the reads of userDetails below.
        CommonInjector.getViewComponent(view).inject(this)

        val height = userDetails.height
        // The unit comes from the stored height, while both numbers come from the separate cm and
        // inch accessors.
        currentHeightUnit = height.unit
        currentHeightInCm = Height(userDetails.heightCm, HeightUnit.CM)
        currentHeightInInch = Height(userDetails.heightInches, HeightUnit.INCH)

        picker = view.findViewById(R.id.value_picker)
        cmToggle = view.findViewById(R.id.unit_first)
        inchToggle = view.findViewById(R.id.unit_second)
        // Read before any refresh recolours the labels, so it holds the layout's own colour.
        unitTextColor = cmToggle.currentTextColor
        cmToggle.setText(R.string.cm)
        inchToggle.setText(R.string.inch)
        // Tapping either label switches to the other unit, converting an edited value.
        cmToggle.setOnClickListener { if (currentHeightUnit != HeightUnit.CM) HeightUnitToggleListener(this, 1).onClick(it) }
        // The guard means tapping the label of the active unit does nothing; only the other label
        // reaches the listener.
        inchToggle.setOnClickListener { if (currentHeightUnit != HeightUnit.INCH) HeightUnitToggleListener(this, 1).onClick(it) }
        // The range must come first: NumberPicker clamps a value to its current bounds, so setting
        // the value earlier would cut it short.
        refreshHeightPickers()
        refreshValueViews()

        // Example: a stored 180 cm with the CM unit gives a 50-250 picker set to 180. Scrolling to
        // 175 and pressing OK stores Height(175, CM), and Cancel writes nothing.
        return AlertDialog.Builder(requireActivity())
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                userDetails.height = if (currentHeightUnit == HeightUnit.CM) Height(cmValue, HeightUnit.CM) else Height(inchValue, HeightUnit.INCH)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /** Sets the picker range of the current unit: 50 to 250 cm, or the same span in inch. */
    fun refreshHeightPickers() {
        if (currentHeightUnit == HeightUnit.CM) {
            picker.minValue = MIN_CM
            picker.maxValue = MAX_CM
        } else {
            // The inch bounds are the cm bounds converted and then truncated by toInt, so both
            // units cover the same span.
            picker.minValue = LengthConverter.cmToInches(MIN_CM.toFloat()).toInt()
            picker.maxValue = LengthConverter.cmToInches(MAX_CM.toFloat()).toInt()
        }
    }

    /** Shows the stored height of the current unit and marks that unit's label: bold, in the accent colour. */
    fun refreshValueViews() {
        // After a unit change, refreshHeightPickers must run before this for the same clamping
        // reason.
        picker.value = if (currentHeightUnit == HeightUnit.CM) currentHeightInCm.value else currentHeightInInch.value
        cmToggle.setTypeface(null, if (currentHeightUnit == HeightUnit.CM) Typeface.BOLD else Typeface.NORMAL)
        inchToggle.setTypeface(null, if (currentHeightUnit == HeightUnit.INCH) Typeface.BOLD else Typeface.NORMAL)
        cmToggle.setTextColor(if (currentHeightUnit == HeightUnit.CM) accentColor.getColor() else unitTextColor)
        inchToggle.setTextColor(if (currentHeightUnit == HeightUnit.INCH) accentColor.getColor() else unitTextColor)
    }

    companion object {
        private const val MIN_CM = 50
        private const val MAX_CM = 250
    }
}
