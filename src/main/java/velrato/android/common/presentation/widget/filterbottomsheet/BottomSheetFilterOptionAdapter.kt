/*
 * Shows a filter sheet's options as a RecyclerView list. Submitted lists are diffed through
 * DIFF_CALLBACK. On each bind, the adapter's listener is copied into the row's holder and the
 * check box is rewired through ItemCheckedChangeListener, which gets the holder and the item. The
 * listener must be set before the first row is bound.
 */
package velrato.android.common.presentation.widget.filterbottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.presentation.image.loader.ImageLoader
import javax.inject.Inject

/** The options of a filter sheet, each a check box with its name; the listener hears every change. */
class BottomSheetFilterOptionAdapter @Inject constructor() :
    ListAdapter<BottomSheetFilterOptionItem, BottomSheetFilterOptionAdapter.ViewHolder>(DIFF_CALLBACK) {

    enum class SelectionType {
        SINGLE,
        MULTIPLE
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    var selectionType: SelectionType = SelectionType.MULTIPLE

    /**
     * Must be set before any row is bound, because onBindViewHolder reads it and an unset lateinit
     * throws.
     */
    lateinit var listener: ViewHolder.Listener

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        interface Listener {
            fun onItemCheckedChanged(item: BottomSheetFilterOptionItem, isChecked: Boolean)
        }

        lateinit var listener: Listener

        val checkBox: CheckBox = itemView.findViewById<CheckBox>(R.id.filter_option_check_box)!!

        fun bind(item: BottomSheetFilterOptionItem) {
            // The listener is removed first so setting the state does not report a change.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.text = item.name
            checkBox.isChecked = item.isSelected
            // The new listener is attached only after text and state are set, so the bind itself
            // reports no change.
            checkBox.setOnCheckedChangeListener(ItemCheckedChangeListener(this, item, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_bottom_sheet_filter_option, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Copied on every bind, so a listener replaced later reaches a row the next time that row
        // is bound.
        holder.listener = listener
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BottomSheetFilterOptionItem>() {
            // Rows are matched by uniqueId. areContentsTheSame then compares with the item's
            // equals, so an item whose selection or name changed redraws its row.
            override fun areItemsTheSame(oldItem: BottomSheetFilterOptionItem, newItem: BottomSheetFilterOptionItem) =
                oldItem.uniqueId == newItem.uniqueId

            override fun areContentsTheSame(oldItem: BottomSheetFilterOptionItem, newItem: BottomSheetFilterOptionItem) =
                oldItem == newItem
        }
    }
}
