/*
 * Scales each newly added item view in from zero to full size about its own center with a delayed
 * overshoot, then hands the add to the default animator as usual.
 */
package velrato.android.aldeno.presentation.screen.coach.client.select.view.selectedclientlist

import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
Item animator that gives items added to the selected client list a scale-in animation
 **/

class SelectedClientListItemAnimator : DefaultItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        holder?.itemView?.let {
            val scaleAnimation = ScaleAnimation(0F, 1F, 0F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)
            scaleAnimation.interpolator = OvershootInterpolator(2.0F)
            scaleAnimation.duration = 300
            // Starts 200 ms after the add and runs for 300 ms, so the item reaches full size about
            // 500 ms in.
            scaleAnimation.startOffset = 200
            scaleAnimation.fillAfter = true
            it.startAnimation(scaleAnimation)
        }

        // The super call still queues the default add animation, so both animations run on the
        // item.
        return super.animateAdd(holder)
    }
}
