/*
 * Keeps the history list's last row reachable above the navigation bar.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.view.View
import android.view.WindowInsets

/**
 * Pads the list by the navigation bar height so its last row can scroll above the bar.
 */
object PrideRelInsetsListener {

    /**
     * Replaces the bottom padding on each pass, so repeated insets never add up. The insets are
     * passed on unchanged.
     */
    @JvmField
    val LISTENER = View.OnApplyWindowInsetsListener { view: View, insets: WindowInsets ->
        @Suppress("DEPRECATION")
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.systemWindowInsetBottom)
        insets
    }
}
