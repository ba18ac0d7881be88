package velrato.android.coaching.domain.api.note.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One note on a club member as the API sends it (the items of ClubMemberNoteGetResponse.result);
 * the timestamp is in seconds.
 */
data class MemberNoteJsonModel(
    var note_id: Long? = null,
    var member_id: Long? = null,
    var timestamp: Long = 0,
    var note_text: String = "",
    var note_type: String = "",
    var from_user_avatar: String? = null,
    var from_user_name: String = "",
    var from_user_id: Long? = null,
    var deleted: Boolean = false
) : JsonModel
