/*
 * Adjusts the app bar's handling of nested scrolls from the club list: pre-scrolls are treated as
 * touch scrolls, and flings snap the bar fully open or shut.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.list

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * App bar behaviour of the club list: drags on the header scroll it like touch scrolls of the
 * list, and a fling opens (negative velocity) or closes the header.
 */
class PrideRelListLayoutBehaviour : AppBarLayout.Behavior() {

    @Suppress("OverridingDeprecatedMember")
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {
        // Forwards to the typed overload with TYPE_TOUCH.
        onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedFling(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // For example, -1500 expands the bar, while 0 or 800 collapses it; returning true reports
        // the fling as consumed.
        child.setExpanded(velocityY < 0, true)
        return true
    }
}
