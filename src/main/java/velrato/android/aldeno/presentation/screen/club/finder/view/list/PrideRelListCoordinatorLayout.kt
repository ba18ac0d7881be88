/*
 * Hosts the club list and moves its top edge between the top of the screen and the display height.
 * On the first layout the display height becomes the hidden position and the starting top, so the
 * list is first placed below the screen. That first layout also installs
 * PrideRelListLayoutBehaviour on the app bar, which the list fragment's drag handling needs. Each
 * layout puts back the top that the last animation ended at.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.list

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import velrato.android.common.presentation.widget.circularprogressbar.AnimatedHeightUpdater
import velrato.android.aldeno.presentation.animation.SimpleAnimatorListener
import velrato.android.aldeno.pro.teamwave.R

class PrideRelListCoordinatorLayout : CoordinatorLayout {

    private var bottomTop = 0

    private var savedTop: Int? = null

    private var laidOut = false

    val toTopAnimator: ValueAnimator
        get() = animateTo(0)

    val toBottomAnimator: ValueAnimator
        get() = animateTo(bottomTop)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!laidOut) {
            val metrics = resources.displayMetrics
            bottomTop = metrics.heightPixels
            savedTop = bottomTop

            val appbarLayout = findViewById<View>(R.id.appbar)

            val params = appbarLayout.getLayoutParams() as CoordinatorLayout.LayoutParams
            params.behavior = PrideRelListLayoutBehaviour()
            appbarLayout.setLayoutParams(params)

            laidOut = true
        }

        // savedTop is always set inside the first-layout block before this line runs, so the !!
        // does not throw here.
        setTop(savedTop!!)
        super.onLayout(changed, left, top, right, bottom)
    }

    private fun animateTo(value: Int): ValueAnimator {
        // The animation starts from the current top, so reversing a move halfway through carries
        // on from where the layout is.
        return ValueAnimator.ofInt(top, value).apply {
            addUpdateListener(AnimatedHeightUpdater(this@PrideRelListCoordinatorLayout, 5))
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animator: Animator) {
                    savedTop = getTop()
                }
            })
        }
    }
}
