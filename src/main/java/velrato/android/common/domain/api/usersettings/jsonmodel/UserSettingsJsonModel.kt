package velrato.android.common.domain.api.usersettings.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class UserSettingsJsonModel : JsonModel {
    /**
     * [pushSocialNewFollower] - Whether to send push notifications when someone starts
     * following you.
     */
    @JsonField
    var pushSocialNewFollower: Int = 0

    /**
     * [pushSocialPrivateMessage] - Whether to send push notifications when you receive a new
     * private message.
     */
    @JsonField
    var pushSocialPrivateMessage: Int = 0

    /**
     * [pushSocialAchievement] - Whether to send push notifications when you get
     * a new achievement.
     */
    @JsonField
    var pushSocialAchievement: Int = 0

    /**
     * [pushSocialCommentAfterGroupComment] - Whether to send push notifications when you receive
     * a new comment as part of a group.
     */
    @JsonField
    var pushSocialCommentAfterGroupComment: Int = 0

    /**
     * [pushSocialCommentAfterBlogComment] - Whether to send push notifications when a blog post
     * you commented on received a new comment.
     */
    @JsonField
    var pushSocialCommentAfterBlogComment: Int = 0

    /**
     * [pushSocialCommentAfterGroupMsg] - Whether to send push notifications when you receive
     * a new message in a group you are a member of.
     */
    @JsonField
    var pushSocialCommentAfterGroupMsg: Int = 0

    /**
     * [pushSocialCommentAfterBlog] - Whether to send push notifications when one of your own
     * blog posts receives a comment.
     */
    @JsonField
    var pushSocialCommentAfterBlog: Int = 0

    /**
     * [pushSocialNewGroupMsg] - Whether to send push notifications whenever a new message gets
     * posted in one of the groups you are a member of.
     */
    @JsonField
    var pushSocialNewGroupMsg: Int = 0

    /**
     * [pushSocialLikes] - Whether to send push notifications whenever one of your blog comments
     * or photos get a 'like'.
     */
    @JsonField
    var pushSocialLikes: Int = 0

    /**
     * [pushScheduleEventBooking] - Whether to send push notifications whenever a new booking is
     * made on your behalf.
     */
    @JsonField
    var pushScheduleEventBooking: Int = 0

    /**
     * [avatarType] - The type of avatar to show.
     */
    @JsonField
    var avatarType: Int = 0

    /**
     * [addNutritionExerciseCalories] - Whether to add workout calories burned to daily nutrition budget
     * or not.
     */
    @JsonField
    var addNutritionExerciseCalories: Int = 0

    /**
     * [pushSocialProfileReaction] - Whether to send push notifications whenever your profile
     * receives a reaction.
     */
    @JsonField
    var pushSocialProfileReaction: Int = 0
}
