/*
 * Animator listener that reacts only to the end of an animation by running the optional onEnd
 * callback; start, cancel and repeat do nothing.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

import android.animation.Animator

internal class AnimateHeaderFabsListener(
    private val onEnd: (() -> Unit)?,
) : Animator.AnimatorListener {
        
    override fun onAnimationStart(animation: Animator?) {
    }

    /**
     * A cancelled animation also reaches this method, because Android calls onAnimationEnd after
     * onAnimationCancel.
     */
    override fun onAnimationEnd(animation: Animator?) {
        onEnd?.invoke()
    }

    override fun onAnimationCancel(animation: Animator?) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator?) {
        // no-op
    }
}
