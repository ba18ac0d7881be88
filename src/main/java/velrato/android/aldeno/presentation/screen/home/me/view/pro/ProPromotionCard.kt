/*
 * Card for logged-in members who are neither pro nor coaches. setupViews injects the fields.
 * onCardShown puts the inflated layout on a diagonal gradient and makes the whole card clickable,
 * and updateContent has nothing to refresh.
 */
package velrato.android.aldeno.presentation.screen.home.me.view.pro

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.branding.PrimaryDarkColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

/**
 * Invites members without a pro membership to go pro; a click opens the pro intake. The card is
 * drawn in the club's primary colours.
 */
class ProPromotionCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs) {

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var clubFeatures: ClubFeatures

    @Inject lateinit var primaryColor: PrimaryColor

    @Inject lateinit var primaryDarkColor: PrimaryDarkColor

    override fun setupViews() {
        Injector.viewComponent(this).injectProPromotionCard(this)
    }

    /**
     * Coaches never see the card, even without a pro membership, and logged-out users never see it
     * either.
     */
    override fun hasContent(): Boolean = userDetails.isLoggedIn && !userDetails.isProMember && !userDetails.hasCoachingFeatures()

    override fun onCardShown() {
        val content = View.inflate(context, R.layout.widget_pro_promotion_card, null)
        // The gradient runs from top left to bottom right. Its colours are read when the card is
        // shown, so a change to the brand colours appears the next time onCardShown runs.
        content.background = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(primaryColor.getColor(), primaryDarkColor.getColor())
        )
        setContentView(content)
        setCardClickListener { navigator.openProIntake() }
    }

    /**
     * The content is fixed once shown, so there is nothing to update.
     */
    override fun updateContent() {
    }
}
