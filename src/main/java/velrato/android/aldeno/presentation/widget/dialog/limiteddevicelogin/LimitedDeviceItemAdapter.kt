/*
 * Turns a list of devices available for swap into rows that each show a device name, and hands the
 * tapped item to the picker dialog's listener. When a new list is submitted, DiffUtil with
 * LimitedDeviceItemDiffCallback decides which rows change.
 */
package velrato.android.aldeno.presentation.widget.dialog.limiteddevicelogin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.android.common.extensions.inflateView
import velrato.android.aldeno.pro.teamwave.R

class LimitedDeviceItemAdapter(
    val clickListener: LimitedDeviceItemPickerDialog.OnListItemClickedListener
) : ListAdapter<InstallAvailableForSwapJsonModel, LimitedDeviceItemAdapter.ViewHolder>(LimitedDeviceItemDiffCallback()) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflateView(R.layout.list_item_limited_device, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val scanResult: InstallAvailableForSwapJsonModel = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.device_name).text = scanResult.deviceName
        // The listener is replaced on every bind and captures this position's item, so a recycled
        // row always reports the device it currently shows rather than an earlier one.
        holder.itemView.setOnClickListener {
            clickListener.onItemClicked(scanResult)
        }
    }
}
