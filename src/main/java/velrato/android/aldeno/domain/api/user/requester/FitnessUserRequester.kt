/*
 * Loads the current user and chooses the request from a boolean resource on every call.
 */
package velrato.android.aldeno.domain.api.user.requester

import velrato.android.common.domain.api.user.requester.UserRequester
import velrato.android.common.domain.model.user.User
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.rxjava.GetOne
import velrato.android.aldeno.BuildFlavourConfig
import velrato.android.aldeno.domain.api.user.request.CMAUserCurrentApiRequestGet
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import rx.Single

/**
 * Club-restricted builds read the current user with the branded app's club id, install guid and
 * device name; other builds use the generic request.
 */
class FitnessUserRequester @Inject constructor() : UserRequester() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    override fun getCurrent(): Single<User> {
        // The resource is read each time getCurrent runs, so the choice follows the build's
        // resource values.
        return if (resourceRetriever.getBoolean(R.bool.is_login_restricted_to_club)) {
            // This path sends CMAUserCurrentApiRequestGet with the inherited appPackage, the
            // build's version code and null. It then parses the answer with the inherited
            // responseParser, maps the JSON models to User with userMapper, and uses GetOne to
            // turn the list into the one User the Single emits.
            request(CMAUserCurrentApiRequestGet(appPackage, BuildFlavourConfig.versionCode, null))
                .map(ParseApiResponseToJsonModels(responseParser))
                .map(MapJsonModelsToEntities(userMapper))
                .map(GetOne())
        } else {
            // Other builds use UserRequester's own request.
            super.getCurrent()
        }
    }
}
