/*
 * Keeps the clients picked so far in a plain list that callers add to directly, while lookup and
 * removal compare user ids only.
 */
package velrato.android.aldeno.presentation.screen.coach.client.select.model

import velrato.android.aldeno.presentation.adapter.clientlist.model.CoachClientListItem
import javax.inject.Inject

/**
 * The clients picked in the client selection; clients are told apart by user id, since the list
 * rows are built again on every load.
 */
class CoachClientSelectInteractor @Inject constructor() {

    val selectedClients: MutableList<CoachClientListItem> = ArrayList()

    fun hasClients(): Boolean = selectedClients.isNotEmpty()

    fun isSelected(item: CoachClientListItem): Boolean = selectedClients.any { it.userId == item.userId }

    /**
     * removeAll drops every entry with that user id, so a client added twice disappears in one
     * call.
     */
    fun removeClient(item: CoachClientListItem) {
        selectedClients.removeAll { it.userId == item.userId }
    }
}
