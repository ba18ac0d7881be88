/*
 * Each call returns an RxJava Single that emits either one result or an error.
 */
package velrato.android.common.domain.api.user.requester

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.model.user.User
import rx.Single

/**
 * Reads and updates the logged-in user on the server.
 */
interface IUserRequester {
    fun getCurrent(): Single<User>

    fun updateUser(user: User): Single<ApiResponse>
}
