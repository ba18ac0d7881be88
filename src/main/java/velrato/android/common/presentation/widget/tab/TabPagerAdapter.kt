package velrato.android.common.presentation.widget.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** Pages for a ViewPager with tabs; each page is a Tab's fragment under the Tab's title. */
@Suppress("DEPRECATION")
class TabPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var tabs: List<Tab> = emptyList()
        @JvmName("setTabsProperty") set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setTabs(tabs: List<Tab>) {
        this.tabs = tabs
    }

    fun updateItems(tabs: List<Tab>) {
        this.tabs = tabs
    }

    fun addFragment(title: String, fragment: Fragment) {
        tabs = tabs + Tab(title, fragment)
    }

    override fun getItem(position: Int): Fragment = tabs[position].fragment

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title
}
