/*
 * A RecyclerView adapter for club service rows: onCreateViewHolder inflates the service item
 * layout for the given parent and wraps it in a ClubDetailServiceItemViewHolder, which injects its
 * own accent colour while it is being built.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.services

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.aldeno.pro.teamwave.R

class ClubServicesAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ClubDetailServiceItemViewHolder
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = UIExtensionsUtils.inflateView(parent, R.layout.view_holder_club_detail_service_item, false)
        return ClubDetailServiceItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }
}
