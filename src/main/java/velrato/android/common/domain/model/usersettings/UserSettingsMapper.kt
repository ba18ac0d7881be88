/*
 * Turns a settings JSON model into UserSettings. Each JSON field is stored under its matching
 * option in a fresh UserSettingsBuilder, and the builder's map becomes the settings map. The class
 * is declared for both the JSON model and the request body mapper interfaces.
 */
package velrato.android.common.domain.model.usersettings

import velrato.android.common.data.Mapper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.usersettings.jsonmodel.UserSettingsJsonModel
import velrato.android.common.domain.api.usersettings.requestbody.UserSettingsRequestBody
import javax.inject.Inject

class UserSettingsMapper @Inject constructor() :
        Mapper.JsonModelMapper<UserSettingsJsonModel, UserSettings>,
        Mapper.JsonRequestBodyMapper<UserSettingsRequestBody, UserSettings> {

    @Inject lateinit var userDetails: UserDetails

    override fun fromJsonModel(jsonModel: UserSettingsJsonModel): UserSettings {
        // A new builder is made on each call, so values from an earlier model never leak into this
        // result.
        val builder = UserSettingsBuilder()

        // All thirteen enum options are filled below, so getSetting on the result never returns
        // null for a mapped model. A new enum option needs its own putSetting here, or getSetting
        // will return null for it.
        builder.putSetting(
                UserSettings.UserSettingsOption.ADD_NUTRITION_EXERCISE_CALORIES,
                jsonModel.addNutritionExerciseCalories
        )
        builder.putSetting(
                UserSettings.UserSettingsOption.PUSH_SOCIAL_PROFILE_REACTION,
                jsonModel.pushSocialProfileReaction
        )
        builder.putSetting(
                UserSettings.UserSettingsOption.PUSH_SOCIAL_NEW_FOLLOWER,
                jsonModel.pushSocialNewFollower
        )
        builder.putSetting(
                UserSettings.UserSettingsOption.PUSH_SOCIAL_PRIVATE_MESSAGE,
                jsonModel.pushSocialPrivateMessage
        )
        builder.putSetting(
                UserSettings.UserSettingsOption.PUSH_SOCIAL_ACHIEVEMENT,
                jsonModel.pushSocialAchievement
        )
        builder.putSetting(
                UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT,
                jsonModel.pushSocialCommentAfterGroupComment
        )
        builder.putSetting(
                UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT,
                jsonModel.pushSocialCommentAfterBlogComment
        )
        builder.putSetting(
                UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG,
                jsonModel.pushSocialCommentAfterGroupMsg
        )
        builder.putSetting(
                UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG,
                jsonModel.pushSocialCommentAfterBlog
        )
        builder.putSetting(
                UserSettings.UserSettingsOption.PUSH_SOCIAL_NEW_GROUP_MSG,
                jsonModel.pushSocialNewGroupMsg
        )
        builder.putSetting(
                UserSettings.UserSettingsOption.PUSH_SOCIAL_LIKES,
                jsonModel.pushSocialLikes
        )
        builder.putSetting(
                UserSettings.UserSettingsOption.PUSH_SCHEDULE_EVENT_BOOKING,
                jsonModel.pushScheduleEventBooking
        )
        builder.putSetting(
                UserSettings.UserSettingsOption.AVATAR_TYPE,
                jsonModel.avatarType
        )

        // The builder's map object itself is handed over rather than a copy. Because the builder
        // is local, that map stays reachable only through the returned UserSettings.
        return UserSettings(builder.settings)
    }

    override fun fromJsonModels(jsonModels: List<UserSettingsJsonModel>): List<UserSettings> {
        return emptyList()
    }
}
