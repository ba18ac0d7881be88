/*
 * Drives an ActivityPlayerCountdown from a CountDownTimer ticking every 100 ms. The remaining
 * milliseconds and seconds live in shared Ref objects, so the creator sees each update.
 */
package velrato.android.ui.activity.presentation.widget.activity.player

import android.os.CountDownTimer

import kotlin.jvm.internal.Ref

/**
 * The total run time is read from remainingMillis once, when the object is constructed.
 */
class StartCounterTimer(private val remainingMillis: Ref.LongRef, private val secondsLeft: Ref.IntRef, private val countdown: ActivityPlayerCountdown) : CountDownTimer(remainingMillis.element, 100L) {

    override fun onTick(millisUntilFinished: Long) {
        // Ticks arrive every 100 ms; only advance the countdown once a full second has passed
        if (millisUntilFinished < remainingMillis.element - 1000) {
            // For example, with remainingMillis 3000, a tick at 1900 falls below 2000, so
            // remainingMillis becomes 2000 and secondsLeft drops by one; each tick advances at
            // most one second.
            remainingMillis.element = remainingMillis.element - 1000
            secondsLeft.element = secondsLeft.element - 1

            countdown.listener?.onCountdownTick(countdown.startTime, secondsLeft.element - 1)
            countdown.startScaleDownAnimation(secondsLeft.element.toString())
        }
    }

    override fun onFinish() {
        // The "GO" label cannot be parsed as a number, so no further step follows its fade.
        countdown.startScaleDownAnimation("GO")
        countdown.audioPlayer.onCountdownFinished()
        countdown.listener?.onCountdownFinished()
    }
}
