/*
 * Runs a query against six content sources in turn and turns each source's hits into
 * ExploreSearchListResultItem rows. search awaits one source after another, treats a thrown error
 * as no hits, and appends a header plus the rows of each non-empty source in a fixed order:
 * classes, club videos, on-demand videos, activities, workouts, challenges. The finished list is
 * posted once to resultLiveData, so observers get the whole result in one update.
 */
package velrato.android.aldeno.presentation.screen.search.model

import androidx.lifecycle.MutableLiveData
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.runAsync
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository
import velrato.android.aldeno.domain.api.challenge.ChallengeRequester
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor
import velrato.android.aldeno.presentation.widget.card.explore.event.model.EventExploreItemInteractor
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutFilter
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Searches the explore content of the selected club for a query and posts the results, grouped
 * under one header per result type, to resultLiveData.
 */
class ExploreSearchInteractor @Inject constructor() {

    @Inject lateinit var activityBrowserItemRepository: ActivityBrowserItemRepository
    @Inject lateinit var workoutPreviewRetrieveInteractor: WorkoutPreviewRetrieveInteractor
    @Inject lateinit var challengeRequester: ChallengeRequester
    @Inject lateinit var userDetails: UserDetails
    /**
     * Supplies the search hint and each row's type label and section title.
     */
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var eventExploreItemInteractor: EventExploreItemInteractor
    @Inject lateinit var videoWorkoutRetrieveInteractor: VideoWorkoutRetrieveInteractor
    @Inject lateinit var imageLoader: ImageLoader

    class Result(val items: List<ListItem>)

    /**
     * postValue lets search finish on any thread; observers receive the list on the main thread,
     * and two results posted before it runs collapse into the later one.
     */
    val resultLiveData = MutableLiveData<Result>()

    /**
     * Read from resources on every access.
     */
    val searchHint: String?
        get() = resourceRetriever.getString(R.string.explore_search_hint)

    /** A source that fails adds no results; the others are still shown. */
    suspend fun search(query: String) {
        /**
         * Sections are appended in call order, so reordering these lines reorders the sections on
         * screen.
         */
        val items = mutableListOf<ListItem>()
        /**
         * getOrDefault turns any exception from a source into an empty list, which addSection
         * skips, so a failing source leaves no empty header behind.
         */
        addSection(items, ExploreSearchListHeaderItem.HeaderType.CLASS, runCatching { searchClasses(query) }.getOrDefault(emptyList()))
        addSection(items, ExploreSearchListHeaderItem.HeaderType.VIDEO_WORKOUT_CLUB, runCatching { searchVideos(query, VideoWorkoutContentType.CLUB_VIDEO) }.getOrDefault(emptyList()))
        addSection(items, ExploreSearchListHeaderItem.HeaderType.VIDEO_WORKOUT_VOD, runCatching { searchVideos(query, VideoWorkoutContentType.VOD_VIDEO) }.getOrDefault(emptyList()))
        addSection(items, ExploreSearchListHeaderItem.HeaderType.ACTIVITY, runCatching { searchActivities(query) }.getOrDefault(emptyList()))
        addSection(items, ExploreSearchListHeaderItem.HeaderType.WORKOUT, runCatching { searchWorkouts(query) }.getOrDefault(emptyList()))
        addSection(items, ExploreSearchListHeaderItem.HeaderType.CHALLENGE, runCatching { searchChallenges(query) }.getOrDefault(emptyList()))
        /**
         * Posted even when every section is empty, in which case items is an empty list.
         */
        resultLiveData.postValue(Result(items))
    }

    /**
     * Matches the query anywhere in the activity definition's name, ignoring case, and drops
     * events without a definition or name. distinctBy keeps the first event of each definition, so
     * "yoga" matching three sessions of "Morning Yoga" gives one row with the first session's
     * description. Unlike the other sources, this list is not cut to MAX_RESULTS.
     */
    private suspend fun searchClasses(query: String): List<ExploreSearchListResultItem> =
        eventExploreItemInteractor.getEvents(null, false)
            .filter { it.activityDefinition?.name?.contains(query, ignoreCase = true) == true }
            .distinctBy { it.activityDefinition!!.remoteId }
            .map {
                // Not null here, because the filter kept only events whose definition had a
                // non-null name.
                val definition = it.activityDefinition!!
                ExploreSearchListResultItem(
                    ExploreSearchListHeaderItem.HeaderType.CLASS,
                    ExploreSearchListResultItem.ResultType.CLASS,
                    null,
                    null,
                    definition.remoteId,
                    "",
                    definition.name,
                    it.classDescription ?: "",
                    resourceRetriever.getString(ExploreSearchListResultItem.ResultType.CLASS.nameResId),
                    false
                )
            }

    /** A video opens by its id (the remote id of an on-demand video, the content id of a club video). */
    private suspend fun searchVideos(query: String, contentType: VideoWorkoutContentType): List<ExploreSearchListResultItem> {
        // As an expression this when must cover every content type, pairing each with its header
        // and result type.
        val (headerType, resultType) = when (contentType) {
            VideoWorkoutContentType.CLUB_VIDEO -> ExploreSearchListHeaderItem.HeaderType.VIDEO_WORKOUT_CLUB to ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_CLUB
            VideoWorkoutContentType.VOD_VIDEO -> ExploreSearchListHeaderItem.HeaderType.VIDEO_WORKOUT_VOD to ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_VOD
        }
        // MAX_RESULTS is passed to the fetch, so no local take follows; the query travels inside
        // VideoWorkoutFilter.
        return videoWorkoutRetrieveInteractor.fetchVideos(contentType, VideoWorkoutFilter(query = query), false, MAX_RESULTS, 1)
            .map {
                // A missing image becomes an empty string, and showProTag is carried over as the
                // highlight flag.
                ExploreSearchListResultItem(headerType, resultType, null, null, it.id, it.image ?: "", it.title, it.description,
                    resourceRetriever.getString(resultType.nameResId), it.showProTag)
            }
    }

    /** An activity opens by its definition's id. */
    private suspend fun searchActivities(query: String): List<ExploreSearchListResultItem> =
        activityBrowserItemRepository.getItems(query, false, null, emptySet(), emptyList(), 1)
            .take(MAX_RESULTS)
            .map {
                // Only the first MAX_RESULTS (20) items from the repository become rows; a missing
                // thumbnail or name becomes an empty string, and the primary muscle serves as the
                // description.
                ExploreSearchListResultItem(
                    ExploreSearchListHeaderItem.HeaderType.ACTIVITY,
                    ExploreSearchListResultItem.ResultType.ACTIVITY,
                    null,
                    null,
                    it.itemId,
                    it.thumbnailUrl ?: "",
                    it.name ?: "",
                    it.primaryMuscle,
                    resourceRetriever.getString(ExploreSearchListResultItem.ResultType.ACTIVITY.nameResId),
                    false
                )
            }

    /** A workout opens by its plan definition's local id (parentId); highlighted ones are for pro members. */
    private suspend fun searchWorkouts(query: String): List<ExploreSearchListResultItem> =
        workoutPreviewRetrieveInteractor.retrieveWorkoutPreviews(WorkoutFilter(searchQuery = query), false)
            .runAsync()
            .take(MAX_RESULTS)
            .map {
                // plandefinitionId fills both the third and fourth constructor arguments with the
                // fifth left null, isHighlighted is copied as is, and only the first 20 previews
                // are kept.
                ExploreSearchListResultItem(
                    ExploreSearchListHeaderItem.HeaderType.WORKOUT,
                    ExploreSearchListResultItem.ResultType.WORKOUT,
                    it.plandefinitionId,
                    it.plandefinitionId,
                    null,
                    it.imageUrl ?: "",
                    it.title,
                    it.subtitle,
                    resourceRetriever.getString(ExploreSearchListResultItem.ResultType.WORKOUT.nameResId),
                    it.isHighlighted
                )
            }

    /**
     * Passes the selected club id, the user id and MAX_RESULTS to the requester, so no local take
     * follows; the remote id fills both the third and fifth constructor arguments.
     */
    private suspend fun searchChallenges(query: String): List<ExploreSearchListResultItem> =
        challengeRequester.searchChallenges(query, 1, userDetails.selectedClubId, userDetails.userId, MAX_RESULTS)
            .runAsync()
            .map {
                ExploreSearchListResultItem(
                    ExploreSearchListHeaderItem.HeaderType.CHALLENGE,
                    ExploreSearchListResultItem.ResultType.CHALLENGE,
                    it.remoteId,
                    null,
                    it.remoteId,
                    it.thumb,
                    it.name,
                    it.summary,
                    resourceRetriever.getString(ExploreSearchListResultItem.ResultType.CHALLENGE.nameResId),
                    false
                )
            }

    private fun addSection(
        items: MutableList<ListItem>,
        headerType: ExploreSearchListHeaderItem.HeaderType,
        results: List<ExploreSearchListResultItem>
    ) {
        // A source with no results adds neither header nor rows.
        if (results.isEmpty()) return
        // The title comes from the first row's result type rather than from headerType; each
        // helper gives all its rows one result type, so the two agree.
        val title = resourceRetriever.getString(results.first().resultType.nameResId)
        // Each header goes directly before its rows, so the list reads header, rows, header, rows.
        items.add(ExploreSearchListHeaderItem(title, null, false, headerType))
        items.addAll(results)
    }

    companion object {
        /**
         * Cap used by every source except classes, either passed to the source or applied by
         * taking the first 20 items.
         */
        private const val MAX_RESULTS = 20
    }
}
