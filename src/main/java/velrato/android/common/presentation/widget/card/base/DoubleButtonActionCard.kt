/*
 * Two-button form of the action row. Construction inflates widget_double_button_action_card,
 * injects accentColor and paints both labels in it. The public methods set labels and debounced
 * listeners on the left and right cards by view id. Only a Context constructor exists, so XML
 * layouts cannot inflate the card and it must be built in code.
 */
package velrato.android.common.presentation.widget.card.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class DoubleButtonActionCard(context: Context) : RelativeLayout(context) {

    @Inject
    lateinit var accentColor: AccentColor

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.widget_double_button_action_card, this, true)

        // Must come after inflation and before the colour calls below, because accentColor is
        // lateinit.
        CommonInjector.getViewComponent(this).inject(this)

        setLeftButtonTextColor(accentColor.getColor())
        setRightButtonTextColor(accentColor.getColor())
    }

    fun highlightLeftButton() {
        // Highlighting swaps the left button's colours: white label on an accent-coloured card.
        // Nothing in this class reverts it.
        setLeftButtonTextColor(resources.getColor(R.color.white))
        findViewById<CardView>(R.id.bottom_left_action_button).setCardBackgroundColor(accentColor.getColor())
    }

    fun setLeftButtonClickListener(listener: (View) -> Unit) {
        // The card becomes clickable only once a listener is attached; the right button follows
        // the same rule.
        findViewById<CardView>(R.id.bottom_left_action_button).setOnDebouncedClickListener(listener)
        findViewById<CardView>(R.id.bottom_left_action_button).isClickable = true
    }

    fun setRightButtonClickListener(listener: (View) -> Unit) {
        findViewById<CardView>(R.id.bottom_right_action_button).setOnDebouncedClickListener(listener)
        findViewById<CardView>(R.id.bottom_right_action_button).isClickable = true
    }

    /**
     * Private, so both labels always keep the colours set in init or by highlightLeftButton.
     */
    private fun setLeftButtonTextColor(colorId: Int) {
        findViewById<TextView>(R.id.bottom_left_action_button_text).setTextColor(colorId)
    }

    private fun setRightButtonTextColor(colorId: Int) {
        findViewById<TextView>(R.id.bottom_right_action_button_text).setTextColor(colorId)
    }

    fun setLeftButtonText(@StringRes textId: Int) {
        findViewById<TextView>(R.id.bottom_left_action_button_text).setText(textId)
    }

    fun setRightButtonText(@StringRes textId: Int) {
        findViewById<TextView>(R.id.bottom_right_action_button_text).setText(textId)
    }
}
