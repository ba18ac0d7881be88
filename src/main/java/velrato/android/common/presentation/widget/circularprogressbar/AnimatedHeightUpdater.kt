package velrato.android.common.presentation.widget.circularprogressbar

import android.animation.ValueAnimator
import android.view.View
import velrato.android.aldeno.presentation.screen.club.finder.view.footer.PrideRelFooterContainer
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelListCoordinatorLayout
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.BodyCompositionFragment
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart.BodyCompositionChart
import velrato.android.aldeno.presentation.widget.card.bodycomposition.view.BodyCompositionCard
import velrato.android.aldeno.presentation.widget.card.history.view.HistoryCardItemView
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.presentation.widget.percentagecircle.PercentageCircle
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanMoveActivityItemViewHolder

/**
 * One animator update listener for several views; mode picks the branch and target must be its
 * owner type. 2: a moved row's scale, 4 and 5: the top of the club finder's footer and list,
 * 7 and 9: the rising water of a body composition circle, 8: the body composition chart fading in,
 * 11: the height of a history bar.
 */
class AnimatedHeightUpdater(private val target: Any, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue
        when (mode) {
            2 -> {
                val itemView = (target as CanMoveActivityItemViewHolder).itemView
                itemView.scaleX = value as Float
                itemView.scaleY = value
            }
            4 -> (target as PrideRelFooterContainer).top = value as Int
            5 -> (target as PrideRelListCoordinatorLayout).top = value as Int
            7 -> (target as BodyCompositionFragment).requireView()
                .findViewById<PercentageCircle>(R.id.water).setFluidProgress(value as Float)
            8 -> (target as BodyCompositionChart).alpha = value as Float
            9 -> (target as BodyCompositionCard).findViewById<PercentageCircle>(R.id.water).setFluidProgress(value as Float)
            11 -> {
                val bar = (target as HistoryCardItemView).findViewById<View>(R.id.bar_progress)
                bar.layoutParams.height = value as Int
                bar.requestLayout()
            }
        }
    }
}
