/*
 * Finds the tapped item's index in the popup menu and hands that index to the filter listener.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.view.MenuItem
import android.widget.PopupMenu
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.aldeno.pro.teamwave.R

/**
 * Applies the tapped filter entry to the graph and shows its title in the dropdown.
 */
internal class FilterMenuItemClickListener(
    private val activity: ActivityHistoryActivity,
    private val listener: ActivityHistoryActivity.SpinnerOnItemSelectedListener
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val menu = activity.popupMenu.menu
        for (index in 0 until menu.size()) {
            // Compared by identity, so only the menu's own item object matches.
            if (menu.getItem(index) === item) {
                listener.selectItem(index)
                activity.findViewById<BrandAwareTextView>(R.id.dropdown_value).text = item.title
                // Returning true marks the tap as handled.
                return true
            }
        }
        // An item not found in this menu is left unhandled.
        return false
    }
}
