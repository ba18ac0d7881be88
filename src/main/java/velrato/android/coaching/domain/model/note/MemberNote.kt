/*
 * Holds one note about a club member; any rowId, noteId, localMemberId or memberId given as null,
 * zero or negative is stored as null, so callers only need a null check to know whether an id
 * exists.
 */
package velrato.android.coaching.domain.model.note

import velrato.android.common.data.unit.Timestamp

class MemberNote(
        rowId: Long?,
        noteId: Long?,
        localMemberId: Long?,
        memberId: Long?,
        val clubId: Long,
        val timestamp: Timestamp,
        var noteText: String,
        var memberNoteType: String,
        val fromUserAvatar: String?,
        val fromUserName: String,
        val fromUserId: Long?,
        var modifiedAt: Timestamp,
        val deleted: Boolean,
        var dirty: Boolean) {

    var rowId: Long? = null
    var localMemberId: Long? = null
    var noteId: Long? = null
    /**
     * This setter applies the positive-only rule on every later assignment. The other three ids
     * are checked only once, in init.
     */
    var memberId: Long? = null
        set(memberId) {
            field = if (memberId != null && memberId > 0) memberId else null
        }

    init {
        this.rowId = if (rowId != null && rowId > 0) rowId else null
        this.noteId = if (noteId != null && noteId > 0) noteId else null
        this.localMemberId = if (localMemberId != null && localMemberId > 0) localMemberId else null
        this.memberId = memberId
    }
}
