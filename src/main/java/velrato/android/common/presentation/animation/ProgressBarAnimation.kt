/*
 * Animates a progress bar between two values by writing an interpolated progress on every
 * animation frame.
 */
package velrato.android.common.presentation.animation

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * Moves a progress bar's progress from one value to another over the animation's duration; the
 * secondary progress is set to the given value throughout.
 */
class ProgressBarAnimation(
    private val progressBar: ProgressBar,
    private val from: Int,
    private val to: Int,
    private val secondaryProgress: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        // Example: from 20 to 80 at interpolated time 0.5 gives 20 + 60 * 0.5 = 50, and toInt
        // drops any fraction.
        progressBar.progress = (from + (to - from) * interpolatedTime).toInt()
        progressBar.secondaryProgress = secondaryProgress
    }
}
