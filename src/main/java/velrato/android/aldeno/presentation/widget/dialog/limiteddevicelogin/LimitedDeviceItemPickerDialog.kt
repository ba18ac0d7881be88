/*
 * Shows a status message above a vertical list of devices the user can pick. initContent builds
 * the adapter, fills it with deviceList.devices and attaches it to the RecyclerView. A tap on a
 * row goes straight to the listener given by the caller, which decides what happens next.
 */
package velrato.android.aldeno.presentation.widget.dialog.limiteddevicelogin

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceListJsonModel
import velrato.android.common.presentation.widget.dialog.base.CancelDialog
import velrato.android.aldeno.pro.teamwave.R

class LimitedDeviceItemPickerDialog(
    context: Context,
    val message: String,
    val deviceList: LimitedDeviceListJsonModel,
    val listener: OnListItemClickedListener
) : CancelDialog(context) {

    /**
     * Assigned only in initContent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: LimitedDeviceItemAdapter

    /**
     * Implemented by the caller and called on each row tap with that row's model.
     */
    interface OnListItemClickedListener {
        fun onItemClicked(model: InstallAvailableForSwapJsonModel)
    }

    // region - Initialization

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_limited_login_device_picker
    }

    override fun initContent() {
        findViewById<TextView>(R.id.status_message).text = message
        val manager = LinearLayoutManager(context)
        val recyclerView: RecyclerView = findViewById(R.id.device_scanner_list)
        recyclerView.layoutManager = manager
        adapter = LimitedDeviceItemAdapter(listener)
        adapter.submitList(deviceList.devices)
        recyclerView.adapter = adapter
    }

    // endregion
}
