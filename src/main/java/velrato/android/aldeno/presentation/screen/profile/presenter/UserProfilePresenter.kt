/*
 * Drives the user profile screen: attachView seeds three list sections and subscribes to profile
 * retrieval, and handleResult turns each result into header, stats and messages sections.
 * Social-update pages come through loadNextPage and OnNextPageSuccessful into addSocialUpdates,
 * which replaces the messages on page 1 and appends on later pages. Every change ends in
 * updateView, which flattens the sections into one list for the view. A blocked user's stats are
 * dropped and the messages replaced by a notice. attachView must run first, since it sets view and
 * the sections.
 */
package velrato.android.aldeno.presentation.screen.profile.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.reporting.BlockUserInteractor
import velrato.android.aldeno.domain.reporting.ReportPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.profile.UserProfileBus
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileRetrieveInteractor
import velrato.android.aldeno.presentation.screen.profile.view.header.model.UserProfileHeaderItem
import velrato.android.aldeno.presentation.screen.profile.view.stats.model.UserProfileStatsItem
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.presentation.widget.stream.model.StreamItemMessage
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class UserProfilePresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun setAvatar(avatarUrl: String)
        fun setName(name: String)
        fun hideProgress()
        fun hideLoading()
        // Not "userId": the Activity implementing this would override Context.getUserId().
        val viewedUserId: Int
        fun setItems(items: List<ListItem>)
        fun showProgress()
        fun refreshHeader()
        fun showActions()
        fun showFollowButton()
        fun showEditProfile()
        fun hideActions()
        fun clearMessages()
        fun showBlockedState()
    }

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userProfileBus: UserProfileBus
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var imageInteractor: UserProfileImageInteractor
    @Inject lateinit var bitmapResizer: BitmapResizer
    @Inject lateinit var retrieveInteractor: UserProfileRetrieveInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject lateinit var blockUserInteractor: BlockUserInteractor
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var reportPresenter: ReportPresenter

    /**
     * Set by attachView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var view: View
    /**
     * Assigned only when a retrieve result carries a profile; loadNextPage and trackScreen do
     * nothing until then.
     */
    lateinit var userProfile: UserProfile

    /**
     * Collects every subscription the presenter starts, from attachView, loadNextPage and
     * reloadData.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Each section is replaced as a whole list rather than edited in place.
     */
    private val sectionItems = LinkedHashMap<MapKey, List<ListItem>>()

    fun attachView(view: View) {
        this.view = view

        // Seeding all three keys here fixes the map's iteration order as header, stats, messages;
        // later put calls on existing keys keep that position.
        sectionItems.put(MapKey.HEADER, ArrayList<ListItem>())
        sectionItems.put(MapKey.STATS, ArrayList<ListItem>())
        sectionItems.put(MapKey.MESSAGES, ArrayList<ListItem>())

        // Each emission goes to handleResult; reloadData repeats this request through
        // PresenterCallback step 2.
        subscriptions.add(retrieveInteractor.retrieveProfile(view.viewedUserId)
            .subscribeLogged { result -> handleResult(result) })

    }

    /**
     * Rebuilds header and stats when the result has a profile, then always fills messages: the
     * blocked notice, the first page of updates, or a private or empty notice.
     */
    fun handleResult(result: UserProfileRetrieveInteractor.Result) {

        result.userProfile?.let {
            userProfile = it

            // Only for another user's profile: shows the blocked state or the follow button, then
            // refreshes the header.
            if (it.userId != userDetails.profileUserId) {
                if (isBlocked()) {
                    view.showBlockedState()
                } else {
                    view.showFollowButton()
                }
                view.refreshHeader()
            }

            with(view) {
                setAvatar(userProfile.coverImageId)
                setName(userProfile.userDisplayname)

                // Actions appear for another user who is followable or blocked; e.g. a
                // non-followable, unblocked user gets hideActions, and so does one's own profile.
                if (!isOwnProfile(it.userId) && (it.isFollowable || isBlocked())) {
                    showActions()
                } else {
                    hideActions()
                }
            }

            sectionItems.put(MapKey.HEADER, listOf(UserProfileHeaderItem(it, isBlocked())))
            // The header is pushed before stats are decided, so the view gets two setItems calls
            // per result.
            updateView()
            // Stats need all four timestamps; any null, or a blocked user, leaves the stats
            // section empty.
            if (it.birthdayTimestamp != null && it.lastActivityTimestamp != null && it.updatedTimestamp != null && it.createdTimestamp != null && !isBlocked()) {
                sectionItems.put(MapKey.STATS, listOf(UserProfileStatsItem(it)))
            } else {
                sectionItems.put(MapKey.STATS, ArrayList<ListItem>())
            }

            updateView()

            trackScreen()
        }
        // Blocked status wins over any social updates in the result; the notice is formatted with
        // the display name.
        if(isBlocked()){
            val messageText = resourceRetriever.getFormattedStringWithArg(R.string.user_is_blocked, userProfile.userDisplayname)
            sectionItems[MapKey.MESSAGES] = listOf(StreamItemMessage(messageText))
            updateView()
        } else {
            val socialUpdates = result.socialUpdates

            if (socialUpdates.isNotEmpty()) {
                addSocialUpdates(1, socialUpdates)
            } else if (userProfile.isFollowable) {
                sectionItems.put(MapKey.MESSAGES, listOf(StreamItemMessage(R.string.user_profile_social_updates_private, R.drawable.ic_private_profile)))
                updateView()
            } else {
                sectionItems.put(MapKey.MESSAGES, listOf(StreamItemMessage(R.string.user_profile_socail_updates_no_content, R.drawable.ic_empty_community)))
                updateView()
            }
        }
    }

    /**
     * Requests one page of updates for the loaded profile; the page number travels with the
     * success callback to addSocialUpdates, and errors are only logged.
     */
    fun loadNextPage(page: Int) {
        if (::userProfile.isInitialized) {
            val nextPageSubscription = retrieveInteractor.getSocialUpdates(
                    userProfile,
                    page)
                    .subscribe(OnNextPageSuccessful(page), OnErrorLogException())

            subscriptions.add(nextPageSubscription)
        }
    }

    /**
     * Re-requests the profile; unlike attachView, results go through PresenterCallback step 2 and
     * errors through a logging callback.
     */
    fun reloadData() {
        val errorCallback = object : Action1<Throwable> {
            override fun call(throwable: Throwable) {
                Logger.recordException(throwable)
            }
        }
        subscriptions.add(retrieveInteractor.retrieveProfile(view.viewedUserId).subscribe(PresenterCallback(this, 2), errorCallback))
    }

    public fun isOwnProfile(userId:Int): Boolean {
        return userId == userDetails.profileUserId
    }

    /**
     * Reports USER_PROFILE_ME for the signed-in user's own profile and USER_PROFILE otherwise;
     * handleResult calls it for each result with a profile.
     */
    fun trackScreen() {
        if (::userProfile.isInitialized) {
            val screen = when {
                isOwnProfile(userProfile.userId) -> AnalyticsScreen.USER_PROFILE_ME
                else -> AnalyticsScreen.USER_PROFILE
            }
            analyticsInteractor.trackScreen(screen)
        }
    }

    /**
     * Asked fresh on each call, never cached; requires userProfile to be set.
     */
    public fun isBlocked(): Boolean {
        return blockUserInteractor.isBlocked(userProfile.userId)
    }


    /**
     * Concatenates the sections in map order into a new list, e.g. one header, one stats item and
     * three updates give five items.
     */
    fun updateView() {
        val items = ArrayList<ListItem>()
        for (listItem in sectionItems.values) {
            items.addAll(listItem)
        }
        view.setItems(items)
    }

    fun addSocialUpdates(page: Int, socialUpdates: List<SocialUpdate>) {
        // A blocked user's messages stay replaced by the notice.
        if (isBlocked()) return
        // The stored messages are copied without any notice items, so appending never touches a
        // read-only list.
        var postSocialStream: MutableList<ListItem> = ArrayList<ListItem>(sectionItems[MapKey.MESSAGES].orEmpty().filterIsInstance<StreamItem>())

        // Page 1 or lower discards the copy and clears the view's messages before adding; later
        // pages append, e.g. page 2 with 10 stored and 5 new gives 15.
        if (page <= 1) {
            postSocialStream = ArrayList<ListItem>()
            view.clearMessages()
        }

        for (socialUpdate in socialUpdates) {
            // The second argument is true when the update's userId differs from the profile's.
            postSocialStream.add(StreamItem(socialUpdate, socialUpdate.userId != userProfile.userId))
        }

        sectionItems.put(MapKey.MESSAGES, postSocialStream)

        updateView()

    }

    /**
     * Success callback that keeps its page number so addSocialUpdates knows whether to replace or
     * append; the cast throws if the emission isn't a List.
     */
    private inner class OnNextPageSuccessful(private val page: Int) : Action1<Any> {
        override fun call(o: Any) {
            addSocialUpdates(page, o as List<SocialUpdate>)
        }
    }

    /**
     * Declaration order matches the section order seeded in attachView.
     */
    enum class MapKey(val key: String) {
        HEADER("header"),
        STATS("stats"),
        MESSAGES("messages"),
    }
}
