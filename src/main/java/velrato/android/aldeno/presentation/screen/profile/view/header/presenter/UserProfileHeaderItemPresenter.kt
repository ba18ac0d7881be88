/*
 * Fills a profile header view from a UserProfileHeaderItem and runs the header's follow and like
 * actions. bind stores the item and sets every part of the view from it. toggleFollow sends a
 * follow request, and its result comes back through UserProfileHeaderItemCallback, which changes
 * the item and calls bind again. toggleLike changes the profile first, rebinds at once and then
 * sends the like or unlike request. view must be set before any method runs, and bind must have
 * run before either toggle, since both read the lateinit item.
 */
package velrato.android.aldeno.presentation.screen.profile.view.header.presenter

import android.graphics.Bitmap
import android.text.TextUtils

import androidx.annotation.StringRes

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.userprofile.request.UserProfileFollowApiRequestPut
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.profile.UserProfileBus
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileFollowInteractor
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileLikeInteractor
import velrato.android.aldeno.presentation.screen.profile.view.header.model.UserProfileHeaderItem
import velrato.android.aldeno.pro.teamwave.R

import java.util.Locale

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class UserProfileHeaderItemPresenter @Inject constructor() {
    @field:Inject
    lateinit var userProfileBus: UserProfileBus
    @field:Inject
    lateinit var resourceRetriever: ResourceRetriever
    @field:Inject
    lateinit var userDetails: UserDetails
    @field:Inject
    lateinit var followInteractor: UserProfileFollowInteractor
    @field:Inject
    lateinit var likeInteractor: UserProfileLikeInteractor
    @field:Inject
    lateinit var navigator: Navigator
    @field:Inject
    lateinit var clubFeatures: ClubFeatures
    /**
     * Set only by bind; the callbacks read it when responses arrive so they can rebind.
     */
    lateinit var item: UserProfileHeaderItem
    lateinit var view: UserProfileHeaderItemPresenter.View

    /**
     * Each toggle call adds its request subscription here.
     */
    val subscriptions = CompositeSubscription()

    interface View {
        fun setImage(imageUrl: String)
        fun setImage(drawableResId: Int)
        fun setImage(bitmap: Bitmap)
        fun setName(name: String)
        fun hideLocation()
        fun setLocation(location: String)
        fun setNumberOfFollowers(followers: Long)
        fun setNumberOfFollowings(followings: Long)
        fun setNumberOfLikes(likes: Long)
        fun hideFollowContainer()
        fun showFollowContainer()
        fun hideNumbers()
        fun showNumbers()
        fun setFollowButtonText(@StringRes textRes: Int)
        fun showFollowState()
        fun showUnfollowState()
        fun showLiked()
        fun showNotLiked()
        fun setLikeButtonText(text: String)
        fun showProgress()
        fun hideProgress()
        fun showError(errorMessage: String)
        fun showMessageButton()
        fun hideMessageButton()
        fun showFollowOptions()
        fun hideActions()
    }

    fun bind(item: UserProfileHeaderItem) {
        this.item = item

        // When the gender is hidden, the neutral drawable replaces the avatar URL.
        when (!item.isGenderHidden) {
            true -> view.setImage(item.userProfile.userAvatar)
            false -> view.setImage(R.drawable.ic_gender_neutral)
        }
        view.setName(item.userProfile.userDisplayname)
        val userProfile = item.userProfile
        // Location is hidden for followable or gender-hidden profiles. Otherwise it is built from
        // city and country: Lyon with code FR gives "Lyon, France" in an English default locale,
        // FR alone gives "France", and neither gives an empty string that is still passed to
        // setLocation.
        if (userProfile.isFollowable || item.isGenderHidden) {
            view.hideLocation()
        } else {
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(userProfile.city)) {
                builder.append(userProfile.city)
            }
            if (!TextUtils.isEmpty(userProfile.countryCode)) {
                // With an empty language, displayCountry gives the region's name in the default
                // locale. If it comes back empty, neither the separator nor a country is appended.
                val locale = Locale("", userProfile.countryCode)
                val country = locale.displayCountry
                if (!TextUtils.isEmpty(country)) {
                    if (!TextUtils.isEmpty(userProfile.city)) {
                        builder.append(", ")
                    }
                    builder.append(country)
                }
            }
            val location = builder.toString()
            view.setLocation(location)
        }

        // The follower, following and like counts are only shown on the user's own profile.
        val hideNumbers = userProfile.userId != userDetails.profileUserId || clubFeatures.isNonFitness
        // The counts come from the app preferences, not from the item, and default to 0 when a key
        // is missing. Non-fitness clubs hide them on the own profile as well.
        if (hideNumbers) {
            view.hideNumbers()
        } else {
            val storage = VelratoAppBase.prefs
            view.setNumberOfFollowers(storage.getLong("profile.nr_followers", 0L))
            view.setNumberOfFollowings(storage.getLong("profile.nr_following", 0L))
            view.setNumberOfLikes(storage.getLong("profile.nr_likes", 0L))

            view.showNumbers()
        }

        // hasPremium chooses both the button text and the state: true shows the unfollow text and
        // state, false the follow ones.
        val buttonTextRes = if (userProfile.hasPremium) R.string.social_user_profile_unfollow else R.string.social_user_profile_follow
        view.setFollowButtonText(buttonTextRes)

        if (userProfile.hasPremium) {
            view.showUnfollowState()
        } else {
            view.showFollowState()
        }

        if (userProfile.isFollowable || item.isGenderHidden) {
            view.hideFollowContainer()
        } else {
            view.showFollowContainer()
        }

        // The age field is the like count here. When isVerified is true it fills the formatted
        // likes_amount string. Otherwise the text is the number, a space and the plain likes
        // string, so 12 gives "12 " followed by that string.
        val likeString = when (userProfile.isVerified) {
            true -> resourceRetriever.getString(R.string.social_user_profile_likes_amount, userProfile.age)
            false -> StringBuilder().append(userProfile.age).append(' ').append(resourceRetriever.getString(R.string.social_user_profile_likes)).toString()
        }

        view.setLikeButtonText(likeString)

        if (userProfile.isVerified) {
            view.showLiked()
        } else {
            view.showNotLiked()
        }

        if (userProfile.isFollowable) {
            view.hideMessageButton()
        } else {
            view.showMessageButton()
        }

        // Options appear only on another user's profile that is neither followable nor
        // gender-hidden; every other case hides all actions.
        val showFollowOptions = item.userProfile.userId != userDetails.profileUserId &&
                (!userProfile.isFollowable || !userProfile.isFollowable) && !item.isGenderHidden

        if (showFollowOptions) {
            view.showFollowOptions()
        } else {
            view.hideActions()
        }
    }

    /**
     * An HttpError shows its response message in the view; any other throwable is only logged and
     * the view stays as it was.
     */
    fun handleError(e: Throwable) {
        when (e) {
            is HttpError -> view.showError(e.responseMessage)
            else -> Logger.recordException(e)
        }
    }

    fun toggleFollow() {
        val item = item
        val userProfile = item.userProfile

        // The request sends the opposite of the current hasPremium. True sends false and answers
        // through callback 0; false sends true and answers through 5. Errors go through 1 or 6,
        // and both end in handleError. The item changes only when the request succeeds.
        if (userProfile.hasPremium) {
            subscriptions.add(
                    followInteractor
                            .userProfileRequester
                            .request(UserProfileFollowApiRequestPut(userProfile.userId, false, userDetails.selectedClubId))
                            .subscribeIoObserveMainSingle()
                            .subscribe(
                                    UserProfileHeaderItemCallback(this, 0),
                                    { UserProfileHeaderItemCallback(this, 1).call(it) }
                            )
            )

        } else {
            subscriptions.add(
                    followInteractor
                            .userProfileRequester
                            .request(UserProfileFollowApiRequestPut(userProfile.userId, true, userDetails.selectedClubId))
                            .subscribeIoObserveMainSingle()
                            .subscribe(
                                    UserProfileHeaderItemCallback(this, 5),
                                    { UserProfileHeaderItemCallback(this, 6).call(it) }
                            )
            )
        }
    }

    fun toggleLike() {
        val item = item
        val userProfile = item.userProfile

        // The unlike is shown before the request: isVerified turns false and age drops by one, for
        // example from 5 to 4, and bind shows it at once. The other branch raises age by one
        // instead.
        if (userProfile.isVerified) {
            userProfile.isVerified = false
            userProfile.age -= 1
            bind(item)

            // Success rebinds through callback 2; failure goes to handleError through callback 3.
            subscriptions.add(
                    likeInteractor
                            .unlike(this.item)
                            .subscribe(
                                    UserProfileHeaderItemCallback(this, 2),
                                    { UserProfileHeaderItemCallback(this, 3).call(it) }
                            )
            )
        } else {
            userProfile.isVerified = true
            userProfile.age += 1
            bind(item)

            // Success rebinds and publishes the item through callback 4; a failure goes only to
            // OnErrorLogException, and the view is not updated.
            subscriptions.add(
                    likeInteractor
                            .like(this.item)
                            .subscribe(
                                    UserProfileHeaderItemCallback(this, 4),
                                    OnErrorLogException()
                            )
            )
        }
    }
}
