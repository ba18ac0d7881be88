/*
 * Serves a list of ready-made fragments as pager pages; with this behavior only the current page's
 * fragment is resumed.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * One page per check-in barcode; the activity replaces the whole list and notifies.
 */
class CheckInBarcodesPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * getItem returns these instances as they are. After the list is replaced,
     * notifyDataSetChanged must be called.
     */
    var fragments: List<Fragment> = emptyList()

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /** Pages are rebuilt on every change, so the old ones are dropped. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
