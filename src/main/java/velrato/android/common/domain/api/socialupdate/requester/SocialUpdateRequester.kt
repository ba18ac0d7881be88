/*
 * Each method hands a request object to the inherited request call. List results pass through two
 * Single map steps, one parsing the ApiResponse into json models and one mapping those to
 * entities, while like and unlike await the raw ApiResponse through runAsync.
 * retrieveSocialUpdates takes any prepared ApiRequestGet, such as SocialUpdateUserApiRequestGet,
 * so the caller chooses the stream, club and page. All parsers and mappers are lateinit, so no
 * method may run before injection.
 */
package velrato.android.common.domain.api.socialupdate.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.api.socialupdate.request.SocialUpdateLikeApiRequestPut
import velrato.android.common.domain.api.socialupdate.request.SocialUpdateLikersApiRequestGet
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateApiResponseParser
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateDetailApiResponseParser
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import velrato.android.common.extensions.runAsync
import rx.Single
import javax.inject.Inject

/**
 * Requests against the update endpoints of the API: the stream, liking and the likers of an
 * update. The parsers and mappers are field-injected.
 */
class SocialUpdateRequester @Inject constructor() : ApiRequester() {

    /** Which updates a stream request returns: all the user sees, or only the user's own. */
    enum class ContentType(val technicalName: String) {
        /**
         * technicalName is the value SocialUpdateUserApiRequestGet sends as the type query
         * parameter.
         */
        ALL("all"),
        YOU("you")
    }

    @Inject lateinit var socialUpdateApiResponseParser: SocialUpdateApiResponseParser
    @Inject lateinit var socialUpdateDetailApiResponseParser: SocialUpdateDetailApiResponseParser
    @Inject lateinit var socialUpdateMapper: SocialUpdateMapper
    @Inject lateinit var userCompactApiResponseParser: UserCompactApiResponseParser
    @Inject lateinit var userCompactMapper: UserCompactMapper

    /** One page of a stream, parsed and mapped in response order. */
    fun retrieveSocialUpdates(request: ApiRequestGet): Single<List<SocialUpdate>> {
        // An exception in parsing or mapping ends the Single with an error instead of a partial
        // list.
        return request(request)
            .map(ParseApiResponseToJsonModels(socialUpdateApiResponseParser))
            .map(MapJsonModelsToEntities(socialUpdateMapper))
    }

    /**
     * like and unlike differ only in the flag, sent as 1 or 0; the response is returned without
     * parsing.
     */
    suspend fun like(updateId: Long): ApiResponse = request(SocialUpdateLikeApiRequestPut(updateId, true)).runAsync()

    suspend fun unlike(updateId: Long): ApiResponse = request(SocialUpdateLikeApiRequestPut(updateId, false)).runAsync()

    /** One page of the users who liked the update. */
    fun getLikers(updateId: Int, page: Int, maxResults: Int): Single<List<UserCompact>> {
        // A page or maxResults below 1 is clamped to 1 by the request object.
        return request(SocialUpdateLikersApiRequestGet(updateId, page, maxResults))
            .map(ParseApiResponseToJsonModels(userCompactApiResponseParser))
            .map(MapJsonModelsToEntities(userCompactMapper))
    }
}
