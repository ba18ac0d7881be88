/*
 * Inflates its layout into itself in init. Outside the layout editor it then injects the accent
 * colour and paints the total price with it. The two setters only replace the texts.
 */
package velrato.android.aldeno.presentation.screen.onboarding.pro.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Card of the pro intake showing the subscription's total price and its price per month, in the
 * brand's accent colour.
 */
class ProSubscriptionCard(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    @Inject
    lateinit var accentColor: AccentColor

    init {
        View.inflate(context, R.layout.view_pro_subscription_card, this)
        // In the layout editor injection is skipped, so accentColor stays uninitialised there; the
        // injection must come before the colour is read on the next line.
        if (!isInEditMode) {
            Injector.obtain(this).injectProSubscriptionCard(this)
            findViewById<TextView>(R.id.total_price).setTextColor(accentColor.getColor())
        }
    }

    /**
     * The accent colour set in init stays, since only the text changes.
     */
    fun setTotalPrice(totalPrice: String) {
        findViewById<TextView>(R.id.total_price).text = totalPrice
    }

    fun setPricePerMonth(pricePerMonth: String) {
        findViewById<TextView>(R.id.price_per_month).text = pricePerMonth
    }
}
