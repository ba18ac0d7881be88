/*
 * Runs a two-step onboarding screen for training details: first a display density selector, then a
 * looping animation that demonstrates swipe and long-press gestures on a sample activity row.
 * onCreate injects dependencies, wires both buttons to OnboardingClickListener and attaches the
 * presenter. The click listener reaches back into this activity's presenter and its view. Tapping
 * next calls showOnboardingContent, which slides the demo views into place and starts the
 * animation loop. Tapping get started saves the density and launches the intent passed in the
 * extras.
 */
package velrato.android.aldeno.presentation.screen.training.onboarding.view

import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyTopInsets
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOutAndHide
import velrato.android.common.extensions.fadeOutAndRemove
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.extensions.toPx
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.training.onboarding.presenter.TrainingDetailsOnboardingPresenter
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_training_details_onboarding.*
import javax.inject.Inject

class TrainingDetailsOnboardingActivity : BaseActivity(), TrainingDetailsOnboardingPresenter.View {

    companion object
    /**
     * Read once, on first use; when the extra is missing, openForwardIntent does nothing.
     */
    private val forwardIntent: Intent? by lazy { intent.getParcelableExtra<Intent>("extra_forward_intent") }
    /**
     * Set by the selector listener on any tap or change; the scroll view's touch listener returns
     * this value to decide whether it consumes touches.
     */
    var hasChangedDisplayDensity = false

    @Inject
    lateinit var presenter: TrainingDetailsOnboardingPresenter
    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_details_onboarding)

        // Must run before anything reads presenter or imageLoader, because both are lateinit and
        // attach or a button tap would fail without them.
        Injector.obtain(this).inject(this)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        // Returning true consumes the touch, so the scroll view stops scrolling once the user has
        // touched the density selector.
        scroll_view.setOnTouchListener { _, _ -> hasChangedDisplayDensity }
        display_density_selector.setListener(object : ActivityListDisplayDensitySelectorView.Listener {
            override fun onDisplayDensityChanged() {
                hasChangedDisplayDensity = true
            }

            override fun onDisplayDensityTapped() {
                hasChangedDisplayDensity = true
            }

            // The selected value is not stored here; getDisplayDensity reads it straight from the
            // selector when get started is tapped.
            override fun onDisplayDensitySelected(displayDensity: DisplayDensity) {}
        })

        next_button.applyTopInsets()
        next_button.setOnClickListener(OnboardingClickListener(this))
        get_started_button.applyTopInsets()
        get_started_button.setOnClickListener(OnboardingClickListener(this, true))

        // Attached last, after the views and listeners exist, so the presenter can call back into
        // this view.
        presenter.attach(this)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen records the screen view again.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.TRAINING_DETAILS_ONBOARDING)
    }

    override fun onDestroy() {
        // Cancels the running view animators so the looping end actions stop driving views while
        // the activity is destroyed.
        gesture_animation_hand.animate().cancel()
        activity_item.animate().cancel()
        gesture_long_press_circle.animate().cancel()
        super.onDestroy()
    }

    /**
     * Switches from the density step to the gesture step by swapping the buttons and sliding the
     * demo views to translationX 0 over 200 ms.
     */
    override fun showOnboardingContent() {
        next_button.setGone()
        get_started_button.setVisible()
        display_density_selector.setGone()
        gesture_animation_activity_list.setVisible()
        gesture_animation_hand.setVisible()
        gesture_animation_information.setVisible()

        gesture_animation_activity_list
                .animate()
                .translationX(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(200)
                .start()
        gesture_animation_information
                .animate()
                .translationX(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(200)
                .start()
        // Only the hand animation chains further: its start action resets the activity row and its
        // end action starts the gesture loop.
        gesture_animation_hand
                .animate()
                .translationX(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(200)
                .withStartAction { activity_item.translationX = 0f }
                .withEndAction { startGestureAnimation() }
                .start()
    }

    /**
     * Moves the activity row four times as far as the hand, and both animations wait 1200 ms
     * before they run. The onStart and onEnd callbacks fire only from the hand animation, so each
     * step in a chain begins after the previous hand move ends.
     */
    fun animateGestureSwipe(handMoveDistance: Float, onStart: () -> Unit, onEnd: () -> Unit) {
        activity_item
                .animate()
                .translationX(handMoveDistance * 4)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setStartDelay(1200)
                .setDuration(200)
                .start()
        gesture_animation_hand
                .animate()
                .translationX(handMoveDistance)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setStartDelay(1200)
                .setDuration(200)
                .withStartAction { onStart() }
                .withEndAction { onEnd() }
                .start()
    }

    fun startGestureAnimation() {
        // Example at density 2: the hand is 64 px and the margin is 16 px, so the hand moves 32 +
        // 8 = 40 px and the row moves 160 px.
        val handSizePx = 32.toPx(this).toFloat()
        val marginPx = 8.toPx(this).toFloat()
        val swipeHandMoveDistance = (handSizePx / 2f) + (marginPx / 2f)
        // The left swipe uses the same distance as the right swipe, only negated.
        val slideDistance = swipeHandMoveDistance

        // Plays three steps in sequence: swipe right, which shows the done icon; swipe left, which
        // shows the select-mode icon; and a return to 0 for the hold step. After these, a pulsing
        // long-press circle calls this method again.
        animateGestureSwipe(
                swipeHandMoveDistance,
                onStart = {
                    gesture_animation_information.setText(R.string.training_detail_onboarding_swipe_actions_to_right)
                    gesture_long_press_icon.fadeOutAndRemove(200)
                    gesture_swipe_right_icon.fadeIn(200)
                    done_icon.fadeIn(200)
                },
                onEnd = {
                    animateGestureSwipe(
                            -slideDistance,
                            onStart = {
                                gesture_animation_information.setText(R.string.training_detail_onboarding_swipe_actions_to_left)
                                gesture_swipe_right_icon.fadeOutAndRemove(200)
                                gesture_swipe_left_icon.fadeIn(200)
                                done_icon.fadeOutAndRemove(200)
                                select_mode_icon.fadeIn(200)
                            },
                            onEnd = {
                                animateGestureSwipe(
                                        0f,
                                        onStart = {
                                            gesture_animation_information.setText(R.string.training_detail_onboarding_swipe_actions_hold)
                                            gesture_swipe_left_icon.fadeOutAndRemove(200)
                                            select_mode_icon.fadeOutAndHide(200)
                                            gesture_long_press_icon.fadeIn(200)
                                        },
                                        onEnd = {
                                            gesture_long_press_circle.scaleX = 0f
                                            gesture_long_press_circle.scaleY = 0f
                                            gesture_long_press_circle.alpha = 0f
                                            gesture_long_press_circle
                                                    .animate()
                                                    .scaleY(1.5f)
                                                    .scaleX(1.5f)
                                                    .alpha(0.2f)
                                                    .setStartDelay(200)
                                                    .setDuration(400)
                                                    .setInterpolator(AccelerateDecelerateInterpolator())
                                                    // Replays the gesture demonstration from the start
                                                    .withEndAction { startGestureAnimation() }
                                                    .start()
                                        }
                                )
                            }
                    )
                }
        )
    }

    override fun openForwardIntent() {
        // This activity is not finished here, so pressing back from the forwarded screen returns
        // to onboarding.
        forwardIntent?.let {
            startActivity(it)
            overridePendingTransition(ActivityTransition.PUSH_IN_FROM_RIGHT.enterAnim, ActivityTransition.PUSH_IN_FROM_RIGHT.exitAnim)
        }
    }

    /**
     * Fills the sample row with the item's name and subtitle. The item's icon resource serves as
     * the placeholder until the 180x180 thumbnail loads.
     */
    override fun print(item: ActivityDiaryDayItem) {
        activity_title.text = item.name
        activity_subtitle.text = item.subtitle
        imageLoader.loadThumbnail(item.editableData.definitionInfo.selectedAvatarThumb, ImageQualityPath.ACTIVITY_THUMB_180_180)
                .resizeToThumbSize()
                .placeholder(item.iconResId)
                .into(activity_thumbnail)
    }

    /**
     * Overridden so every way of closing the screen uses the same slide-out-to-right transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Read by OnboardingClickListener through the presenter's view when get started is tapped.
     */
    override fun getDisplayDensity() = display_density_selector.displayDensity
}
