/*
 * Holds the floating action button and builds animators that move the container's top edge or
 * scale the button in. The first layout finds the button and records the top it was laid out at as
 * the resting position. Every later layout puts back the top that the last move animation ended
 * at, so an ordinary relayout does not snap the container back. A new animator is built on each
 * property read or call, and the caller has to start it.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.fab

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.priderel.fab.FabAnimationListener
import com.github.clans.fab.FloatingActionButton
import velrato.android.aldeno.presentation.animation.SimpleAnimatorListener
import velrato.android.aldeno.pro.teamwave.R

class PrideRelFabContainer : FrameLayout {

    lateinit var fab: FloatingActionButton

    private var originalTop = 0

    private var savedTop = INITIAL_VALUE

    private var laidOut = false

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!laidOut) {
            val offset = resources.getDimensionPixelSize(R.dimen.club_finder_club_item_height)
            fab = findViewById<FloatingActionButton>(R.id.fab)

            savedTop = getTop()
            originalTop = savedTop

            laidOut = true
        }

        // Setting the top before the superclass lays out its children keeps an animated position
        // across relayouts.
        setTop(savedTop)
        super.onLayout(changed, left, top, right, bottom)
    }

    val toOriginal: ValueAnimator
        get() = animateTo(originalTop)

    fun animateToOffset(viewHeight: Int): ValueAnimator {
        // For example, with an original top of 1200 and a view height of 300, the target is 1200 −
        // 300 = 900, so the container rises by the view's height.
        return animateTo(originalTop - viewHeight)
    }

    private fun animateTo(top: Int): ValueAnimator {
        // The animation starts from the current top rather than the saved one, so a move started
        // halfway through another carries on from where the container is.
        return ValueAnimator.ofInt(getTop(), top).apply {
            addUpdateListener(FabAnimationListener(this@PrideRelFabContainer, 1))
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animator: Animator) {
                    // The end position is stored so that onLayout can put it back on the next
                    // layout.
                    savedTop = getTop()
                }
            })
        }
    }

    val scaleUpAnimator: ValueAnimator
        get() = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(FabAnimationListener(this@PrideRelFabContainer, 0))
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationStart(animator: Animator) {
                    // The button is made visible when scaling starts, so it does not show before
                    // the animation begins.
                    fab.visibility = View.VISIBLE
                }
            })
        }

    companion object {
        private val INITIAL_VALUE = 0
    }
}
