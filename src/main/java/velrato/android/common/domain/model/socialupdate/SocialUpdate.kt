package velrato.android.common.domain.model.socialupdate

import velrato.android.common.domain.api.socialupdate.jsonmodel.ActivityPreview

/**
 * One entry of the social stream: a post, a message or a list of logged activities. The stream
 * picks its layout from which of activities, primaryContent, detailContent and highlightContent
 * are set.
 */
class SocialUpdate(
        var id: Long = 0,
        var userId: Int = 0,
        /** Set when the update stands for a message; its detail is then loaded as a message. */
        var messageId: Long? = null,
        var isMessage: Boolean = false,
        var title: String? = null,
        /** The message's own title, set only when it differs from title. */
        var messageTitle: String? = null,
        var text: String? = null,
        var primaryContent: String? = null,
        var detailContent: String? = null,
        var highlightContent: String? = null,
        var imageUrl: String? = null,
        var imageWidth: Int = 0,
        var imageHeight: Int = 0,
        var detailImageUrl: String? = null,
        var youtubeVideoId: String = "",
        var vimeoVideoId: String = "",
        var activities: List<ActivityPreview> = ArrayList(),
        var commentsEnabled: Boolean = false,
        var commentCount: Int = 0,
        var userDisplayName: String = "",
        var userAvatar: String = "",
        var likeCount: Int = 0,
        var likedByUser: Boolean = false,
        /** Seconds since the epoch at which the update was posted. */
        var timestamp: Int = 0,
        /** Position of the update in its stream, as the server sorts it. */
        var order: Int = 0
)
