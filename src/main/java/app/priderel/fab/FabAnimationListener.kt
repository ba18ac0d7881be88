/*
 * Applies each animation frame to the finder FAB container. Branch 0 reads a Float and scales the
 * inner fab equally on both axes, and any other branch reads an Int and moves the container's top
 * edge; a value of the other type makes the cast throw.
 */
package app.priderel.fab

import android.animation.ValueAnimator
import com.github.clans.fab.FloatingActionButton
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.aldeno.presentation.screen.club.finder.view.fab.PrideRelFabContainer

class FabAnimationListener(val container: PrideRelFabContainer, val branch: Int) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    when(branch) {
      0-> {
                val value = animation.animatedValue as Float
                val fab = container.findViewById<FloatingActionButton>(R.id.fab)
                fab.scaleX = value
                fab.scaleY = value
            }
        else -> {
            container.top = animation.animatedValue as Int
        }
    }
  }
}
