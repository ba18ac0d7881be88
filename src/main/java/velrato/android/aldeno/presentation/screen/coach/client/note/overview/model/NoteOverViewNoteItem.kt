/*
 * Flattens a MemberNote into the fields the note list shows, and keeps the note itself so a delete
 * can copy it.
 */
package velrato.android.aldeno.presentation.screen.coach.client.note.overview.model

import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.data.unit.Timestamp

/**
 * One row of the notes list: the note with its author. id is the local row id of the note.
 */
data class NoteOverViewNoteItem(
    val id: Long?,
    val authorId: Int?,
    val authorName: String,
    val authorAvatar: String?,
    val text: String,
    val type: MemberNoteType?,
    val timestamp: Timestamp,
    val note: MemberNote
) {
    companion object {
        @JvmStatic
        fun fromNote(note: MemberNote): NoteOverViewNoteItem = NoteOverViewNoteItem(
            note.rowId,
            note.fromUserId?.toInt(),
            note.fromUserName,
            note.fromUserAvatar,
            note.noteText,
            MemberNoteType.values().find { it.technicalValue == note.memberNoteType },
            note.timestamp,
            note
        )
    }
}
