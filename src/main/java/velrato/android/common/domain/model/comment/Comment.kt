/*
 * Mutable comment model in which every field has a default. The empty constructor keeps all the
 * defaults. The full constructor, which CommentMapper calls, sets every field except isEdited and
 * isDeleted.
 */
package velrato.android.common.domain.model.comment

class Comment {
    var commentId: Long = 0
    var text = ""
    var userId = 0
    var userImageId = ""
    var userName = ""
    var score = 0
    /**
     * Neither constructor sets this, so it stays false unless it is assigned afterwards.
     */
    var isEdited = false
    var replyCount = 0
    var isDeleted = false
    /** Whether the current user likes the comment. */
    var liked = false
    /** Set on comments posted by club staff. */
    var isPending = false

    constructor()

    constructor(commentId: Long, text: String, userId: Int, userImageId: String, userName: String, score: Int, liked: Boolean, replyCount: Int, isPending: Boolean) {
        this.commentId = commentId
        this.text = text
        this.userId = userId
        this.userImageId = userImageId
        this.userName = userName
        this.score = score
        this.liked = liked
        this.replyCount = replyCount
        this.isPending = isPending
    }
}
