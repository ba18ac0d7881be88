/*
 * An animator listener that, when the opening animation ends, gives the FAB's scale-up animator a
 * bounce, a 400 ms duration and a 200 ms delay, starts it, and sets state 2 once it ends;
 * handler.fabContainer must be set.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view

import android.animation.Animator
import android.view.animation.BounceInterpolator
import velrato.android.aldeno.presentation.animation.SimpleAnimatorListener

class PlayOpeningAnimationListener(private val handler: PrideRelAnimatorHandler) : SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        val fabAnimator = handler.fabContainer!!.scaleUpAnimator

        fabAnimator.interpolator = BounceInterpolator();
        fabAnimator.duration = 400;
        fabAnimator.startDelay = 200;

        fabAnimator.addListener(handler.StateChangeListener(2))
        fabAnimator.start()
    }
}
