/*
 * Handles clicks on a community compose item. Mode 0 forwards the click to the item's content type
 * spinner, and any other mode navigates through the presenter's Navigator.
 */
package communityview

import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.home.community.view.compose.view.CommunityComposeItemDelegateAdapter
import velrato.android.aldeno.pro.teamwave.R

class CommunityViewClickListener(val holder: CommunityComposeItemDelegateAdapter.CommunityComposeItemViewHolder, val mode: Int) :
    View.OnClickListener {
    override fun onClick(clickedView: View) {
        when (mode) {
            0 -> {
                // performClick makes the spinner run its own click handling, which opens its
                // selection popup.
                holder.itemView.findViewById<AppCompatSpinner>(R.id.content_type_selector).performClick()
            }

            else -> {
                val navigator: Navigator = holder.getPresenter().mNavigator
                navigator.openCytaLix()
            }
        }
    }
}
