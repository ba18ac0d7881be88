/*
 * Click handler for a device row's buttons that forwards the holder's item to the delegate's
 * listener, choosing connect for caseIndex 0, remove for 1 and disconnect for any other value.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view

import android.view.View

class DeviceClickListener(private val delegate: ConnectionDeviceItemDelegateAdapter, private val viewHolder: ConnectionDeviceItemDelegateAdapter.ViewHolder, private val caseIndex: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The item is read at click time, so a rebound holder passes its new item.
        when (caseIndex) {
            0 ->
                delegate.listener.onConnectClicked(viewHolder.item)
            1 ->
                delegate.listener.onRemoveClicked(viewHolder.item)
            else ->
                delegate.listener.onDisconnectClicked(viewHolder.item)
        }
    }
}
