/*
 * Shows FilterEquipmentItem entries as a list of tiles. Each holder injects the brand colour it
 * needs when created, and on bind draws the tile from the item's isSelected flag. A click only
 * reports the item to the Listener; the adapter never changes selection itself, so the owner must
 * update the item and rebind for the look to change.
 */
package velrato.android.common.presentation.screen.equipmentfilter.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.image.loader.ImageLoader
import javax.inject.Inject

/** The equipment of the filter as tiles; a selected tile is filled with the primary colour. */
class FilterEquipmentAdapter(private val listener: Listener) : RecyclerView.Adapter<FilterEquipmentAdapter.ViewHolder>() {

    interface Listener {
        fun onItemClicked(item: FilterEquipmentItem)
    }

    /**
     * Assigning a new list does not notify the RecyclerView, so a refresh must follow.
     */
    var items: ArrayList<FilterEquipmentItem> = ArrayList()

    /**
     * Injection runs in init, once per holder, so primaryColor is ready before the first bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @Inject lateinit var primaryColor: PrimaryColor
        @Inject lateinit var imageLoader: ImageLoader
        @Inject lateinit var dimensionConverter: DimensionConverter
        lateinit var item: FilterEquipmentItem
        lateinit var listener: Listener
        // The layout must contain equipment_name; if it does not, the !! throws when the holder is
        // created.
        val name: TextView = itemView.findViewById<TextView>(R.id.equipment_name)!!

        init {
            CommonInjector.getViewComponent(itemView).inject(this)
        }

        fun bind(item: FilterEquipmentItem, listener: Listener) {
            this.item = item
            this.listener = listener
            name.text = item.name
            val primary = primaryColor.getColor()
            // The tint and text colours swap with selection: a selected tile has white text on the
            // primary colour, an unselected one has primary text on white.
            ViewCompat.setBackgroundTintList(name, ColorStateList.valueOf(if (item.isSelected) primary else Color.WHITE))
            name.setTextColor(if (item.isSelected) Color.WHITE else primary)
            // The listener is set again on every bind, so a recycled holder reports the item it
            // shows now and not the one it showed before.
            itemView.setOnDebouncedClickListener { listener.onItemClicked(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_filter_equipment_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemCount(): Int = items.size
}
