/*
 * Sends a request for club app settings and returns the raw response. The parser and mapper held
 * here are used by its caller, not by this class.
 */
package velrato.android.common.domain.api.clubsettings.requester

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper
import rx.Single
import javax.inject.Inject

/**
 * Requests the mobile app settings of the user's clubs; the sync task parses and maps the response
 * with the parser and mapper held here. Both are field-injected.
 */
class ClubAppSettingsRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var apiResponseParser: ClubAppSettingsApiResponseParser

    @Inject
    lateinit var mapper: ClubAppSettingsMapper

    /**
     * This only forwards to the base request. The answer is neither parsed nor mapped here, so the
     * caller must apply apiResponseParser and mapper itself.
     */
    fun executeApiRequest(request: ApiRequest): Single<ApiResponse> = request(request)
}
