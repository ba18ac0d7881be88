/*
 * Loads a user's profile and then their social updates, and combines both into a Result.
 * retrieveProfile fetches the profile and hands it to getResultForProfile. That method turns a
 * missing profile into an error; otherwise it asks getSocialUpdates for the list and wraps it with
 * MergeIntoResult.
 */
package velrato.android.aldeno.presentation.screen.profile.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.socialupdate.request.SocialUpdateUserApiRequestGet
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import javax.inject.Inject
import rx.Single
import rx.functions.Func1

// This interactor is responsible for retrieving the information linked to the user profile for a given `userId`
class UserProfileRetrieveInteractor @Inject constructor() {
    @Inject lateinit var requester: UserProfileRequester
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var socialUpdateRequester: SocialUpdateRequester

    /**
     * As an inner class, each Result holds a reference to the interactor that created it, so it
     * can only be built through an instance.
     */
    inner class Result(val userProfile: UserProfile, val socialUpdates: List<SocialUpdate>)

    fun retrieveProfile(userId: Int): Single<Result> {
        /**
         * Inside the flatMap lambda, this is the interactor itself, which the static companion
         * helper needs in order to reach the inner classes.
         */
        return requester.getUserProfile(userId)
            .flatMap { userProfile -> getResultForProfile(this, userId, userProfile) }
            .subscribeIoObserveMainSingle()
    }

    fun getSocialUpdates(userProfile: UserProfile?, offset: Int): Single<List<SocialUpdate>> {
        // This fallback is shared by the null-profile case and by any request error, so social
        // updates never make the profile load fail.
        val emptyListResponse = Single.just<List<SocialUpdate>>(ArrayList())
        if (userProfile == null) {
            return emptyListResponse
        }
        // The request is scoped to the selected club and the YOU content type, starting at the
        // caller's offset.
        val request = SocialUpdateUserApiRequestGet(
            userProfile.userId,
            userDetails.selectedClubId,
            SocialUpdateRequester.ContentType.YOU,
            offset
        )
        return socialUpdateRequester.retrieveSocialUpdates(request)
            .subscribeIoObserveMainSingle()
            .onErrorResumeNext(emptyListResponse)
    }

    companion object {
        fun getResultForProfile(interactor: UserProfileRetrieveInteractor, userId: Int, userProfile: UserProfile?): Single<Result> {
            if (userProfile != null) {
                return interactor
                    .getSocialUpdates(userProfile, 1)
                    .map(interactor.MergeIntoResult(userProfile))
            }
            // The error message carries the requested userId; for example, 42 gives a message
            // ending in "user id 42".
            return Single.error(Throwable("Unable to find profile for given user id " +userId.toString()))
        }
    }
    /**
     * Pairs a fixed profile with whatever list arrives, including the empty fallback list.
     */
    inner class MergeIntoResult(val userProfile: UserProfile) : Func1<List<SocialUpdate>, Result> {
        override fun call(socialUpdates: List<SocialUpdate>): Result {
            return Result(userProfile, socialUpdates)
        }
    }

}
