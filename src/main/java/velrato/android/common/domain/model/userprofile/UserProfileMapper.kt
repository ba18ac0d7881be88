/*
 * Builds UserProfile objects from profile JSON models, one per model. Whether a profile can be
 * followed is decided by comparing its id with the logged-in user's profile id held in
 * UserDetails.
 */
package velrato.android.common.domain.model.userprofile

import velrato.android.common.data.Mapper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.userprofile.jsonmodel.UserProfileJsonModel
import javax.inject.Inject

class UserProfileMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<UserProfileJsonModel, UserProfile> {

    /**
     * This field is injected after construction, so it must be set before fromJsonModel runs;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var userDetails: UserDetails

    override fun fromJsonModels(jsonModels: List<UserProfileJsonModel>): List<UserProfile> {
        return jsonModels.map { fromJsonModel(it) }
    }

    override fun fromJsonModel(jsonModel: UserProfileJsonModel): UserProfile {
        // A profile is followable only when privacyContact is false and it is not the user's own.
        // With profileUserId 42, a model with userId 42 is never followable, while userId 7 with
        // privacyContact false is.
        val isOwnProfile = userDetails.profileUserId == jsonModel.userId
        return UserProfile(
                jsonModel.userId,
                jsonModel.userDisplayName,
                jsonModel.userAvatar,
                jsonModel.coverPhoto,
                jsonModel.gender,
                jsonModel.likeCount,
                jsonModel.country,
                jsonModel.city,
                jsonModel.totalKcal,
                jsonModel.totalMinutes,
                jsonModel.totalKm,
                jsonModel.fitnessPoints,
                jsonModel.userLiked,
                jsonModel.userFollowing,
                !jsonModel.privacyContact && !isOwnProfile
        )
    }

}
