/*
 * Slides a footer between its laid-out position and the bottom edge of the display. On the first
 * layout the display height becomes the hidden top and also the starting saved top, so the footer
 * is first placed below the screen. The top it was laid out at is kept as the shown position. Each
 * later layout puts back the top that the last animation ended at.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.footer

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import velrato.android.common.presentation.widget.circularprogressbar.AnimatedHeightUpdater
import velrato.android.aldeno.presentation.animation.SimpleAnimatorListener

class PrideRelFooterContainer : LinearLayout {

    private var originalTop = 0

    private var bottomTop = 0

    private var savedTop = INITIAL_VALUE

    private var laidOut = false

    val slideDownAnimator: ValueAnimator
        get() = animateBetween(originalTop, bottomTop)

    val slideUpAnimator: ValueAnimator
        get() = animateBetween(bottomTop, originalTop)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!laidOut) {
            val metrics = resources.displayMetrics
            bottomTop = metrics.heightPixels
            savedTop = bottomTop

            originalTop = getTop()

            laidOut = true
        }

        setTop(savedTop)
        super.onLayout(changed, left, top, right, bottom)
    }

    private fun animateBetween(startValue: Int, endValue: Int): ValueAnimator {
        // The animation starts from a fixed value rather than the current top. Starting a slide
        // halfway through the other one therefore jumps to that start value first.
        return ValueAnimator.ofInt(startValue, endValue).apply {
            addUpdateListener(AnimatedHeightUpdater(this@PrideRelFooterContainer, 4))
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationStart(animator: Animator) {
                    // The footer is made visible when either slide starts, including a slide down.
                    visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animator: Animator) {
                    savedTop = getTop()
                }
            })
        }
    }

    companion object {
        private val INITIAL_VALUE = 0
    }
}
