/*
 * Constructed by the injector, which also fills the requester field; the class holds nothing else.
 */
package velrato.android.aldeno.presentation.screen.profile.model

import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import javax.inject.Inject

/**
 * Carries the requester the profile header sends its follow and unfollow requests with.
 */
class UserProfileFollowInteractor @Inject constructor() {
    @Inject lateinit var userProfileRequester: UserProfileRequester
}
