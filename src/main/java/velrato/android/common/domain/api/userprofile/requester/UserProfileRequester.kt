package velrato.android.common.domain.api.userprofile.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.rxjava.GetOne
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser
import velrato.android.common.domain.api.userprofile.request.UserProfileApiRequestGet
import velrato.android.common.domain.api.userprofile.response.UserProfileApiResponseParser
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.domain.model.userprofile.UserProfileMapper
import rx.Single
import javax.inject.Inject

/**
 * The parsers, mappers and user details are field-injected, so they must be injected before either
 * method is called.
 */
class UserProfileRequester @Inject constructor() : ApiRequester() {
    @Inject
    lateinit var userProfileApiResponseParser: UserProfileApiResponseParser

    @Inject
    lateinit var userProfileMapper: UserProfileMapper

    @Inject
    lateinit var userCompactApiResponseParser: UserCompactApiResponseParser

    @Inject
    lateinit var userCompactMapper: UserCompactMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Get the profile of the user with the given id.
     *
     * @param userId The userId of the user for which you want to get the userProfile.
     * @return [Single] with the [UserProfile].
     */
    fun getUserProfile(userId: Int): Single<UserProfile> {
        // The profile request is scoped to the club currently selected in the user details, so the
        // same userId can give a different profile after switching clubs.
        val clubId = userDetails.selectedClubId
        val jsonModels = request(UserProfileApiRequestGet(userId, clubId)).map(
            ParseApiResponseToJsonModels(userProfileApiResponseParser),
        )

        // GetOne reduces the mapped list to a single entity; the profile response wraps one
        // result, so the list holds at most one item.
        return jsonModels
            .map(MapJsonModelsToEntities(userProfileMapper))
            .map(GetOne())
    }

    /**
     * Get the user compacts returned for the given request.
     *
     * @param get A request with the options for the query.
     * @return [Single] with the [List] of all the [UserCompact] models.
     */

    fun getUserCompacts(get: ApiRequestGet): Single<List<UserCompact>> {
        // Unlike getUserProfile, no club id is added here; any club scoping must already be set on
        // the given request.
        val jsonModels = request(get).map(
            ParseApiResponseToJsonModels(userCompactApiResponseParser),
        )

        // The whole mapped list is returned, so an empty response gives an empty list rather than
        // an error.
        return jsonModels.map(MapJsonModelsToEntities(userCompactMapper))
    }
}
