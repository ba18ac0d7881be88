/*
 * Requests groups for the selected club and turns each response into Group entities in two steps.
 * The response is first parsed into GroupJsonModel items, then mapped to domain objects. Both
 * public calls build a GET request, run it through ApiRequester.request and return an rx Single.
 * selectedClubId is read when the method is called, not when the Single is subscribed.
 */
package velrato.android.common.domain.api.group.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.group.request.GroupJoinedApiRequestGet
import velrato.android.common.domain.api.group.request.GroupSearchApiRequestGet
import velrato.android.common.domain.api.group.response.GroupApiResponseParser
import velrato.android.common.domain.api.group.response.GroupDetailApiResponseParser
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.group.GroupMapper
import rx.Single
import javax.inject.Inject

/**
 * Requests against the group endpoints. The parsers, mapper and user details are field-injected.
 */
class GroupRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var groupApiResponseParser: GroupApiResponseParser

    @Inject
    lateinit var groupDetailApiResponseParser: GroupDetailApiResponseParser

    @Inject
    lateinit var groupMapper: GroupMapper

    /**
     * The same parser and mapper under the names the joined-groups sync graph sets; where they are
     * set, they are used in place of groupApiResponseParser and groupMapper.
     */
    @JvmField
    var apiResponseParser: GroupApiResponseParser? = null

    @JvmField
    var mapper: GroupMapper? = null

    val detailApiResponseParser: GroupDetailApiResponseParser
        get() = groupDetailApiResponseParser

    /**
     * Picked each time a request is built, so setting apiResponseParser affects only requests made
     * after it is set; the same holds for entityMapper.
     */
    private val listParser: GroupApiResponseParser
        get() = apiResponseParser ?: groupApiResponseParser

    private val entityMapper: GroupMapper
        get() = mapper ?: groupMapper

    /** One page of the groups matching the query within the selected club. */
    fun searchGroups(query: String?, page: Int, maxResults: Int): Single<List<Group>> {
        // A null query is passed on as an empty string, so the request object always receives a
        // non-null query.
        return request(GroupSearchApiRequestGet(query.orEmpty(), userDetails.selectedClubId, page, maxResults))
            .map(ParseApiResponseToJsonModels(listParser))
            .map(MapJsonModelsToEntities(entityMapper))
    }

    /** The groups the user joined, changed since the last groups sync, as the selected club. */
    fun getJoinedGroups(): Single<List<Group>> {
        return request(GroupJoinedApiRequestGet(userDetails.selectedClubId))
            .map(ParseApiResponseToJsonModels(listParser))
            .map(MapJsonModelsToEntities(entityMapper))
    }
}
