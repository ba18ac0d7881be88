/*
 * Saves a new username for the current user. The User from userMapper gets the name and a new
 * last-modified mark, then is sent whole with FitnessUserRequester.updateUser. The request returns
 * to the EditUsernameDialog base as a Single passed through subscribeIoObserveMainSingle.
 */
package velrato.android.aldeno.presentation.widget.dialog.userprofile

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.model.user.User
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.widget.userProfile.EditUsernameDialog
import velrato.android.aldeno.domain.api.user.requester.FitnessUserRequester
import javax.inject.Inject
import rx.Single

class FitnessEditUsernameDialog @Inject constructor() : EditUsernameDialog() {

    @Inject lateinit var fitnessUserRequester: FitnessUserRequester

    override fun updateUsername(userName: String): Single<ApiResponse> {
        val user: User = userMapper.getCurrentUser()
        user.username = userName
        user.updateLastModified()
        return fitnessUserRequester
                .updateUser(user)
                .subscribeIoObserveMainSingle()
    }
}
