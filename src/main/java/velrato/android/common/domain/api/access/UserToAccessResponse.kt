/*
 * Wraps a mapped User with the ApiResponse it came from, forming the final step of the success
 * chain.
 */
package velrato.android.common.domain.api.access

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.model.user.User
import rx.functions.Func1

class UserToAccessResponse(private val apiResponse: ApiResponse) : Func1<User, AccessResponse> {

    override fun call(user: User): AccessResponse {
        return AccessResponse(user, apiResponse, null)
    }

}
