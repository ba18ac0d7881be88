/*
 * Runs club requests through ApiRequester and turns each response into domain Club objects. Every
 * call chains steps on the returned Single: the list or single parser turns the raw ApiResponse
 * into ClubV0JsonModel objects, and ClubMapper then converts those to Clubs. The injector must set
 * the injected fields before any request method is called, or the lateinit access throws.
 */
package velrato.android.common.domain.api.club.requester

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.rxjava.GetOne
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.request.ClubApiRequestGet
import velrato.android.common.domain.api.club.request.ClubSingleApiRequestGet
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.ClubMapper
import rx.Single
import javax.inject.Inject

/**
 * Requests against the club endpoints. The parsers, mapper and user details are field-injected.
 */
open class ClubRequester @Inject constructor() : ApiRequester(), IClubRequester {

    @Inject
    lateinit var apiResponseParser: ClubV0ApiResponseParser

    @Inject
    lateinit var singleApiResponseParser: ClubV0SingleApiResponseParser

    @Inject
    lateinit var clubMapper: ClubMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Uses a plain ClubApiRequestGet, so sync_from comes from the stored club timestamp.
     */
    override fun requestClubs(): Single<List<Club>> = executeClubRequest(ClubApiRequestGet())

    /** Runs a club list request and maps each club in the response. */
    fun executeClubRequest(request: ClubApiRequestGet): Single<List<Club>> {
        // Accepts any ClubApiRequestGet subclass, so a request with extra query parameters reuses
        // the same parsing and mapping.
        return request(request)
                .map(ParseApiResponseToJsonModels(apiResponseParser))
                .map { jsonModels -> clubMapper.fromJsonModels(jsonModels) }
    }

    /** One club by id; fails when the response holds no club. */
    fun requestClub(clubId: Long): Single<Club> {
        return request(ClubSingleApiRequestGet(clubId))
                .map(ParseApiResponseToJsonModels(singleApiResponseParser))
                .map { jsonModels -> clubMapper.fromJsonModels(jsonModels) }
                .map(GetOne())
    }

    /**
     * Sends any request without parsing it and leaves the ApiResponse to the caller.
     */
    fun executeApiRequest(request: ApiRequest): Single<ApiResponse> = request(request)
}
