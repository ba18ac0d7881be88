/*
 * Compound view with one tappable action row. Construction inflates widget_action_card into the
 * view, injects AccentColor through CommonInjector and paints the row text in that colour. Each
 * setter then finds the inflated view by id on every call. Click listeners go through the shared
 * debounced extension on the inner CardView, which is made clickable when a listener is attached.
 */
package velrato.android.common.presentation.widget.card.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ActionCard : ConstraintLayout {

    @Inject
    lateinit var accentColor: AccentColor

    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * This is the constructor XML inflation uses; attrs are passed only to the superclass and are
     * not read here.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.widget_action_card, this, true)

        // Injection must come after inflation and before setTextColor, because accentColor is
        // lateinit and reading it earlier throws UninitializedPropertyAccessException.
        CommonInjector.getViewComponent(this).inject(this)

        setTextColor(accentColor.getColor())
    }

    fun setCardClickListener(listener: (View) -> Unit) {
        findViewById<CardView>(R.id.bottom_action_button).setOnDebouncedClickListener(listener)
        findViewById<CardView>(R.id.bottom_action_button).isClickable = true
    }

    fun setText(@StringRes textId: Int) {
        findViewById<TextView>(R.id.bottom_action_button_text).setText(textId)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.bottom_action_button_text).text = text
    }

    fun hideChevron() {
        findViewById<BrandAwareImageView>(R.id.chevron).setGone()
    }

    /**
     * colorId goes straight to TextView.setTextColor, so callers pass a resolved colour value, as
     * initView does with accentColor.getColor(), not a resource id.
     */
    fun setTextColor(colorId: Int) {
        findViewById<TextView>(R.id.bottom_action_button_text).setTextColor(colorId)
    }

    /**
     * Takes Gravity flags for the row text.
     */
    fun setTextGravityAlignment(gravitiyAlignment: Int) {
        findViewById<TextView>(R.id.bottom_action_button_text).gravity = gravitiyAlignment
    }
}
