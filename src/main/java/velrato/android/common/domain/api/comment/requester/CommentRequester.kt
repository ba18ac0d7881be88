/*
 * Fetches comments: the inherited request call sends the GET, the response parser turns the reply
 * into comment JSON models, and the comment mapper turns those models into Comment entities. Both
 * collaborators arrive by field injection, so they must be set before requestComments runs.
 */
package velrato.android.common.domain.api.comment.requester

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.api.comment.response.CommentApiResponseParser
import velrato.android.common.domain.model.comment.Comment
import velrato.android.common.domain.model.comment.CommentMapper
import rx.Single
import javax.inject.Inject

/**
 * Contains calls that allow requests to be made against the comment endpoint of the API.
 */
@StabilityInferred(parameters = 0)
class CommentRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var responseParser: CommentApiResponseParser
    @Inject
    lateinit var commentMapper: CommentMapper

    /**
     * Both lateinit fields are read here, so calling this before injection throws
     * UninitializedPropertyAccessException.
     */
    fun requestComments(request: ApiRequestGet): Single<List<Comment>> {
        return request(request)
            .map(ParseApiResponseToJsonModels(responseParser))
            .map(MapJsonModelsToEntities(commentMapper))
    }
}
