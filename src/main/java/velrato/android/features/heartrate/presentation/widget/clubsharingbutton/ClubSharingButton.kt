/*
 * Renders a round share button whose look is set by one of four states, each carrying an icon, two
 * colours and a stroke width. updateState first stops any running animation and hides both pulse
 * circles. It then either hides the whole container or applies the state's stroke, tint and icon
 * and shows the container. CONNECTED can pulse two staggered circles, and LOADING spins the icon.
 * Construction inflates the layout and then injects the lifecycle used to delay the inner pulse,
 * and setListener decides whether taps reach the caller.
 */
package velrato.android.features.heartrate.presentation.widget.clubsharingbutton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.google.android.material.card.MaterialCardView
import velrato.android.common.extensions.dpToPxRounded
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.show
import velrato.android.common.injection.CommonInjector
import velrato.android.features.heartrate.injection.HeartRateViewComponent
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class ClubSharingButton : FrameLayout {

    interface Listener {
        fun onShareClicked()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Stroke widths are in dp. INVISIBLE holds DEFAULT_VALUE (0) in every slot, and updateState
     * never reads these because it returns early for that state.
     */
    enum class ClubSharingButtonState(
        val iconResId: Int,
        val buttonColorResId: Int,
        val iconColorResId: Int,
        val strokeWidth: Int,
    ) {
        INVISIBLE(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE),
        DISCONNECTED(
            R.drawable.ic_share_heart_rate_disabled,
            android.R.color.white,
            R.color.medium_grey,
            strokeWidth = 1,
        ),
        CONNECTED(R.drawable.ic_share_heart_rate, R.color.light_green, R.color.green, strokeWidth = 0),
        LOADING(
            R.drawable.ic_loading_spinner_small,
            android.R.color.white,
            R.color.medium_grey,
            strokeWidth = 1,
        ),
    }

    /**
     * Set by injectDependencies and read only to launch the delayed inner-circle fade, so
     * injection must finish before updateState is called with CONNECTED and animate true.
     */
    @Inject
    lateinit var lifecycle: Lifecycle

    constructor(context: Context) : super(context) {
        injectDependencies()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        injectDependencies()
    }

    fun injectDependencies() {
        // Inflating before injecting means the child views exist for every later findViewById
        // lookup in this class.
        inflate(context, R.layout.widget_club_sharing_button, this)
        (CommonInjector.instance.viewComponentFactory().createViewComponent(HeartRateViewComponent::class, this) as HeartRateViewComponent)
            .injectClubSharingButton(this)
    }

    fun updateState(
        state: ClubSharingButtonState,
        animate: Boolean,
    ) {
        // Clearing animations and hiding both circles first means a new state starts from a still
        // icon, so a pulse or spin from the previous state does not carry over.
        findViewById<ImageView>(R.id.share_icon)
            .animation = null
        findViewById<ImageView>(R.id.inner_circle).apply {
            visibility = INVISIBLE
            animation = null
        }
        findViewById<ImageView>(R.id.outer_circle).apply {
            visibility = INVISIBLE
            animation = null
        }
        // This early return skips the resource lookups below, which would otherwise receive the 0
        // ids of INVISIBLE.
        if (state == ClubSharingButtonState.INVISIBLE) {
            findViewById<ConstraintLayout>(R.id.container).gone()
            return
        }

        findViewById<MaterialCardView>(R.id.share_button).apply {
            // The dp value is converted to pixels, giving a 1 dp outline for DISCONNECTED and
            // LOADING and none for CONNECTED.
            strokeWidth = state.strokeWidth.dpToPxRounded(context)
            backgroundTintList = ColorStateList.valueOf(resources.getColor(state.buttonColorResId))
        }

        findViewById<ImageView>(R.id.share_icon).apply {
            setImageDrawable(ContextCompat.getDrawable(context, state.iconResId))
            imageTintList = ColorStateList.valueOf(resources.getColor(state.iconColorResId))
        }

        // Only CONNECTED with animate true and LOADING add motion; CONNECTED with animate false
        // shows a static icon with both circles still hidden.
        when (state) {
            ClubSharingButtonState.CONNECTED -> {
                if (animate) {
                    // The outer circle fades from 0.6 to 0 over 800 ms after a 200 ms offset, and
                    // the inner circle fades from 0 to 1 over 1000 ms; both reverse forever. The
                    // inner fade starts 400 ms later, so the two pulses are staggered.
                    val fadeIn = AlphaAnimation(0f, 1f)
                    val fadeOut = AlphaAnimation(0.6f, 0f)

                    fadeIn.apply {
                        duration = 1000
                        repeatMode = Animation.REVERSE
                        repeatCount = Animation.INFINITE
                        interpolator = AccelerateDecelerateInterpolator()
                    }

                    fadeOut.apply {
                        duration = 800
                        repeatMode = Animation.REVERSE
                        repeatCount = Animation.INFINITE
                        startOffset = 200
                        interpolator = DecelerateInterpolator()
                    }

                    findViewById<ImageView>(R.id.inner_circle).show()
                    findViewById<ImageView>(R.id.outer_circle).startAnimation(fadeOut)
                    findViewById<ImageView>(R.id.outer_circle).show()

                    // The delay runs in the injected lifecycle's coroutine scope, so it is
                    // cancelled when that lifecycle is destroyed.
                    lifecycle.coroutineScope.launch {
                        delay(400)
                        findViewById<ImageView>(R.id.inner_circle).startAnimation(fadeIn)
                    }
                }
            }

            ClubSharingButtonState.LOADING -> {
                val animationSet = AnimationSet(false)
                // The icon makes two full turns (720 degrees) about its own centre every 4000 ms,
                // restarting instead of reversing.
                val rotateAnimation =
                    RotateAnimation(
                        0f,
                        720f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                    ).apply {
                        duration = 4000
                        repeatCount = Animation.INFINITE
                        repeatMode = Animation.RESTART
                    }

                animationSet.addAnimation(rotateAnimation)
                findViewById<ImageView>(R.id.share_icon).animation = animationSet
            }
            else -> {
                // non-animated states
            }
        }

        // Reached for every state except INVISIBLE, so the container is shown again after an
        // earlier INVISIBLE call hid it.
        findViewById<ConstraintLayout>(R.id.container).show()
    }

    fun setListener(listener: Listener?) {
        // A null listener only makes the card unclickable; it does not detach a click listener set
        // by an earlier call.
        if (listener == null) {
            findViewById<MaterialCardView>(R.id.share_button).apply {
                isClickable = false
            }
        } else {
            findViewById<MaterialCardView>(R.id.share_button).apply {
                isClickable = true
                setOnClickListener { listener.onShareClicked() }
            }
        }
    }
}
