/*
 * Creates and binds the Google Fit row, which switches between a connected state with a checkmark
 * and disable button and a signed-out state with a sign-in button. Below it, a tip card appears
 * when Google Fit is available and a stored preference allows it. Taps go to listener, which each
 * holder captures when it is created.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionListItem
import velrato.android.aldeno.presentation.widget.card.coach.tabtip.TipCard
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_connections_google_fit_item.view.*
import javax.inject.Inject

class ConnectionGoogleFitItemDelegateAdapter @Inject constructor() : ViewTypeDelegateAdapter {

    lateinit var listener: Listener

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_connections_google_fit_item, false)
        // listener is read here, so it has to be assigned before the first holder is created;
        // reassigning it later does not reach holders that already exist.
        return ViewHolder(view, true, listener)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val googleFitViewHolder = holder as ViewHolder
        googleFitViewHolder.bind(item as ConnectionListItem)
    }

    /**
     * Nested rather than inner, so it gets the listener through its constructor.
     */
    class ViewHolder(
            view: View,
            private val showTipCard: Boolean,
            val listener: Listener
    ) : ConnectionListItemViewHolder(view) {

        override fun bind(item: ConnectionListItem) {
            super.bind(item)

            // Each branch hides the other branch's controls, so a reused row never shows both the
            // sign-in and disable buttons.
            if (item.isEnabled) {
                itemView.connected_checkmark.visible()
                itemView.google_sign_in_button.setGone()
                itemView.disable_button.visible()
                itemView.disable_button.setOnClickListener {
                    listener.onDisableClicked()
                }
            } else {
                itemView.connected_checkmark.setGone()
                itemView.disable_button.setGone()
                itemView.google_sign_in_button.visible()
                itemView.google_sign_in_button.setOnClickListener {
                    listener.onConnectClicked()
                }
            }

            // Tip details exist only for GoogleFitConnectionListItem rows; for any other item they
            // stay null and the card is hidden. The preference google_fit.tip_enabled counts as
            // true when it was never stored.
            val tipDetails = (item as? GoogleFitConnectionListItem)?.let {
                val enabled = it.googleFit.isAvailable() && VelratoAppBase.prefs.getBoolean("google_fit.tip_enabled", true)
                GoogleFitConnectionListItem.TipDetails(
                        visible = enabled
                )
            }

            // createViewHolder always passes true for showTipCard, so here only tipDetails
            // decides.
            if (showTipCard && tipDetails != null && tipDetails.visible) {

                itemView.device_tip_card.apply {
                    // Only visible is set above; the title and description ids come from
                    // TipDetails itself.
                    val title: String = itemView.resources.getString(tipDetails.titleRes)
                    val description: String = itemView.resources.getString(tipDetails.descriptionRes)

                    setContent(title, description, object : TipCard.Listener {
                        // Dismissing the card is reported as onTipClicked; the qualifier picks the
                        // holder's listener, not a member of the card.
                        override fun onDismissed() {
                            this@ViewHolder.listener.onTipClicked()
                        }
                    })

                    // The tip is presented as a single step: position 0 of 1.
                    setPosition(0, 1)
                }
            } else {
                itemView.device_tip_card.setGone()
            }
        }
    }

    interface Listener {

        fun onConnectClicked()

        fun onDisableClicked()

        fun onTipClicked()
    }
}
