/*
 * Fills the shared workout-item layout for a day's external activities, hiding the multi-day,
 * sparkles, heart-rate and menu views. Binding runs in a fixed order: full-grid indent, thumbnail,
 * title, origin, icon visibility, card click, then the fade-in from DiaryDayViewHolder. The holder
 * gets its image loader from the injector when it is built. The holder keeps the bound item, so a
 * click reports whichever item the recycled view shows at that moment.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedCornersImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryExternalActivitiesItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Binds a DiaryExternalActivitiesItem row: the first activity thumb, the activity name (or the
 * activity count) and the origin. External activities are always done and have no menu.
 */
class DiaryDayExternalActivitiesDelegateAdapter(
    val listener: DiaryAdapter.Listener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Reuses the workout row layout, so every view the other diary rows can show must be
        // hidden or set explicitly below.
        return ViewHolder(parent.inflateView(R.layout.view_holder_diary_workout_item, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        viewHolder.item = item as DiaryExternalActivitiesItem
        val itemView = viewHolder.itemView
        val card = itemView.findViewById<CardView>(R.id.card)
        // Indents the card by the header column when the item stands in a row without a day
        // header.
        viewHolder.applyFullGrid(card, item.isFullGrid)

        // Takes only the first thumb; an empty list passes null and the loader falls back to the
        // placeholder.
        viewHolder.imageLoader
            .loadThumbnail(item.thumbs.firstOrNull(), ImageQualityPath.IMAGE_1280_720)
            .placeholder(R.drawable.workout_fallback_image)
            .into(itemView.findViewById<RoundedCornersImageView>(R.id.background_picture))

        itemView.findViewById<TextView>(R.id.title).text =
            if (item.amountOfExternalActivities == 1 && !item.externalActivityName.isNullOrEmpty()) {
                item.externalActivityName
            } else {
                itemView.resources.getQuantityString(
                    R.plurals.diary_single_activities,
                    item.amountOfExternalActivities,
                    item.amountOfExternalActivities
                )
            }
        // A null origin gives an empty subtitle rather than the text "null".
        itemView.findViewById<TextView>(R.id.subtitle).text = item.externalOrigin?.toString() ?: ""
        itemView.findViewById<TextView>(R.id.multiple_days_text).setGone()
        itemView.findViewById<ImageView>(R.id.multiple_days_icon).setGone()
        itemView.findViewById<ImageView>(R.id.sparkles).setGone()
        // Always shown here, since external activities are counted as done.
        itemView.findViewById<ImageView>(R.id.done_icon).setVisible()
        itemView.findViewById<ImageView>(R.id.heart_rate_icon).setGone()
        itemView.findViewById<ImageView>(R.id.menu_icon).setGone()

        // Reads viewHolder.item at click time, not the captured parameter, so a rebind updates
        // what the click reports.
        card.setOnDebouncedClickListener { listener.onItemClicked(viewHolder.item) }

        // Must come last, because it may set the alpha for the fade-in after all content is in
        // place.
        viewHolder.bindItem(item)
    }

    class ViewHolder(itemView: View) : DiaryDayViewHolder(itemView) {
        @Inject
        lateinit var imageLoader: ImageLoader

        /**
         * Set on each bind; read by the click listener.
         */
        lateinit var item: DiaryExternalActivitiesItem

        init {
            // Injection runs in the constructor, so imageLoader is ready before the first bind.
            Injector.component(itemView).injectDiaryDayExternalActivitiesViewHolder(this)
        }
    }
}
