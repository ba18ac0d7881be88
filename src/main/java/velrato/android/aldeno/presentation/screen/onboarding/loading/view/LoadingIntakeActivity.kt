/*
 * Shows a loading screen with two counter-rotating loader images and a cycling subtitle, then
 * moves on once the presenter reports that loading is done. The presenter is attached at the end
 * of onCreate and calls back into setHabitIntakeRequired and onLoadingFinished, which only set
 * flags. A lifecycleScope coroutine checks those flags every 2 seconds. It leaves its loop only
 * when loading has finished and every subtitle has been shown at least once. It then picks the
 * next screen from shouldShowHabitIntake and userDetails, and finishes this activity.
 */
package velrato.android.aldeno.presentation.screen.onboarding.loading.view

import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.widget.TextSwitcher
import androidx.lifecycle.lifecycleScope
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.onboarding.habit.view.HabitIntakeActivity
import velrato.android.aldeno.presentation.screen.onboarding.loading.presenter.LoadingIntakePresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class LoadingIntakeActivity : BaseActivity(), LoadingIntakePresenter.View {

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var presenter: LoadingIntakePresenter

    /**
     * Set by onLoadingFinished and read by the subtitle loop as one of its two exit conditions.
     */
    private var isLoadingFinished = false
    private var isSubtitleCycleDone = false
    /**
     * Read only once the subtitle loop has ended, so whatever value the presenter set by then
     * decides the destination.
     */
    private var shouldShowHabitIntake = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intake_loading)
        Injector.activityComponent(this).inject(this)

        // Start the animations
        val anim1 = AnimationSet(false)
        // Pivots on the view's centre (0.5 relative to itself) and turns 720 degrees over 4000 ms.
        // With REVERSE it spins two turns forward, then two back, without end.
        val a1 = RotateAnimation(
            0f,
            720f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        )
        a1.duration = 4000
        a1.repeatCount = Animation.INFINITE
        a1.repeatMode = Animation.REVERSE
        anim1.addAnimation(a1)

        val anim2 = AnimationSet(false)
        // Same timing as the big loader but with a negative angle, so the small loader turns the
        // opposite way.
        val a2 = RotateAnimation(
            0f,
            -720f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        )
        a2.duration = 4000
        a2.repeatCount = Animation.INFINITE
        a2.repeatMode = Animation.REVERSE
        anim2.addAnimation(a2)

        findViewById<BrandAwareImageView>(R.id.loader_big).animation = anim1
        findViewById<BrandAwareImageView>(R.id.loader_small).animation = anim2

        // Start the subtitle loading animation
        findViewById<TextSwitcher>(R.id.subtitle).setInAnimation(
            applicationContext,
            android.R.anim.slide_in_left,
        )
        findViewById<TextSwitcher>(R.id.subtitle).setOutAnimation(
            applicationContext,
            android.R.anim.slide_out_right,
        )
        // The first text set in the loop appears without the slide-in animation.
        findViewById<TextSwitcher>(R.id.subtitle).animateFirstView = false

        lifecycleScope.launch {
            val subtitles = listOf(
                getString(R.string.intake_loading_subtitle_1),
                getString(R.string.intake_loading_subtitle_2),
                getString(R.string.intake_loading_subtitle_3),
            )

            // Cycle through the subtitles until loading is finished and all subtitles were shown once
            var i = 0
            // With 3 subtitles, showing the third wraps i to 0 and sets the cycle flag, and the
            // 2000 ms delay still follows. Navigation therefore waits at least about 6 seconds. If
            // loading ends later, the subtitles start again from the first.
            while (!(isSubtitleCycleDone && isLoadingFinished)) {
                findViewById<TextSwitcher>(R.id.subtitle).setText("${subtitles[i]}...")
                i++
                if (i >= subtitles.size) {
                    isSubtitleCycleDone = true
                    i = 0
                }
                delay(2000)
            }

            if (shouldShowHabitIntake) {
                // NEW_TASK together with CLEAR_TASK clears the current task, so the habit intake
                // becomes its root and back cannot return to onboarding.
                navigator.startActivity(
                    Intent(
                        navigator.activity,
                        HabitIntakeActivity::class.java,
                    ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) },
                )
            } else {
                // Only a user who is neither logged in nor a pro member goes to the pro intake;
                // every other case opens home.
                if (!userDetails.isLoggedIn) {
                    if (!userDetails.isProMember) {
                        navigator.openProIntake()
                    } else {
                        navigator.openHome()
                    }
                } else {
                    navigator.openHome()
                }
            }
            // Finishing after navigating removes this screen from the back stack.
            finish()
        }

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Attached after the loop is launched; a callback may arrive at any time and is picked up
        // on the loop's next 2-second check.
        presenter.attachView(this)
    }

    override fun onLoadingFinished() {
        isLoadingFinished = true
    }

    // Prevent the user from going back
    override fun onBackPressed() {}

    override fun setHabitIntakeRequired(required: Boolean) {
        shouldShowHabitIntake = required
    }
}
