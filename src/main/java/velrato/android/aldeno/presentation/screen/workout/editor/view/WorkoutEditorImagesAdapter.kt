/*
 * Shows the workout editor's images through a ListAdapter whose diffing follows
 * EventDiffWorkoutImageCallback. Each card's width is a share of the parent's measured width.
 * Binding tints the selection border, then either puts in the thumbnail (remote ones through the
 * injected image loader, local ones as a bitmap) or shows an accent-colored add button instead.
 * Image taps go straight to the ClickListener, while the add button's tap goes through a
 * DispatchingClickListener that holds this adapter.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorImageItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_holder_workout_editor_image_item_layout.view.*

class WorkoutEditorImagesAdapter(
    private var clickListener: ClickListener
) : ListAdapter<WorkoutEditorImageItem, RecyclerView.ViewHolder>(EventDiffWorkoutImageCallback()) {

    // The fraction of the parent's measured width given to each card. It is read only in
    // onCreateViewHolder, so a new value affects only holders created afterwards.
    var widthRatio: Float = 0.40F

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_workout_editor_image_item_layout, false)
        val layoutWidth = parent.measuredWidth
        // A 1000 px parent at 0.40 gives a 400 px card; a parent not yet measured reports 0, and
        // the card gets width 0.
        view.layoutParams.width = (layoutWidth * widthRatio).toInt()

        return WorkoutImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageHolder = holder as WorkoutImageViewHolder
        // The holder keeps the bound item, so the image click listener reports whichever item was
        // last bound to that holder.
        imageHolder.item = getItem(position)

        // The border is tinted on every bind but shown only for selected items.
        imageHolder.itemView.selection_border.setBackgroundColor(imageHolder.accentColor.get())
        if (imageHolder.item.selected) {
            imageHolder.itemView.selection_border.setVisible()
        } else {
            imageHolder.itemView.selection_border.makeInvisible()
        }

        if (imageHolder.item.hasAnyThumbnail) {
            imageHolder.itemView.workout_image.isVisible = true
            // Remote thumbnails are requested at the IMAGE_1280_720 quality path and
            // center-cropped; on failure, only the loader is hidden.
            if (imageHolder.item.hasRemoteThumbnail) {

                val requestCreator =
                    imageHolder.imageLoader
                        .loadThumbnail(imageHolder.item.thumbnail, ImageQualityPath.IMAGE_1280_720)
                        .also {
                            it.centerCrop()
                        }
                requestCreator.into(
                    imageHolder.itemView.workout_image,
                    object : Callback {
                        override fun onSuccess() {}
                        override fun onError() {
                            imageHolder.itemView.loader.isVisible = false
                        }
                    })

            } else {
                // Local thumbnails come straight from the item's bitmap, with no loader request.
                imageHolder.itemView.workout_image.setImageBitmap(imageHolder.item.localThumbnail)
            }

        }
        // A separate check hides the add button whenever a thumbnail exists, and otherwise shows
        // it tinted, with the loader gone and the image hidden.
        if (imageHolder.item.hasAnyThumbnail) {
            imageHolder.itemView.add_button_holder.setGone()
        } else {
            imageHolder.itemView.add_button_holder.setVisible()
            imageHolder.itemView.add_button_holder.setBackgroundColor(imageHolder.accentColor.get())
            imageHolder.itemView.loader.setGone()
            imageHolder.itemView.workout_image.makeInvisible()
        }
        imageHolder.itemView.workout_image.setOnClickListener {
            clickListener.onImageClicked(imageHolder.item)
        }
        imageHolder.itemView.add_button.setOnClickListener(
            DispatchingClickListener(
                this,
                26
            )
        )
    }

    // Injection runs in init, so imageLoader and accentColor are ready before binding. The item
    // stays unset until onBindViewHolder, and reading it earlier throws.
    inner class WorkoutImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @Inject
        lateinit var imageLoader: ImageLoader

        @Inject
        lateinit var accentColor: AccentColor

        lateinit var item: WorkoutEditorImageItem

        init {
            Injector.viewComponent(view).inject(this)
        }
    }

    /** The add button's tap, forwarded to the listener (DispatchingClickListener code 26). */
    fun onAddButtonClicked() = clickListener.onAddButtonClicked()

    // Receives image taps along with the tapped item, and taps on the add button.
    interface ClickListener {
        fun onImageClicked(image: WorkoutEditorImageItem)
        fun onAddButtonClicked()
    }
}
