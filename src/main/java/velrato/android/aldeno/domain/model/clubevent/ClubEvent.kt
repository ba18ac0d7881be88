package velrato.android.aldeno.domain.model.clubevent

import velrato.android.common.data.unit.Timestamp

/**
 * A club event (class) the user has booked.
 */
data class ClubEvent(
    val eventId: String,
    val clubId: Long,
    val userId: Long,
    val activityDefinitionId: Long,
    val start: Timestamp,
    val end: Timestamp,
    val deleted: Boolean,
    val modified: Timestamp
)
