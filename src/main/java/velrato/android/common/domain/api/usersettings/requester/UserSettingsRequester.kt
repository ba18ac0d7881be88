/*
 * Reads and writes the user's settings for the selected club through the shared API request
 * pipeline. Reading sends a GET and passes the raw response through the inner parser, which
 * deserializes it with LoganSquare and converts its result with the injected mapper. Writing wraps
 * the settings in a JSON body and sends a PUT. Both fields are injected and must be set before
 * either method is called.
 */
package velrato.android.common.domain.api.usersettings.requester

import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.usersettings.request.UserSettingsApiRequestGet
import velrato.android.common.domain.api.usersettings.request.UserSettingsApiRequestPut
import velrato.android.common.domain.api.usersettings.requestbody.UserSettingsRequestBody
import velrato.android.common.domain.api.usersettings.response.UserSettingsApiResponse
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.common.domain.model.usersettings.UserSettingsMapper
import velrato.android.logging.Logger
import rx.Single
import rx.functions.Func1
import java.io.IOException
import javax.inject.Inject

class UserSettingsRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var userSettingsMapper: UserSettingsMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * The GET is scoped to the currently selected club, as the PUT in saveUserSettings is.
     */
    fun fetchUserSettings(): Single<UserSettings?> {
        // The club id is captured when the Single is built, not when it is subscribed, so a later
        // club change does not affect it.
        val clubId = userDetails.selectedClubId
        return request(
            UserSettingsApiRequestGet(clubId)
        )
            .map(ParseAppSettingsApiResponse())
    }

    fun saveUserSettings(settings: UserSettings): Single<ApiResponse> {
        // fails early when the mapper was not injected
        userSettingsMapper
        val body = UserSettingsRequestBody(settings)
        val clubId = userDetails.selectedClubId
        return request(
            UserSettingsApiRequestPut(body, clubId)
        )
    }

    /**
     * Turns an unsuccessful response, or an IOException while parsing, into a null value rather
     * than an error, so subscribers must treat null as "no settings".
     */
    inner class ParseAppSettingsApiResponse : Func1<ApiResponse, UserSettings?> {
        override fun call(apiResponse: ApiResponse): UserSettings? =
            if (apiResponse.isSuccessful) {
                try {
                    LoganSquare
                        .parse(
                            apiResponse.responseBody,
                            UserSettingsApiResponse::class.java
                        )
                        .run { userSettingsMapper.fromJsonModel(this.result) }
                } catch (e: IOException) {
                    Logger.recordException(e)
                    null
                }
            } else {
                null
            }
    }
}
