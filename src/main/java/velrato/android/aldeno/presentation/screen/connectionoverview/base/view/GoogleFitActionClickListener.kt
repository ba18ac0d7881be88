package velrato.android.aldeno.presentation.screen.connectionoverview.base.view

import android.view.View

/**
 * Click listener for the buttons of the google fit connection card.
 * An action of 0 dismisses the tip, any other action enables google fit.
 */
class GoogleFitActionClickListener(val holder: ConnectionGoogleFitItemDelegateAdapter.ViewHolder, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only 0 is special: any other action, including negative values, falls through to
        // enabling google fit.
        when (action) {
            0 -> holder.listener.onTipClicked()
            else -> holder.listener.onConnectClicked()
        }
    }
}
