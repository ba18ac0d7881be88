/*
 * Holds one ranking row as filled in by the streaming mapper. rank is a plain Int, so a missing
 * rank reads as 0, and value stays text whatever its JSON type.
 */
package velrato.android.aldeno.domain.model.challengeranking

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * A row of challenge/{id}/{ranking type}; absent keys keep 0 or the empty string.
 */
@JsonObject
class ChallengeRankingJsonModel : JsonModel {
    @JsonField(name = ["user_id"]) var userId = 0
    @JsonField var rank = 0
    @JsonField(name = ["user_avatar"]) var avatar: String = ""
    @JsonField(name = ["user_displayname"]) var displayName: String = ""
    @JsonField var value: String = ""
}
