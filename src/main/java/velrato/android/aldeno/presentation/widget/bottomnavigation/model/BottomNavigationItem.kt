/*
 * Pairs an AHBottomNavigationItem's label and icon with a screen that implements
 * BottomNavItemView, and that screen also serves as the item's Fragment. updateView resets the
 * screen, pushes the item's current title to it, then refreshes its icon. The fade animation
 * resources are the same for every item.
 */
package velrato.android.aldeno.presentation.widget.bottomnavigation.model

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import velrato.android.aldeno.pro.teamwave.R

class BottomNavigationItem(
    val navItemView: BottomNavItemView?,
    label: String?,
    drawable: Drawable?,
    title: String
) :
    AHBottomNavigationItem(
        label,
        drawable
    ) {

    @set:JvmName("assignTitle") // AHBottomNavigationItem has its own setTitle(String)
    var title: String = title
    val enterAnimRes = R.anim.bottom_bar_fade_in
    val exitAnimRes = R.anim.bottom_bar_fade_out
    /**
     * The cast requires navItemView to be a non-null Fragment; otherwise constructing the item
     * throws.
     */
    val fragment: Fragment = navItemView as Fragment

    interface BottomNavItemView {
        fun resetState()
        fun setTitle(title: String)
        fun hideTitle()
        fun clearSelection()
        fun refreshIcon()
        fun notifyChanged()
    }

    fun updateView() {
        this.navItemView?.resetState()
        this.navItemView?.setTitle(title)
        this.navItemView?.refreshIcon()
    }
}
