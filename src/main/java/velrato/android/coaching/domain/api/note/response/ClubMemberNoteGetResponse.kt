/*
 * Holds the parsed body of a member-note GET reply: the notes under "result", kept in a mutable
 * list that can be replaced through the overridden property.
 */
package velrato.android.coaching.domain.api.note.response

import com.squareup.moshi.JsonClass

import velrato.android.coaching.domain.api.note.jsonmodel.MemberNoteJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

@JsonClass(generateAdapter = true)
data class ClubMemberNoteGetResponse(
    override var result: MutableList<MemberNoteJsonModel>
) : GetResponseWithListResult<MemberNoteJsonModel>
