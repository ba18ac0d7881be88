/*
 * Dialog for editing the stored weight with one number picker and two unit labels. onCreateDialog
 * injects dependencies, builds kg and lbs copies of the same stored weight, wires the labels and
 * marks the active one, then shows the value. The preferred unit decides the picker's range and
 * value and which value OK writes, which is always a whole number taken from the picker.
 */
package velrato.android.common.presentation.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialog.user.WeightUnitToggleListener
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Lets the user pick the profile weight in kg or lbs (whole units); the two unit labels switch
 * between them and OK stores the weight in the chosen unit.
 */
class UserWeightDialogFragment : DialogFragment() {

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var weightConverter: WeightConverter

    /**
     * Assigned in onCreateDialog; the getters and both refresh methods need it to have run first.
     */
    lateinit var currentWeightUnit: WeightUnit
    lateinit var currentWeightInKg: UserWeight
    lateinit var currentWeightInLbs: UserWeight

    private lateinit var picker: NumberPicker
    private lateinit var kgToggle: TextView
    private lateinit var lbsToggle: TextView
    /**
     * The labels' layout colour, restored on whichever label is not active.
     */
    private var unitTextColor = 0

    /** The picked weight in kg; the stored one while the picker shows lbs. */
    val kgValue: Float
        get() = if (currentWeightUnit == WeightUnit.KG) picker.value.toFloat() else currentWeightInKg.value

    /** The picked weight in lbs; the stored one while the picker shows kg. */
    val lbsValue: Float
        get() = if (currentWeightUnit == WeightUnit.LBS) picker.value.toFloat() else currentWeightInLbs.value

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_user_measure, null)
        // Injection must come first, since every line after it reads userDetails or
        // weightConverter.
        CommonInjector.getViewComponent(view).inject(this)

        val userId = userDetails.userId.toLong()
        val weightKg = userDetails.weightKg.value
        // The starting unit comes from preferredWeightUnit and does not depend on the stored
        // value.
        currentWeightUnit = userDetails.preferredWeightUnit()
        currentWeightInKg = UserWeight(userId, weightKg, WeightUnit.KG)
        // The lbs copy is converted from the same kg value, so both copies describe one weight and
        // keep their fractions until shown.
        currentWeightInLbs = UserWeight(userId, weightConverter.kgToLbs(weightKg), WeightUnit.LBS)

        picker = view.findViewById(R.id.value_picker)
        kgToggle = view.findViewById(R.id.unit_first)
        lbsToggle = view.findViewById(R.id.unit_second)
        // Captured before refreshUnitViews recolours the labels.
        unitTextColor = kgToggle.currentTextColor
        kgToggle.setText(R.string.kg)
        lbsToggle.setText(R.string.lbs)
        // Tapping either label switches to the other unit, converting the picked value.
        kgToggle.setOnClickListener { if (currentWeightUnit != WeightUnit.KG) WeightUnitToggleListener(this, 1).onClick(it) }
        // The guard lets only the inactive label reach the listener; tapping the active unit does
        // nothing.
        lbsToggle.setOnClickListener { if (currentWeightUnit != WeightUnit.LBS) WeightUnitToggleListener(this, 1).onClick(it) }
        refreshUnitViews()
        refreshValueViews()

        // OK stores the picker's whole value in the active unit. For example, 72.6 kg is shown as
        // 73 and, if the picker is left alone, becomes Weight(73.0, KG). Cancel writes nothing.
        return AlertDialog.Builder(requireActivity())
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                userDetails.weight = if (currentWeightUnit == WeightUnit.KG) Weight(kgValue, WeightUnit.KG) else Weight(lbsValue, WeightUnit.LBS)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /** Shows the stored weight of the current unit in a picker ranging over 20 to 300 kg. */
    fun refreshValueViews() {
        if (currentWeightUnit == WeightUnit.KG) {
            picker.minValue = MIN_KG
            picker.maxValue = MAX_KG
            // The bounds are set before the value because NumberPicker clamps a value to its
            // current range; roundToInt turns 72.6 into 73.
            picker.value = currentWeightInKg.value.roundToInt()
        } else {
            // The lbs bounds are the kg bounds converted and rounded to the nearest whole number,
            // so both units span the same weights.
            picker.minValue = weightConverter.kgToLbs(MIN_KG.toFloat()).roundToInt()
            picker.maxValue = weightConverter.kgToLbs(MAX_KG.toFloat()).roundToInt()
            picker.value = currentWeightInLbs.value.roundToInt()
        }
    }

    /** Marks the label of the current unit: bold, in the accent colour. */
    fun refreshUnitViews() {
        // Colour and typeface depend only on currentWeightUnit, so calling this again after a unit
        // change restyles both labels.
        kgToggle.setTextColor(if (currentWeightUnit == WeightUnit.KG) accentColor.getColor() else unitTextColor)
        lbsToggle.setTextColor(if (currentWeightUnit == WeightUnit.LBS) accentColor.getColor() else unitTextColor)
        kgToggle.setTypeface(null, if (currentWeightUnit == WeightUnit.KG) Typeface.BOLD else Typeface.NORMAL)
        lbsToggle.setTypeface(null, if (currentWeightUnit == WeightUnit.LBS) Typeface.BOLD else Typeface.NORMAL)
    }

    companion object {
        private const val MIN_KG = 20
        private const val MAX_KG = 300
    }
}
