/*
 * Feeds video workouts to a RecyclerView. ListAdapter diffs each submitted list with
 * DIFF_CALLBACK. Every row is inflated from the layout of the Size given, and
 * VideoWorkoutViewHolder binds the item and passes clicks to the listener.
 */
package velrato.android.features.vod.presentation.screen.overview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.aldeno.pro.teamwave.R

/**
 * Video workout list; DEFAULT rows fill the width of a vertical list, COMPACT cards sit in the
 * horizontal collection rows.
 */
class VideoWorkoutAdapter(private val size: Size, private val listener: VideoWorkoutViewHolder.Listener) :
    ListAdapter<VideoWorkoutListItem, VideoWorkoutViewHolder>(DIFF_CALLBACK) {

    enum class Size(val layoutResId: Int) {
        DEFAULT(R.layout.view_holder_video_workout),
        COMPACT(R.layout.view_holder_video_workout_compact)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoWorkoutViewHolder {
        // viewType is ignored, so every row of one adapter uses the same layout; a screen that
        // needs both sizes needs two adapters.
        val view = LayoutInflater.from(parent.context).inflate(size.layoutResId, parent, false)
        return VideoWorkoutViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: VideoWorkoutViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VideoWorkoutListItem>() {
            // Items match only when id and type both match, so the same id under another type
            // counts as a different row and is removed and inserted rather than rebound.
            override fun areItemsTheSame(oldItem: VideoWorkoutListItem, newItem: VideoWorkoutListItem): Boolean =
                oldItem.id == newItem.id && oldItem.type == newItem.type

            override fun areContentsTheSame(oldItem: VideoWorkoutListItem, newItem: VideoWorkoutListItem): Boolean =
                oldItem == newItem
        }
    }
}
