/*
 * Shrinks a list row slightly while it is dragged and restores it when the drag ends. The drag
 * callbacks onSelected and onClearDrag go through the open hooks onMoveStarted and onMoveEnded,
 * which animate to 0.95 or 1.0 over 200 ms; subclasses that override these hooks change how the
 * row reacts to a drag.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.presentation.widget.circularprogressbar.AnimatedHeightUpdater
import velrato.android.common.presentation.widget.recyclerview.moveable.MovableViewHolder

@StabilityInferred(parameters = 0)
public open class CanMoveActivityItemViewHolder(view: View) : RecyclerView.ViewHolder(view),
    MovableViewHolder {

    /**
     * Starts from the row's current scaleY, so a drag that ends before the shrink finishes
     * reverses smoothly from wherever it stopped. Each animation frame goes to an
     * AnimatedHeightUpdater built with this holder.
     */
    public fun animateScale(endScale: Float) {
        val scaleAnim = ValueAnimator.ofFloat(itemView.scaleY, endScale)
        scaleAnim.duration = 200
        scaleAnim.interpolator = AccelerateDecelerateInterpolator()
        scaleAnim.addUpdateListener(AnimatedHeightUpdater(this, 2))
        scaleAnim.start()
    }

    open fun onMoveEnded() {
        animateScale(1.0f)
    }

    open fun onMoveStarted() {
        animateScale(0.95f)
    }

    // The drag helper calls the MovableViewHolder members; the rows react under the move names.
    override fun onSelected() = onMoveStarted()

    override fun onClearDrag() = onMoveEnded()
}
