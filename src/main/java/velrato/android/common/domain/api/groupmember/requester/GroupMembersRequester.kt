/*
 * Fetches one page of a group's members and turns them into UserCompact entities. A
 * GroupMembersApiRequestGet is sent through ApiRequester.request. Its response is parsed with
 * UserCompactApiResponseParser and mapped with UserCompactMapper, all inside an rx Single.
 */
package velrato.android.common.domain.api.groupmember.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.groupmember.request.GroupMembersApiRequestGet
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import rx.Single
import javax.inject.Inject

/**
 * Pages through the members of a group; the parser, mapper and user details are field-injected.
 */
class GroupMembersRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var userCompactApiResponseParser: UserCompactApiResponseParser

    @Inject
    lateinit var userCompactMapper: UserCompactMapper

    @Inject
    lateinit var userDetails: UserDetails

    fun getGroupMembers(groupId: Int, page: Int, maxResults: Int): Single<List<UserCompact>> {
        // The selected club id is read when getGroupMembers is called, not when the Single is
        // subscribed. The request object raises a page or maxResults below 1 to 1.
        return request(GroupMembersApiRequestGet(groupId, userDetails.selectedClubId, page, maxResults))
            .map(ParseApiResponseToJsonModels(userCompactApiResponseParser))
            .map(MapJsonModelsToEntities(userCompactMapper))
    }
}
