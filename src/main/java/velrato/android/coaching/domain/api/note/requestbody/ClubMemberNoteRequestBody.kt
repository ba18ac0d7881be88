package velrato.android.coaching.domain.api.note.requestbody

/**
 * Body sent to create or update a note; the timestamp is in milliseconds and deleted is 1 or 0.
 */
data class ClubMemberNoteRequestBody(
    val note_id: Long?,
    val member_id: Long?,
    val note_text: String,
    val note_type: String,
    val timestamp: Long,
    val deleted: Int
)
