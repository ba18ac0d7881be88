/*
 * Player timeline header with three parts: a title showing the 1-based position out of the
 * activity count, a checkmark wired to Listener, and a factory for group views that share
 * itemListener. The layout is inflated in init, so later findViewById calls rely on its ids.
 * listener and itemListener must be set before the checkmark is clicked or createItemView runs.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setSelectableBackground
import velrato.android.aldeno.pro.teamwave.R

class ActivityPlayerTimelineView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Zero-based, and the title adds 1 when showing it.
     */
    var currentPosition: Int = DEFAULT_POSITION
    var isCompleted = false

    lateinit var listener: Listener
    lateinit var itemListener: ItemListener

    var activityInfos: List<ActivityInfo> = ArrayList()

    /**
     * -1 means no position has been selected yet.
     */
    var selectedPosition = -1
    var lastSelectedPosition = -1

    /**
     * The player screen's selection: the 1-based group (item view) of the current activity, its
     * position inside that group, and whether any activities are grouped.
     */
    var selectedGroupIndex = 0
    var selectedSetIndex = 0
    var hasGroups = false

    companion object {
        const val DEFAULT_POSITION = 0
    }

    init {
        View.inflate(context, R.layout.view_activity_player_timeline, this)

    }


    fun updateTitle() {
        val title = resources.getString(R.string.challenge_tab_activity)
        // With currentPosition 2 and five activities, the title reads "<title> 3/5". An empty list
        // with position 0 reads "1/0".
        findViewById<TextView>(R.id.timeline_title).text = "$title ${currentPosition + 1}/${activityInfos.size}"
    }

    fun setCheckMarkClickable(isClickable: Boolean) {
        findViewById<ImageView>(R.id.checkmark_button).isClickable = isClickable

        if (isClickable) {
            findViewById<ImageView>(R.id.checkmark_button).setSelectableBackground()
        } else {
            // Removing the background also removes the touch feedback while the checkmark is not
            // clickable.
            findViewById<ImageView>(R.id.checkmark_button).background = null
        }
    }

    fun createItemView(): ActivityPlayerTimelineItemView {
        // The new view is not attached here, so the caller must add it to a layout.
        return ActivityPlayerTimelineItemView(context, itemListener)
    }

    fun initCheckmark() {
        // The debounced listener limits rapid repeat clicks before onCheckmarkClick runs.
        findViewById<ImageView>(R.id.checkmark_button).setOnDebouncedClickListener {
            listener.onCheckmarkClick()
        }
    }

    interface Listener {
        fun onCheckmarkClick()
    }

    interface ItemListener {
        fun onItemClick(clickedActivityInfo: ActivityInfo)
    }

}
