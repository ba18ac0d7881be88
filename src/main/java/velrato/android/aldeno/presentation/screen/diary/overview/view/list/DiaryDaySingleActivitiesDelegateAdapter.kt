/*
 * Fills the shared workout-item layout for a day's single activities. The title is the activity
 * name or a plural count, the subtitle is the done count over the total, and the done icon is
 * tinted with the primary color. The heart-rate icon follows the session flag, and a menu is
 * offered only when the item has menu actions and at least one activity is not external. Each
 * holder injects its own primary color and image loader, and binding ends with the shared fade-in
 * from DiaryDayViewHolder.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.PrimaryColor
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
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiarySingleActivitiesItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Binds a DiarySingleActivitiesItem row: the first activity thumb, the activity name (or the
 * activity count), the done count, done and heart-rate icons and the menu.
 */
class DiaryDaySingleActivitiesDelegateAdapter(
    val listener: DiaryAdapter.Listener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflateView(R.layout.view_holder_diary_workout_item, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        viewHolder.item = item as DiarySingleActivitiesItem
        val itemView = viewHolder.itemView
        val card = itemView.findViewById<CardView>(R.id.card)
        viewHolder.applyFullGrid(card, item.isFullGrid)

        // Only the first thumb is loaded; with no thumbs, null goes to the loader and the fallback
        // drawable stays.
        viewHolder.mImageLoader
            .loadThumbnail(item.thumbs.firstOrNull(), ImageQualityPath.IMAGE_1280_720)
            .placeholder(R.drawable.workout_fallback_image)
            .into(itemView.findViewById<RoundedCornersImageView>(R.id.background_picture))

        val title = itemView.findViewById<TextView>(R.id.title)
        // The name is used only for exactly one activity with a non-empty name; 2 activities, or 1
        // without a name, give the plural count string.
        title.text = if (item.amountOfActivities == 1 && !item.activityName.isNullOrEmpty()) {
            item.activityName
        } else {
            itemView.resources.getQuantityString(R.plurals.diary_single_activities, item.amountOfActivities, item.amountOfActivities)
        }
        // The counts are joined before formatting, so 2 done of 5 passes "2/5" into the
        // activities-done string.
        itemView.findViewById<TextView>(R.id.subtitle).text = itemView.resources.getString(
            R.string.training_details_activities_done,
            "${item.amountOfDoneActivities}/${item.amountOfActivities}"
        )
        // These views belong to other row types of the shared layout and are hidden on every bind
        // so recycled views do not show them.
        itemView.findViewById<TextView>(R.id.multiple_days_text).setGone()
        itemView.findViewById<ImageView>(R.id.multiple_days_icon).setGone()
        itemView.findViewById<ImageView>(R.id.sparkles).setGone()

        val doneIcon = itemView.findViewById<ImageView>(R.id.done_icon)
        // The tint is set before the icon is shown, so it never appears in its default color for
        // this row.
        if (item.isDone) {
            doneIcon.setColorFilter(viewHolder.mPrimaryColor.getColor())
            doneIcon.setVisible()
        } else {
            doneIcon.setGone()
        }
        if (item.trainingSessionHasHeartRate) {
            itemView.findViewById<ImageView>(R.id.heart_rate_icon).setVisible()
        } else {
            itemView.findViewById<ImageView>(R.id.heart_rate_icon).setGone()
        }

        card.setOnDebouncedClickListener { listener.onItemClicked(viewHolder.item) }

        // As for workouts, the menu is only offered when not every activity is external.
        val menuIcon = itemView.findViewById<ImageView>(R.id.menu_icon)
        // With 4 activities of which 4 are external the menu is hidden; with 4 of which 3 are
        // external it is shown.
        if (item.hasMenuActions && item.amountOfActivities > item.amountOfExternalActivities) {
            menuIcon.setVisible()
            menuIcon.setOnDebouncedClickListener { listener.onItemAction(viewHolder.item) }
        } else {
            menuIcon.setGone()
            // Clears the listener so a recycled view that once had a menu cannot still report
            // actions.
            menuIcon.setOnClickListener(null)
        }

        // Kept last so the fade-in starts only after the row is fully filled.
        viewHolder.bindItem(item)
    }

    class ViewHolder(itemView: View) : DiaryDayViewHolder(itemView) {
        @Inject
        lateinit var mPrimaryColor: PrimaryColor

        @Inject
        lateinit var mImageLoader: ImageLoader

        lateinit var item: DiarySingleActivitiesItem

        init {
            Injector.component(itemView).injectDiaryDaySingleActivitiesViewHolder(this)
        }
    }
}
