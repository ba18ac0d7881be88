/*
 * A RecyclerView ListAdapter that shows workout preview items in a single row layout, with a diff
 * callback so that a newly submitted list only rebinds rows that changed.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.searchresult.view

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.createItemDiffCallback
import velrato.android.common.extensions.inflateView
import velrato.android.aldeno.presentation.adapter.workoutcompact.WorkoutPreviewViewHolder
import velrato.android.aldeno.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.aldeno.pro.teamwave.R

/**
 * The callback lambda matches two items by uniqueId alone.
 */
class WorkoutBigThumbListAdapter : ListAdapter<WorkoutPreviewListItem, RecyclerView.ViewHolder>(createItemDiffCallback { old: WorkoutPreviewListItem, new: WorkoutPreviewListItem ->
    old.uniqueId == new.uniqueId
}) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as WorkoutPreviewViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WorkoutPreviewViewHolder(parent.inflateView(R.layout.view_holder_workout_preview_item_layout, false))
    }
}
