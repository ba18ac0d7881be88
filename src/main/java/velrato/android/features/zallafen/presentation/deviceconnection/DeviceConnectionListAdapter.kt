/*
 * RecyclerView list adapter showing scanned devices as rows with thumbnail and name, and
 * forwarding row clicks. Each holder it creates gets the adapter's listener, and binding stores
 * the current item in the holder for the click handler to report.
 */
package velrato.android.features.zallafen.presentation.deviceconnection

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.createItemDiffCallback
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.features.zallafen.databinding.ViewHolderConnectionScanningItemBinding
import velrato.android.features.zallafen.presentation.deviceconnection.DeviceConnectionBottomSheetContent.DeviceListItem
import velrato.android.aldeno.pro.teamwave.R

internal class DeviceConnectionListAdapter(private val listener: ViewHolder.Listener) :
    ListAdapter<DeviceListItem, DeviceConnectionListAdapter.ViewHolder>(
        createItemDiffCallback(
            areItemsTheSame = { oldItem, newItem ->
                oldItem.device.name == newItem.device.name
            }
        )
    ) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.item = item
        holder.binding.image.setImageResource(item.zallaFenDevice.thumbResId)
        holder.binding.name.text = item.device.name
        holder.binding.root.setOnDebouncedClickListener {
            // Reads holder.item when clicked, not at bind time, so a rebound holder reports its
            // current item.
            holder.listener.onItemClicked(holder.item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_connection_scanning_item, false)
        return ViewHolder(view = view, listener = listener)
    }

    internal class ViewHolder(view: View, val listener: Listener) : RecyclerView.ViewHolder(view) {
        val binding = ViewHolderConnectionScanningItemBinding.bind(view)

        interface Listener {
            fun onItemClicked(item: DeviceListItem)
        }

        /**
         * Set in onBindViewHolder; reading it before the first bind throws.
         */
        lateinit var item: DeviceListItem
    }
}
