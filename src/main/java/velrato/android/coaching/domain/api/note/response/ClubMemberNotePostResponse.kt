/*
 * Holds the body of a member-note POST reply: the single required "result" object.
 */
package velrato.android.coaching.domain.api.note.response

import com.squareup.moshi.JsonClass

import velrato.android.coaching.domain.api.note.jsonmodel.MemberNotePostResponseJsonModel

@JsonClass(generateAdapter = true)
data class ClubMemberNotePostResponse(
    var result: MemberNotePostResponseJsonModel
)
