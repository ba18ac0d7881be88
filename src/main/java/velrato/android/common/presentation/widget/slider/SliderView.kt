/*
 * Lets the user pick one of a row of options by dragging sliding_element or by tapping an option.
 * setOptions builds one TextView per string resource into optionViews. selectOption restyles them
 * and slides the element to the chosen option's x, and computeScroll advances the move each frame.
 * Every touch is intercepted: a ViewDragHelper with SliderDragCallback handles drags, and
 * onTouchEvent handles taps. maxSlidePosition is a cache that setOptions and element layout
 * changes clear and the callback refills.
 */
package velrato.android.common.presentation.widget.slider

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.aldeno.pro.teamwave.R
import kotlin.math.max
import kotlin.math.min

/**
 * Draggable slider for choosing one of a row of options.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class SliderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface Listener {

        /**
         * Triggered when an option is selected, either by releasing the slider drag element or by tapping the option.
         */
        fun onOptionSelected(optionIndex: Int)

        /**
         * Triggered when the user grabs the slider drag element.
         */
        fun onDragStarted()

        /**
         * Triggered when the slider drag element comes to rest.
         */
        fun onDragIdle()
    }

    /**
     * Only taps here and releases in SliderDragCallback notify it. selectOption does not, so the
     * initial selection from setOptions is silent.
     */
    internal var listener: Listener? = null
    internal val optionViews = arrayListOf<TextView>()
    internal var maxSlidePosition: Int? = null
    internal var isSettling = false
    /**
     * Held only when the touch began outside the sliding element; it is null otherwise and after
     * each up or cancel.
     */
    private var downEvent: MotionEvent? = null
    internal var dragHelper: ViewDragHelper

    init {
        UIExtensionsUtils.inflateView(this, R.layout.widget_slider, true)
        // The helper works on sliding_container, not on this view, and its callback captures only
        // sliding_element.
        dragHelper = ViewDragHelper.create(findViewById<LinearLayout>(R.id.sliding_container), SliderDragCallback(this))
        findViewById<FrameLayout>(R.id.sliding_element).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            maxSlidePosition = null
        }
    }

    private fun setOptionAsUnselected(textView: TextView) {
        textView.setTextAppearance(context, R.style.TextBody2)
        textView.setTextColor(ContextCompat.getColor(context, R.color.fg_text_tertiary))
    }

    fun setOptions(options: List<Int>, selectedIndex: Int) {
        // The raw and clamped indices differ for a negative selectedIndex: with -1 no option is
        // styled selected below, but the first option gets the layout listener, whose
        // selectOption(0) then restyles it.
        val clampedIndex = max(0, min(selectedIndex, options.size))
        findViewById<LinearLayout>(R.id.sliding_container).weightSum = options.size.toFloat()
        optionViews.clear()
        maxSlidePosition = null
        findViewById<LinearLayout>(R.id.options_container).removeAllViews()

        options.forEachIndexed { index, option ->
            val optionView = UIExtensionsUtils.inflateView(
                findViewById<LinearLayout>(R.id.options_container),
                R.layout.widget_slider_text_view,
                false
            ) as TextView
            optionView.text = resources.getString(option)
            if (index == selectedIndex) {
                setOptionAsSelected(optionView)
            } else {
                setOptionAsUnselected(optionView)
            }
            // Selection waits for layout because an option's x is only set once it is placed; the
            // listener removes itself after its first call.
            if (index == clampedIndex) {
                optionView.addOnLayoutChangeListener(SliderOptionLayoutListener(this, clampedIndex, optionView))
            }
            findViewById<LinearLayout>(R.id.options_container).addView(optionView)
            optionViews.add(optionView)
        }
    }

    fun selectOption(optionIndex: Int) {
        val selectedView = optionViews[optionIndex]
        for (optionView in optionViews) {
            if (optionView == selectedView) {
                setOptionAsSelected(optionView)
                continue
            }
            setOptionAsUnselected(optionView)
        }

        val newLeft = selectedView.x.toInt()
        // During a release from SliderDragCallback the state is still dragging, and ViewDragHelper
        // allows settleCapturedViewAt only there; other calls use smoothSlideViewTo.
        if (dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) {
            isSettling = !dragHelper.settleCapturedViewAt(newLeft, 0)
        } else {
            dragHelper.smoothSlideViewTo(findViewById<FrameLayout>(R.id.sliding_element), newLeft, 0)
        }
    }

    override fun computeScroll() {
        // Both settle calls only start the move; each frame advances it and posts another frame
        // until continueSettling returns false.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    @Suppress("ClickableViewAccessibility")
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val isInsideSlidingElement = isInsideView(findViewById<FrameLayout>(R.id.sliding_element), event.x, event.y)
                if (!isInsideSlidingElement) {
                    downEvent = event
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A touch that began on the sliding element is left to dragging and selects
                // nothing here.
                if (downEvent == null) {
                    return@onTouchEvent true
                }

                for ((index, view) in optionViews.withIndex()) {
                    val wasInsideViewOnDown = isInsideView(view, downEvent!!.x, downEvent!!.y)
                    val isInsideViewOnUp = isInsideView(view, event.x, event.y)

                    // A tap selects only when down and up fall in the same option: press option 1,
                    // release on option 2, and neither is chosen.
                    if (wasInsideViewOnDown && isInsideViewOnUp) {
                        selectOption(index)
                        listener?.onOptionSelected(index)
                    }
                }

                downEvent = null
            }
        }

        return true
    }

    private fun setOptionAsSelected(textView: TextView) {
        textView.setTextAppearance(context, R.style.TextBody2_SemiBold)
    }

    fun isInsideView(view: View?, x: Float, y: Float): Boolean {
        // Bounds are inclusive and in the view's parent coordinates, so x and y must use the same
        // frame.
        return view != null && x >= view.left && x <= view.right && y >= view.top && y <= view.bottom
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        dragHelper.shouldInterceptTouchEvent(event)
        // Returning true for every event sends the whole gesture to onTouchEvent and none to the
        // child views; the helper's own answer is ignored.
        return true
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

}
