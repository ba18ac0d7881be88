/*
 * Supplies the sub header row of a multi-type list. Creation inflates the sub header layout, and
 * binding writes the item's title into that layout's title view.
 */
package velrato.android.common.presentation.adapter.subheader

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

/** Binds the title of a SubHeaderItem into the sub header layout. */
class SubHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    /**
     * Holds no references to child views, so each bind looks the title view up again.
     */
    class SubHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SubHeaderViewHolder(parent.inflateView(R.layout.view_holder_sub_header, false))

    /** The cast fails if this delegate is registered under a view type of other items. */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        /**
         * Only the text changes per item, so a recycled holder just has its title replaced.
         */
        holder.itemView.findViewById<TextView>(R.id.header_title).text = (item as SubHeaderItem).title
    }
}
