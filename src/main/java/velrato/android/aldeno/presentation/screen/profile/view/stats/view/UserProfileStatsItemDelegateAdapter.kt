/*
 * Creates and binds the stats row of the profile list. onCreateViewHolder inflates the stats
 * layout into a plain holder. onBindViewHolder builds an ActivityStatisticsTotalItem from four
 * profile timestamps and hands it to the total-statistics view inside that layout. The adapter
 * keeps no state, so each bind rebuilds the item from the given list item.
 */
package velrato.android.aldeno.presentation.screen.profile.view.stats.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.profile.view.stats.model.UserProfileStatsItem
import velrato.android.aldeno.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalItem
import velrato.android.aldeno.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView
import velrato.android.aldeno.pro.teamwave.R

class UserProfileStatsItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_user_profile_stats, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // These casts throw ClassCastException if this adapter is registered for a view type whose
        // items are not UserProfileStatsItem.
        holder as ViewHolder
        item as UserProfileStatsItem

        val statisticsTotalItem = ActivityStatisticsTotalItem(
            item.userProfile.birthdayTimestamp,
            item.userProfile.createdTimestamp,
            item.userProfile.updatedTimestamp,
            item.userProfile.lastActivityTimestamp
        )
        holder.itemView.findViewById<ActivityStatisticsTotalView>(R.id.activity_statistics_total)
            .setData(statisticsTotalItem)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
