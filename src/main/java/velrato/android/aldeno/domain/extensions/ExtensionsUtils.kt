package velrato.android.aldeno.domain.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayout
import velrato.android.common.presentation.widget.chip.BrandAwareChip

/**
 * Each call appends a fresh chip; existing chips are kept.
 */
fun FlexboxLayout.addChip(text: String?) {
    BrandAwareChip(context).also { view ->
        view.text = text
        addView(view)
    }
}

/**
 * Use this instead of viewPager.adapter?.createFragment: it looks up the fragment that FragmentStateAdapter
 * already added for the current page through its "f<position>" tag instead of creating a new one.
 */
fun ViewPager2.getCurrentPageFragment(fragmentManager: FragmentManager): Fragment? {
    return fragmentManager.findFragmentByTag(prefixFragmentTagForIndex(currentItem))
}

/**
 * Same tag lookup as for the current page, for any index; null when that page has not been added
 * yet.
 */
fun ViewPager2.getPageFragment(fragmentManager: FragmentManager, index: Int): Fragment? {
    return fragmentManager.findFragmentByTag(prefixFragmentTagForIndex(index))
}

/**
 * Must match the tag FragmentStateAdapter gives its fragments, e.g. page 2 is "f2".
 */
private fun prefixFragmentTagForIndex(position: Int): String {
    return "f$position"
}
