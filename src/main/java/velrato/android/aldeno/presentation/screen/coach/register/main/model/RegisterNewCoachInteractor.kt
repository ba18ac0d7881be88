/*
 * Holds the requesters the coach sign-up needs. It also chains two calls that fetch the current
 * user, copy the first name, last name and gender from FreemiumCoachSignUp onto it, and send the
 * user back. RegisterNewCoachPresenter runs this chain once the account exists, and reaches
 * emailAccessRequester through this class to log an existing user in.
 */
package velrato.android.aldeno.presentation.screen.coach.register.main.model

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.access.email.EmailAccessRequester
import velrato.android.common.domain.api.user.requester.UserRequester
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.aldeno.domain.api.portal.requester.PortalRequester
import velrato.android.aldeno.domain.preload.FitnessPreloader
import rx.Single
import javax.inject.Inject

/**
 * The requesters of the coach sign-up: the account, the coach's profile and the coach portal.
 */
class RegisterNewCoachInteractor @Inject constructor() {

    @Inject
    lateinit var emailAccessRequester: EmailAccessRequester

    @Inject
    lateinit var userRequester: UserRequester

    @Inject
    lateinit var fitnessPreloader: FitnessPreloader

    @Inject
    lateinit var portalRequester: PortalRequester

    @Inject
    lateinit var userMapper: UserMapper

    /**
     * Stores the coach's name and gender on the account just made.
     */
    fun updateCoachProfile(coach: FreemiumCoachSignUp): Single<ApiResponse> {
        // The update is sent only after the fetch succeeds; a failed fetch ends the Single with
        // its error and no update goes out.
        return userRequester.getCurrent().flatMap { user ->
            user.firstName = coach.firstName
            user.lastName = coach.lastName
            user.gender = coach.gender
            userRequester.updateUser(user)
        }
    }
}
