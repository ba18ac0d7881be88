/*
 * Shows a list of equipment rows, each with an image and a label, from items that the diff
 * callback compares only by key. Keys starting with "unknown_key_" get a fixed kettlebell
 * drawable. Any other key loads a thumbnail from a path built from that key, with the same
 * drawable as its placeholder. Rows are inflated from one layout.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.createItemDiffCallback
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_activity_detail_equipment_item.view.*

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ActivityDetailEquipmentAdapter @Inject constructor() : ListAdapter<ActivityDetailEquipmentItem, ActivityDetailEquipmentAdapter.ViewHolder>(
    createItemDiffCallback { newItem, oldItem ->
        newItem.key == oldItem.key
    },
) {
    // Field-injected and read on every bind of a keyed item, so it must be set before the list is
    // first bound.
    @Inject
    lateinit var imageLoader: ImageLoader

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        when {
            // Equipment without a known key has no image, so a generic icon is shown
            item.key.startsWith("unknown_key_") -> {
                holder.itemView.image.setImageResource(R.drawable.ic_kettlebell)
            }

            else -> {
                // For example, a key of "barbell" gives "images/equipment/barbell.jpg".
                val path = "images/equipment/${item.key}.jpg"

                val builder = imageLoader.loadThumbnail(path, ImageQualityPath.ACTIVITY_EQUIPMENT_600_600)
                // Placeholder and crop are set on the builder before into() is given the target
                // view, which is the last call.
                builder.placeholder(R.drawable.ic_kettlebell)
                builder.centerCrop()
                builder.into(holder.itemView.image)
            }
        }

        /**
         * The label is set after either branch, so every row gets its text whatever image path was
         * taken.
         */
        holder.itemView.label.text = item.label
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_activity_detail_equipment_item, false)
        return ViewHolder(view)
    }
}
