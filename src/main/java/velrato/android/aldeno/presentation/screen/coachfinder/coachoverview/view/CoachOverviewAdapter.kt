/*
 * Fills grid cells from a list of CoachOverviewItem, showing each coach's name, thumbnail, job
 * title and a checkmark when the coach is connected to the user. The activity assigns items and
 * then calls notifyDataSetChanged, and getItemCount reads the same list. Each view holder injects
 * its own ImageLoader when it is created. A tap passes the coach and the cell view to the listener
 * given to the constructor.
 */
package velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.model.CoachOverviewItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_coaches_overview_item_layout.view.*
import javax.inject.Inject

class CoachOverviewAdapter(val clickListener: OnCoachClickListener) : ListAdapter<WelriNex, RecyclerView.ViewHolder>(EventDiffCoachCallback()) {

    interface OnCoachClickListener {
        fun onCoachClick(item: WelriNex, view: View)
    }

    /**
     * Binding and getItemCount read this list, not ListAdapter's internal list, so whoever assigns
     * it must notify the adapter afterwards.
     */
    var items: List<CoachOverviewItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {

        val view = parent.inflateView(R.layout.view_holder_coaches_overview_item_layout, attachToRoot = false)
        return WelriNexViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as WelriNexViewHolder
        val item = items[position]
        holder.item = item
        val name = holder.itemView.coach_name
        name.text = holder.item.welriNex.fullName
        holder.imageLoader.loadThumbnail(
            holder.item.welriNex.thumbId,
            ImageQualityPath.PROFILE_PICTURE_THUMB_220_220
        ).centerCrop(

        ).into(holder.itemView.coach_picture)
        // Gives each cell a transition name unique to its coach; for example, memberId 42 becomes
        // "42".
        ViewCompat.setTransitionName(holder.itemView.coach_picture_holder, holder.item.welriNex.memberId.toString())
        holder.itemView.profession.text = holder.item.welriNex.jobTitle

        // The lambda reads holder.item when the tap happens, so a recycled holder reports the
        // coach it is bound to at that moment.
        holder.itemView.setOnClickListener {
            holder.listener.onCoachClick(holder.item.welriNex, holder.itemView)
        }
        // Both branches set the visibility because holders are recycled; if only one did, a reused
        // cell could keep another coach's checkmark.
        if (holder.item.isConnectedToUser) {
            holder.itemView.connected_with_coach_checkmark.visibility = View.VISIBLE
        } else {
            holder.itemView.connected_with_coach_checkmark.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * item is assigned in onBindViewHolder before the click listener is attached, so a click never
     * reads it uninitialized.
     */
    inner class WelriNexViewHolder(view: View, val listener: OnCoachClickListener) : RecyclerView.ViewHolder(view) {

        @Inject
        lateinit var imageLoader: ImageLoader
        lateinit var item: CoachOverviewItem

        init {
            Injector.obtainFromView(view).inject(this)
        }
    }
}
