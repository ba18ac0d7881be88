/*
 * Copies a CoachClient's display fields once at construction and holds a mutable selection flag
 * next to them.
 */
package velrato.android.aldeno.presentation.adapter.clientlist.model

import velrato.android.coaching.domain.model.client.CoachClient

/**
 * One row of a coach's client list; selected is the row's check state in the selection list.
 */
class CoachClientListItem(val coachClient: CoachClient) {

    val userId: Long? = coachClient.userId

    /**
     * Trimmed so that a missing part leaves no stray space: when the last name is empty, "Sam "
     * becomes "Sam".
     */
    val name: String = "${coachClient.firstName} ${coachClient.lastName}".trim()

    val pictureUrl: String? = coachClient.picture

    val isPending: Boolean = coachClient.isPending

    /**
     * The only mutable field; the adapter's check box writes it.
     */
    var selected: Boolean = false
}
