/*
 * Creates and binds the connection rows that carry an enable switch, an optional left button and
 * an optional right button with a clickable card. Row state is read from a ConnectionListItem, and
 * user actions go to listener, which must be assigned before the first bind. Because RecyclerView
 * reuses rows, each bind resets every listener and visibility it touches.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.postToParent
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_connections_item.view.*
import javax.inject.Inject

class ConnectionDeviceItemDelegateAdapter @Inject constructor() : ViewTypeDelegateAdapter {

    @Inject lateinit var accentColor: AccentColor
    lateinit var listener: Listener

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_connections_item, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The cast assumes only ConnectionListItem rows reach this adapter; any other ListItem
        // throws ClassCastException.
        val connectionHolder = holder as ViewHolder
        connectionHolder.bind(item as ConnectionListItem)
    }

    inner class ViewHolder(view: View) : ConnectionListItemViewHolder(view) {

        override fun bind(item: ConnectionListItem) {
            super.bind(item)

            itemView.connection_switch.postToParent()
            // The old listener is cleared before isChecked is set, because setting the state on a
            // reused row would otherwise fire onEnabledChanged for whichever item the row showed
            // before.
            itemView.connection_switch.setOnCheckedChangeListener(null)
            itemView.connection_switch.isChecked = item.isEnabled
            // Attached after the state is restored, so only user toggles are reported.
            itemView.connection_switch.setOnCheckedChangeListener { _, checked ->
                listener.onEnabledChanged(item, checked)
            }

            // The label comes from the item, but a tap on this button always reports
            // onRemoveClicked.
            if (item.isLeftButtonVisible) {
                itemView.connection_left_button.visible()
                itemView.connection_left_button.setTextColor(accentColor.getColor())
                itemView.connection_left_button.setText(item.leftButtonText)
                itemView.connection_left_button.setOnClickListener {
                    listener.onRemoveClicked(item)
                }
            } else {
                itemView.connection_left_button.setGone()
            }

            // Visibility and clickability are separate: for example, isRightButtonVisible true
            // with isCardClickable false still shows the button, but greyed out, disabled and with
            // no click listener on it or on the card.
            if (item.isRightButtonVisible) {
                itemView.connection_right_button.visible()
                itemView.connection_right_button.setText(item.rightButtonText)

                if (item.isCardClickable) {
                    itemView.connection_card.setOnClickListener {
                        listener.onConnectClicked(item)
                    }
                    itemView.connection_right_button.setOnClickListener {
                        listener.onConnectClicked(item)
                    }
                    itemView.connection_right_button.isEnabled = true
                    itemView.connection_right_button.setTextColor(accentColor.getColor())
                    itemView.connection_right_button.visible()
                } else {
                    // Listeners are cleared explicitly so a reused row cannot keep a tap handler
                    // from an earlier item.
                    itemView.connection_card.setOnClickListener(null)
                    itemView.connection_right_button.setOnClickListener(null)
                    itemView.connection_right_button.isEnabled = false
                    val buttonDisabledTextColor = ContextCompat.getColor(itemView.context, R.color.button_text_disabled)
                    itemView.connection_right_button.setTextColor(buttonDisabledTextColor)
                    itemView.connection_right_button.visible()
                }
            } else {
                // A hidden right button also leaves the card with no click action.
                itemView.connection_card.setOnClickListener(null)
                itemView.connection_right_button.setGone()
            }
        }
    }

    interface Listener {
        /**
         * Each callback receives the bound item so the receiver can tell which row was acted on.
         */
        fun onConnectClicked(item: ConnectionListItem)

        fun onEnabledChanged(item: ConnectionListItem, checked: Boolean)

        fun onRemoveClicked(item: ConnectionListItem)

        fun onDisconnectClicked(item: ConnectionListItem)
    }
}
