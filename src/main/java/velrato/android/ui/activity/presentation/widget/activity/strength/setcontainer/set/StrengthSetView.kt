/*
 * Shows one strength set as a row: an amount field that also carries the set type's unit, and a
 * weight field with a localized unit name. setSet is the only public entry point. It fills amount,
 * unit and weight, then picks one text colour for both fields from the amount.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Weight
import velrato.android.aldeno.pro.teamwave.R

class StrengthSetView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context)
                .inflate(R.layout.widget_set, this, true)
        setBackgroundResource(R.drawable.set)
    }

    private fun setUnit(set: StrengthSet) {
        findViewById<UnitTextView>(R.id.set_amount).unit = set.type.unit
    }

    private fun setWeight(weight: Weight) {
        // The unit name is read from a string resource, so it follows the device locale; a display
        // string "20" with unit name "kg" gives "20 kg".
        val unitName = resources.getString(weight.unit.nameResId)
        val weightText = "${weight.toDisplayString()} $unitName"
        findViewById<TextView>(R.id.set_weight).text = weightText
    }

    fun setSet(set: StrengthSet) {
        setValue(set.amount)
        setUnit(set)
        setWeight(set.weight)
        // An amount of 0 or less greys both fields with the disabled colour; amount 5 uses the
        // primary text colour.
        val textColor: Int = if (set.amount > 0) {
            ContextCompat.getColor(context, R.color.fg_text_primary)
        } else {
            ContextCompat.getColor(context, R.color.fg_text_disabled)
        }
        findViewById<TextView>(R.id.set_weight).setTextColor(textColor)
        findViewById<UnitTextView>(R.id.set_amount).setTextColor(textColor)
    }

    private fun setValue(amount: Int) {
        findViewById<UnitTextView>(R.id.set_amount).amount = amount
    }
}
