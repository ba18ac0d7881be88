/*
 * Implements all four Animator.AnimatorListener callbacks with empty bodies, so an anonymous
 * object can react to, say, only the end without stubbing the other three.
 */
package velrato.android.aldeno.presentation.animation

import android.animation.Animator

/**
 * An animator listener that ignores every event; subclasses override only the events they need.
 */
open class SimpleAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
