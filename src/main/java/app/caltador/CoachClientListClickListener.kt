/*
 * Handles a click on the coach client list by the variant fixed at construction: variant 0 opens
 * add-client directly, 1 and 2 both start a client import and close the floating action menu, and
 * any other value shows the add-client options.
 */
package app.caltador

import android.view.View
import velrato.android.common.presentation.widget.fab.BrandAwareFabMenu
import velrato.android.aldeno.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.aldeno.pro.teamwave.R

/**
 * Click handler for the client list; [variant] selects which action runs.
 */
class CoachClientListClickListener(val fragment: CoachHomeClientListFragment, val variant: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (variant) {
            0 -> fragment.presenter.navigator.openAddClient(null)
            1 -> {
                // The menu is looked up in the fragment's current view, so this expects that view
                // to exist when the click arrives.
                fragment.presenter.onImportClientsClicked()
                (fragment.view?.findViewById<View>(R.id.fab_collapsed) as BrandAwareFabMenu).close(true)
            }
            2 -> {
                fragment.presenter.onImportClientsClicked()
                (fragment.view?.findViewById<View>(R.id.fab_collapsed) as BrandAwareFabMenu).close(true)
            }
            else -> fragment.showAddClientOptions()
        }
    }
}
