/*
 * Fills the shared workout-item layout for a video workout with its thumbnail from a URL, its name
 * and its length in whole minutes. The done and heart-rate icons follow the item's flags, and the
 * menu follows hasMenuActions. One image loader is held by the adapter for all rows and injected
 * from the parent's component on the first onCreateViewHolder, which always runs before any bind.
 * Clicks on the card and menu read the holder's current item.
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
import velrato.android.common.presentation.widget.image.RoundedCornersImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryVideoWorkoutItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Binds a DiaryVideoWorkoutItem row: thumbnail, name, duration, done and heart-rate icons and the
 * menu. The image loader is injected into the adapter the first time a holder is created.
 */
class DiaryDayVideoWorkoutDelegateAdapter(
    val listener: DiaryAdapter.Listener
) : ViewTypeDelegateAdapter {

    /**
     * Injected lazily in onCreateViewHolder and shared by all holders; reading it before the first
     * holder is created would throw.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Injects only once; later holders reuse the same loader.
        if (!::imageLoader.isInitialized) {
            Injector.component(parent).injectDiaryDayVideoWorkoutDelegateAdapter(this)
        }
        return ViewHolder(parent.inflateView(R.layout.view_holder_diary_workout_item, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        viewHolder.item = item as DiaryVideoWorkoutItem
        val itemView = viewHolder.itemView
        val card = itemView.findViewById<CardView>(R.id.card)
        viewHolder.applyFullGrid(card, item.isFullGrid)

        // The placeholder shows while loading and when the URL gives no image.
        imageLoader.load(item.thumbUrl)
            .placeholder(R.drawable.workout_fallback_image)
            .into(itemView.findViewById<RoundedCornersImageView>(R.id.background_picture))

        itemView.findViewById<TextView>(R.id.title).text = item.name
        // The minute count fills the short-duration format string; a 45-minute workout gives the
        // "45 min" style text.
        itemView.findViewById<TextView>(R.id.subtitle).text =
            itemView.resources.getString(R.string.duration_minute_short, item.duration.getTotalMinutes())
        itemView.findViewById<TextView>(R.id.multiple_days_text).setGone()
        itemView.findViewById<ImageView>(R.id.multiple_days_icon).setGone()
        itemView.findViewById<ImageView>(R.id.sparkles).setGone()

        // The done icon is shown with no color filter set here, unlike the single activities and
        // steps rows.
        if (item.isDone) {
            itemView.findViewById<ImageView>(R.id.done_icon).setVisible()
        } else {
            itemView.findViewById<ImageView>(R.id.done_icon).setGone()
        }
        if (item.hasHeartRateSession) {
            itemView.findViewById<ImageView>(R.id.heart_rate_icon).setVisible()
        } else {
            itemView.findViewById<ImageView>(R.id.heart_rate_icon).setGone()
        }

        card.setOnDebouncedClickListener { listener.onItemClicked(viewHolder.item) }

        val menuIcon = itemView.findViewById<ImageView>(R.id.menu_icon)
        // When the menu is hidden its listener is removed, so a recycled view cannot report
        // actions for an item without any.
        if (item.hasMenuActions) {
            menuIcon.setVisible()
            menuIcon.setOnDebouncedClickListener { listener.onItemAction(viewHolder.item) }
        } else {
            menuIcon.setGone()
            menuIcon.setOnClickListener(null)
        }

        // Last step, so the fade-in of a new item covers the fully bound row.
        viewHolder.bindItem(item)
    }

    class ViewHolder(itemView: View) : DiaryDayViewHolder(itemView) {
        lateinit var item: DiaryVideoWorkoutItem
    }
}
