package velrato.android.common.presentation.widget.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.extensions.getNavigationBarHeight
import velrato.android.common.extensions.runAfterDelay
import velrato.android.aldeno.pro.teamwave.R
import rx.subscriptions.CompositeSubscription

/**
 * A view which appears at the bottom of the screen and displays a short confirmation.
 * Automatically hides after a few seconds. Draggable to dismiss earlier.
 */
class ConfirmationView : ConstraintLayout {

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * Starts the confirmation fully transparent just below the parent's bottom edge, then
         * fades and slides it up to its resting position over 200 ms.
         */
        fun showConfirmation(confirmationView: ConfirmationView) {
            confirmationView.confirmation.isClickable = true
            confirmationView.confirmation.alpha = DEFAULT_VALUE.toFloat()
            confirmationView.confirmation.visibility = VISIBLE
            confirmationView.confirmation.y = confirmationView.parentHeight
            // The target is stored so that a later drag release can compute the dismiss point from
            // it.
            confirmationView.confirmationTargetY = confirmationView.confirmationPositionY

            confirmationView.confirmation.animate()
                    .alpha(1f)
                    .y(confirmationView.confirmationTargetY)
                    .setDuration(200)
        }

        /**
         * Applies drag interactions to the confirmation view.
         */
        fun handleTouch(confirmationView: ConfirmationView, view: View, motionEvent: MotionEvent) {
            when (motionEvent.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    // Stopping the running animation and the pending auto-hide lets the finger
                    // take over the position without a timer hiding it mid-drag.
                    view.clearAnimation()
                    confirmationView.expirationSubscriptions.clear()
                    // Offset between the view's top and the finger, so the view doesn't jump to
                    // the touch point.
                    confirmationView.touchOffsetY = view.y - motionEvent.rawY
                    confirmationView.lastRawY = motionEvent.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    // Below the resting position the view follows the finger; above it the
                    // movement is damped by the 0.75 factor, giving resistance.
                    val alteredY = if (motionEvent.rawY + confirmationView.touchOffsetY > confirmationView.confirmationPositionY) {
                        // The confirmation is below the resting position, where it was displayed initially.
                        motionEvent.rawY + confirmationView.touchOffsetY
                    } else {
                        // The confirmation is above the resting position, let's apply a drag factor.
                        (confirmationView.lastRawY - motionEvent.rawY) * 0.75f + motionEvent.rawY + confirmationView.touchOffsetY
                    }
                    view.y = alteredY
                }

                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    val height = confirmationView.findViewById<TextView>(R.id.confirmation).measuredHeight.toFloat()
                    // Dismiss point lies one view height above the resting position, e.g. target
                    // 1500 and height 150 give 1350.
                    val dismissPoint = confirmationView.confirmationTargetY - height

                    // Releasing above the dismiss point snaps back over 500 ms and restarts a
                    // shorter 2 s hide timer; any other release hides at once.
                    if (view.y + confirmationView.touchOffsetY < dismissPoint) {
                        confirmationView.confirmation.clearAnimation()
                        confirmationView.confirmation.animate()
                                .y(confirmationView.confirmationPositionY)
                                .setDuration(500)

                        confirmationView.expirationSubscriptions.add(
                                runAfterDelay({ confirmationView.hideConfirmation() }, 2000)
                        )
                    } else {
                        confirmationView.hideConfirmation()
                    }
                }
            }
        }
    }

    private val confirmation: TextView
        get() = findViewById(R.id.confirmation)

    private var listener: Listener? = null
    private var touchOffsetY: Float = 0F
    private var lastRawY: Float = 0F
    private var confirmationTargetY: Float = 0F
    /**
     * Null means the default margin dimension is used.
     */
    private var bottomMarginPixels: Float? = null

    private val expirationSubscriptions = CompositeSubscription()

    interface Listener {
        /**
         * Called when the confirmation has become invisible, e.g. after some timeout, or by the user dragging it away.
         */
        fun onDismissed()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * Requires the view to be attached to a parent that is a View.
     */
    private val parentHeight: Float
        get() = (parent as View).measuredHeight.toFloat()

    private val confirmationPositionY: Float
        get() {
            // Display at the bottom of the screen, make sure it's not covered by the navigation bar
            val bottomMargin: Float = bottomMarginPixels ?: context.resources.getDimension(R.dimen.snackbar_margin_above_fab)
            val navigationBarHeight = getNavigationBarHeight(context)
            // Since we start out at height = 0, the first call to measuredHeight will return 0. We can deal with that
            // by assuming some reasonable default value for it.
            val height = confirmation.measuredHeight.toFloat().let { if (it == 0f) 150f else it }

            return parentHeight - bottomMargin - navigationBarHeight - height
        }

    /**
     * Sets a custom bottom margin for the confirmation view.
     * @param dimenResId the resource id of the margin dimension, e.g. R.dimen.snackbar_margin_above_fab.
     */
    fun setBottomMargin(dimenResId: Int) {
        bottomMarginPixels = context.resources.getDimension(dimenResId)
    }

    /**
     * Sets a custom bottom margin for the confirmation view.
     * @param heightInPixels the margin of the bottom, in pixels.
     */
    fun setBottomMarginFromPixels(heightInPixels: Int) {
        bottomMarginPixels = heightInPixels.toFloat()
    }

    private fun initView() {
        View.inflate(context, R.layout.widget_confirmation, this)
        // Consuming every touch event keeps receiving the move and up events of the drag.
        confirmation.setOnTouchListener { view, event ->
            handleTouch(this, view, event)
            true
        }

        resetView()
    }

    /**
     * Hidden and non-clickable so an invisible confirmation never intercepts touches.
     */
    fun resetView() {
        confirmation.alpha = DEFAULT_VALUE.toFloat()
        confirmation.visibility = GONE
        confirmation.isClickable = false
    }

    /** Hides the confirmation at once, without the slide-out animation. */
    fun hideImmediately() {
        resetView()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun show() {
        // Cancels the timer of a previous show, so a new confirmation gets its full 4 s.
        expirationSubscriptions.clear()

        // Posted so the parent and view have been measured before positions are computed.
        post { ConfirmationView.showConfirmation(this) }
        expirationSubscriptions.add(
                runAfterDelay({ hideConfirmation() }, 4000)
        )
    }

    fun setTitle(description: String) {
        confirmation.text = description
    }

    fun hideConfirmation() {
        // Slides the view below the parent; the listener is told and the view reset only after the
        // animation ends.
        confirmation.animate()
                .y(parentHeight)
                .withEndAction {
                    listener?.onDismissed()
                    resetView()
                }
                .setDuration(200)
    }
}
