/*
 * Makes the shared history list adapter use strength row holders.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.View

class ActivityHistoryListAdapterStrength : ActivityHistoryListAdapter() {

    override fun createItemViewHolder(view: View): ActivityHistoryListItemViewHolder =
        ActivityHistoryListItemStrengthViewHolder(view)
}
