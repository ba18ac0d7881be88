/*
 * Renders schedule events as fixed-size horizontal cards. Item size comes from the parent's
 * measured width, and each bound row gets its name, a thumbnail or fallback image, and a click
 * handler that reports the event to listener. Rows are matched across list updates by eventId.
 */
package velrato.android.aldeno.presentation.widget.card.explore.event.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.createItemDiffCallback
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_event_explore_item.view.*
import javax.inject.Inject

class EventExploreCardAdapter @Inject constructor() : ListAdapter<ScheduleEvent, RecyclerView.ViewHolder>(
    createItemDiffCallback { oldItem: ScheduleEvent, newItem: ScheduleEvent ->
        oldItem.eventId == newItem.eventId
    }
) {

    @Inject
    lateinit var imageLoader: ImageLoader

    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_event_explore_item, false)
        // Card width is 42.5% of the list width and height is 1.4 times that width, so a 1000 px
        // list gives 425 by 595 px cards.
        val width = (parent.measuredWidth * ITEM_WIDTH).toInt()
        view.layoutParams.width = width
        view.layoutParams.height = (width * ITEM_RATIO).toInt()
        return EventExploreItemViewHolder(view, listener, imageLoader)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as EventExploreItemViewHolder) {
            val event = getItem(position)
            // The listener is read at click time, so it can be set after rows are bound. With no
            // listener set, clicks do nothing.
            itemView.setOnClickListener { listener?.onEventClicked(event) }
            itemView.event_name.text = event.activityName
            val imageUrl = event.activityDescription
            // Null or empty text skips the loader and sets the fallback drawable directly, which
            // also replaces any image left over from a recycled row.
            if (!imageUrl.isNullOrEmpty()) {
                imageLoader.loadThumbnail(
                    imageUrl,
                    ImageQualityPath.SCHEDULE_STILL_600_600
                ).placeholder(R.drawable.event_fallback_image).into(
                    itemView.background_picture
                )
            } else {
                itemView.background_picture.setImageResource(R.drawable.event_fallback_image)
            }
        }
    }

    class EventExploreItemViewHolder(
        view: View,
        val listener: Listener?,
        val imageLoader: ImageLoader
    ) : RecyclerView.ViewHolder(view)

    interface Listener {
        fun onEventClicked(event: ScheduleEvent)
    }

    companion object {
        private const val ITEM_WIDTH = 0.425f
        private const val ITEM_RATIO = 1.4f
    }
}
