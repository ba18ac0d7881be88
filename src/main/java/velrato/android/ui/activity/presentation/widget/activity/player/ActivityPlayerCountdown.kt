/*
 * Countdown widget that animates one text label down through numbers to "GO". On creation it
 * inflates its layout, gets its audio player by injection and prepares it. Each step shrinks and
 * fades the current label out over 400 ms. When that ends, it shows the next label (one less, or
 * "GO" after 1), plays that label's sound, and grows and fades it in over 200 ms.
 * StartCounterTimer drives the steps, reading startTime, listener and audioPlayer from here and
 * reporting ticks and the finish to the Listener.
 */
package velrato.android.ui.activity.presentation.widget.activity.player

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView


import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class ActivityPlayerCountdown @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    companion object {
        /**
         * Starting value for startTime until a caller sets it.
         */
        private const val DEFAULT_START_TIME = 0
    }

    @Inject lateinit var audioPlayer: ActivityAudioPlayer
    private var countDownTimer: CountDownTimer? = null
    /**
     * Passed unchanged as the first argument of every onCountdownTick call that StartCounterTimer
     * makes.
     */
    var startTime: Int = DEFAULT_START_TIME
    /**
     * Optional receiver of countdown events; while it is null, tick and finish events are simply
     * not reported.
     */
    var listener: Listener? = null

    init {
        // Attaches the layout to this view, so the later findViewById lookups of countdown_text
        // resolve.
        View.inflate(context, R.layout.widget_activity_player_countdown, this)
        // Injection must come before prepare(), because audioPlayer is lateinit and reading it
        // earlier throws.
        InjectorActivityUI.viewComponent(this).inject(this)
        audioPlayer.prepare()
    }

    /**
     * Sets s at full opacity, then shrinks it to a quarter of its size around its centre while
     * fading it out; the end listener chains to the next step.
     */
    fun startScaleDownAnimation(s: String) {
        findViewById<AppCompatTextView>(R.id.countdown_text).text = s
        findViewById<AppCompatTextView>(R.id.countdown_text).alpha = 1f
        val scaleAnimation = ScaleAnimation(1f, 0.25f, 1f, 0.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        val alphaAnimation = AlphaAnimation(1f, 0f)
        // Passing true makes both child animations share the set's accelerate interpolator.
        val animation = AnimationSet(true)
        animation.interpolator = AccelerateInterpolator()
        animation.addAnimation(scaleAnimation)
        animation.addAnimation(alphaAnimation)
        // A duration set on the set applies to both the scale and the alpha child.
        animation.duration = 400
        animation.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // A non-numeric label such as "GO" makes toInt throw; the catch swallows
                        // it, so the sequence stops after that fade.
                        try {
                            when (s.toInt()) {
                                // For example, "3" ending leads to showStep("2"), while "1" ending
                                // leads to showStep("GO").
                                1 -> showStep("GO")
                                else -> showStep((s.toInt() - 1).toString())
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }
                }
        )
        findViewById<AppCompatTextView>(R.id.countdown_text).startAnimation(animation)
        // Fill-after keeps the label at its end state, small and transparent, until the next
        // animation replaces it.
        findViewById<AppCompatTextView>(R.id.countdown_text).getAnimation().setFillAfter(true)
    }

    /**
     * Plays the sound for the label before showing it, then grows it from a quarter to full size
     * with an overshoot while fading it in over 200 ms.
     */
    fun showStep(string: String) {
        audioPlayer.playCountdownSound(string)
        findViewById<AppCompatTextView>(R.id.countdown_text).text = string

        val scaleAnimation = ScaleAnimation(0.25f, 1f, 0.25f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.interpolator = OvershootInterpolator()

        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.interpolator = AccelerateInterpolator()

        // Passing false lets each child keep its own interpolator: overshoot for the scale,
        // accelerate for the fade.
        val animation = AnimationSet(false)
        animation.addAnimation(scaleAnimation)
        animation.addAnimation(alphaAnimation)
        animation.duration = 200
        findViewById<AppCompatTextView>(R.id.countdown_text).startAnimation(animation)
        // Keeps the label at full size and opacity after the grow-in finishes.
        findViewById<AppCompatTextView>(R.id.countdown_text).getAnimation().setFillAfter(true)
    }

    interface Listener {
        fun onCountdownStarted()
        /**
         * remainingSeconds, as StartCounterTimer computes it, is one less than the number just
         * handed to the scale-down, which matches the label the following showStep displays.
         */
        fun onCountdownTick(startTime: Int, remainingSeconds: Int)
        fun onCountdownFinished()
    }
}
