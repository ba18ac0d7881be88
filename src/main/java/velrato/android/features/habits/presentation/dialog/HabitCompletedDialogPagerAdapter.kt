/*
 * Feeds the dialog's ViewPager one HabitCompletedDialogPageFragment per model, built fresh from
 * models[position] on each getItem.
 */
package velrato.android.features.habits.presentation.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class HabitCompletedDialogPagerAdapter(fragmentManager: FragmentManager?, val models: MutableList<HabitCompletedDialogModel>) :
    FragmentStatePagerAdapter(fragmentManager!!) {

    override fun getItem(position: Int): Fragment {
        return HabitCompletedDialogPageFragment.newInstance(models[position])
    }

    override fun getCount(): Int {
        return models.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE
    }

}
