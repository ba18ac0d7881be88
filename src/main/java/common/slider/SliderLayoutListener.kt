package common.slider

import android.view.View

import velrato.android.common.presentation.widget.slider.SliderView

/**
 * Restores the old bounds on relayout while the slider is dragging, settling or already offset, so
 * a parent layout pass cannot snap it back.
 */
class SliderLayoutListener(
    val sliderView: SliderView
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Drag states: 0 = idle, 1 = dragging, 2 = settling.
        val viewDragState = sliderView.dragHelper.viewDragState
        // An idle slider whose previous left edge is positive has been moved; without this check
        // it would jump to its laid-out position.
        val isIdleWithOffset = viewDragState == 0 && oldLeft > 0
        // Keep the previous bounds so a relayout does not reset the slider position.
        if (sliderView.isSettling || isIdleWithOffset || viewDragState == 1 || viewDragState == 2) {
            // The four edges are restored together so width and height stay unchanged.
            view.top = oldTop
            view.bottom = oldBottom
            view.left = oldLeft
            view.right = oldRight
        }
    }
}
