/*
 * Lets a sideways swipe on the list drive viewPager through ViewPager2's fake drag.
 * onInterceptTouchEvent follows each gesture from its down event and takes it over once it turns
 * clearly horizontal; onTouchEvent then feeds the finger's movement to the pager until the finger
 * lifts or the gesture is cancelled. With viewPager unset the list behaves as a plain
 * RecyclerView.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * The schedule's week list. A sideways swipe on the list is handed to viewPager (the week
 * pager's pages), so the list can be swiped to the previous or next week.
 */
class ScheduleListRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var viewPager: ViewPager2? = null

    /**
     * downX and downY anchor the gesture for the direction test, lastX marks where the previous
     * pager step ended, and isDraggingPager switches onTouchEvent between pager and list.
     */
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var isDraggingPager = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                isDraggingPager = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                val pager = viewPager
                // Horizontal movement must exceed twice the vertical one and 24 px: dx 30, dy 10
                // takes over, dx 30, dy 16 stays with the list, and nothing is taken if the pager
                // will not start a fake drag.
                if (pager != null && abs(dx) > 2 * abs(dy) && abs(dx) > TOUCH_SLOP_PX && pager.beginFakeDrag()) {
                    isDraggingPager = true
                    // Measuring pager steps from here rather than from downX keeps the pager from
                    // jumping by the distance already travelled.
                    lastX = event.x
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val pager = viewPager
        if (isDraggingPager && pager != null) {
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    // Moves the pager by the finger's step since the previous event, so the page
                    // follows the finger.
                    pager.fakeDragBy(event.x - lastX)
                    lastX = event.x
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Ending the fake drag lets the pager settle on a page.
                    pager.endFakeDrag()
                    isDraggingPager = false
                }
            }
            // While dragging the pager every event is consumed, so the list itself does not
            // scroll.
            return true
        }
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * Raw pixels, not scaled for screen density.
         */
        private const val TOUCH_SLOP_PX = 24
    }
}
