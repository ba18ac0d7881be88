/*
 * Dismisses the overflow dialog on a tap and passes the tapped index in menuItems to the card's
 * overflow listener.
 */
package velrato.android.common.presentation.widget.card.base

import android.content.DialogInterface

class OverflowItemClickListener(val overflowListener: BaseCardView.OnOverflowClickListener) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        overflowListener.listener.onItemSelected(i)
    }
}
