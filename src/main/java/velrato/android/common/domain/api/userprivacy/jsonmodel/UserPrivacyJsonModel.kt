/*
 * Holds a user's privacy settings as nine string fields. LoganSquare maps each field from one
 * snake_case key, such as view_nutrition or visible_on_leaderboard.
 */
package velrato.android.common.domain.api.userprivacy.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Empty-string defaults let the mapper build an instance with no arguments before it fills in
 * whichever keys the response carries; keys that are absent stay empty.
 */
@JsonObject
class UserPrivacyJsonModel(
    @JsonField(name = ["visible_name"])
    var visibleName: String = "",
    @JsonField(name = ["can_send_messages_and_buddy_invites"])
    var canSendMessagesAndBuddyInvites: String = "",
    @JsonField(name = ["view_profile"])
    var viewProfile: String = "",
    @JsonField(name = ["view_progress_pictures"])
    var viewProgressPictures: String = "",
    @JsonField(name = ["view_nutrition"])
    var viewNutrition: String = "",
    @JsonField(name = ["view_progress_and_challenges"])
    var viewProgressAndChallenges: String = "",
    @JsonField(name = ["view_followers_and_following"])
    var viewFollowersAndFollowing: String = "",
    @JsonField(name = ["view_exercises"])
    var viewExercises: String = "",
    @JsonField(name = ["visible_on_leaderboard"])
    var visibleOnLeaderboard: String = "",
) : JsonModel
