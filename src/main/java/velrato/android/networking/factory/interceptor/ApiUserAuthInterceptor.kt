/*
 * Reads the user's credentials again on every request. It may add a group id query parameter and,
 * for e-mail logins, a Basic Authorization header before proceeding with the rebuilt request.
 */
package velrato.android.networking.factory.interceptor

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response
import velrato.android.networking.api.auth.IUserCredentialsProvider

/**
 * Signs each request with Basic auth from the stored e-mail login; when data segregation is on,
 * the private club group id goes along as the query parameter private_club_group_id. Requests of
 * users without an e-mail login pass unsigned (the OAuth interceptor signs those).
 */
class ApiUserAuthInterceptor(
    private val userCredentialsProvider: IUserCredentialsProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val credentials = userCredentialsProvider.getCredentials()
        val original = chain.request()
        val builder = original.newBuilder()

        // The URL changes only when dataSegregatedClubId is non-null; setQueryParameter replaces
        // an existing value instead of appending another.
        credentials.dataSegregatedClubId?.let { groupId ->
            builder.url(original.url.newBuilder()
                .setQueryParameter("private_club_group_id", groupId.toString())
                .build())
        }
        if (credentials.isLoggedInWithEmail()) {
            // The !! relies on isLoggedInWithEmail implying a non-null username and password;
            // header() replaces any Authorization header already present.
            builder.header("Authorization", Credentials.basic(credentials.username!!, credentials.password!!))
        }
        return chain.proceed(builder.build())
    }
}
