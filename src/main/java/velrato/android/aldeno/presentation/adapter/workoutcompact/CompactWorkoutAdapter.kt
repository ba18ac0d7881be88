/*
 * Gives MultiViewTypeAdapter a table of delegates keyed by view type, one building workout preview
 * holders and one for the create card. The table is built once per adapter, and the preview
 * delegate passes this adapter's listener into its holder on every bind.
 */
package velrato.android.aldeno.presentation.adapter.workoutcompact

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.aldeno.pro.teamwave.R

/**
 * Horizontal list of workout previews (view type 1) and the "create workout" card (view type 2).
 * Without a listener, taps on a preview go onto the workout bus.
 */
class CompactWorkoutAdapter(private val listener: Listener?) : MultiViewTypeAdapter() {

    /**
     * Keys are view types, so each key has to equal the view type its items report.
     */
    private val delegates = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(1, object : ViewTypeDelegateAdapter {
            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                WorkoutPreviewViewHolder(parent.inflateView(R.layout.view_holder_workout_preview_item_layout, false).apply {
                    // Narrower than the row, so the row shows its neighbouring workouts too.
                    layoutParams.width = resources.getDimensionPixelSize(R.dimen.compact_workout_width)
                })

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
                holder as WorkoutPreviewViewHolder
                // Set on every bind because holders are reused; a null listener is passed on as
                // null.
                holder.listener = listener
                // The cast requires items of view type 1 to be WorkoutPreviewListItem; any other
                // type throws ClassCastException.
                holder.bind(item as WorkoutPreviewListItem)
            }
        })
        put(2, CreateWorkoutDelegateAdapter())
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegates

    interface Listener {
        fun onItemClick(item: WorkoutPreviewListItem)
    }
}
