/*
 * Item animator for the metric selector list.
 */
package velrato.android.features.progress.presentation.screen.selector.view

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves rows between the sections without the cross-fade of a changed row, so a metric that is
 * added or removed keeps its look while it moves.
 */
class BodyMetricsItemAnimator : DefaultItemAnimator() {

    /**
     * Returning true for every holder makes DefaultItemAnimator animate a change on the existing
     * holder instead of on a second one.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
