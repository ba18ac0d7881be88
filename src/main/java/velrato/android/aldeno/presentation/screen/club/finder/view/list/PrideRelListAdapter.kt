/*
 * Supplies club rows to a recycler view. It inflates view_holder_club_list_item for each new
 * holder and binds the row at each position. Setting items does not notify the view, so callers
 * must call notifyDataSetChanged afterwards, as the list fragment does.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.pro.teamwave.R

class PrideRelListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<PrideRelListItem> = emptyList<PrideRelListItem>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        val itemHolder = holder as PrideRelListItemViewHolder
        itemHolder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.view_holder_club_list_item, parent, false)

        return PrideRelListItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
