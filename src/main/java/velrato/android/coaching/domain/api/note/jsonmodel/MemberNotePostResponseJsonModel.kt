package velrato.android.coaching.domain.api.note.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * The result of posting a note: the id the server gave it.
 */
data class MemberNotePostResponseJsonModel(
    var note_id: Long? = null
) : JsonModel
