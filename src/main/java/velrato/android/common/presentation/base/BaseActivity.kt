/*
 * Shared activity base that sets toolbar navigation icons and configures system bar colours and
 * icon tints. setSystemUI applies one of five fixed combinations in a single call, and
 * setNavigationBarColor colours only the navigation bar. The toolbar helpers install a navigation
 * icon with a click listener that holds this activity. The companion's static handlers perform
 * back and close on the activity passed in.
 */
package velrato.android.common.presentation.base

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.extensions.getStatusBarHeight

/**
 * Base of the app's screens: toolbar navigation icons and the look of the system bars.
 */
open class BaseActivity : AppCompatActivity() {

    /** The height of the system status bar, in pixels. */
    val statusBarHeight: Int
        get() = resources.getStatusBarHeight()

    /**
     * Status bar: white (dark icons) or transparent over the content (light or dark icons);
     * navigation bar: the regular one, or transparent with dark (LIGHT) or light (DARK) buttons.
     */
    enum class SystemUiDisplayOptions(
        val transparentStatusBar: Boolean,
        val darkStatusBarIcons: Boolean,
        val transparentNavigationBar: Boolean,
        val darkNavigationBarIcons: Boolean
    ) {
        // Each entry's four flags reach setSystemUI in constructor order: transparent status bar,
        // dark status icons, transparent navigation bar, dark navigation buttons.
        WHITE_STATUSBAR_REGULAR_NAV(false, true, false, false),
        WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV(false, true, true, true),
        TRANSPARENT_STATUSBAR_REGULAR_NAV(true, false, false, false),
        TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV(true, true, true, true),
        TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV(true, false, true, false)
    }

    fun setSystemUI(options: SystemUiDisplayOptions) {
        // The window draws behind the bars whenever either bar is transparent, and content must
        // then handle insets itself. The decor fits inside the bars only when both are opaque.
        WindowCompat.setDecorFitsSystemWindows(window, !options.transparentStatusBar && !options.transparentNavigationBar)
        window.statusBarColor = if (options.transparentStatusBar) Color.TRANSPARENT else Color.WHITE
        // An opaque choice leaves the navigation bar colour as it was, so setNavigationBarColor
        // can still decide it.
        if (options.transparentNavigationBar) {
            window.navigationBarColor = Color.TRANSPARENT
        }
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // A light appearance means dark icons, which is why the dark-icon flags map onto it. For
        // example, TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV gives light icons on both
        // transparent bars.
        controller.isAppearanceLightStatusBars = options.darkStatusBarIcons
        controller.isAppearanceLightNavigationBars = options.darkNavigationBarIcons
    }

    /** Colours the navigation bar; the root view is drawn behind it, so it is kept clear of it. */
    fun setNavigationBarColor(colorResId: Int, rootView: View?) {
        window.navigationBarColor = ContextCompat.getColor(this, colorResId)
        // This setting exists only from Android 10. Turning it off stops the system from laying
        // its own scrim over the chosen colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        // Dispatching insets again lets the root view's inset listeners recompute their padding; a
        // null root skips this step.
        rootView?.requestApplyInsets()
    }

    /** Shows a back arrow in the toolbar that acts as the back button. */
    open fun displayBackArrow(toolbar: Toolbar?, visible: Boolean = true) {
        toolbar ?: return
        if (visible) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            toolbar.setNavigationContentDescription(R.string.navigate_back)
            toolbar.setNavigationOnClickListener(BaseActivityClickListener(this, 0))
        } else {
            // Hiding also clears the listener, so the empty navigation area no longer reacts to
            // taps.
            toolbar.navigationIcon = null
            toolbar.setNavigationOnClickListener(null)
        }
    }

    /** Shows a close icon in the toolbar that closes the screen; white on dark toolbars. */
    open fun displayCancel(toolbar: Toolbar?, dark: Boolean = false) {
        toolbar ?: return
        toolbar.setNavigationIcon(if (dark) R.drawable.ic_close_white_24dp else R.drawable.ic_close)
        toolbar.setNavigationContentDescription(R.string.close)
        toolbar.setNavigationOnClickListener(BaseActivityClickListener(this, 1))
    }

    companion object {
        /** The back arrow: the same as the back button. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun onPrimaryClick(activity: BaseActivity, view: View) {
            activity.onBackPressed()
        }

        /** The close icon: the screen is closed. */
        @JvmStatic
        fun onSecondaryClick(activity: BaseActivity, view: View) {
            activity.finish()
        }
    }
}
