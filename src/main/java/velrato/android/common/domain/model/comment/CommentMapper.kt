/*
 * Builds Comment objects from CommentJsonModel API models. Both fromJsonModel and fromJsonModels
 * go through toComment, so a change there affects single and list mapping alike.
 */
package velrato.android.common.domain.model.comment

import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.comment.jsonmodel.CommentJsonModel
import javax.inject.Inject

class CommentMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<CommentJsonModel, Comment> {

    /**
     * An empty list maps to an empty list.
     */
    override fun fromJsonModels(jsonModels: List<CommentJsonModel>): List<Comment> {
        return jsonModels.map { toComment(it) }
    }

    fun toComment(jsonModel: CommentJsonModel): Comment {
        return Comment(jsonModel.commentId,
                jsonModel.comment,
                jsonModel.userId,
                jsonModel.userAvatar,
                jsonModel.userDisplayName,
                jsonModel.nrLikes,
                jsonModel.userLiked == 1,
                jsonModel.timestamp,
                jsonModel.postedByEmployee)
    }

    override fun fromJsonModel(jsonModel: CommentJsonModel): Comment {
        return toComment(jsonModel)
    }
}
