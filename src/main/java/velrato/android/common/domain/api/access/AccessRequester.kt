/*
 * Requests the current user with basic auth or VG OAuth, and updates the user with basic auth,
 * always producing an AccessResponse. Every request passes through apiClient.execute.
 * OnErrorResponse then turns an HttpError into an ordinary ApiResponse, so failures continue as
 * values instead of errors. ConstructAuthenticationResponse then branches on success: it parses a
 * User, or it tries to read the body as a limited-device result. The injected lateinit fields must
 * be set before any call, and the PUT path first fetches the public IP and then delegates to
 * AccessCallback.
 */
package velrato.android.common.domain.api.access

import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.AppPackage
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.http.HttpRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.rxjava.GetOne
import velrato.android.common.data.session.AuthType
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceResultJsonModel
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestGet
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.extensions.runSingleAsync
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R
import java.io.IOException
import javax.inject.Inject
import rx.Single
import rx.functions.Func1

open class AccessRequester @Inject constructor() : ApiRequester(), IAccessRequester {
    /**
     * These are lateinit fields, so using one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var apiResponseParser: UserCurrentApiResponseParser
    @Inject lateinit var userMapper: UserMapper
    @Inject lateinit var appPackage: AppPackage
    @Inject lateinit var httpRequester: HttpRequester
    @Inject lateinit var resourceRetriever: ResourceRetriever

    override fun getUserCurrentWithBasicAuth(email: String, password: String, ipAddress: String?)
            : Single<AccessResponse> {

        // The anonymous subclass supplies the basic-auth type and credentials that the request
        // reads.
        return requestUserCurrent(
                object : UserCurrentApiRequestGet(appPackage) {
                    override fun getAuthType(): AuthType = AuthType.AUTH_TYPE_BASIC_AUTH

                    override fun getBasicAuthUsername(): String = email

                    override fun getBasicAuthPassword(): String = password
                })
    }

    override suspend fun getUserCurrentWithVgOauth(ipAddress: String?): AccessResponse {
        // Builds the same request chain as the basic-auth path and passes the Single to
        // runSingleAsync, so the caller suspends for the result.
        return runSingleAsync(requestUserCurrent(
                object : UserCurrentApiRequestGet(appPackage) {
                    // Only the auth type is overridden here, so no basic-auth username or password
                    // is supplied.
                    override fun getAuthType(): AuthType = AuthType.AUTH_TYPE_VG_OAUTH
                }))
    }

    // Fetches the public IP address first and sends it along with the user update.
    final override fun putUserWithBasicAuth(email: String, password: String, reactivate: Boolean?): Single<AccessResponse> {
        // The IP lookup hostname comes from a string resource, not from code.
        val hostnameIpify = resourceRetriever.getString(R.string.hostname_api_ipify)
        // The fetched body is passed as a String straight into AccessCallback.call and used there
        // as the IP address.
        return httpRequester.fetch(hostnameIpify)
                .flatMap(AccessCallback(email, password, reactivate, this))

    }

    /**
     * onErrorReturn comes before flatMap so that error responses also reach
     * ConstructAuthenticationResponse and end as an AccessResponse, not as an error signal.
     */
    fun requestUserCurrent(get: UserCurrentApiRequestGet): Single<AccessResponse> {
        return apiClient.execute(get)
                .onErrorReturn(OnErrorResponse())
                .flatMap(ConstructAuthenticationResponse())

    }

    /**
     * Declared inner so callers can create it through an AccessRequester instance, as
     * AccessCallback does.
     */
    inner class OnErrorResponse : Func1<Throwable, ApiResponse> {

        // Only HTTP errors are expected here; any other error fails the cast.
        override fun call(throwable: Throwable): ApiResponse {
            val httpError = throwable as HttpError
            val httpResponse = httpError.httpResponse
            val statusCode = httpResponse.statusCodeOrDefault
            val statusMessage = httpResponse.statusMessageOrDefault
            val responseBody = httpResponse.responseBody
            val requestMethod = httpResponse.requestMethod
            val requestUrl = httpResponse.requestUrl

            // The HTTP failure is rebuilt as a normal ApiResponse, and its isSuccessful later
            // selects the failure branch.
            return ApiResponse(statusCode, statusMessage, responseBody, requestMethod, requestUrl)
        }
    }

    inner class ConstructAuthenticationResponse : Func1<ApiResponse, Single<AccessResponse>> {

        /**
         * Maps a successful ApiResponse to an AccessResponse holding the parsed user. Otherwise the response body
         * is parsed as a limited device result; if that fails, the AccessResponse holds only the ApiResponse.
         */
        override fun call(apiResponse: ApiResponse): Single<AccessResponse> {
            var accessResultSingle: Single<AccessResponse>

            // Both branches wrap values already in memory with Single.just, so this step makes no
            // further network call. On success the response is parsed into JSON models, mapped to
            // entities, reduced to one User by GetOne, and wrapped by UserToAccessResponse with
            // the same apiResponse.
            if (!apiResponse.isSuccessful) {
                try {
                    // Only IOException from parsing is caught, and any other exception escapes the
                    // call.
                    val limitedAccessResult = LoganSquare.parse(apiResponse.responseBody,
                            LimitedDeviceResultJsonModel::class.java)
                    // parsed something that there is an error but it's limited device result
                    accessResultSingle = Single.just(AccessResponse(null, apiResponse, limitedAccessResult))
                } catch (e: IOException) {
                    // When the body does not parse, callers still get the status through
                    // apiResponse, but user and limitedDeviceResult are both null.
                    accessResultSingle = Single.just(AccessResponse(null, apiResponse, null))
                }

            } else {

                // Success logic

                accessResultSingle = Single.just(apiResponse)
                        .map(ParseApiResponseToJsonModels(apiResponseParser))
                        .map(MapJsonModelsToEntities(userMapper))
                        .map<User>(GetOne())
                        .map(UserToAccessResponse(apiResponse))
            }

            // Every path returns a Single that emits exactly one AccessResponse.
            return accessResultSingle
        }

    }
}
