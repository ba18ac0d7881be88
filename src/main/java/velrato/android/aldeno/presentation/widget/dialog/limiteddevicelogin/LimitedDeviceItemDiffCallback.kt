/*
 * Tells the list adapter how to match old and new device entries when a list is resubmitted; both
 * checks compare only the id.
 */
package velrato.android.aldeno.presentation.widget.dialog.limiteddevicelogin

import androidx.recyclerview.widget.DiffUtil
import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel

class LimitedDeviceItemDiffCallback: DiffUtil.ItemCallback<InstallAvailableForSwapJsonModel>() {
    override fun areItemsTheSame(
        oldItem: InstallAvailableForSwapJsonModel,
        newItem: InstallAvailableForSwapJsonModel
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: InstallAvailableForSwapJsonModel,
        newItem: InstallAvailableForSwapJsonModel
    ): Boolean {
        // Entries with equal ids count as unchanged even when deviceName differs, so such rows are
        // not rebound.
        return oldItem.id == newItem.id
    }

}
