package velrato.android.aldeno.presentation.widget.card.accountnavigation.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.aldeno.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.aldeno.pro.teamwave.R

/**
 * Rows of a navigation card: icon, title and subtitle, each title and subtitle given as text or
 * as a string resource. A tap on a row goes to the listener.
 */
class NavigationCardAdapter(private val listener: Listener) : RecyclerView.Adapter<NavigationCardAdapter.ViewHolder>() {

    interface Listener {
        fun onItemClicked(item: NavigationCardItem)
    }

    var items: List<NavigationCardItem> = emptyList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflateView(R.layout.view_holder_navigation_card_item, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.itemView.findViewById<ImageView>(R.id.navigation_card_icon).setImageResource(item.iconResId)
        holder.itemView.findViewById<TextView>(R.id.navigation_card_title).text =
            item.customTitle ?: item.titleResId?.let { context.getString(it) } ?: ""
        val subtitle = item.customSubtitle ?: item.subtitleResId?.let { context.getString(it) }
        val subtitleView = holder.itemView.findViewById<TextView>(R.id.navigation_card_subtitle)
        subtitleView.text = subtitle ?: ""
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { listener.onItemClicked(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
