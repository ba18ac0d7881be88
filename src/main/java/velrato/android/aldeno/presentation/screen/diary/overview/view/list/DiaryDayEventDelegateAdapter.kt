/*
 * Creates and binds the diary card for a scheduled class event. Binding casts the row to
 * DiaryEventItem, stores it on the holder and fills the card: grid layout, background image,
 * title, start time, and the done and heart-rate icons. It then adds a click handler that passes
 * the stored item to listener.onItemAction and hands the item to the DiaryDayViewHolder base
 * through bindItem. The holder gets its ImageLoader and ResourceRetriever injected when it is
 * constructed, so both are ready before the first bind.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.hide
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.image.RoundedCornersImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItem
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class DiaryDayEventDelegateAdapter(private val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_calendar_class_event, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as DiaryDayEventDelegateAdapter.ViewHolder
        val dataItem = item as DiaryEventItem
        // The item is stored first because the click handler below reads this field when tapped.
        viewHolder.item = dataItem

        viewHolder.applyFullGrid(holder.itemView.findViewById(R.id.card), dataItem.isFullGrid)

        // Both branches set the image, so a recycled card never keeps the previous event's
        // picture. A null or empty thumbnail falls back to the bundled drawable.
        if (dataItem.eventThumbnail.isNullOrEmpty()) {
            holder.itemView.findViewById<RoundedCornersImageView>(R.id.background_picture).setImageDrawable(
                ResourcesCompat.getDrawable(
                    holder.itemView.resources,
                    R.drawable.event_fallback_image,
                    null,
                ),
            )
        } else {
            // The fallback drawable is also passed to the loader as the placeholder.
            viewHolder.imageLoader.loadThumbnail(dataItem.eventThumbnail, ImageQualityPath.IMAGE_1280_720).placeholder(R.drawable.event_fallback_image).into(holder.itemView.findViewById(R.id.background_picture))
        }

        // A null name shows the generic class string, and the else branch overwrites any title
        // left over from an earlier bind.
        if (dataItem.eventName == null) {
            holder.itemView.findViewById<TextView>(R.id.title).text = viewHolder.resourceRetriever.getString(R.string.schedule_class)
        } else {
            holder.itemView.findViewById<TextView>(R.id.title).text = dataItem.eventName
        }

        val startTime = dataItem.startTime
        // DateFormat.getTimeFormat follows the device locale and its 12- or 24-hour setting.
        // startTime must be set here, because a null value throws at the !!.
        val timeFormat = DateFormat.getTimeFormat(holder.itemView.context)
        val time = timeFormat.format(startTime!!.toDate())
        holder.itemView.findViewById<TextView>(R.id.subtitle).text = time

        val doneIcon = holder.itemView.findViewById<ImageView>(R.id.done_icon)
        // Each icon is set visible or hidden on every bind, because recycled holders keep the
        // state of their last item.
        if (dataItem.isDone) {
            doneIcon.visible()
        } else {
            doneIcon.hide()
        }

        val heartRateIcon = holder.itemView.findViewById<ImageView>(R.id.heart_rate_icon)
        if (dataItem.trainingSessionHasHeartRate) {
            heartRateIcon.visible()
        } else {
            heartRateIcon.hide()
        }

        holder.itemView.findViewById<CardView>(R.id.card).setOnDebouncedClickListener {
            listener.onItemAction(viewHolder.item)
        }

        viewHolder.bindItem(dataItem)
    }

    inner class ViewHolder(itemView: View) : DiaryDayViewHolder(itemView) {
        @Inject
        internal lateinit var imageLoader: ImageLoader

        @Inject
        internal lateinit var resourceRetriever: ResourceRetriever

        lateinit var item: DiaryEventItem

        init {
            // This runs during construction, so the lateinit fields are set before
            // onBindViewHolder uses them.
            Injector.component(itemView).injectDiaryDayEventViewHolder(this)
        }
    }
}
