/*
 * Runs a countdown that can pause and resume on the main looper by posting one Runnable through a
 * Handler. Each run subtracts one interval from remaining, reports the new value and posts itself
 * again until it reaches zero, then completes. start, cancel and reset share the remaining and
 * durationInMillis fields with the tick, and setting durationInMillis also refills remaining.
 */
package velrato.android.common.data.timer

import android.os.Handler
import android.os.Looper

/**
 * Counts [remaining] milliseconds down to zero on the main thread, one [interval] at a time:
 * each step calls [Listener.onTick] with the milliseconds left, and reaching zero calls
 * [Listener.onComplete]. [cancel] pauses (a later [start] resumes), [reset] stops and rewinds to
 * [durationInMillis].
 */
class Countdown(private val interval: Interval, private val listener: Listener) {

    interface Listener {
        fun onTick(newMillisUntilFinished: Int)
        fun onComplete()
    }

    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            // Clamped at 0 so a duration that is not a multiple of the interval still finishes.
            // For example, 2500 ms at one-second ticks reports 1500, 500, then 0 and completes.
            remaining = (remaining - interval.millis).coerceAtLeast(0)
            listener.onTick(remaining)
            if (remaining > 0) {
                handler.postDelayed(this, interval.millis.toLong())
            } else {
                listener.onComplete()
            }
        }
    }


    /** The full length; setting it also sets [remaining]. */
    var durationInMillis: Int = 0
        set(value) {
            field = value
            remaining = value
        }

    /** Milliseconds left. */
    var remaining: Int = 0

    /** Starts, or resumes after [cancel], from [remaining]; from [durationInMillis] when nothing is left. */
    fun start() {
        // Clearing pending ticks first stops a repeated start from running two tick chains at
        // once.
        handler.removeCallbacks(tick)
        if (remaining <= 0) remaining = durationInMillis
        // The first tick lands one interval later, so onTick never reports the starting value.
        handler.postDelayed(tick, interval.millis.toLong())
    }

    /** Pauses, keeping [remaining]. */
    fun cancel() {
        handler.removeCallbacks(tick)
    }

    /** Stops and rewinds to [durationInMillis]. */
    fun reset() {
        cancel()
        remaining = durationInMillis
    }
}
