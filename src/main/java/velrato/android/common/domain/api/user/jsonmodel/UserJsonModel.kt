/*
 * Holds a user profile from the API as mutable properties that UserJsonModel$$JsonObjectMapper
 * fills from JSON and writes back. Numbers and flags default to zero or false and the lists to
 * empty lists, so keys absent from a response leave those defaults. The optional text fields
 * default to null and are omitted when written while null.
 */
package velrato.android.common.domain.api.user.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * JSON model of a user in the API.
 */
@JsonObject
class UserJsonModel : JsonModel {

    @JsonField var username: String = ""
    @JsonField var usernameUrl: String? = null
    @JsonField var firstname: String? = null
    @JsonField var lastname: String? = null
    @JsonField var gender: String? = null
    @JsonField var userAvatar: String? = null
    @JsonField var coverPhoto: String? = null
    @JsonField var birthday: String? = null
    @JsonField var pro: Int = 0
    @JsonField var activated: Int = 0
    @JsonField var language: String? = null
    @JsonField var contentLanguage: String? = null
    @JsonField var length: Float = 0.0f
    @JsonField var weight: Float = 0.0f
    @JsonField var lengthUnit: String? = null
    @JsonField var weightUnit: String? = null
    /**
     * List elements are nullable because a JSON null inside the array is kept as a null entry when
     * parsed.
     */
    @JsonField var clubIds: List<Int?> = emptyList()
    @JsonField var timestampEdit: Long = 0
    @JsonField var totalKcal: Long = 0
    @JsonField var totalMin: Long = 0
    @JsonField var totalKm: Long = 0
    @JsonField var fitnessPoints: Long = 0
    @JsonField var country: String? = null
    @JsonField var city: String? = null
    @JsonField var timezone: String? = null
    @JsonField var coachClubIds: List<Int?> = emptyList()
    @JsonField var adminClubIds: List<Int?> = emptyList()
    @JsonField var employeeClubIds: List<Int?> = emptyList()
    @JsonField var selectedBodymetrics: List<String> = emptyList()
    @JsonField var hasCoach: Boolean = false
    @JsonField var nrLikes: Int = 0
    @JsonField var nrFollowers: Int = 0
    @JsonField var nrFollowing: Int = 0
    @JsonField var memberIds: List<UserClubMemberJsonModel?> = emptyList()
    /**
     * userId is read from and written to the key id, not user_id.
     */
    @JsonField var userId: Long = 0
    @JsonField var email: String? = null
}
