/*
 * Drives several property animations from one listener. On each frame it casts the target to the
 * type its mode expects and writes the animator's current value into that target. Modes not listed
 * do nothing.
 */
package velrato.android.common.presentation.widget.circularprogressbar

import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.widget.percentagecircle.PercentageCircle
import velrato.android.aldeno.pro.teamwave.R

/**
 * Applies each animated value to the target; the mode says what the value drives:
 * 2 the scale of a view holder's item, 4 and 5 the top of a view, 7 and 9 the water fill of the
 * R.id.water circle in a fragment (7) or a view (9), 8 the alpha of a view while it fades in,
 * 11 the height of the R.id.bar_progress bar.
 */
class AnimatedHeightUpdater(private val target: Any, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            2 -> {
                // Modes 2, 4, 5 and 11 read animatedValue, so the animator must be built with
                // ofFloat for mode 2 and ofInt for the others, or the cast throws.
                val scale = animator.animatedValue as Float
                val itemView = (target as RecyclerView.ViewHolder).itemView
                itemView.scaleX = scale
                itemView.scaleY = scale
            }
            4, 5 -> (target as View).top = animator.animatedValue as Int
            // Modes 7, 8 and 9 use the interpolated fraction, so the animator's start and end
            // values do not matter. A fragment without a view, or a layout without R.id.water, is
            // skipped.
            7 -> (target as Fragment).view?.findViewById<PercentageCircle>(R.id.water)
                ?.setFluidProgress(animator.animatedFraction)
            8 -> (target as View).alpha = animator.animatedFraction
            9 -> (target as View).findViewById<PercentageCircle>(R.id.water)
                ?.setFluidProgress(animator.animatedFraction)
            11 -> {
                val bar = (target as View).findViewById<View>(R.id.bar_progress)
                val params = bar.layoutParams
                params.height = animator.animatedValue as Int
                // Assigning the params back makes the bar lay itself out with the new height. The
                // bar must exist in the target's layout.
                bar.layoutParams = params
            }
        }
    }
}
