package velrato.android.common.presentation.widget.slider

import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import velrato.android.aldeno.pro.teamwave.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Callback that handles slider dragging.
 */
class SliderDragCallback(private val sliderView: SliderView) : ViewDragHelper.Callback() {

    private var downTime = 0L
    private var downX = 0f

    /**
     * Records the capture time and start x for the release speed, even when the view is not
     * captured.
     */
    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        downTime = System.currentTimeMillis()
        downX = child.x

        return child == sliderView.findViewById<FrameLayout>(R.id.sliding_element)
    }

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        if (sliderView.maxSlidePosition == null) {
            // Throws on an empty option list. The first option is at 0, so the range is 0 to the
            // last option's start.
            val lastOptionView = sliderView.optionViews.last()
            sliderView.maxSlidePosition = lastOptionView.x.toInt()
        }

        // Prevents dragging outside the borders of the slider
        return (max(0, min(left, sliderView.maxSlidePosition!!)))
    }

    /**
     * Picks the option to move to when the slider element is released.
     *
     * On a fast drag (more than 0.6 px per ms since capture) the next option in the drag direction is chosen,
     * otherwise the last option that starts left of the center of the released element.
     */
    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        val duration = System.currentTimeMillis() - downTime

        // Speed in px per ms; a 120 px move in 100 ms gives 1.2, which counts as fast. A zero
        // duration gives an infinite or NaN value.
        val newSelectedOptionPositionFromRelease = ((releasedChild.x) - downX) / (duration)
        val newSliderPosition: Int = if (abs(newSelectedOptionPositionFromRelease) > 0.6f) {
            // Check if user is dragging to the left.
            if (newSelectedOptionPositionFromRelease < 0) {
                // Find the nearest sliderView option that is to the left from where the captured view was dropped
                sliderView.optionViews.indexOfLast { optionView ->
                    optionView.x <= releasedChild.x
                }
            } else {
                // At the right end no option may start at or after the release point, giving -1,
                // which makes selectOption throw.
                sliderView.optionViews.indexOfFirst {
                    it.x >= releasedChild.x
                }
            }
        } else {
            // Half the element width is added, so a slow release picks the option under the
            // element's center.
            val centerOfCapturedView = releasedChild.x + releasedChild.width / 2f

            // Find the nearest sliderView option that is to the left from where the center of the captured view has been dropped
            sliderView.optionViews.indexOfLast { optionView ->
                optionView.x <= centerOfCapturedView
            }
        }

        sliderView.selectOption(newSliderPosition)
        sliderView.listener?.onOptionSelected(newSliderPosition)
    }

    override fun onViewDragStateChanged(state: Int) {
        when (state) {
            ViewDragHelper.STATE_DRAGGING -> sliderView.listener?.onDragStarted()
            ViewDragHelper.STATE_IDLE -> sliderView.listener?.onDragIdle()
        }
    }

}
