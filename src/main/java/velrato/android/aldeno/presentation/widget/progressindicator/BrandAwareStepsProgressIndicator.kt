/*
 * A step indicator made of a progress bar, tinted with the injected primary color, and a row of
 * grey dots, one per step. setAmountOfSteps adds the dots, and setProgress takes a zero-based
 * step; both recompute the bar. Progress is measured over 2n-1 slots for n steps, so each step and
 * each gap between steps counts as one slot.
 */
package velrato.android.aldeno.presentation.widget.progressindicator

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.extensions.setProgressCompat
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlin.math.roundToInt

class BrandAwareStepsProgressIndicator(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    @Inject lateinit var primaryColor: PrimaryColor

    private var amountOfSteps = 1
    private var currentStep = 1

    init {
        // Must run before primaryColor is read for the tint.
        Injector.viewComponent(this).injectBrandAwareStepsProgressIndicator(this)
        View.inflate(context, R.layout.widget_progress_indicator, this)
        findViewById<ProgressBar>(R.id.progress_bar).progressTintList = ColorStateList.valueOf(primaryColor.getColor())
    }

    fun updateProgressBar() {
        // For example, 3 steps give 5 slots: step, gap, step, gap, step.
        val maxProgress: Int = 2 * amountOfSteps - 1
        // Step k maps to slot 2k-1, so 1→1, 2→3 and 3→5; step 1 gives the same result in either
        // branch.
        val realStepCurrent: Int = if(currentStep == 1) {
             currentStep
        } else {
            2 * currentStep -1
        }
        // With 3 steps at step 2, this is 3/5·100 = 60, and the last step gives 100.
        val calculatedProgress: Double = (realStepCurrent.toDouble() / maxProgress.toDouble()) * 100
        val mProgress = calculatedProgress.roundToInt()
        findViewById<ProgressBar>(R.id.progress_bar).setProgressCompat(mProgress, true)
    }

    fun setAmountOfSteps(steps: Int) {
        amountOfSteps = steps
        if (amountOfSteps > 0) {
            // Dots are appended to the holder; dots from an earlier call stay in place.
            for (i in 0 until amountOfSteps) {
                val newDot = ImageView(context)
                newDot.setImageResource(R.drawable.circle_filled_grey)
                findViewById<LinearLayout>(R.id.dots_holder).addView(newDot)
                // After addView the dot holds LinearLayout params, which makes this cast valid.
                val imageParams: LinearLayout.LayoutParams = newDot.layoutParams as LinearLayout.LayoutParams
                val sizeInDp = 8.intDpToPx(context)
                imageParams.height = sizeInDp
                imageParams.width = sizeInDp
                // Each dot after the first gets a left margin equal to its 8dp size.
                if (i != 0) {
                    imageParams.setMargins(sizeInDp, 0, 0, 0)
                }
            }
        }
        updateProgressBar()
    }

    fun setProgress(step: Int) {
        // Converts the zero-based step to the one-based step that updateProgressBar expects.
        currentStep = step + 1
        updateProgressBar()
    }

}
