/*
 * Reads and writes the microservices access and refresh tokens in app preferences under fixed
 * profile keys. Each getter reads preferences on every call, so a newly saved token is seen by the
 * next request.
 */
package velrato.android.common.data.api

import velrato.android.common.VelratoAppBase
import velrato.android.networking.factory.AuthTokenInteractor

class MicroservicesAuthTokenInteractor : AuthTokenInteractor {

    /**
     * A missing token becomes the literal "empty", so the header sent is "Bearer empty" instead of
     * failing on null.
     */
    override fun getRefreshToken(): String = VelratoAppBase.prefs.getString(
            "profile.authentication_refresh_token"
    ) ?: "empty"

    override fun getAccessToken(): String = VelratoAppBase.prefs.getString(
            "profile.authentication_access_token"
    ) ?: "empty"

    override fun saveAccessToken(newAccessToken: String) = VelratoAppBase
            .prefs.saveString("profile.authentication_access_token", newAccessToken
    )

    override fun saveRefreshToken(refreshToken: String) = VelratoAppBase.prefs.saveString(
            "profile.authentication_refresh_token", refreshToken
    )
}
