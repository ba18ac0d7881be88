/*
 * Mutable JSON shape of a challenge, filled in property by property by its mapper. The naming
 * policy turns camelCase names into snake_case keys, so goalValue is read from goal_value.
 */
package velrato.android.aldeno.domain.model.challenge

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class ChallengeJsonModel : JsonModel {
    /**
     * The defaults are kept whenever a key is absent from the JSON.
     */
    @JsonField var goalValue = 0.0
    @JsonField var startTimestamp = 0
    @JsonField(name = ["is_combined_progress"]) var isCombinedProgress = false
    @JsonField var progressValue = 0.0
    @JsonField var progressPerc = 0
    @JsonField var joined = false
    @JsonField var endTimestamp = 0
    @JsonField var recurringTime = 0
    @JsonField var clubId = 0
    /**
     * Stays null when the key is missing or holds JSON null, unlike the other numbers, which
     * default to 0.
     */
    @JsonField var numberOfParticipants: Int? = null
    @JsonField(name = ["is_personal"]) var isPersonal = false
    /**
     * Held as an integer, not as a Boolean.
     */
    @JsonField(name = ["is_pro_only"]) var isProOnly = 0
    @JsonField var challengeId: Long = 0
    @JsonField var name: String = ""
    /**
     * Read from the key descr.
     */
    @JsonField var descr: String = ""
    @JsonField var summary: String = ""
    @JsonField var unit: String = ""
    @JsonField var rewardImage: String = ""
    @JsonField var rewardName: String = ""
    @JsonField var thumb: String = ""
    @JsonField var type: String = ""
}
