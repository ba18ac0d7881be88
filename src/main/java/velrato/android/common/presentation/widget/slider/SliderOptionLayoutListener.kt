package velrato.android.common.presentation.widget.slider

import android.view.View
import android.widget.TextView

/**
 * A [View.OnLayoutChangeListener] that waits for the option view to be laid out and then moves the slider element to the selected option.
 */
class SliderOptionLayoutListener(private val sliderView: SliderView,
                                 private val optionIndex: Int,
                                 private val optionView: TextView)
    : View.OnLayoutChangeListener {
    /**
     * Runs once: the listener removes itself after the first layout so later layouts do not reset
     * the selection.
     */
    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        sliderView.selectOption(optionIndex)
        optionView.removeOnLayoutChangeListener(this)
    }
}
