package velrato.android.common.presentation.widget.menu

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.extensions.setVisible
import velrato.android.aldeno.pro.teamwave.R

/**
 * A bar at the bottom of a screen with a title and one button per visible item of its menu. The
 * presenter inflates widget_bottom_menu into it; show() draws the menu's current visible and
 * enabled state.
 */
class BottomMenu(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @set:JvmName("assignMenu")
    lateinit var menu: Menu
    var title: String = ""
    private var listener: OnMenuItemClickedListener? = null

    fun setListener(listener: OnMenuItemClickedListener) {
        this.listener = listener
    }

    fun setMenu(menu: Menu) {
        this.menu = menu
    }

    fun show() {
        findViewById<TextView>(R.id.bottom_menu_title)?.text = title
        val container = findViewById<LinearLayout>(R.id.menu_item_container)
        if (container != null && this::menu.isInitialized) {
            container.removeAllViews()
            for (index in 0 until menu.size()) {
                val menuItem = menu.getItem(index)
                if (!menuItem.isVisible) {
                    continue
                }
                val button = TextView(context)
                button.text = menuItem.title
                button.gravity = android.view.Gravity.CENTER
                val padding = resources.getDimensionPixelSize(R.dimen.keyline1)
                button.setPadding(0, padding, 0, padding)
                button.isEnabled = menuItem.isEnabled
                // Disabled items stay in place but are drawn faded and take no taps.
                button.alpha = if (menuItem.isEnabled) 1f else 0.4f
                button.setOnClickListener { listener?.onMenuItemClicked(menuItem) }
                container.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        setVisible()
    }

    fun interface OnMenuItemClickedListener {
        fun onMenuItemClicked(menuItem: MenuItem)
    }
}
