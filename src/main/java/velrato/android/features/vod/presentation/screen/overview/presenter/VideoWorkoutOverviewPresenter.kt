/*
 * Runs a video workout overview screen that shows either one collection per category or a paged,
 * filtered list, depending on whether any filter is active. attachView checks login and club
 * features to choose between the offline state and startInitialLoad, which fetches category,
 * equipment and intensity options and enables a filter button only when at least two options
 * exist. Every filter input writes into the shared filterGrid, or replaces it, and calls
 * reloadData, which pushes the filter state to the view and then lets loadVideos pick collections
 * or the flat list. Search input is debounced by 200 ms through searchJob, and filter taps and
 * applies send analytics actions. attachView must run first, because nearly every method reads
 * view.config through the lateinit view.
 */
package velrato.android.features.vod.presentation.screen.overview.presenter

import velrato.android.common.data.Language
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem.DurationOption.MinutesRange
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutClubFilterInteractor
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutFilter
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutVodFilterInteractor
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.features.vod.presentation.widget.videocollection.model.VideoOnDemandCollectionItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoWorkoutOverviewPresenter @Inject constructor() : ScreenPresenter() {

    companion object {
        /**
         * Page size for every fetch here: the first page of each collection, the first filtered
         * page, and each further page the view asks for.
         */
        const val PAGE_SIZE = 10
    }

    /**
     * Screen callbacks driven by the presenter; config supplies the content type, the preselected
     * categories and the selected day read throughout.
     */
    interface View {
        val config: VideoWorkoutOverviewActivity.Config

        fun showLoader()

        fun hideLoader()

        fun hideNoResults()

        fun hideVideos()

        fun clearCollections()

        fun hideFilteredList()

        fun showFilteredList()

        fun showVideos(videos: List<VideoWorkoutListItem>)

        fun appendVideos(newVideos: List<VideoWorkoutListItem>)

        fun showCollections(collections: List<VideoOnDemandCollectionItem>)

        fun insertVideos(collectionIndex: Int, videosToInsert: List<VideoWorkoutListItem>)

        fun showNoResults()

        fun hideFilterBar()

        fun hideSearchBar()

        fun showEmptyCollections()

        fun showOfflineState()

        fun showError(message: String)

        fun enableCategoryFilter()

        fun enableEquipmentFilter()

        fun enableIntensityFilter()

        fun finishFilterRefresh()

        fun setCategorySelection(categories: List<BottomSheetFilterOptionItem>)

        fun setIntensityLabels(singular: Int, plural: Int, intensities: List<BottomSheetFilterOptionItem>)

        fun setDurationSelection(durationItem: BottomSheetDurationFilterOptionItem?)

        fun setEquipmentItems(items: List<FilterEquipmentItem>)

        fun showCategoryOptions(items: List<BottomSheetFilterOptionItem>, listener: (List<BottomSheetFilterOptionItem>) -> Unit)

        fun showIntensityOptions(titleRes: Int, items: List<BottomSheetFilterOptionItem>, listener: (List<BottomSheetFilterOptionItem>) -> Unit)

        fun showDurationOptions(items: List<BottomSheetFilterOptionItem>, listener: (List<BottomSheetFilterOptionItem>) -> Unit)

        fun showEquipmentFilter(setup: EquipmentFilterSetup)

        fun dismissKeyboard()
    }

    @Inject lateinit var videoWorkoutInteractor: VideoWorkoutRetrieveInteractor

    @Inject lateinit var videoWorkoutVodFilterInteractor: VideoWorkoutVodFilterInteractor

    @Inject lateinit var videoWorkoutClubFilterInteractor: VideoWorkoutClubFilterInteractor

    @Inject lateinit var proNavigator: IProNavigator

    @Inject lateinit var navigator: NavigatorVideoWorkout

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var clubFeatures: ClubFeatures

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Set by attachView; any method that touches view before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    // Filters
    private lateinit var categoryOptions: List<BottomSheetFilterOptionItem>

    /**
     * Assigned in setupIntensityFilter, so onIntensityFilterClicked and the "level" analytics
     * throw if they run before that setup has finished.
     */
    private lateinit var intensityOptions: List<BottomSheetFilterOptionItem>

    /**
     * Built lazily on the first duration tap and reused afterwards, so the selection flags on its
     * items persist between openings of the sheet.
     */
    private lateinit var durationOptions: ArrayList<BottomSheetDurationFilterOptionItem>

    /**
     * Holds the pending debounced search, so a newer query can cancel the older one before its
     * delay ends.
     */
    private var searchJob: Job? = null

    /**
     * The collections from the last getCollections call; onLoadNextCollectionPage finds a
     * collection's row with indexOf here, which gives -1 for an item not in this list.
     */
    private var collectionItems: List<VideoOnDemandCollectionItem> = listOf()

    /**
     * Starts empty with multiple selection; setupEquipmentFilter, loadEquipmentFilterSetup and the
     * equipment sheet's result replace it.
     */
    private var equipmentFilterSetup = EquipmentFilterSetup(EquipmentFilterSetup.SelectionType.MULTIPLE, listOf())

    /**
     * The single active filter; loadVideos counts it as empty when the query is null or empty, all
     * three lists are empty and duration is null.
     */
    private var filterGrid = VideoWorkoutFilter()

    fun attachView(view: View) {
        this.view = view

        // VOD content is always shown to logged-out users and depends on isFitnessOnDemandEnabled
        // once logged in; club content depends only on isVideoWorkoutsEnabled.
        val canRevealContent: Boolean = when (view.config.videoWorkoutDataType) {
            VideoWorkoutContentType.VOD_VIDEO -> if (userDetails.isLoggedIn) clubFeatures.isFitnessOnDemandEnabled else true
            VideoWorkoutContentType.CLUB_VIDEO -> clubFeatures.isVideoWorkoutsEnabled
        }

        if (canRevealContent) {
            // Videos are not loaded here directly; the first reloadData comes from
            // applyCategoryFilter inside setupCategoryFilters.
            startInitialLoad()
        } else {
            view.hideVideos()
            view.hideFilteredList()
            view.hideLoader()
            view.hideFilterBar()
            view.hideSearchBar()
            view.showOfflineState()
        }
    }

    /**
     * Each call starts its own coroutine, which refreshes the filter bar first and then fetches
     * videos for the current filterGrid.
     */
    fun reloadData() {
        presenterScope.launch {
            loadFilterViews()

            loadVideos()
        }
    }

    private fun startInitialLoad() {
        presenterScope.launch {
            // The three setups run one after another in this coroutine; the reload that category
            // setup starts is a separate coroutine in presenterScope.
            setupCategoryFilters()

            setupEquipmentFilter()

            setupIntensityFilter()
        }
    }

    private suspend fun setupEquipmentFilter() {
        val equipmentListItems = when (view.config.videoWorkoutDataType) {
            VideoWorkoutContentType.VOD_VIDEO -> videoWorkoutVodFilterInteractor.getEquipmentFilterOptions()
            VideoWorkoutContentType.CLUB_VIDEO -> videoWorkoutClubFilterInteractor.fetchEquipmentForFiltering()
        }
        equipmentFilterSetup = EquipmentFilterSetup(EquipmentFilterSetup.SelectionType.MULTIPLE, equipmentListItems)

        // With zero or one equipment item the button stays disabled, since a single choice cannot
        // narrow the list.
        if (equipmentFilterSetup.items.size >= 2) {
            view.enableEquipmentFilter()
        }
    }

    private suspend fun setupIntensityFilter() {
        intensityOptions = when (view.config.videoWorkoutDataType) {
            VideoWorkoutContentType.VOD_VIDEO -> videoWorkoutVodFilterInteractor.getOptions(VideoWorkoutVodFilterInteractor.Type.INTENSITY)
            VideoWorkoutContentType.CLUB_VIDEO -> videoWorkoutClubFilterInteractor.fetchLevelsForFiltering()
        }

        // Same two-option threshold as equipment; the options are stored even when the button
        // stays disabled.
        if (intensityOptions.size >= 2) {
            view.enableIntensityFilter()
        }
    }

    /**
     * Options whose uniqueId equals a configured category's nameResId as a Long start selected;
     * for example, a category with nameResId 5 preselects the option with uniqueId 5.
     */
    private suspend fun setupCategoryFilters() {
        categoryOptions = fetchCategoryFilters()
        view.config.categories?.let { categories ->
            categoryOptions.forEach { item -> item.isSelected = categories.any { it.nameResId.toLong() == item.uniqueId } }
        }

        // Clears the selection if every option ended up preselected, copies the selected options
        // into filterGrid and starts the first reloadData.
        applyCategoryFilter(categoryOptions)

        // With no options at all, nothing is added to filterGrid and the button stays disabled.
        if (categoryOptions.size == 1) {
            // Auto-select when there is only one category
            filterGrid.categories = listOf(categoryOptions.first())
        } else if (categoryOptions.size >= 2) {
            // There are at least 2 filter options so enable the filter
            view.enableCategoryFilter()
        }
    }

    /**
     * The query is stored at once, but the reload only runs after 200 ms without another change;
     * typing "y", "yo", "yog" quickly cancels the first two jobs, so only "yog" is loaded.
     */
    fun onSearchQueryChanged(query: String?) {
        filterGrid.query = query

        searchJob?.cancel()
        searchJob = presenterScope.launch {
            delay(200)
            // reloadData launches a further coroutine, so cancelling searchJob after the delay has
            // passed does not stop a reload that has already started.
            reloadData()
        }
    }

    /**
     * Pushes the current filter state to the filter bar; equipment shows only the selected items,
     * and finishFilterRefresh is called last.
     */
    private fun loadFilterViews() {
        // Categories
        view.setCategorySelection(filterGrid.categories)

        // Intensities
        val (anyResource, labelResource) = when (view.config.videoWorkoutDataType) {
            // VOD uses intensity wording and club content uses level wording;
            // onIntensityFilterClicked makes the same split for the sheet title.
            VideoWorkoutContentType.VOD_VIDEO -> R.string.any_intensity to R.string.intensities
            VideoWorkoutContentType.CLUB_VIDEO -> R.string.all_level to R.string.levels
        }
        view.setIntensityLabels(anyResource, labelResource, filterGrid.intensities)

        // Equipment
        view.setEquipmentItems(equipmentFilterSetup.items.filter { it.isSelected })

        // Durations
        view.setDurationSelection(filterGrid.duration)

        view.finishFilterRefresh()
    }

    private suspend fun loadVideos() {
        // With no active filter, category collections are shown; any query, category, equipment,
        // intensity or duration switches to the flat, paged list.
        if (filterGrid.query.isNullOrEmpty() && filterGrid.categories.isEmpty() && filterGrid.equipment.isEmpty() && filterGrid.intensities.isEmpty() && filterGrid.duration == null) {
            val collections = getCollections()
            // getCollections already drops empty collections, and all is true on an empty list, so
            // this branch runs exactly when no category returned videos.
            val areAllCollectionsEmpty = collections.all { it.videos.isEmpty() }
            if (areAllCollectionsEmpty) {
                view.hideVideos()
                view.hideFilteredList()
                view.hideLoader()
                // As in attachView's offline branch, the filter and search bars are hidden, since
                // there is nothing to narrow.
                view.hideFilterBar()
                view.hideSearchBar()
                view.showEmptyCollections()
            } else {
                view.hideNoResults()
                view.hideFilteredList()
                view.clearCollections()
                view.showCollections(collections)
                view.hideLoader()
            }
        } else {
            // The first page is fetched shuffled; later pages come from onLoadNextFilteredPage
            // with the page number the view supplies.
            val ordered = fetchVideos(filterGrid, true, PAGE_SIZE, 1)
            if (ordered.isNotEmpty()) {
                view.hideNoResults()
                view.hideVideos()
                view.showFilteredList()
                view.showVideos(ordered)
                view.hideLoader()
            } else {
                view.hideVideos()
                view.hideFilteredList()
                view.hideLoader()
                view.showNoResults()
            }
        }
    }

    /**
     * Every fetch goes through here, with the screen's content type taken from config.
     */
    private suspend fun fetchVideos(filter: VideoWorkoutFilter, shuffle: Boolean, pageSize: Int, pageIndex: Int): List<VideoWorkoutListItem> {
        return videoWorkoutInteractor.fetchVideos(view.config.videoWorkoutDataType, filter, shuffle, pageSize, pageIndex)
    }

    private suspend fun getCollections(): List<VideoOnDemandCollectionItem> {
        // Runs on the IO dispatcher and fetches the options one after another, so N category
        // options mean N sequential first-page fetches; the result is also kept in
        // collectionItems.
        return withContext(Dispatchers.IO) {
            // One collection per category option, with the first page of that category's videos;
            // categories without videos are left out.
            collectionItems = categoryOptions.map { option ->
                val filter = VideoWorkoutFilter(categories = listOf(option))
                // The collection keeps its one-category filter, so showCollection and collection
                // paging reuse exactly the filter that built it.
                VideoOnDemandCollectionItem(option.uniqueId, option.name, fetchVideos(filter, true, PAGE_SIZE, 1), filter)
            }.filter { it.videos.isNotEmpty() }
            collectionItems
        }
    }

    private suspend fun fetchCategoryFilters(): List<BottomSheetFilterOptionItem> {
        return when (view.config.videoWorkoutDataType) {
            VideoWorkoutContentType.VOD_VIDEO -> videoWorkoutVodFilterInteractor.getOptions(VideoWorkoutVodFilterInteractor.Type.CATEGORY)
            VideoWorkoutContentType.CLUB_VIDEO -> videoWorkoutClubFilterInteractor.fetchCategoriesForFiltering()
        }
    }

    fun onVideoClicked(item: VideoWorkoutListItem) {
        // The loader is shown before opening the detail screen, which autoplays the item and
        // receives the config's selectedDay as its timestamp.
        view.showLoader()

        val config = view.config
        navigator.openVideoWorkoutDetail(
            VideoWorkoutDetailActivity.Config(
                videoId = item.id,
                contentType = item.type,
                autoPlay = true,
                timestamp = config.selectedDay,
            )
        )
    }

    fun sendAnalytics() {
        analyticsInteractor.trackScreen(AnalyticsScreen.VIDEO_WORKOUT_OVERVIEW)
    }

    // The names the screen uses for the filter button taps.
    fun showCategoryFilter() = onCategoryFilterClicked()

    fun showDurationFilter() = onDurationFilterClicked()

    fun showIntensityFilter() = onIntensityFilterClicked()

    /**
     * "Show all" of a collection: its filter becomes the screen's filter, so the paged list shows
     * every video of the collection.
     */
    fun showCollection(collection: VideoOnDemandCollectionItem) {
        // filterGrid now refers to the collection's own filter object, so later search or
        // equipment changes also modify that collection's stored filter; the category in it makes
        // loadVideos show the flat list.
        filterGrid = collection.filter
        reloadData()
    }

    /**
     * The equipment sheet hands back the whole setup; its selected items become the equipment
     * filter.
     */
    fun onEquipmentSetupConfigurationChanged(setup: EquipmentFilterSetup) {
        // The whole returned setup is kept so the next sheet opening and the equipment analytics
        // see the same selection flags.
        equipmentFilterSetup = setup
        filterGrid.equipment = setup.items.filter { it.isSelected }
        reloadData()
    }

    fun onCategoryFilterClicked() {
        // The sheet receives the current option objects, and its result goes through
        // applyCategoryFilter.
        view.showCategoryOptions(categoryOptions) {
            applyCategoryFilter(it)
        }

        // The tap event is sent as soon as the sheet opens, so its content ids reflect the
        // selection from before this change.
        sendFilterAnalytics("category", AnalyticsEvent.ACTION_FILTER_TAP)
    }

    private fun applyCategoryFilter(categories: List<BottomSheetFilterOptionItem>) {
        // Selecting every option is treated as selecting none: choosing all 4 of 4 categories
        // clears them, and loadVideos returns to the collections view if no other filter is set.
        clearSelectionIfAllSelected(categories)
        filterGrid.categories = categories.filter { it.isSelected }
        // The returned list becomes the options, so the next sheet opening shows this selection.
        categoryOptions = categories
        reloadData()
        // Sent after categoryOptions is updated, so the content ids list the newly applied
        // categories.
        sendFilterAnalytics("category", AnalyticsEvent.ACTION_FILTER_APPLY)
    }

    fun onDurationFilterClicked() {
        if (!::durationOptions.isInitialized) {
            val minuteRanges = listOf<MinutesRange?>(
                null, // Any duration
                MinutesRange(null, 20), // < 20
                MinutesRange(20, 40), // 20 - 40
                MinutesRange(40, null) // > 40
            )

            // The minutes abbreviation is lowercased with the app locale, giving labels such as "<
            // 20 min", "20 - 40 min" and "> 40 min".
            val translatedMins = videoWorkoutVodFilterInteractor.resourceRetriever.getMinutesAbbreviation().lowercase(Language.getLocale())
            val options = ArrayList<BottomSheetDurationFilterOptionItem>()
            // Each option's list index is passed as its first argument, and index == 0 is passed
            // as the last argument only for the "any duration" entry.
            minuteRanges.forEachIndexed { index, range ->
                val label = when {
                    range == null -> videoWorkoutVodFilterInteractor.resourceRetriever.getString(R.string.any_duration)
                    range.min == null -> "< ${range.max} $translatedMins"
                    range.max == null -> "> ${range.min} $translatedMins"
                    else -> "${range.min} - ${range.max} $translatedMins"
                }

                options.add(
                    BottomSheetDurationFilterOptionItem(
                        index,
                        label,
                        BottomSheetDurationFilterOptionItem.DurationOption(range),
                        index == 0
                    )
                )
            }

            durationOptions = options
        }

        // The view works on the plain option items; the listener maps its result back to
        // durationOptions by position.
        view.showDurationOptions(durationOptions.map { it.filterOptionItem }) { filterItems ->
            val durationIndex = filterItems.indexOfFirst { it.isSelected }.coerceAtLeast(0)

            // The first selected index is used, or 0 when nothing is selected (-1 coerced up);
            // picking "< 20" gives index 1 and sets that option as filterGrid.duration.
            durationOptions.forEachIndexed { index, option ->
                // There can be only one selected option for duration
                if (durationIndex == index) {
                    // "Any duration", or no choice, clears the duration filter and leaves no
                    // option flagged, so the duration analytics send no content id.
                    if (durationIndex == 0) {
                        option.isSelected = false
                        filterGrid.duration = null
                    } else {
                        option.isSelected = true
                        filterGrid.duration = option
                    }
                } else {
                    option.isSelected = false
                }
            }

            reloadData()

            sendFilterAnalytics("duration", AnalyticsEvent.ACTION_FILTER_APPLY)
        }

        // Sent when the sheet opens; the apply event is sent from the listener above after the
        // reload starts.
        sendFilterAnalytics("duration", AnalyticsEvent.ACTION_FILTER_TAP)
    }

    fun onIntensityFilterClicked() {
        // The title wording matches the labels chosen in loadFilterViews.
        val titleResource = when (view.config.videoWorkoutDataType) {
            VideoWorkoutContentType.VOD_VIDEO -> R.string.filter_intensity

            VideoWorkoutContentType.CLUB_VIDEO -> R.string.filter_level
        }

        view.showIntensityOptions(titleResource, intensityOptions) {
            applyIntensityFilter(it)
        }

        sendFilterAnalytics("level", AnalyticsEvent.ACTION_FILTER_TAP)
    }

    private fun applyIntensityFilter(intensities: List<BottomSheetFilterOptionItem>) {
        // Same all-selected-means-none rule and ordering as applyCategoryFilter, on the intensity
        // options.
        clearSelectionIfAllSelected(intensities)
        filterGrid.intensities = intensities.filter { it.isSelected }
        intensityOptions = intensities
        reloadData()
        sendFilterAnalytics("level", AnalyticsEvent.ACTION_FILTER_APPLY)
    }

    fun onEquipmentFilterClicked() {
        // Equipment options are fetched again on every tap before the sheet opens, and the
        // analytics event is sent only after the sheet is shown.
        presenterScope.launch {
            // Retrieving and filling the repository is done on a background thread
            withContext(Dispatchers.IO) {
                loadEquipmentFilterSetup()
            }

            view.showEquipmentFilter(equipmentFilterSetup)

            sendFilterAnalytics("equipment", AnalyticsEvent.ACTION_FILTER_TAP)
        }
    }

    private suspend fun loadEquipmentFilterSetup() {
        // The freshly fetched items replace the setup's items, so earlier selection flags are
        // dropped.
        val equipmentListItems = when (view.config.videoWorkoutDataType) {
            VideoWorkoutContentType.VOD_VIDEO -> videoWorkoutVodFilterInteractor.getEquipmentFilterOptions()
            VideoWorkoutContentType.CLUB_VIDEO -> videoWorkoutClubFilterInteractor.fetchEquipmentForFiltering()
        }

        // The selection type is carried over from the current setup; only the items are replaced.
        equipmentFilterSetup = EquipmentFilterSetup(equipmentFilterSetup.selectionType, equipmentListItems)
    }

    /**
     * Fetches the requested page with the collection's own filter and inserts it at that
     * collection's position in collectionItems.
     */
    fun onLoadNextCollectionPage(item: VideoOnDemandCollectionItem, pageToLoad: Int) {
        presenterScope.launch {
            val updated = fetchVideos(item.filter, true, PAGE_SIZE, pageToLoad)
            view.insertVideos(collectionItems.indexOf(item), updated)
        }
    }

    fun onLoadNextFilteredPage(pageToLoad: Int) {
        presenterScope.launch {
            // Uses the current filterGrid, so a page requested after a filter change is fetched
            // with the new filter.
            view.appendVideos(fetchVideos(filterGrid, shuffle = true, PAGE_SIZE, pageToLoad))
        }
    }

    /**
     * For [A selected, B selected] both are cleared, while [A selected, B not] stays unchanged; an
     * empty list passes the all check but has nothing to clear.
     */
    private fun clearSelectionIfAllSelected(items: List<BottomSheetFilterOptionItem>) {
        if (items.all { it.isSelected }) {
            items.forEach { it.isSelected = false }
        }
    }

    /**
     * Every action carries the filter name, the content name and the content type; CONTENT_ID is
     * added only when some items are selected.
     */
    fun sendFilterAnalytics(item: String, event: AnalyticsEvent) {
        val parameter = AnalyticsParameterBuilder().apply {
            addParameter(AnalyticsParameterEvent.FILTER, "video_workout")
            addParameter(AnalyticsParameterEvent.CONTENT_NAME, item)
            addParameter(AnalyticsParameterEvent.CONTENT_TYPE, view.config.videoWorkoutDataType.type)
        }

        val selectedItemIds = when (item) {
            "category" -> {
                // Option ids matching these string resources are sent as fixed names; any other
                // category is sent by its display name.
                categoryOptions.filter { it.isSelected }.joinToString(",") {
                    when (it.uniqueId.toInt()) {
                        R.string.activity_category_cardio -> "cardio"
                        R.string.flexibility -> "flexibility"
                        R.string.meditation -> "meditation"
                        R.string.activity_category_strength -> "strength"
                        R.string.stage_warmup -> "warmup"
                        R.string.activity_category_stretching -> "stretching"
                        R.string.activity_category_yoga -> "yoga"
                        R.string.wod -> "wod"
                        else -> it.name
                    }
                }
            }

            "duration" -> {
                // Sends the selected option's label and skips the option whose filterId is 0; with
                // no duration selected the value is null.
                durationOptions.firstOrNull { it.isSelected && it.filterId != 0L }?.title
            }

            "equipment" -> {
                equipmentFilterSetup.items.filter { it.isSelected }.joinToString(",") {
                    it.key
                }
            }

            "level" -> {
                // Levels are sent as their numeric ids, joined with commas.
                intensityOptions.filter { it.isSelected }.joinToString(",") { it.uniqueId.toString() }
            }

            else -> {
                null
            }
        }

        // A null or empty result, such as nothing selected or an unknown item, sends the action
        // without CONTENT_ID.
        if (!selectedItemIds.isNullOrEmpty()) {
            parameter.addParameter(AnalyticsParameterEvent.CONTENT_ID, selectedItemIds)
        }

        analyticsInteractor.trackAction(event, parameter)
    }
}
