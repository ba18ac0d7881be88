package velrato.android.common.domain.model.comment

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.api.comment.jsonmodel.CommentJsonModel
import javax.inject.Inject

class CommentMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper {

    /**
     * Every element must be a CommentJsonModel, or the cast throws ClassCastException. An empty
     * list maps to an empty list.
     */
    override fun fromJsonModels(jsonModels: List<*>): List<Comment> {
        return jsonModels.map { toComment(it as CommentJsonModel) }
    }

    /**
     * Arguments go to the Comment constructor by position, so their order here decides which field
     * each value lands in.
     */
    fun toComment(jsonModel: CommentJsonModel): Comment {
        return Comment(jsonModel.xId,
                jsonModel.text,
                jsonModel.userId,
                jsonModel.userImageId,
                jsonModel.userName,
                jsonModel.votesTot,
                jsonModel.userVoted == 1,
                jsonModel.dateModified,
                jsonModel.employeeId)
    }

    /**
     * Casts and delegates, so a JsonModel of another type throws instead of returning null.
     */
    override fun toComment(jsonModel: JsonModel): Any? {
        return toComment(jsonModel as CommentJsonModel)
    }
}
