/*
 * Saves a new first and last name for the current user. The User from userMapper is updated and
 * sent with FitnessUserRequester.updateUser. updateName overrides the EditNameDialog hook and
 * returns the request as a Single after subscribeIoObserveMainSingle is applied.
 */
package velrato.android.aldeno.presentation.widget.dialog.userprofile

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.model.user.User
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.widget.userProfile.EditNameDialog
import velrato.android.aldeno.domain.api.user.requester.FitnessUserRequester
import javax.inject.Inject
import rx.Single

class FitnessEditNameDialog @Inject constructor() : EditNameDialog() {

    @Inject lateinit var fitnessUserRequester: FitnessUserRequester

    override fun updateName(firstName: String, lastName: String): Single<ApiResponse> {
        val user: User = userMapper.getCurrentUser()
        user.updateFirstName(firstName)
        user.updateLastName(lastName)
        return fitnessUserRequester
                .updateUser(user)
                .subscribeIoObserveMainSingle()
    }
}
