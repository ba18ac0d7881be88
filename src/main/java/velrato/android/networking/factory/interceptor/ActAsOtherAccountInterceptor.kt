/*
 * Rewrites or short-circuits each request according to IActAsOtherAccountProvider. When it is
 * disabled, the request passes untouched. Otherwise, write requests of the test club are answered
 * locally, and all other requests get their act-as query parameters set before proceeding.
 */
package velrato.android.networking.factory.interceptor

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import velrato.android.networking.api.auth.IActAsOtherAccountProvider

/**
 * Makes requests on behalf of another account. The act_as_club parameter is dropped; the
 * developer's act-as user id goes along as act_as_user and the store-review test club as
 * apple_test_club_id. The test account may only read: a PUT, POST or DELETE is answered here with
 * status 499 and the provider's message, and never reaches the server.
 */
class ActAsOtherAccountInterceptor(
    private val actAsOtherAccountProvider: IActAsOtherAccountProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        if (!actAsOtherAccountProvider.isActAsOtherAccountEnabled()) {
            return chain.proceed(original)
        }

        val testClubId = actAsOtherAccountProvider.getAppleTestAccountClubId()
        // matches needs the whole method name to equal PUT, POST or DELETE, so GET and any other
        // method proceed; the check runs only for a positive test club id.
        if (testClubId > 0 && original.method.matches(WRITE_METHODS)) {
            val message = actAsOtherAccountProvider.getErrorMessage()
            // The body is empty with no media type; the provider's text travels only as the status
            // message.
            return Response.Builder()
                .request(original)
                .protocol(Protocol.HTTP_1_1)
                .code(UNSUPPORTED_ACTION_STATUS_CODE)
                .message(message)
                .body("".toResponseBody(null))
                .build()
        }

        // setQueryParameter replaces an existing value rather than adding a second one, and a user
        // id or club id of 0 or less adds nothing.
        val urlBuilder = original.url.newBuilder().removeAllQueryParameters("act_as_club")
        val actAsUserId = actAsOtherAccountProvider.getActAsUserId()
        if (actAsUserId > 0) {
            urlBuilder.setQueryParameter("act_as_user", actAsUserId.toString())
        }
        if (testClubId > 0) {
            urlBuilder.setQueryParameter("apple_test_club_id", testClubId.toString())
        }
        return chain.proceed(original.newBuilder().url(urlBuilder.build()).build())
    }

    companion object {
        const val UNSUPPORTED_ACTION_STATUS_CODE = 499
        private val WRITE_METHODS = Regex("PUT|POST|DELETE")
    }
}
