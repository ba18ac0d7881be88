/*
 * Fetches challenges and challenge rankings as Rx Singles. Each method builds a request and sends
 * it with the inherited request. The ApiResponse is parsed into JSON models by an injected parser,
 * then mapped to domain entities by an injected mapper. Single-challenge and search results share
 * one mapper but use different parsers. All injected fields must be set before any method runs.
 */
package velrato.android.aldeno.domain.api.challenge

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.sync.task.usersettings.SyncStepFunction
import velrato.android.aldeno.domain.api.challenge.request.ChallengeApiRequestGet
import velrato.android.aldeno.domain.api.challenge.request.ChallengeListApiRequestGet
import velrato.android.aldeno.domain.api.challenge.request.SearchChallengesRequestGet
import velrato.android.aldeno.domain.api.challenge.response.ChallengeApiResponseParser
import velrato.android.aldeno.domain.api.challenge.response.ChallengeRankingApiResponseParser
import velrato.android.aldeno.domain.api.challenge.response.ChallengesApiResponseParser
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.domain.model.challenge.ChallengeMapper
import velrato.android.aldeno.domain.model.challengeranking.ChallengeRanking
import velrato.android.aldeno.domain.model.challengeranking.ChallengeRankingMapper
import javax.inject.Inject
import rx.Single

class ChallengeRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var challengeMapper: ChallengeMapper

    @Inject
    lateinit var challengeApiResponseParser: ChallengeApiResponseParser

    @Inject
    lateinit var challengesApiResponseParser: ChallengesApiResponseParser

    @Inject
    lateinit var challengeRankingMapper: ChallengeRankingMapper

    @Inject
    lateinit var challengeRankingApiResponseParser: ChallengeRankingApiResponseParser

    /**
     * After mapping, SyncStepFunction.LIST_FIRST_CHALLENGE reduces the mapped list to one
     * Challenge; actAsUser and actAsClub scope the request.
     */
    fun fetchChallenge(challengeId: Long, actAsUser: Int, actAsClub: Long): Single<Challenge> {
        return request(ChallengeApiRequestGet(challengeId, actAsUser, actAsClub))
            .map(ParseApiResponseToJsonModels(challengeApiResponseParser))
            .map(MapJsonModelsToEntities(challengeMapper))
            .map(SyncStepFunction.LIST_FIRST_CHALLENGE)
    }

    /**
     * One page of a challenge's ranking, rankType being a ranking type's technical name
     * (ChallengeLeaderboardRankOption), in the platform's order.
     */
    fun fetchRanking(challengeId: Long, rankType: String, page: Int): Single<List<ChallengeRanking>> {
        // Uses the ranking parser and mapper with no reduction step, so the whole page comes back
        // as a list.
        return request(ChallengeListApiRequestGet(challengeId, rankType, page))
            .map(ParseApiResponseToJsonModels(challengeRankingApiResponseParser))
            .map(MapJsonModelsToEntities(challengeRankingMapper))
    }

    fun searchChallenges(
        query: String,
        page: Int,
        clubId: Long,
        userId: Int,
        maxResults: Int
    ): Single<List<Challenge>> {
        // Parsing and mapping are delegated to toChallenges, so search results go through the list
        // parser.
        return toChallenges(request(SearchChallengesRequestGet(query, page, clubId, userId, maxResults)))
    }

    /**
     * Lets a caller holding any Single<ApiResponse> for a challenge list reuse this parse-and-map
     * chain; errors from the Single or the parser surface as errors of the returned Single.
     */
    fun toChallenges(single: Single<ApiResponse>): Single<List<Challenge>> {
        return single
            .map(ParseApiResponseToJsonModels(challengesApiResponseParser))
            .map(MapJsonModelsToEntities(challengeMapper))
    }
}
