/*
 * Animation listener for the tip card's fade-out; only the end callback acts, setting the card
 * gone so it no longer takes up layout space.
 */
package velrato.android.aldeno.presentation.widget.card.coach.tabtip

import android.view.animation.Animation
import velrato.android.common.extensions.setGone

/**
 * Hides the tip card once its fade-out animation has ended.
 */
class TipCardHideCardListener(private val card: TipCard) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationRepeat(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        card.setGone()
    }
}
