/*
 * Drives an explore-search screen: it turns query text into either a recent-search list or a call
 * to exploreSearchInteractor.search, and turns result clicks into navigation. A click is tracked
 * in analytics, stored as a recent search, then routed by result type; some routes first check a
 * repository or fetch a challenge remotely. Results returned from the activity browser or activity
 * detail screens are handled or saved, then open training details for today or the diary for any
 * other day. `view` must be assigned before any method that touches it, and searchQuery is shared
 * between onSearchTextChanged and loadRecentSearches.
 */
package velrato.android.aldeno.presentation.screen.search.presenter

import android.app.Activity
import android.content.Intent
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.runSingleAsync
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper
import velrato.android.aldeno.domain.api.challenge.ChallengeRequester
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterModel
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchInteractor
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchListHeaderItem
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.android.aldeno.presentation.screen.search.model.RecentSearchInteractor
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ExploreSearchPresenter @Inject constructor(
) : ScreenPresenter() {

    interface View {
        fun showSearchResults(itemList: List<ListItem>)
        fun showEmptyState(query: String?)
        fun getSearchQuery(): String
        fun showBecomePro(messageType: BecomeProController.BecomeProMessageType)
        fun refreshView()
        fun showRecentSearches(recentSearches: List<ListItem>)
        fun hideKeyboard()
    }

    @Inject
    lateinit var exploreSearchInteractor: ExploreSearchInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityBrowserResultSimpleHelper: ActivityBrowserResultSimpleHelper

    @Inject
    lateinit var activityEditableDataSaveInteractor: ActivityEditableDataSaveInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var recentSearchInteractor: RecentSearchInteractor

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject
    lateinit var challengeRequester: ChallengeRequester

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    /**
     * Assigned from outside, not injected; calling a method that uses it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ExploreSearchPresenter.View

    val subscriptions = CompositeSubscription()
    /**
     * Last query set by onSearchTextChanged; loadRecentSearches passes it to showEmptyState when
     * there are no recent searches.
     */
    var searchQuery: String? = null

    /**
     * entrySource picks the display state: only 6 gives PLAN, any other value gives SINGLE, so the
     * 8 sent by openDiaryOrTrainingDetails opens a SINGLE view. The optional plan ids and count go
     * to the navigator unchanged.
     */
    fun goToTrainingDetails(
        timestamp: Timestamp,
        entrySource: Int,
        planInstanceLocalId: Long? = null,
        planInstanceRemoteId: Long? = null,
        numRecordedActivities: Int = 0
    ) {
        val displayState = if (entrySource == 6) {
            TrainingDetailsPresenter.DisplayState.PLAN
        } else {
            TrainingDetailsPresenter.DisplayState.SINGLE
        }
        navigator.openTrainingDetailsForPlan(
            timestamp,
            displayState,
            planInstanceLocalId,
            planInstanceRemoteId,
            numRecordedActivities
        )
        // The view is refreshed right after the navigation call, so it is redrawn on return.
        view.refreshView()
    }

    /**
     * Does nothing when ownerId is null. For items under the RECENT header the stored definition
     * is loaded again and must be addable and not readOnly; a missing definition counts as not
     * accessible. Items under any other header open without a check.
     */
    private suspend fun goToActivityDetail(
        item: ExploreSearchListResultItem
    ) {
        val activityId = item.ownerId ?: return
        val isActivityAccessable = when (item.headerType) {
            ExploreSearchListHeaderItem.HeaderType.RECENT -> {
                val activityDefinition = activityDefinitionRepository.findById(activityId).runSingleAsync()
                activityDefinition?.isAddable == true && !activityDefinition.readOnly
            }
            else -> true
        }
        if (isActivityAccessable) {
            // The detail flow is stamped with the current time and shows both the timer and the
            // footer.
            val flowConfig = ActivityFlowConfig.Builder().apply {
                timestamp = Timestamp.now()
                showTimerFlag = true
                showFooterFlag = true
            }.build()

            navigator.openActivityDetailById(activityId, flowConfig)
        }
    }

    /**
     * Fetches the challenge for the current user and selected club before navigating. Any
     * Throwable from the fetch or the navigation is caught, so a failure leaves the user on the
     * search screen with no message.
     */
    private suspend fun goToChallengeDetail(
        item: ExploreSearchListResultItem
    ) {
        val challengeId = item.ownerId ?: return
        try {
            val challenge = challengeRequester
                .fetchChallenge(
                    challengeId,
                    userDetails.userId,
                    userDetails.selectedClubId
                ).runSingleAsync()
            navigator.openChallengeDetail(challenge)
        } catch (ignored: Throwable) {
        }
    }

    private fun goToVideoWorkoutDetail(
        item: ExploreSearchListResultItem,
        contentType: VideoWorkoutContentType
    ) {
        // Requires ownerId to be non-null; a null here throws NullPointerException inside the
        // click coroutine.
        val videoId = item.ownerId!!

        val timestamp = Timestamp.now()
        navigator.openVideoWorkoutDetail(
            VideoWorkoutDetailActivity.Config(
                videoId = videoId,
                contentType = contentType,
                autoPlay = true,
                timestamp = timestamp
            )
        )
    }

    /**
     * Highlighted items are blocked for non-pro users, who get the WORKOUT_VIEW upsell before any
     * lookup. The workout is identified by parentId, not ownerId.
     */
    private suspend fun goToWorkoutDetail(
        item: ExploreSearchListResultItem
    ) {
        if (item.isHighlighted && !userDetails.isProMember) {
            view.showBecomePro(BecomeProController.BecomeProMessageType.WORKOUT_VIEW)
            return
        }

        val workoutId = item.parentId ?: return

        when (item.headerType) {
            ExploreSearchListHeaderItem.HeaderType.RECENT -> {
                val workout = planDefinitionRepository.findById(workoutId).runSingleAsync()
                // Continues only when the workout exists and readOnly is false; a missing workout
                // (null) or a read-only one makes the click do nothing.
                if (workout?.readOnly != false) return
            }
            else -> {
            }
        }

        navigator.openWorkoutDetail(workoutId, Timestamp.now())
    }

    /**
     * Example: a timestamp for today with 3 activities calls goToTrainingDetails(timestamp, 8,
     * numRecordedActivities = 3); yesterday's timestamp opens the diary with the same 8 and 3
     * wrapped in DiaryModifiedActivitiesData.
     */
    fun openDiaryOrTrainingDetails(timestamp: Timestamp, numRecordedActivities: Int) {
        if (timestamp.isToday) {
            goToTrainingDetails(
                timestamp,
                8,
                numRecordedActivities = numRecordedActivities
            )
        } else {
            updateDiaryActivities(
                DiaryModifiedActivitiesData(
                    timestamp,
                    8,
                    numRecordedActivities
                )
            )
        }
    }

    /**
     * A null argument sends a null timestamp and null data to openDiary, then refreshes the view
     * anyway.
     */
    fun updateDiaryActivities(diaryModifiedActivitiesData: DiaryModifiedActivitiesData?) {
        navigator.openDiary(diaryModifiedActivitiesData?.timestamp, diaryModifiedActivitiesData)
        view.refreshView()
    }

    /**
     * When handleResult returns null nothing opens; otherwise the returned day and its activity
     * count pick the diary or training details.
     */
    fun onActivityBrowserResult(requestCode: Int, data: Intent?) {
        presenterScope.launch {
            activityBrowserResultSimpleHelper.handleResult(
                requestCode,
                data,
                Timestamp.now()
            )?.run {
                openDiaryOrTrainingDetails(timestamp, activities.size)
            }
        }
    }

    fun onActivityDetailResult(requestCode: Int, data: Intent?) {
        if (data != null && requestCode == Activity.RESULT_OK) {
            val editableData = data.getSerializableExtra(
                "extra_editable_data"
            ) as ActivityEditableData
            // Uses the day stored in the edited data's flow config and falls back to now when it
            // has none.
            val timestamp = editableData.flowConfig.timestamp ?: Timestamp.now()
            presenterScope.launch {
                // The save is awaited before navigation, so the diary or training details open
                // only after the new activity is stored, always with a count of 1.
                activityEditableDataSaveInteractor.saveAsNewActivityOnDay(editableData, timestamp, userDetails.userWeight)
                openDiaryOrTrainingDetails(timestamp, 1)
            }
        }
    }

    /**
     * The empty state gets a null query because the recent list it replaces has just been cleared.
     */
    fun onCleanRecentClicked() {
        presenterScope.launch {
            recentSearchInteractor.clearRecentSearches()
            view.showEmptyState(null)
        }
    }

    fun onSearchResultItemClicked(item: ExploreSearchListResultItem) {
        // The analytics content type comes from the result type, so every click is tracked before
        // any routing.
        val params = AnalyticsParameterBuilder().apply {
            addParameter(
                AnalyticsParameterEvent.CONTENT_TYPE,
                item.resultType.analyticsEventType
            )
        }
        analyticsInteractor.trackAction(
            AnalyticsEvent.ACTION_EXPLORE_SEARCH_ITEM_CLICK, params
        )
        // The keyboard is hidden at once, before the coroutine starts.
        view.hideKeyboard()

        presenterScope.launch {
            // The item is stored as a recent search before routing, so it is recorded even when a
            // later check blocks navigation.
            recentSearchInteractor.addRecentSearch(item)
            when (item.resultType) {
                ExploreSearchListResultItem.ResultType.CLASS -> {
                    // A class result opens the schedule filtered to the single activity id in
                    // ownerId, which must be non-null.
                    val filters = ScheduleFilterModel(null)
                    filters.activityIds = listOf(item.ownerId!!)
                    navigator.openScheduleWithFilter(
                        filters
                    )
                }
                ExploreSearchListResultItem.ResultType.ACTIVITY -> {
                    goToActivityDetail(item)
                }
                ExploreSearchListResultItem.ResultType.WORKOUT -> {
                    goToWorkoutDetail(item)
                }
                ExploreSearchListResultItem.ResultType.CHALLENGE -> {
                    goToChallengeDetail(item)
                }
                ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_VOD -> {
                    goToVideoWorkoutDetail(item, VideoWorkoutContentType.VOD_VIDEO)
                }
                ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_CLUB -> {
                    goToVideoWorkoutDetail(item, VideoWorkoutContentType.CLUB_VIDEO)
                }
                else -> {
                }
            }
        }
    }

    /**
     * A non-empty list is shown as is; an empty one shows the empty state with the current
     * searchQuery.
     */
    fun loadRecentSearches() {
        presenterScope.launch {
            val recentSearches = recentSearchInteractor.getRecentSearches()
            if (recentSearches.isNotEmpty()) {
                view.showRecentSearches(recentSearches)
            } else {
                view.showEmptyState(searchQuery)
            }
        }
    }

    fun onSearchTextChanged(query: String?) {
        // searchQuery is written inside the coroutine, so it changes only when the coroutine runs.
        // A null or blank query shows recent searches through a second launched coroutine; any
        // other query goes to the search interactor.
        presenterScope.launch {
            searchQuery = query
            if (query.isNullOrBlank()) {
                loadRecentSearches()
            } else {
                exploreSearchInteractor.search(query)
            }
        }
    }
}
