/*
 * Runs one of three view updates chosen by mode, casting target to the type that branch needs, so
 * a mismatched target throws ClassCastException when the runnable runs. Modes other than 19, 21
 * and 24 do nothing. For 24 the link lines are rebuilt from scratch on every run. The container is
 * emptied, then one coloured View is added for each pair of neighbouring list rows. Each line is
 * sized and placed from the rows' current positions, so those positions must already be laid out.
 */
package androidx.appcompat.widget

import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineView
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder

/**
 * One runnable for several views, posted so it runs after their next layout; mode picks the
 * branch and target must be its owner type. 19: the strength set rows are laid out again,
 * 21: the player timeline's title follows the new position, 24: the link lines between the rows
 * of linked activities are drawn.
 */
class a_2(private val target: Any, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            19 -> (target as ActivityEditorStrengthView).requestLayout()
            21 -> (target as ActivityPlayerTimelineView).updateTitle()
            24 -> drawLinks(target as LinkedActivitiesItemViewHolder<*, *>)
        }
    }

    /** A thin line at the start edge joins the middle of each row to the middle of the next one. */
    private fun drawLinks(holder: LinkedActivitiesItemViewHolder<*, *>) {
        val list = holder.itemView.findViewById<RecyclerView>(R.id.list)
        val container = holder.itemView.findViewById<RelativeLayout>(R.id.link_container)
        // Emptied first so that running again, e.g. after the rows moved, replaces the lines
        // instead of stacking new ones on the old.
        container.removeAllViews()
        val density = holder.itemView.resources.displayMetrics.density
        // Walks pairs of neighbouring attached rows; with 0 or 1 child the range is empty and no
        // line is drawn.
        for (i in 0 until list.childCount - 1) {
            val top = list.getChildAt(i)
            val bottom = list.getChildAt(i + 1)
            val line = View(container.context)
            line.setBackgroundColor(ContextCompat.getColor(container.context, R.color.accent))
            // Width 2dp, height the distance between the two rows' centres; e.g. density 2, a row
            // at top 0 height 100 (centre 50) and the next at top 100 height 100 (centre 150) give
            // a 4 × 100 px line.
            val params = RelativeLayout.LayoutParams((2 * density).toInt(), (bottom.top + bottom.height / 2) - (top.top + top.height / 2))
            // Child tops are relative to the list, so the list's own top is added to start the
            // line at the upper row's centre.
            params.topMargin = list.top + top.top + top.height / 2
            params.leftMargin = (8 * density).toInt()
            container.addView(line, params)
        }
    }
}
