/*
 * Shows a community row's groups by inflating one layout and handing the row's group list to the
 * JoinedGroupsCard inside it. createViewHolder inflates the layout into a plain holder.
 * bindViewHolder casts the holder and item, copies the groups into the card's adapter and triggers
 * a full refresh.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.groups.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.home.community.view.groups.model.CommunityGroupsItem
import velrato.android.aldeno.presentation.widget.card.group.JoinedGroupsCard
import velrato.android.aldeno.pro.teamwave.R

class CommunityGroupsItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        GroupsJoinedViewHolder(parent.inflateView(R.layout.view_holder_home_community_groups))

    /**
     * Both casts assume the adapter routes only CommunityGroupsItem rows and their holders here.
     * Any other item or holder type throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        with(holder as GroupsJoinedViewHolder) {
            val item = item as CommunityGroupsItem
            val joinedGroupsCard = holder.itemView.findViewById<JoinedGroupsCard>(R.id.card)
            // toList hands the card a List built from the groups. notifyDataSetChanged follows
            // setItems so the card redraws every cell with the new groups.
            joinedGroupsCard.adapter.setItems(item.groups.toList())
            joinedGroupsCard.adapter.notifyDataSetChanged()
        }
    }

    inner class GroupsJoinedViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
