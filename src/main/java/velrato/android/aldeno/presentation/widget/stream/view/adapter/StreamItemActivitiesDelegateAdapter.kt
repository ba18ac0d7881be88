/*
 * Binds stream items that carry logged activities. Each bind copies the update's activities into a
 * MatrixCursor, feeds it to a StreamItemActivitiesListItemAdapter and takes one row view per
 * cursor row into the item's list container. When item clicks are enabled, only the first three
 * rows are shown, with a "more" line counting the rest. The cursor's column names must match those
 * StreamItemActivitiesListItemAdapter looks up when the cursor is swapped in.
 */
package velrato.android.aldeno.presentation.widget.stream.view.adapter

import android.database.MatrixCursor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.aldeno.pro.teamwave.R

class StreamItemActivitiesDelegateAdapter(val itemCountProvider: () -> Int) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_stream_item_base, false)
        return StreamItemActivitiesViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The cast works because onCreateViewHolder only ever returns this holder type.
        val viewHolder = holder as StreamItemActivitiesDelegateAdapter.StreamItemActivitiesViewHolder
        viewHolder.bind(item as StreamItem)
    }

    /**
     * Inner so it can read the outer itemCountProvider.
     */
    inner class StreamItemActivitiesViewHolder(view: View) : StreamItemBaseViewHolder(view) {

        /**
         * Replaced with a new adapter on every bind.
         */
        lateinit var adapter: StreamItemActivitiesListItemAdapter

        override fun bind(streamItem: StreamItem) {
            super.bind(streamItem)

            // Create the view to hold the activities list
            val layoutInflater = View.inflate(itemView.context, R.layout.widget_stream_activities_view, null)
            // A fresh content view is inflated on every bind rather than reused from the last
            // bind.
            setContentView(layoutInflater)

            // Get the StreamItemActivities from the social update
            val streamItemActivities = getStreamItem().socialUpdate.activities
            // Clickable items are the shortened preview; with clicks off every activity is listed.
            val showAll = getStreamItem().enableItemClick

            // Fill a new cursor with the activities, only the first 3 when item clicks are enabled
            val activityCursor = MatrixCursor(arrayOf("_id", "actinstid", "actdefid", "thumbnail", "thumbnail_female", "name", "activitytype", ActivityTable.REPS, ActivityTable.DURATION, ActivityTable.STEPS))

            // With 5 activities and clicks enabled, indices 0, 1 and 2 pass; with clicks disabled
            // all 5 pass. associate keeps index order, so rows are added in list order.
            streamItemActivities.indices
                .filter { it < 3 || !showAll }
                .associate { Pair(it, streamItemActivities[it]) }.forEach { (i, feedActivity) ->
                    activityCursor.addRow(
                        arrayOf(
                            i,
                            i,
                            feedActivity.actId,
                            feedActivity.thumb,
                            feedActivity.thumbFemale,
                            feedActivity.name,
                            if (feedActivity.type == "cardio") 0 else 1,
                            if (feedActivity.reps.isNotEmpty()) {
                                // The set count is the number of comma-separated entries after
                                // dropping trailing empty ones, so "10,8,6," gives 3.
                                feedActivity.reps.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size
                            } else {
                                0
                            },
                            feedActivity.duration,
                            feedActivity.steps
                        )
                    )
                }

            // Create the ListAdapter using the activity cursor
            adapter = StreamItemActivitiesListItemAdapter(itemView.context)
            // swapCursor reads the column indices before handing the cursor on, so rows built
            // below use these columns.
            adapter.swapCursor(activityCursor)

            // Generate the views
            val activities = ArrayList<View>()

            // i and v are both the row index here, since withIndex runs over 0 until count.
            for ((i, v) in (0 until adapter.count).withIndex()) {
                // No convert view is passed, so every row view is built anew.
                val adapterView = adapter.getView(i, null, itemView.findViewById<LinearLayout>(R.id.done_activities_list))

                // Hide the divider for the last object in the list
                if (v == adapter.count - 1) {
                    adapterView.findViewById<View>(R.id.divider).setGone()
                }
                activities.add(adapterView)
            }

            // Reset the views on this item
            itemView.findViewById<LinearLayout>(R.id.done_activities_list).removeAllViews()

            // Add the new views
            activities.forEach {
                itemView.findViewById<LinearLayout>(R.id.done_activities_list).addView(it)
            }

            // Decide on whether to show the "more" text at the bottom
            val feedActivityArrayList = getStreamItem().socialUpdate.activities
            val showAll1 = getStreamItem().enableItemClick

            // With 5 activities and clicks enabled the "more" line shows and both the plural
            // quantity and its format argument are 2.
            if (feedActivityArrayList.size > 3 && showAll1) {
                itemView.findViewById<View>(R.id.more_divider).setVisible()
                itemView.findViewById<TextView>(R.id.more_activities_text).setVisible()
                itemView.findViewById<ImageView>(R.id.more_icon).setVisible()
                itemView.findViewById<TextView>(R.id.more_activities_text).text = itemView.resources.getQuantityString(R.plurals.social_update_more_activities, feedActivityArrayList.size - 3, feedActivityArrayList.size - 3)
            } else {
                itemView.findViewById<View>(R.id.more_divider).setGone()
                itemView.findViewById<TextView>(R.id.more_activities_text).setGone()
                itemView.findViewById<ImageView>(R.id.more_icon).setGone()
            }

            // Sized with the adapter's current total item count.
            applySize(itemCountProvider.invoke())
        }
    }

    companion object {
    }
}
