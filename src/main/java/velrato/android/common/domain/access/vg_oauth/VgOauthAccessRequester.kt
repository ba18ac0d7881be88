/*
 * Asks the injected IAccessRequester for the current user through the OAuth path, passing only the
 * optional IP address. As a suspend call it returns the AccessResponse directly instead of a
 * Single.
 */
package velrato.android.common.domain.access.vg_oauth

import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.user.requester.UserRequester
import javax.inject.Inject

/**
 * Logs a user in with the OAuth session already stored on the device; the access token is added
 * to the request by the OAuth interceptor.
 */
class VgOauthAccessRequester @Inject constructor() {

    @Inject
    lateinit var accessRequester: IAccessRequester

    @Inject
    lateinit var userRequester: UserRequester

    suspend fun requestAccess(ipAddress: String?): AccessResponse =
        accessRequester.getUserCurrentWithVgOauth(ipAddress)
}
