/*
 * Shows the workout-completed screen. Construction inflates the layout, injects the dependencies,
 * applies end insets to the scroll view and makes the heart-rate empty state open a web page
 * through the navigator. animateIn pops the stars and the great-job view in from nothing after a
 * one-second delay. Inflation comes before injection and listener setup so that the synthetic view
 * references resolve.
 */
package velrato.android.ui.activity.presentation.widget.workoutcomplete

import android.content.Context
import android.util.AttributeSet
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.applyEndInsets
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateInteractor
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_workout_completed.view.*
import javax.inject.Inject

class WorkoutCompletedView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var navigator: NavigatorZallaFen

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var trainingSummaryOptionsInteractor: TrainingSummaryOptionsInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var zallaFenHeartRateInteractor: ZallaFenHeartRateInteractor

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var audioPlayer: ActivityAudioPlayer

    @Inject
    lateinit var activityDurationCalculator: ActivityDurationCalculator

    init {
        inflate(context, R.layout.widget_workout_completed, this)
        // Injection fills the lateinit fields, and the click listener below reads navigator only
        // when tapped, so injection must have run before any tap.
        InjectorActivityUI
            .component(this)
            .inject(this)

        screen_scroll_view.applyEndInsets()

        heart_rate_empty_state.setOnClickListener {
            navigator.openWebPage(context.getString(R.string.neo_health_heart_rate_monitors_url))
        }
    }

    /**
     * Both views are reset to zero scale and alpha first, so each call replays the animation from
     * hidden even after an earlier run has finished.
     */
    fun animateIn() {
        stars.scaleX = 0f
        stars.scaleY = 0f
        stars.alpha = 0f

        great_job.scaleX = 0f
        great_job.scaleY = 0f
        great_job.alpha = 0f

        // Both animations start 1000 ms after the call and end at 1300 ms; the stars use overshoot
        // tension 3, so they bounce past full size harder than great_job, which uses 2.
        stars.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setInterpolator(OvershootInterpolator(3f))
            .setStartDelay(1000L)
            .setDuration(300L)
            .start()

        great_job.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setInterpolator(OvershootInterpolator(2f))
            .setStartDelay(1000L)
            .setDuration(300L)
            .start()
    }
}
