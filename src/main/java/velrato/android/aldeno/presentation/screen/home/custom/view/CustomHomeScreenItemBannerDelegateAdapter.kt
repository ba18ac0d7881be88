/*
 * Shows club banners as a paged carousel in one list row and advances it on a timer. The
 * ViewHolder connects a ClubBannerAdapter to the pager when it is created. onBindViewHolder builds
 * one fragment per banner, gives the list to that adapter and starts a five second interval that
 * moves the pager forward. The holder keeps the subscription, the banner count and the current
 * page between ticks, so a rebind replaces the earlier timer.
 */
package velrato.android.aldeno.presentation.screen.home.custom.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.subscribeIoObserveMain
import velrato.android.common.extensions.subscribeNext
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.home.custom.model.CustomHomeScreenBannerItem
import velrato.android.aldeno.pro.teamwave.R
import rx.Observable
import rx.Subscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CustomHomeScreenItemBannerDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_club_banners, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).bannerItem = item as CustomHomeScreenBannerItem

        val fragmentList = arrayListOf<Fragment>()
        for (banner in holder.bannerItem.banners) {
            val fragment = ClubBannerItemFragment().apply {
                arguments = Bundle().apply {
                    // Each fragment receives its banner as a JSON string in its arguments Bundle,
                    // not as the banner object itself.
                    putString("extra_item_json", Gson().toJson(banner))
                }
            }
            fragmentList.add(fragment)
        }

        holder.bannerAdapter.fragments = fragmentList
        // The whole fragment list is replaced on every bind, so the adapter must be told to
        // rebuild its pages.
        holder.bannerAdapter.notifyDataSetChanged()

        holder.bannerCount = holder.bannerItem.banners.size

        if (holder.subscription?.isUnsubscribed != true) {
            // unsubscribe to previous subscription
            holder.subscription?.unsubscribe()
        }
        // Ticks every 5000 ms. With three banners the page goes 0, 1, 2, 0 and so on; with one
        // banner it stays on 0.
        holder.subscription = subscribeNext(Observable.interval(5000, TimeUnit.MILLISECONDS)
            .subscribeIoObserveMain()) {
                // advance to the next banner, wrapping around to the first one
                if (holder.currentPosition < holder.bannerCount - 1) {
                    holder.currentPosition++
                } else {
                    holder.currentPosition = 0
                }
                holder.itemView.findViewById<ViewPager>(R.id.banners_pager).setCurrentItem(holder.currentPosition)
            }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The injector fills this in init. Reading it before that call throws, because the
         * property is lateinit.
         */
        @Inject lateinit var activity: AppCompatActivity

        internal lateinit var bannerItem: CustomHomeScreenBannerItem
        internal lateinit var bannerAdapter: ClubBannerAdapter
        internal var subscription: Subscription? = null
        internal var bannerCount: Int = 0
        internal var currentPosition: Int = 0

        init {
            // This must run first, because the next line reads the injected activity to get its
            // support fragment manager.
            Injector.getInjector(view).injectCustomHomeScreenItemBannerViewHolder(this)
            val fragmentManager = activity.supportFragmentManager
            bannerAdapter = ClubBannerAdapter(fragmentManager).apply {
                val pager = itemView.findViewById<ViewPager>(R.id.banners_pager)
                pager.adapter = this
            }
        }
    }

    companion object
}
