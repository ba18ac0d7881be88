/*
 * Creates the row that ends the diary calendar from a fixed layout. It carries no data, so binding
 * leaves it as inflated, and the spacing decoration gives this view type no offsets.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.pro.teamwave.R

class DiaryCalendarEndDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_calendar_end, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Nothing to do here
    }

    /**
     * A plain holder with no fields, needed only because RecyclerView requires a ViewHolder.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
