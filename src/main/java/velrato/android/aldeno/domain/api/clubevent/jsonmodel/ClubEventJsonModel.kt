package velrato.android.aldeno.domain.api.clubevent.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * A booked club event as the API sends it; read by Moshi. start and end are in seconds,
 * timestamp_edit in milliseconds, deleted is 1 for a cancelled booking.
 */
data class ClubEventJsonModel(
    val event_id: String,
    val club_id: Long,
    val user_id: Long,
    val activity_id: Long,
    val start: Long,
    val end: Long,
    val deleted: Int,
    val timestamp_edit: Long
) : JsonModel
