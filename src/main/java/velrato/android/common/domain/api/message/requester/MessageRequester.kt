/*
 * Each method wraps one request object in the inherited request call, then either maps the
 * ApiResponse inside the Rx Single or, for suspend methods, awaits it through runAsync before
 * mapping. Messages go straight through messageMapper, while likers pass through a parse step into
 * json models and a mapping step into UserCompact entities. All collaborators are lateinit and
 * field-injected, so no method may run before injection has filled them.
 */
package velrato.android.common.domain.api.message.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.message.request.GroupMessagesApiRequestGet
import velrato.android.common.domain.api.message.request.MessageDetailApiRequestGet
import velrato.android.common.domain.api.message.request.MessageLikeApiRequestPut
import velrato.android.common.domain.api.message.request.MessageLikersApiRequestGet
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser
import velrato.android.common.domain.model.message.Message
import velrato.android.common.domain.model.message.MessageMapper
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import velrato.android.common.extensions.runAsync
import rx.Single
import javax.inject.Inject

/**
 * Requests against the message endpoints of the API: a message, the messages of a group, liking
 * and the likers of a message. Posting goes through retrofitApiClient's message api.
 */
class MessageRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var messageMapper: MessageMapper
    @Inject lateinit var userCompactApiResponseParser: UserCompactApiResponseParser
    @Inject lateinit var userCompactMapper: UserCompactMapper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var retrofitApiClient: RetrofitApiClient

    /** The message with the given id, or null when the response holds none. */
    fun getMessage(messageId: Long): Single<Message?> {
        // Only the first mapped message is kept; an empty mapping gives null, which
        // MessageRequestCall turns into an error.
        return request(MessageDetailApiRequestGet(messageId))
            .map { messageMapper.fromResponse(it).firstOrNull() }
    }

    /** One page of the group's messages in the selected club. */
    suspend fun retrieveMessages(groupId: Int, page: Int): List<Message> {
        // The club id is read when the call is made, so switching clubs between pages changes
        // which club later pages come from.
        val response = request(GroupMessagesApiRequestGet(groupId, userDetails.selectedClubId, page)).runAsync()
        return messageMapper.fromResponse(response)
    }

    /**
     * like and unlike differ only in the flag, which MessageLikeApiRequestPut sends as 1 or 0; the
     * ApiResponse is returned unparsed.
     */
    suspend fun like(messageId: Long): ApiResponse = request(MessageLikeApiRequestPut(messageId, true)).runAsync()

    suspend fun unlike(messageId: Long): ApiResponse = request(MessageLikeApiRequestPut(messageId, false)).runAsync()

    /** One page of the users who liked the message. */
    fun getLikers(messageId: Int, page: Int, maxResults: Int): Single<List<UserCompact>> {
        // Parsing and mapping run as separate map steps on the Single, so an exception in either
        // reaches the subscriber as an error.
        return request(MessageLikersApiRequestGet(messageId, page, maxResults))
            .map(ParseApiResponseToJsonModels(userCompactApiResponseParser))
            .map(MapJsonModelsToEntities(userCompactMapper))
    }
}
