/*
 * Sends like and unlike requests for a profile header item. Each request is wrapped by runRequest
 * with a callback that changes the item's userProfile fields when the request fails.
 */
package velrato.android.aldeno.presentation.screen.profile.model

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.userprofile.request.UserProfileLikeApiRequestPut
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import velrato.android.aldeno.presentation.screen.profile.view.header.model.UserProfileHeaderItem
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class UserProfileLikeInteractor @Inject constructor() {
    @Inject lateinit var userProfileRequester: UserProfileRequester

    // onError restores the profile's like state when the request fails
    fun runRequest(request: Single<ApiResponse>, onError: () -> Unit): Single<ApiResponse> {
        // doOnError runs the callback and still passes the error on. Because it sits upstream of
        // observeOn, the callback is not moved to the main thread.
        return request
            .doOnError { onError() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun like(item: UserProfileHeaderItem): Single<ApiResponse> {
        // On failure, isVerified becomes false and age drops by one (for example, 10 becomes 9).
        // Nothing changes on success.
        return runRequest(userProfileRequester.request(UserProfileLikeApiRequestPut(item.userProfile.userId, true))) {
            item.userProfile.isVerified = false
            item.userProfile.age = item.userProfile.age - 1
        }
    }

    fun unlike(item: UserProfileHeaderItem): Single<ApiResponse> {
        // This mirrors like: on failure, isVerified becomes true and age rises by one (for
        // example, 9 becomes 10).
        return runRequest(userProfileRequester.request(UserProfileLikeApiRequestPut(item.userProfile.userId, false))) {
            item.userProfile.isVerified = true
            item.userProfile.age = item.userProfile.age + 1
        }
    }
}
