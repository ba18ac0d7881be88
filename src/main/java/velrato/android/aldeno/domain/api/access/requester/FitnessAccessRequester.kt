/*
 * Chooses how the current user is fetched at login. When the is_login_restricted_to_club resource
 * flag is true, it sends club-scoped requests carrying the injected app package; otherwise it
 * defers to the base AccessRequester.
 */
package velrato.android.aldeno.domain.api.access.requester

import velrato.android.common.data.AppPackage
import velrato.android.common.domain.api.access.AccessRequester
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.extensions.runSingleAsync
import velrato.android.aldeno.domain.api.access.request.BasicAuthCMAUserCurrentApiRequestGet
import velrato.android.aldeno.domain.api.access.request.VgOauthCMAUserCurrentApiRequestGet
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import rx.Single

class FitnessAccessRequester @Inject internal constructor() : AccessRequester() {

    @Inject
    internal lateinit var fitnessAppPackage: AppPackage

    override fun getUserCurrentWithBasicAuth(
        email: String,
        password: String,
        deactivateInstallGuid: String?
    ): Single<AccessResponse> {
        // The flag is read from resources on each call rather than cached.
        val isLoginRestrictedToClub = resourceRetriever.getBoolean(R.bool.is_login_restricted_to_club)
        return if (isLoginRestrictedToClub) {
            requestUserCurrent(BasicAuthCMAUserCurrentApiRequestGet(fitnessAppPackage, email, password, deactivateInstallGuid))
        } else {
            // The unrestricted path drops deactivateInstallGuid and passes null to the base
            // implementation.
            super.getUserCurrentWithBasicAuth(email, password, null)
        }
    }

    override suspend fun getUserCurrentWithVgOauth(deactivateInstallGuid: String?): AccessResponse {
        val isLoginRestrictedToClub = resourceRetriever.getBoolean(R.bool.is_login_restricted_to_club)
        return if (isLoginRestrictedToClub) {
            // runSingleAsync turns the Single from requestUserCurrent into the AccessResponse this
            // suspend function returns.
            runSingleAsync(requestUserCurrent(VgOauthCMAUserCurrentApiRequestGet(fitnessAppPackage, deactivateInstallGuid)))
        } else {
            // As with basic auth, the guid is not forwarded here.
            super.getUserCurrentWithVgOauth(null)
        }
    }
}
