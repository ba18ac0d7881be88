/*
 * Declares the three access calls: two basic-auth calls that return an RxJava Single, and one
 * OAuth call written as a suspend function that returns the response directly.
 */
package velrato.android.common.domain.api.access.requester

import velrato.android.common.domain.api.access.AccessResponse
import rx.Single

/**
 * Logs the user in (reads the current user with the given credentials) or signs them up.
 */
interface IAccessRequester {
    fun getUserCurrentWithBasicAuth(email: String, password: String, ipAddress: String?): Single<AccessResponse>

    suspend fun getUserCurrentWithVgOauth(ipAddress: String?): AccessResponse

    fun putUserWithBasicAuth(email: String, password: String, reactivate: Boolean?): Single<AccessResponse>
}
