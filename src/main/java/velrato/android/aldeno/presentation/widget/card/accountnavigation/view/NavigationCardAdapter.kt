/*
 * Binds NavigationCardItem rows into a fixed layout and forwards row taps to the listener. items
 * is a plain field and the adapter sends itself no change notice, so whoever replaces the list
 * must notify it.
 */
package velrato.android.aldeno.presentation.widget.card.accountnavigation.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.aldeno.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.aldeno.pro.teamwave.R

/**
 * Rows of the navigation cards: an icon, a title and an optional subtitle. A custom text takes
 * precedence over the text resource.
 */
class NavigationCardAdapter(private val listener: Listener) : RecyclerView.Adapter<NavigationCardAdapter.ViewHolder>() {

    var items: List<NavigationCardItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflateView(R.layout.view_holder_navigation_card_item, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The views are looked up on every bind, because ViewHolder keeps no references to them.
        val item = items[position]
        val context = holder.itemView.context

        holder.itemView.findViewById<ImageView>(R.id.navigation_card_item_icon).setImageResource(item.iconResId)
        // The title is customTitle, else the resource text, else an empty string.
        holder.itemView.findViewById<TextView>(R.id.navigation_card_item_title).text =
            item.customTitle ?: item.titleResId?.let { context.getString(it) } ?: ""

        // An empty custom subtitle still wins over the resource. For example, customSubtitle ""
        // with a set subtitleResId gives "", and the view is hidden.
        val subtitle = item.customSubtitle ?: item.subtitleResId?.let { context.getString(it) }
        val subtitleView = holder.itemView.findViewById<TextView>(R.id.navigation_card_item_subtitle)
        subtitleView.text = subtitle ?: ""
        // A null or empty subtitle hides the view, so a row without one takes no space.
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The click listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows.
        holder.itemView.setOnDebouncedClickListener { listener.onItemClicked(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface Listener {
        fun onItemClicked(item: NavigationCardItem)
    }
}
