/*
 * Fills a RecyclerView with body composition rows. Each row is inflated from one layout and held
 * by a BodyCompositionListViewHolder that gets the adapter's listener. Binding tints the row's
 * circle with the item color and sets its description and value text. Only rows whose item is
 * visible are made clickable.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.applyTint
import velrato.android.common.extensions.setGone
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.aldeno.pro.teamwave.R

class BodyCompositionListAdapter(val items: List<BodyCompositionListItem>, val listener: BodyCompositionListViewHolder.Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder only ever creates
        // BodyCompositionListViewHolder.
        val bodyCompositionListViewHolder = holder as BodyCompositionListViewHolder
        bodyCompositionListViewHolder.item = item

        // mutate gives this row its own drawable, so the tint does not spread to other views that
        // share the same background.
        val background = bodyCompositionListViewHolder.itemView.findViewById<ImageView>(R.id.circle).background.mutate()
        background.applyTint(bodyCompositionListViewHolder.item.color)

        val description = bodyCompositionListViewHolder.itemView.findViewById<TextView>(R.id.description)
        description.text = bodyCompositionListViewHolder.item.description

        val value = bodyCompositionListViewHolder.itemView.findViewById<TextView>(R.id.value)
        value.text = bodyCompositionListViewHolder.item.valueText

        val chevron = bodyCompositionListViewHolder.itemView.findViewById<ImageView>(R.id.chevron)
        if (bodyCompositionListViewHolder.item.visible) {
            bodyCompositionListViewHolder.itemView.findViewById<CardView>(R.id.root).setOnClickListener { bodyCompositionListViewHolder.handleClick(it) }
        } else {
            chevron.setGone()
            bodyCompositionListViewHolder.itemView.findViewById<CardView>(R.id.root).foreground = null
            bodyCompositionListViewHolder.itemView.findViewById<CardView>(R.id.root).setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.fragment_body_composition_list_item, parent, false)
        return BodyCompositionListViewHolder(itemView, listener)
    }

    override fun getItemCount() = items.count()
}
