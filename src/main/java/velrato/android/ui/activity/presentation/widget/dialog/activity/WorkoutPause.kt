/*
 * Shows a rest screen that counts down the "duration" argument in milliseconds in tenth-second
 * ticks and shows whole seconds. It also plays countdown sounds and spins a hand view once over
 * the same length with a rotation that can freeze. Three flags, isActive, countdownStarted and
 * countdownRunning, decide whether onStart starts, resumes or stays paused.
 * WorkoutPauseClickListener reads the same flags to toggle. Each tick writes the remaining time
 * back into the arguments, so later lifecycle calls read the current value. onPause always stops
 * the countdown. Completion, skip and dismiss fade the view out.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity

import app.crypto.DigestHelperUtils
import android.animation.Animator
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.Transformation
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import velrato.android.common.data.timer.Countdown
import velrato.android.common.data.timer.Interval
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.logging.Logger
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import kotlin.math.ceil

import androidx.media.R as MediaR

class WorkoutPause : Fragment() {

    lateinit var subtitleView: TextView
    lateinit var thumbnailView: ImageView

    @Inject
    lateinit var imageLoader: ImageLoader

    lateinit var countdownView: TextView

    lateinit var handView: View
    lateinit var pauseButton: Button

    /**
     * Created in onCreate. The start, stop and resume methods dereference it with !!, so they must
     * not run before onCreate.
     */
    var rotateAnimation: PausableRotateAnimation? = null
    var dialogLayout: RelativeLayout? = null

    /**
     * Cleared by stopCountdown and never set back to true here. After a pause, each later onStart
     * leaves the countdown stopped with the resume label.
     */
    var isActive = true
    /**
     * True between start or resume and the next stop. The click listener uses it to choose stop or
     * resume.
     */
    var countdownRunning = false
    /**
     * Set once on the first start, so later taps and onStart resume instead of restarting the hand
     * animation.
     */
    var countdownStarted = false

    interface PauseFinishedListener

    /**
     * Created with the fragment. Its inner listener reaches the fragment's views, the audio player
     * and the arguments.
     */
    val countdown = Countdown(Interval.TENTH_OF_A_SECOND, CountdownListener())

    @Inject
    lateinit var audioPlayer: ActivityAudioPlayer
    lateinit var titleView: TextView

    inner class CountdownListener : Countdown.Listener {

        override fun onTick(newMillisUntilFinished: Int) {
            // Storing the remaining time means onStart and a recreated fragment begin from what is
            // left, not from the original length.
            arguments!!.putInt("duration", newMillisUntilFinished)
            // Only whole-second ticks update the display: at 4000 ms remainingSeconds is 4 and the
            // text becomes "00:04".
            if (newMillisUntilFinished % 1000 == 0) {
                val remainingSeconds = newMillisUntilFinished / 1000
                // Countdown sounds are only played for the last five seconds.
                if (newMillisUntilFinished <= 5000) {
                    audioPlayer.playCountdownSecond(remainingSeconds)
                }
                countdownView
                    .text = DateUtils.formatElapsedTime(remainingSeconds.toLong())
            }
        }

        override fun onComplete() {
            audioPlayer.playCountdownFinished()
            // Completion can arrive after the fragment is removed, and fadeOutView dereferences
            // view with !!, so it runs only while added.
            if (isAdded) {
                this@WorkoutPause.fadeOutView()
            }
        }
    }

    fun stopCountdown() {
        Logger.logWithTag("stopCountdown", null)
        countdownRunning = false

        pauseButton.setText(R.string.btn_workout_pause_resume)
        countdown.cancel()

        // Only the first stop records a fresh offset. Resetting pausedOffset to 0 makes the next
        // animation frame capture the current elapsed time.
        if (!rotateAnimation!!.paused) {
            rotateAnimation!!.pausedOffset = 0
            rotateAnimation!!.paused = true
        }

        isActive = false
    }

    fun startCountdown() {
        Logger.logWithTag("startCountdown", null)
        countdownStarted = true
        countdownRunning = true

        pauseButton.setText(R.string.btn_workout_pause_pause)
        countdown.start()

        // startAnimation restarts the hand from 0 degrees, which is why resume unpauses the
        // animation instead of calling this again.
        handView.startAnimation(rotateAnimation)
    }

    fun resumeCountdown() {
        Logger.logWithTag("resumeCountdown", null)
        countdownRunning = true

        pauseButton.setText(R.string.btn_workout_pause_pause)
        countdown.start()

        // While paused, getTransformation held the elapsed time at pausedOffset, so unpausing
        // makes the hand continue from the angle where it stopped.
        rotateAnimation!!.paused = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val tag = "onCreate: "
        Logger.logWithTag(tag, null)

        super.onCreate(savedInstanceState)

        InjectorActivityUI.fromFragment(this).inject(this)

        rotateAnimation = PausableRotateAnimation()
        rotateAnimation?.interpolator = LinearInterpolator()
        // One full 360-degree turn spans the countdown length, so the hand tracks the remaining
        // time.
        rotateAnimation?.duration = arguments!!.getInt("duration").toLong()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activity = this.activity!!
        // Inflated without a parent, so the container passed in is not used.
        val view = activity.layoutInflater.inflate(R.layout.dialog_workout_pause, null)

        view.fitsSystemWindows = true

        handView = view.findViewById(R.id.hand)
        countdownView = view.findViewById(R.id.countdown)
        titleView = view.findViewById(MediaR.id.title)
        subtitleView = view.findViewById(R.id.subtitle)
        thumbnailView = view.findViewById(R.id.thumb)
        pauseButton = view.findViewById(R.id.button_pause)
        dialogLayout = view.findViewById(R.id.dialogLayout)

        // One listener serves both the stopwatch and the pause button, so tapping either toggles
        // the same way.
        val actionListener =
            WorkoutPauseClickListener(
                this,
                WorkoutPauseClickListener.ACTION_PAUSE
            )
        view.findViewById<View>(R.id.stopwatch).setOnClickListener(actionListener)
        pauseButton.setOnClickListener(actionListener)

        view.findViewById<View>(R.id.button_skip).setOnClickListener(
            WorkoutPauseClickListener(
                this,
                WorkoutPauseClickListener.ACTION_SKIP
            )
        )

        // A tap on the background layout only fades the screen out.
        dialogLayout!!.setOnClickListener(
            WorkoutPauseClickListener(
                this,
                WorkoutPauseClickListener.ACTION_DISMISS
            )
        )

        return view
    }

    override fun onPause() {
        val tag = "onPause"
        Logger.logWithTag(tag, null)

        super.onPause()
        // Stopping here also clears isActive, so returning to the screen shows it paused.
        this.stopCountdown()
    }

    override fun onStart() {
        super.onStart()

        val initialMS = arguments!!.getInt("duration")
        countdown.remaining = initialMS
        // Rounds up to whole seconds: 4300 ms becomes 4.3 and ceil gives 5, so "00:05" shows until
        // the 4000 ms tick.
        val countdownStartSeconds = ceil((initialMS / 1000f).toDouble()).toInt()
        countdownView
            .text = DateUtils.formatElapsedTime(countdownStartSeconds.toLong())
        titleView.text = arguments!!.getString("title")
        subtitleView.text = arguments!!.getString("subtitle")

        val thumbnail = arguments!!.getString("thumbnail")
        // A null or empty thumbnail skips loading, and the ImageView keeps whatever its layout
        // sets.
        if (!TextUtils.isEmpty(thumbnail)) {
            DigestHelperUtils.buildImageLoader(imageLoader, thumbnail, ImageQualityPath.ACTIVITY_THUMB_180_180, R.drawable.ic_activity_default)
                .into(thumbnailView)
        }

        // The order is: active and started resumes, active and not started starts, and inactive
        // only shows the resume label.
        if (isActive) {
            if (countdownStarted) {
                this.resumeCountdown()
            } else {
                this.startCountdown()
            }
        } else {
            pauseButton.setText(R.string.btn_workout_pause_resume)
        }
    }

    fun fadeOutView() {
        // Fades over 500 ms and ends INVISIBLE, not GONE. The view is checked for null first
        // because it may be destroyed before the fade ends.
        view!!.animate().alpha(0f)
            .setDuration(500)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (view != null) {
                        view!!.visibility = View.INVISIBLE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    override fun onDetach() {
        super.onDetach()
    }

    inner class PausableRotateAnimation : RotateAnimation(
        0f,
        360f,
        Animation.RELATIVE_TO_SELF, .5f,
        Animation.RELATIVE_TO_SELF, .5f
    ) {
        /**
         * Zero means no offset has been captured for the current pause yet.
         */
        var pausedOffset: Long = 0
        var paused: Boolean = false

        /**
         * While paused, startTime is pushed forward on every frame so the elapsed time stays
         * fixed. Paused at 3000 ms of a 10000 ms run, the hand holds at 108 degrees.
         */
        override fun getTransformation(
            currentTime: Long,
            outTransformation: Transformation
        ): Boolean {
            if (paused && pausedOffset == 0L) {
                pausedOffset = currentTime - startTime
            }
            if (paused) {
                startTime = currentTime - pausedOffset
            }
            return super.getTransformation(currentTime, outTransformation)
        }
    }

    companion object
}
