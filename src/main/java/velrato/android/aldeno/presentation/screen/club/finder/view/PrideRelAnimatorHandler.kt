/*
 * A shared handler that holds the club finder's views and activity and runs the animator sets that
 * move the screen between states. Each play method combines slide and offset animators into one
 * 400 ms AnimatorSet; the hide, bottom and top methods attach a StateChangeListener, so the state
 * in PrideRelStateHandler changes only when the set ends. animateToCurrentState picks a play
 * method from the current and previous state. The view and activity fields start null, and each
 * method dereferences the ones it uses with !!, so they must be assigned first.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view

import android.animation.Animator
import android.animation.AnimatorSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import velrato.android.aldeno.presentation.animation.SimpleAnimatorListener
import velrato.android.aldeno.presentation.screen.club.finder.view.fab.PrideRelFabContainer
import velrato.android.aldeno.presentation.screen.club.finder.view.footer.PrideRelFooterContainer
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelListCoordinatorLayout
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelListLayoutBehaviour
import velrato.android.aldeno.pro.teamwave.R

/**
 * This class handles the animations that need to be attached to different PrideRel state changes. Depending on the
 * current state of @[PrideRelStateHandler], an animation needs to be started when performing certain user interactions.
 */
class PrideRelAnimatorHandler {

    companion object {
        private var instance: PrideRelAnimatorHandler? = null

        /**
         * Created on the first call and shared after that, so views assigned by one caller are
         * seen by every other caller.
         */
        fun getInstance(): PrideRelAnimatorHandler {
            if (instance == null) {
                instance = PrideRelAnimatorHandler()
            }
            return instance!!
        }
    }

    var listCoordinatorLayout: PrideRelListCoordinatorLayout? = null
    var footerContainer: PrideRelFooterContainer? = null
    var expandedFooterContainer: PrideRelFooterContainer? = null
    var fabContainer: PrideRelFabContainer? = null

    var activity: PrideRelActivity? = null

    // Plays the animation belonging to the current state, taking the previous state into account
    fun animateToCurrentState() {
        val state = PrideRelStateHandler.getInstance().state
        val previousState = PrideRelStateHandler.getInstance().previousState

        // States other than 1, 3 and 4 start no animation.
        when (state) {
            1 -> {
                val listCoordinatorLayout = listCoordinatorLayout!!
                val appBarLayout = listCoordinatorLayout.findViewById<AppBarLayout>(R.id.appbar)
                val recyclerView = listCoordinatorLayout.findViewById<RecyclerView>(R.id.club_finder_list)
                val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
                val behaviour = layoutParams.behavior as PrideRelListLayoutBehaviour?

                recyclerView.scrollToPosition(0)
                // Same fling as OnListStateSearchAnimatorListener: a 300 px app bar gives
                // velocityY -(300 × 0.45) × 15 = -2025.
                behaviour!!.onNestedFling(listCoordinatorLayout, appBarLayout, appBarLayout, 0F, -(appBarLayout.height * 0.45f) * 15, false)

                // The state is set at once rather than after an animation, so 1 goes into the
                // history and StateChanged(2) is posted right away.
                PrideRelStateHandler.getInstance().state = 2;
            }
            3 -> playTopAnimation()
            4 -> {
                // From state 2 the list returns to the top and ends in state 2; from any other
                // state, for example 3, the expanded footer gives way to the compact one and the
                // state ends at 3.
                if (previousState == 2) {
                    playTopAnimation()
                } else {
                    playFooterHideAnimation()
                }
            }
        }
    }

    /**
     * Shows the list footer once the first clubs are loaded, with the FAB above it; the FAB then
     * scales in (PlayOpeningAnimationListener).
     */
    fun playOpeningAnimation() {
        val animatorSet = AnimatorSet()
        // An AnimatorSet duration is applied to each child animator and overrides their own
        // durations.
        animatorSet.duration = 400L
        val footerContainer = footerContainer!!
        animatorSet.playTogether(
                footerContainer.slideUpAnimator,
                fabContainer!!.animateToOffset(footerContainer.measuredHeight)
        )
        animatorSet.addListener(PlayOpeningAnimationListener(this))
        animatorSet.start()
    }

    /**
     * Swaps the expanded footer for the compact one, moves the FAB to the compact footer's height,
     * and sets state 3 when done.
     */
    fun playFooterHideAnimation() {
        val animatorSet = AnimatorSet()
        animatorSet.duration = 400L

        val offset = footerContainer!!.measuredHeight

        val slideFabDown = fabContainer!!.animateToOffset(offset)
        val slideCurrentDown = expandedFooterContainer!!.slideDownAnimator
        val slideFooterUp = footerContainer!!.slideUpAnimator

        animatorSet.playTogether(slideFabDown, slideCurrentDown, slideFooterUp)
        animatorSet.addListener(StateChangeListener(3))
        animatorSet.start()
    }

    /**
     * Moves the list down and animates the map camera, and shows the expanded footer when a marker
     * is selected (state 4) or the compact footer otherwise (state 3), with the FAB raised to that
     * footer's height. None of these animators is ordered against the others, so all of them start
     * together.
     */
    fun playBottomAnimation() {
        val animatorSet = AnimatorSet()
        animatorSet.duration = 400L

        val listCoordinatorLayout = listCoordinatorLayout!!
        animatorSet.play(listCoordinatorLayout.toBottomAnimator)

        val activity = activity!!
        // A display 1920 px tall gives a padding of 480f.
        val cameraAnimator = activity.createCameraAnimator(getMapPaddingFromHeight())
        animatorSet.play(cameraAnimator)

        val offset: Int

        if (activity.hasSelectedMarker()) {
            val expandedFooterContainer = expandedFooterContainer!!
            offset = expandedFooterContainer.measuredHeight
            animatorSet.playTogether(
                    expandedFooterContainer.slideUpAnimator,
                    fabContainer!!.animateToOffset(offset)
            )
            animatorSet.addListener(StateChangeListener(4))
        } else {
            val footerContainer = footerContainer!!
            offset = footerContainer.measuredHeight
            animatorSet.playTogether(
                    footerContainer.slideUpAnimator,
                    fabContainer!!.animateToOffset(offset)
            )
            animatorSet.addListener(StateChangeListener(3))
        }

        animatorSet.start()
    }

    /**
     * Returns a quarter of the display height in pixels, or 0 on IllegalStateException; a null
     * activity still throws from the !!.
     */
    private fun getMapPaddingFromHeight(): Float {
        try {
            return activity!!.resources.displayMetrics.heightPixels / 4f
        } catch (e: IllegalStateException) {
            return 0F
        }
    }

    /**
     * Moves the list to the top, runs the activity's slide-down animator, slides down whichever
     * footer matches the marker selection, returns the FAB to its original position, and sets
     * state 2 when done.
     */
    fun playTopAnimation() {
        val animatorSet = AnimatorSet()
        animatorSet.duration = 400L

        val listCoordinatorLayout = listCoordinatorLayout!!

        val activity = activity!!

        animatorSet.playTogether(
                listCoordinatorLayout.toTopAnimator,
                activity.createSlideDownAnimator()
        )

        if (activity.hasSelectedMarker()) {
            animatorSet.playTogether(
                    expandedFooterContainer!!.slideDownAnimator,
                    fabContainer!!.toOriginal
            )
        } else {
            animatorSet.playTogether(
                    footerContainer!!.slideDownAnimator,
                    fabContainer!!.toOriginal
            )
        }

        animatorSet.addListener(StateChangeListener(2))
        animatorSet.start()
    }

    /**
     * Writes a fixed state when its set ends; because Animator also calls onAnimationEnd after a
     * cancel, a cancelled set still changes the state.
     */
    inner class StateChangeListener : SimpleAnimatorListener {

        private val state: Int

        constructor(state: Int) {
            this.state = state
        }

        override fun onAnimationEnd(animation: Animator) {
            PrideRelStateHandler.getInstance().state = state
        }
    }
}
