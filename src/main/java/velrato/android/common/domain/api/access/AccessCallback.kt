/*
 * Sends a basic-auth user PUT carrying the email, the password and an IP address received from
 * upstream, and yields an AccessResponse. HTTP errors become plain ApiResponse values through the
 * requester's OnErrorResponse. The result then goes through ActivityQueryMapper.ACCESS_RESPONSE
 * and is cast back to AccessResponse. AccessRequester.putUserWithBasicAuth uses it as the flatMap
 * step after the IP lookup.
 */
package velrato.android.common.domain.api.access

import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.common.data.session.AuthType
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import rx.Single
import rx.functions.Func1

class AccessCallback(
        private val email: String,
        private val password: String,
        private val reactivate: Boolean?,
        private val accessRequester: AccessRequester
) : Func1<String, Single<AccessResponse>> {

    /**
     * The ipAddress argument is the string emitted by the preceding fetch, and it goes into the
     * request body.
     */
    override fun call(ipAddress: String): Single<AccessResponse> {
        return accessRequester.apiClient.execute(object : UserApiRequestPut(
                UserJsonRequestBody(email, password, ipAddress),
                reactivate!!) {
            override
            fun getAuthType(): AuthType = AuthType.AUTH_TYPE_BASIC_AUTH

            override
            fun getBasicAuthUsername(): String = email

            override
            fun getBasicAuthPassword(): String = this@AccessCallback.password
        })
                .onErrorReturn(accessRequester.OnErrorResponse())
                .map(ActivityQueryMapper.ACCESS_RESPONSE)
                .map { it as AccessResponse }
    }

}
