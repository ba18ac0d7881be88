/*
 * Saves a new email for the current user. The User from userMapper gets the address and a new
 * last-modified mark, then goes to FitnessUserRequester.updateEmail. The request returns to the
 * EditUserEmailDialog base as a Single passed through subscribeIoObserveMainSingle.
 */
package velrato.android.aldeno.presentation.widget.dialog.userprofile

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.model.user.User
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.widget.userProfile.EditUserEmailDialog
import velrato.android.aldeno.domain.api.user.requester.FitnessUserRequester
import javax.inject.Inject
import rx.Single

class FitnessEditUserEmailDialog @Inject constructor() : EditUserEmailDialog() {

    @Inject lateinit var fitnessUserRequester: FitnessUserRequester

    override fun updateEmail(email: String): Single<ApiResponse> {
        val user: User = userMapper.getCurrentUser()
        user.email = email
        user.updateLastModified()
        return fitnessUserRequester
                .updateEmail(user)
                .subscribeIoObserveMainSingle()
    }
}
