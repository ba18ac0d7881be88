/*
 * Turns a held touch into repeated clicks. ACTION_DOWN fires the click listener at once and posts
 * a runnable that fires again after initialDelay ms, then every currentInterval ms. The repeats
 * stop on ACTION_UP or ACTION_CANCEL, or when the pressed view becomes disabled. onTouch and the
 * runnable share pressedView and currentInterval; with accelerate set, release resets the interval
 * to repeatInterval.
 */
package velrato.android.common.presentation.widget.button

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RepeatListener(private val initialDelay: Int, private val repeatInterval: Int, val clickListener: View.OnClickListener?, val accelerate: Boolean) :
    View.OnTouchListener {
    private var pressedView: View? = null
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the listener must
     * be created on a thread that has one.
     */
    private val handler: Handler = Handler()
    private var currentInterval = 200

    init {
        // Zero passes the check and makes repeats post with no delay.
        if (initialDelay < 0 || repeatInterval < 0) {
            throw IllegalArgumentException("negative interval")
        }
        currentInterval = repeatInterval
    }

    private val repeatRunnable = object : Runnable {
        override fun run() {
            if (pressedView?.isEnabled!!) {
                // The next run is posted before the interval shrinks and the click fires, so each
                // gap uses the value from before that run's shrink.
                handler.postDelayed(this, currentInterval.toLong())
                // With accelerate, starting at 100 ms the following gaps are 98, 96, 94 ms and so
                // on, shrinking until rounding holds the gap steady.
                if (accelerate) {
                    // each repeat comes 2% sooner than the previous one
                    currentInterval = (currentInterval * 0.98).roundToInt()
                }
                clickListener?.onClick(pressedView)
            } else {
                // A view disabled mid-hold ends the chain and clears its pressed state here
                // without waiting for ACTION_UP.
                handler.removeCallbacks(this)
                pressedView!!.isPressed = false
                pressedView = null
            }
        }
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Removing pending runs first keeps a second ACTION_DOWN from leaving two chains
                // scheduled.
                handler.removeCallbacks(repeatRunnable)
                handler.postDelayed(repeatRunnable, initialDelay.toLong())
                pressedView = view
                view.isPressed = true
                tapped()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (accelerate) {
                    currentInterval = repeatInterval
                }
                handler.removeCallbacks(repeatRunnable)
                pressedView?.isPressed = false
                pressedView = null
                return true
            }
        }

        return false
    }

    private fun tapped() {
        clickListener?.onClick(pressedView)
    }
}
