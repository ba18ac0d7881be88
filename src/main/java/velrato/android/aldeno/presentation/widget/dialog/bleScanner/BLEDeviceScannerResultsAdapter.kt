/*
 * Adapts a list of DeviceItem to rows showing each device's name. Recycled row views are reused
 * through a holder kept in the view's tag. Tapping a row passes that row's item to the Listener
 * given to the constructor.
 */
package velrato.android.aldeno.presentation.widget.dialog.bleScanner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import velrato.android.aldeno.pro.teamwave.R

class BLEDeviceScannerResultsAdapter(
    context: Context,
    devices: List<DeviceItem>,
    private val listener: Listener
) : ArrayAdapter<DeviceItem>(context, R.layout.dialog_devices_scanner_item, devices) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val deviceItem = getItem(position)

        var view = convertView
        // A row is inflated and given its holder only when no recycled view is passed in.
        if (view == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_devices_scanner_item, parent, false)
            view.tag = DeviceItemViewHolder(view)
        }

        // The tag is always set at inflation, so the cast holds for views this adapter created.
        val viewHolder = view!!.tag as DeviceItemViewHolder

        viewHolder.itemView.findViewById<TextView>(R.id.device_name).text = deviceItem!!.name

        // The click listener is set again on every bind, so a recycled row reports the item it now
        // shows.
        viewHolder.itemView.setOnClickListener { listener.onDeviceSelected(deviceItem) }

        return view
    }

    inner class DeviceItemViewHolder(val itemView: View)


    interface Listener {
        fun onDeviceSelected(item: DeviceItem)
    }
}
