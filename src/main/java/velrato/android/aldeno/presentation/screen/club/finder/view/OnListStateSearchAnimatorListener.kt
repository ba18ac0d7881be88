/*
 * An animator listener that needs handler.listCoordinatorLayout to be set and an app bar whose
 * behavior is a PrideRelListLayoutBehaviour; it repeats the scroll-and-fling step that
 * PrideRelAnimatorHandler runs for state 1, but changes no state.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view

import android.animation.Animator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import velrato.android.aldeno.presentation.animation.SimpleAnimatorListener
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelListLayoutBehaviour
import velrato.android.aldeno.pro.teamwave.R

/**
 * Once the animation has ended, scrolls the list back to its top and flings the app bar into view.
 */
class OnListStateSearchAnimatorListener(private val handler: PrideRelAnimatorHandler) : SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        val listCoordinatorLayout = handler.listCoordinatorLayout!!
        val appBarLayout = listCoordinatorLayout.findViewById<AppBarLayout>(R.id.appbar)
        val recyclerView = listCoordinatorLayout.findViewById<RecyclerView>(R.id.club_finder_list)
        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // A missing behavior casts to null and ends in a NullPointerException at the !! below.
        val behaviour = layoutParams.behavior as PrideRelListLayoutBehaviour?

        recyclerView.scrollToPosition(0)
        // The app bar is passed as both child and target; for a 200 px bar, velocityY is -(200 ×
        // 0.45) × 15 = -1350, a negative, upward fling.
        behaviour!!.onNestedFling(
                listCoordinatorLayout,
                appBarLayout,
                appBarLayout,
                0f,
                -(appBarLayout.height * .45f) * 15,
                false
        )
    }
}
