/*
 * Wraps the injected IAccessRequester for email-and-password access. Login reads the current user
 * with basic auth, and signup puts a new user with basic auth. Every returned Single is moved to
 * the Android main thread with observeOn, so only its downstream runs there; where the request
 * itself runs is left to the IAccessRequester. The injected fields must be set before any request
 * method is called.
 */
package velrato.android.common.domain.access.email

import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.user.requester.UserRequester
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers

/**
 * Logs a user in, or signs one up, with an email address and password. The access screens show
 * the answer, so it is delivered on the main thread.
 */
class EmailAccessRequester @Inject constructor() {

    /**
     * Set by injection; calling a request method before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var accessRequester: IAccessRequester

    @Inject
    lateinit var userRequester: UserRequester

    fun requestAccess(email: String, password: String, ipAddress: String?): Single<AccessResponse> =
        accessRequester.getUserCurrentWithBasicAuth(email, password, ipAddress).observeOn(AndroidSchedulers.mainThread())

    /**
     * The login request carries only the email and password, so a two-factor code is not sent
     * with it.
     */
    fun requestLoginAccess(email: String, password: String, twoFaCode: String?): Single<AccessResponse> =
        accessRequester.getUserCurrentWithBasicAuth(email, password, null).observeOn(AndroidSchedulers.mainThread())

    fun requestSignupAccess(email: String, password: String, reactivate: Boolean): Single<AccessResponse> =
        accessRequester.putUserWithBasicAuth(email, password, reactivate).observeOn(AndroidSchedulers.mainThread())
}
