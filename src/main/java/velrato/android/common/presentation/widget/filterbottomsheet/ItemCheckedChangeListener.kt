/*
 * Forwards a check change on a list row to the row holder's listener, together with the item that
 * row shows.
 */
package velrato.android.common.presentation.widget.filterbottomsheet

import android.widget.CompoundButton

class ItemCheckedChangeListener(
    val holder: BottomSheetFilterOptionAdapter.ViewHolder,
    val item: BottomSheetFilterOptionItem,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The holder's listener is looked up when the change happens, not when this object is
        // built.
        holder.listener.onItemCheckedChanged(item, isChecked)
    }
}
