/*
 * Fetches a club's goals as one reactive chain: the base requester sends the GET, the raw response
 * is parsed into JSON models, and those are mapped to ClubGoal entities.
 */
package velrato.android.common.domain.api.clubgoal.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubgoal.request.ClubGoalApiRequestGet
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser
import velrato.android.common.domain.model.clubgoal.ClubGoal
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import rx.Single
import javax.inject.Inject

/**
 * Downloads the goals of one club. The parser, mapper and user details are field-injected.
 */
class ClubGoalRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var apiResponseParser: ClubGoalApiResponseParser

    @Inject
    lateinit var mapper: ClubGoalMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * The parser and mapper are read when this chain is built, so injection must have run before
     * the first call. An exception in either map step ends the Single with that error.
     */
    fun requestClubGoals(clubId: Long): Single<List<ClubGoal>> {
        return request(ClubGoalApiRequestGet(clubId))
                .map(ParseApiResponseToJsonModels(apiResponseParser))
                .map(MapJsonModelsToEntities(mapper))
    }
}
