/*
 * A CoordinatorLayout behavior for a FAB that stays put when snackbars appear. It depends on every
 * sibling except snackbar layouts and follows only upward shifts of those dependencies.
 */
package velrato.android.aldeno.presentation.widget.navigationfab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import kotlin.math.min

class FabIgnoreSnackbarBehavior(context: Context, attrs: AttributeSet)
    : CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // The cast throws if this behavior is attached to anything other than a
        // FloatingActionButton.
        val fab = child as FloatingActionButton
        // Depend on every view except snackbars, so the FAB is not moved by them.
        return dependency !is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val fab = child as FloatingActionButton
        // Only upward movement is copied: a dependency at -120 moves the FAB to -120, and one at
        // +80 gives 0. With several dependencies, the last one to change wins.
        fab.translationY = min(0f, dependency.translationY)
        return true
    }
}
