/*
 * Converts member notes between the local database row, the server JSON model and the server
 * request body. toContentValues and fromCursor use the same column names, so a note written to the
 * database and read back keeps every field. A note built from JSON has no local row id or local
 * member id, and takes the club id from the primary club in preferences. Times are stored in the
 * database as milliseconds, while JSON times arrive in seconds.
 */
package velrato.android.coaching.domain.model.note

import android.content.ContentValues
import android.database.Cursor

import velrato.android.coaching.domain.api.note.jsonmodel.MemberNoteJsonModel
import velrato.android.coaching.domain.api.note.requestbody.ClubMemberNoteRequestBody
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp

import javax.inject.Inject

class MemberNoteMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<MemberNoteJsonModel, MemberNote>, Mapper.ContentValuesMapper<MemberNote>, Mapper.CursorMapper<MemberNote>, Mapper.JsonRequestBodyMapper<ClubMemberNoteRequestBody, MemberNote> {

    override fun toContentValues(memberNote: MemberNote): ContentValues {
        val contentValues = ContentValues()
        // _id and note_id are only put when present, so a note without them gets no value for
        // those columns. local_member_id and member_id are put even when they are null.
        memberNote.rowId?.let { contentValues.put("_id", it) }
        memberNote.noteId?.let { contentValues.put("note_id", it) }
        contentValues.put("local_member_id", memberNote.localMemberId)
        contentValues.put("member_id", memberNote.memberId)
        contentValues.put("club_id", memberNote.clubId)
        memberNote.timestamp?.let { contentValues.put("timestamp", it.toMillis()) }
        contentValues.put("note_text", memberNote.noteText)
        contentValues.put("note_type", memberNote.memberNoteType)
        contentValues.put("from_user_avatar", memberNote.fromUserAvatar)
        contentValues.put("from_user_name", memberNote.fromUserName)
        contentValues.put("from_user_id", memberNote.fromUserId)
        // The modified time is stored in milliseconds, the same unit fromCursor reads back.
        contentValues.put("modified", memberNote.modifiedAt.toMillis())
        contentValues.put("deleted", memberNote.deleted)
        contentValues.put("dirty", memberNote.dirty)
        return contentValues
    }

    override fun fromJsonModels(jsonModels: List<MemberNoteJsonModel>): List<MemberNote> {
        val memberNotes = jsonModels.map { fromJsonModel(it) }
        return memberNotes
    }

    override fun fromCursor(cursor: Cursor): MemberNote {
        // Columns are read by name, so their order in the cursor does not matter. Ids that read as
        // zero or negative become null in MemberNote's init. The !! on note_text, note_type and
        // from_user_name throws if a row has null there.
        val timestamp = Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, "timestamp"))
        val modifiedAt = Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, "modified"))
        val memberNote = MemberNote(CursorHelper.getLong(cursor, "_id"),
                CursorHelper.getLong(cursor, "note_id"),
                CursorHelper.getLong(cursor, "local_member_id"),
                CursorHelper.getLong(cursor, "member_id"),
                CursorHelper.getLong(cursor, "club_id"),
                timestamp,
                CursorHelper.getString(cursor, "note_text")!!,
                CursorHelper.getString(cursor, "note_type")!!,
                CursorHelper.getString(cursor, "from_user_avatar"),
                CursorHelper.getString(cursor, "from_user_name")!!,
                CursorHelper.getLong(cursor, "from_user_id"),
                modifiedAt,
                CursorHelper.getBoolean(cursor, "deleted"),
                CursorHelper.getBoolean(cursor, "dirty"))
        return memberNote
    }

    /**
     * JSON times are in seconds; for example, 1500 becomes 1,500,000 when toMillis is later called
     * for the database.
     */
    override fun fromJsonModel(jsonModel: MemberNoteJsonModel): MemberNote {
        val timestamp = Timestamp.Factory.fromSeconds(jsonModel.timestamp)
        val clubId = VelratoAppBase.prefs.getPrimaryClubId()
        // rowId and localMemberId stay null here. modifiedAt is set to zero seconds, and dirty
        // starts false.
        return MemberNote(null,
                jsonModel.note_id,
                null,
                jsonModel.member_id,
                clubId,
                timestamp,
                jsonModel.note_text,
                jsonModel.note_type,
                jsonModel.from_user_avatar,
                jsonModel.from_user_name,
                jsonModel.from_user_id,
                Timestamp.Factory.fromSeconds(0),
                jsonModel.deleted,
                false)
    }

    /**
     * deleted is sent as 1 or 0, and the timestamp is sent in milliseconds.
     */
    public fun toRequestBody(memberNote: MemberNote): ClubMemberNoteRequestBody {
        return ClubMemberNoteRequestBody(memberNote.noteId, memberNote.memberId, memberNote.noteText, memberNote.memberNoteType, memberNote.timestamp.toMillis(), if (memberNote.deleted) 1 else 0)
    }
}
