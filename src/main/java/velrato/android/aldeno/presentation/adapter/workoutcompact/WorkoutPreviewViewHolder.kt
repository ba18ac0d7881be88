/*
 * Fills a recycled workout card from a WorkoutPreviewListItem: bind stores the item and writes the
 * title, subtitle, image and pro icon into the card's views. Injection runs in init, through the
 * component found from the view, so imageLoader and workoutBus are set before any bind. The click
 * listener is set once per holder, while the item changes with every bind.
 */
package velrato.android.aldeno.presentation.adapter.workoutcompact

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Preview card of one workout. A tap goes to the listener when one is set, otherwise onto the
 * workout bus.
 */
class WorkoutPreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var workoutBus: WorkoutBus

    var listener: CompactWorkoutAdapter.Listener? = null
    /**
     * Set on every bind and public, so code holding this holder can read the item it shows now;
     * reading it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var item: WorkoutPreviewListItem

    init {
        Injector.component(view).injectWorkoutPreviewViewHolder(this)
        // The dispatcher gets the holder itself rather than an item, so it is built only once even
        // though the item changes on every bind.
        itemView.setOnClickListener(ClickDispatcher(this, 14))
    }

    fun bind(item: WorkoutPreviewListItem) {
        this.item = item
        itemView.findViewById<TextView>(R.id.title).text = item.title
        itemView.findViewById<TextView>(R.id.subtitle).text = item.subtitle

        val image = itemView.findViewById<ImageView>(R.id.image)
        // A null URL and an empty URL both show the fallback drawable at once. A non-empty URL
        // shows the same drawable as a placeholder while the thumbnail loads.
        if (item.imageUrl.isNullOrEmpty()) {
            image.setImageResource(R.drawable.workout_fallback_image)
        } else {
            imageLoader.loadThumbnail(item.imageUrl, ImageQualityPath.WORKOUT_THUMB_800_380)
                .placeholder(R.drawable.workout_fallback_image)
                .centerCrop()
                .into(image)
        }

        // Highlighted workouts are only open to pro members, which the icon tells.
        if (item.isHighlighted) {
            // Both branches are needed because holders are reused: a card that showed the icon for
            // a highlighted workout must hide it again for a normal one.
            itemView.findViewById<ImageView>(R.id.pro_icon).setVisible()
        } else {
            itemView.findViewById<ImageView>(R.id.pro_icon).setGone()
        }
    }
}
