/*
 * Removes one confetti image from its parent view when that image's animation ends; the repeat,
 * cancel and start callbacks do nothing.
 */
package velrato.android.common.presentation.widget.confetti

import android.animation.Animator
import android.widget.ImageView

class ConfettiAnimatorListener(private val confettiView: ConfettiView, private val imageView: ImageView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        confettiView.removeView(imageView)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
