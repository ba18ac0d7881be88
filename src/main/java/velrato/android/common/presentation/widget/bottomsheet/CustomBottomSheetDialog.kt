/*
 * A BottomSheetDialog using BottomSheetDialogTheme that, once attached to its window, draws under
 * the system bars and sets the bar colour and icon appearance by API level. setOnShowBehavior
 * installs the shared DEFAULT on-show listener, and it has to be called before the dialog is shown
 * to take effect on first display.
 */
package velrato.android.common.presentation.widget.bottomsheet

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import velrato.android.aldeno.pro.teamwave.R

class CustomBottomSheetDialog(context: Context) :
    BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // If there is no window, nothing is changed.
        window?.let { window ->
            //disable fitting window insets
            findViewById<FrameLayout>(R.id.container)?.fitsSystemWindows = false
            // container and coordinator belong to the Material library's bottom sheet layout, and
            // turning off fitsSystemWindows on both stops them from padding for the system bars.
            findViewById<FrameLayout>(R.id.container)?.findViewById<CoordinatorLayout>(R.id.coordinator)?.fitsSystemWindows =
                false
            window.navigationBarColor = ContextCompat.getColor(context, R.color.white_fifty_percent_alpha)

            when {
                // API 30 and up: the decor no longer fits system windows, and the light status bar
                // appearance gives dark status bar icons.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> { //Android 11+
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    window.decorView.windowInsetsController?.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
                // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so older versions
                // fall to the else branch, which only lays content out under the navigation bar.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> { //Android 8+
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
                else -> {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                }
            }
        }
    }

    fun setOnShowBehavior() {
        setOnShowListener(BottomSheetOnShowListener.DEFAULT)
    }

}
