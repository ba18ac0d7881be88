/*
 * Shows the selected clients as rows with a name and a center-cropped profile thumbnail, and
 * reports the tapped row's client to the listener given at construction. Row count and row data
 * come from the adapter's own items list. Each ViewHolder gets its ImageLoader injected, from the
 * component found for its view, when the holder is built.
 */
package velrato.android.aldeno.presentation.screen.coach.client.select.view.selectedclientlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.aldeno.presentation.adapter.clientlist.view.CoachClientListItemDiffItemCallback
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class SelectedCoachClientAdapter(var listener: OnClickListener) :
    ListAdapter<CoachClientListItem, RecyclerView.ViewHolder>(CoachClientListItemDiffItemCallback()) {

    interface OnClickListener {
        fun onItemClick(item: CoachClientListItem)
    }

    inner class ViewHolder(view: View, val listener: OnClickListener) : RecyclerView.ViewHolder(view) {
        /**
         * Set on every bind, so it always holds the client the row currently shows.
         */
        lateinit var item: CoachClientListItem
        @Inject
        lateinit var imageLoader: ImageLoader

        /**
         * Injection runs in the constructor, so imageLoader is ready before any bind reads it.
         */
        init {
            @Suppress("LeakingThis")
            (Injector.viewComponent(view)).inject(this)
        }
    }

    /**
     * Both getItemCount and onBindViewHolder read this list. Changing its contents does not redraw
     * rows unless the caller also sends a notify call.
     */
    var items = ArrayList<CoachClientListItem>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_select_coach_client_item_layout, false)
        return ViewHolder(view, listener)
    }

    /**
     * The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).let {
            val item = items[position]
            it.item = item

            val clientName = it.itemView.findViewById<TextView>(R.id.client_name)
            clientName.text = it.item.name

            // Requests the 220x220 profile-thumbnail quality of the picture, cropped to fill the
            // rounded image view.
            val imageLoader = it.imageLoader
                .loadThumbnail(it.item.pictureUrl, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220)
                .centerCrop()
            val clientProfileThumbnail =
                it.itemView.findViewById<RoundedImageView>(R.id.client_picture)
            imageLoader.into(clientProfileThumbnail)

            // The click listener is replaced on each bind and reads holder.item at click time, so
            // a recycled row reports its latest client.
            it.itemView.setOnClickListener(View.OnClickListener { val item = holder.item
            holder.listener.onItemClick(item) })
        }
    }
}
