/*
 * Counts the counter down from outside it: it ticks every 100 ms over the millisRef time at
 * construction, and lowers the shared millisRef and secondsRef in place so the creator sees each
 * step, showing every new second on the counter.
 */
package velrato.android.common.presentation.widget.secondscounter.view

import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.aldeno.pro.teamwave.R
import kotlin.jvm.internal.Ref

/**
 * Countdown implementation
 */
class SecondsCountdown(private val millisRef: Ref.LongRef, private val secondsRef: Ref.IntRef, private val secondsCounter: SecondsCounter) : CountDownTimer(millisRef.element, 100) {
    override fun onFinish() {
        secondsCounter.findViewById<ConstraintLayout>(R.id.counter_holder).visibility = View.INVISIBLE

        secondsCounter.listener?.onCountdownFinished()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Ticks come every 100 ms; the shown number only changes once a full second has passed
        if (millisUntilFinished < millisRef.element - 1000) {
            // With millisRef at 5000, a tick at 4000 changes nothing, while one at 3900 lowers it
            // to 4000.
            millisRef.element -= 1000
            secondsRef.element--

            val secondsShown: Int = secondsRef.element
            secondsCounter.showNumber(secondsShown)
        }
    }
}
