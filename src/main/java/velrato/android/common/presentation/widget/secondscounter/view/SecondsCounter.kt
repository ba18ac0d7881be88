/*
 * Shows a number counting down second by second in counter_holder. startCounter makes the holder
 * visible and runs a one-second CountDownTimer whose ticks lower secondsLeft and pass it to
 * showNumber, which restarts a shrink-and-fade animation. Finishing hides the holder and reports
 * onCountdownFinished. hide, which a tap on the holder also runs, cancels the timer and reports
 * onHidden.
 */
package velrato.android.common.presentation.widget.secondscounter.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.aldeno.pro.teamwave.R

@SuppressLint("SetTextI18n")
class SecondsCounter(
    context: Context,
    attributeSet: AttributeSet
) : RelativeLayout(context, attributeSet) {

    interface Listener {
        fun onCountdownFinished()
        fun onHidden()
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * Set by the caller before startCounter, lowered by ticks and zeroed on finish. hide leaves it
     * at the last shown number, so a later start resumes from there.
     */
    internal var secondsLeft: Int = 0

    var listener: Listener? = null

    companion object {}

    init {
        View.inflate(context, R.layout.widget_counter, this)

        findViewById<ConstraintLayout>(R.id.counter_holder).setOnClickListener { hide() }
    }

    /**
     * Shows the counter and counts down from secondsLeft, one number a second; at zero the counter
     * hides and the listener hears that the countdown finished.
     */
    fun startCounter() {
        // Cancels any earlier timer so two never lower secondsLeft at once.
        countDownTimer?.cancel()
        findViewById<ConstraintLayout>(R.id.counter_holder).visibility = View.VISIBLE
        showNumber(secondsLeft)
        countDownTimer = object : CountDownTimer(secondsLeft * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The first tick comes at once, with the full time left, which is already shown.
                val seconds = ((millisUntilFinished + 999) / 1000).toInt()
                // Rounds up: with secondsLeft 3, a tick at 2001 ms gives 3 and is skipped, while
                // one at 1990 ms gives 2 and is shown.
                if (seconds < secondsLeft) {
                    secondsLeft = seconds
                    showNumber(seconds)
                }
            }

            override fun onFinish() {
                // Zeroed so a restart without a new value has no time to run and finishes at once.
                secondsLeft = 0
                findViewById<ConstraintLayout>(R.id.counter_holder).visibility = View.INVISIBLE
                listener?.onCountdownFinished()
            }
        }.start()
    }

    fun hide() {
        countDownTimer?.cancel()

        findViewById<AppCompatTextView>(R.id.number_text_view).clearAnimation()
        findViewById<ConstraintLayout>(R.id.counter_holder).visibility = View.INVISIBLE

        listener?.onHidden()
    }

    fun showNumber(number: Int) {
        findViewById<AppCompatTextView>(R.id.number_text_view).text = number.toString()
        findViewById<AppCompatTextView>(R.id.number_text_view).alpha = 1f

        // Shrinks the number towards its center while fading it out in the second part of the second
        val scaleAnimation: Animation = ScaleAnimation(
            1f, 0.25f, 1f, 0.25f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Both parts end at 1000 ms, one tick, leaving the number at quarter size and fully
        // transparent.
        scaleAnimation.duration = 1000
        val alphaAnimation: Animation = AlphaAnimation(1f, 0f)
        alphaAnimation.startOffset = 400
        alphaAnimation.duration = 600

        val animationSet = AnimationSet(false)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)

        findViewById<AppCompatTextView>(R.id.number_text_view).startAnimation(animationSet)
        // Keeps that end state until the next number restarts the animation or hide clears it.
        findViewById<AppCompatTextView>(R.id.number_text_view).animation.fillAfter = true
    }
}
