/*
 * Runs the workout overview. attachView sets up the filter buttons, loads the equipment and
 * duration options in presenterScope, sets the add menu from club features, loads the collections,
 * and then either puts a prefilled search into the view or shows the current filter. Every filter
 * handler changes the shared workoutFilter and calls refreshWorkouts, which chooses between the
 * collection view and a filtered list. Rx requests go into one CompositeSubscription. Card taps
 * arrive through WorkoutBusSubscriber, and the view reports scrolling to
 * handleSuggestedListVisibility.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.main.presenter

import android.view.View
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.aldeno.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutInteractor
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutCollectionRetrieveInteractor
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutCollectionViewModel
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutDurationFilterInteractor
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor
import velrato.android.aldeno.presentation.screen.workout.browser.overview.view.WorkoutCollectionView
import velrato.android.aldeno.presentation.screen.workout.filter.model.WorkoutFilterEquipmentItemRepository
import velrato.android.aldeno.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor
import velrato.android.activity_core.data.workout.WorkoutFilter
import javax.inject.Inject

/**
 * Workout overview: the workout collections while no filter or search is set, otherwise the list
 * of workouts matching the filter. Creating a workout needs the plan creation feature; members
 * without pro may keep one own workout.
 */
class WorkoutOverviewPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var workoutBus: WorkoutBus
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var workoutInteractor: WorkoutInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var filterRetrieveInteractor: WorkoutFilterRetrieveInteractor
    @Inject lateinit var collectionRetrieveInteractor: WorkoutCollectionRetrieveInteractor
    @Inject lateinit var previewRetrieveInteractor: WorkoutPreviewRetrieveInteractor
    @Inject lateinit var equipmentItemRepository: WorkoutFilterEquipmentItemRepository
    @Inject lateinit var goalRetrieveInteractor: GoalRetrieveInteractor
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var durationFilterInteractor: WorkoutDurationFilterInteractor
    @Inject lateinit var clubFeatures: ClubFeatures

    interface View {
        fun showFilteredList()
        fun hideFilteredList()
        fun showCollectionView()
        fun hideCollectionView()
        fun enableAddMenu()
        fun disableAddMenu()
        fun showLoader()
        fun hideLoader()
        fun showNoFilteredDataView(addEnabled: Boolean)
        fun showNoWorkoutsContent()
        fun hideNoContent()
        fun initFilterButtons()
        fun submitWorkoutList(list: List<WorkoutPreviewListItem>)
        fun addWorkoutCollection(viewModel: WorkoutCollectionViewModel)
        fun updateWorkoutCollection(viewModel: WorkoutCollectionViewModel)
        fun removeWorkoutCollection(viewModel: WorkoutCollectionViewModel)
        fun initGoalFilter()
        fun updateGoalFilter(goals: List<Goal>)
        fun showGoalFilterSheet(items: List<BottomSheetFilterOptionItem>, callback: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun initDifficultyFilter()
        fun updateDifficultyFilter(difficulties: List<Difficulty>)
        fun showDifficultyFilterSheet(items: List<BottomSheetFilterOptionItem>, callback: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun initCreatorFilter()
        fun updateCreatorFilter(filterOn: Boolean)
        fun initDurationFilter()
        fun updateDurationFilter(item: BottomSheetDurationFilterOptionItem?)
        fun showDurationFilterSheet(items: List<BottomSheetFilterOptionItem>, callback: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun initEquipmentFilter()
        fun updateEquipmentFilter(optionIds: Set<String>)
        fun showFilterSheet(items: List<BottomSheetFilterOptionItem>, callback: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun showEquipmentFilterSheet(setup: EquipmentFilterSetup)
        fun setSearchQuery(text: String)
        fun clearSearchFocus()
        fun showBecomeProWorkoutCreate()
        fun showBecomeProWorkoutView()
        fun getSelectedDate(): Long
        fun getPrefilledSearchQuery(): String?
    }

    /**
     * Must be set by attachView before any other method runs, since every handler uses it.
     */
    lateinit var view: View

    /**
     * Every request is added here, and nothing in this class clears it.
     */
    val subscriptions = CompositeSubscription()

    /**
     * The one filter that all handlers change in place. isFilterActive reads it to decide what
     * refreshWorkouts shows.
     */
    var workoutFilter = WorkoutFilter()

    /**
     * Starts with no equipment items and is replaced once the repository answers in attachView.
     */
    var equipmentFilterSetup = EquipmentFilterSetup(EquipmentFilterSetup.SelectionType.MULTIPLE, emptyList())

    /**
     * Loaded asynchronously. If it stays empty, the duration button is never initialised and the
     * duration sheet gets no options.
     */
    private var durationOptions: List<BottomSheetDurationFilterOptionItem> = emptyList()
    /**
     * The chosen option is kept next to workoutFilter.duration because the sheet marks the
     * selection by comparing options, not durations.
     */
    private var selectedDurationItem: BottomSheetDurationFilterOptionItem? = null

    /** Indexes of the collections that are currently on screen. */
    private val shownCollections = mutableSetOf<Int>()

    /**
     * Remembered so the next load can remove exactly the collections the last one added.
     */
    private var loadedCollections = listOf<WorkoutCollectionViewModel>()

    fun attachView(view: View) {
        this.view = view

        view.initGoalFilter()
        view.initDifficultyFilter()
        view.initCreatorFilter()
        view.initEquipmentFilter()
        // The buttons' words come from their update calls (the filters' "all" words while off).
        view.updateGoalFilter(workoutFilter.goals.orEmpty())
        view.updateDifficultyFilter(workoutFilter.difficulties.orEmpty())
        view.updateCreatorFilter(workoutFilter.isCreatedByMe)
        // Equipment always starts with nothing selected here, whatever
        // workoutFilter.equipmentItems holds.
        view.updateEquipmentFilter(emptySet())
        // The coroutine runs apart from the rest of attachView, so the collections and the first
        // refresh may start before equipment and durations arrive. initFilterButtons runs only
        // after both have loaded.
        presenterScope.launch {
            equipmentFilterSetup = EquipmentFilterSetup(
                EquipmentFilterSetup.SelectionType.MULTIPLE,
                equipmentItemRepository.findAll()
            )
            durationOptions = durationFilterInteractor.getDurationFilterOptions()
            // With no duration options, the duration button is neither initialised nor updated.
            if (durationOptions.isNotEmpty()) {
                view.initDurationFilter()
                view.updateDurationFilter(selectedDurationItem)
            }
            view.initFilterButtons()
        }

        // The same feature flag also decides whether the empty filtered view offers adding a
        // workout.
        if (clubFeatures.isPlanCreationEnabled) {
            view.enableAddMenu()
        } else {
            view.disableAddMenu()
        }

        loadCollections()

        // Only one of the two paths runs: either the query text is handed to the view, or the
        // current filter is shown at once through refreshWorkouts.
        val prefilledQuery = view.getPrefilledSearchQuery()
        if (!prefilledQuery.isNullOrEmpty()) {
            view.setSearchQuery(prefilledQuery)
        } else {
            refreshWorkouts()
        }
    }

    /** The collections shown, or shown again once the detail or the editor has changed a workout. */
    fun loadCollections() {
        subscriptions.add(
            collectionRetrieveInteractor.retrieveCollections().subscribeOnSuccess { collections ->
                // Those of an earlier load go, last first, so each position still holds.
                loadedCollections.asReversed().forEach { view.removeWorkoutCollection(it) }
                // Collections without workouts are dropped before positions are given, so
                // viewPosition counts shown collections only. For example, with A (3 workouts), B
                // (0) and C (2), A gets 0 and C gets 1.
                loadedCollections = collections.filter { it.workoutItems.isNotEmpty() }
                loadedCollections
                    .forEachIndexed { index, collection ->
                        collection.viewPosition = index
                        // viewPosition is filled in before addWorkoutCollection, so the view
                        // receives each collection with its position already set.
                        view.addWorkoutCollection(collection)
                    }
            }
        )
    }

    /**
     * True as soon as any single part is set; for example, isCreatedByMe alone switches the screen
     * to the filtered list. For goals and difficulties, null and empty both count as unset, while
     * equipmentItems is a non-null collection and only its size counts.
     */
    private fun isFilterActive(): Boolean =
        !workoutFilter.searchQuery.isNullOrEmpty() ||
            workoutFilter.equipmentItems.isNotEmpty() ||
            !workoutFilter.goals.isNullOrEmpty() ||
            !workoutFilter.difficulties.isNullOrEmpty() ||
            workoutFilter.duration != null ||
            workoutFilter.isCreatedByMe

    /**
     * Without a filter the collections are shown; with one, the matching workouts.
     */
    fun refreshWorkouts() {
        // Clears any empty-state view first, so an earlier "no results" does not stay over the
        // collections.
        view.hideNoContent()
        if (!isFilterActive()) {
            view.hideFilteredList()
            view.showCollectionView()
            // No request is made without a filter; the collections from loadCollections are shown
            // as they are.
            return
        }
        view.hideCollectionView()
        view.showLoader()
        subscriptions.add(
            previewRetrieveInteractor.retrieveWorkoutPreviews(workoutFilter, true).subscribeOnSuccess { items ->
                view.hideLoader()
                view.submitWorkoutList(items)
                // The list is submitted even when it is empty, so old cards are cleared before the
                // empty view appears. That view offers adding only when plan creation is on.
                if (items.isEmpty()) {
                    view.hideFilteredList()
                    view.showNoFilteredDataView(clubFeatures.isPlanCreationEnabled)
                } else {
                    view.showFilteredList()
                }
            }
        )
    }

    fun onWorkoutClicked(item: WorkoutPreviewListItem) {
        // Highlighted workouts are for pro members only. Others get the pro prompt and no
        // navigation.
        if (item.isHighlighted && !userDetails.isProMember) {
            view.showBecomeProWorkoutView()
            return
        }
        // The view's selected date goes along as a Timestamp so the detail opens for that day.
        navigator.openWorkoutDetail(item.plandefinitionId, Timestamp.fromMillis(view.getSelectedDate()))
    }

    /**
     * Members without pro may create a workout only while they have none of their own.
     */
    fun onAddClicked() {
        // The count is fetched on every tap. For example, a member without pro who has 1 workout
        // gets the prompt and one with 0 gets a new workout; pro members always go on to create
        // one.
        subscriptions.add(
            workoutInteractor.countWorkouts().subscribeOnSuccess { count ->
                if (!userDetails.isProMember && count >= 1) {
                    view.showBecomeProWorkoutCreate()
                } else {
                    analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_ADD_WORKOUT)
                    // The analytics event is sent before creation. The editor opens only once the
                    // created plan arrives, using its local id.
                    subscriptions.add(workoutInteractor.createWorkout().subscribeOnSuccess { plan ->
                        navigator.openWorkoutEditor(
                            plan.localId!!,
                            Timestamp.fromMillis(view.getSelectedDate()),
                            isNewWorkout = true
                        )
                    })
                }
            }
        )
    }

    fun onGoalFilterClicked() {
        trackFilterEvent("goal", AnalyticsEvent.ACTION_FILTER_TAP)
        subscriptions.add(
            goalRetrieveInteractor.getGoals().subscribeOnSuccess { goals ->
                val selectedIds = workoutFilter.goals.orEmpty().map { it.id }
                // The selection is matched by goal id, so stored goals are marked even if they are
                // different objects from the ones loaded here.
                val items = goals.map { goal ->
                    BottomSheetFilterOptionItem(goal.id, goal.name, selectedIds.contains(goal.id))
                }
                // The callback runs later, when the sheet is confirmed, and filters the goals list
                // captured from this load.
                view.showGoalFilterSheet(items) { selectedItems ->
                    val selectedGoals = goals.filter { goal ->
                        selectedItems.any { it.isSelected && it.uniqueId == goal.id }
                    }
                    // An empty selection stores null rather than an empty list, the same unset
                    // state the filter starts from.
                    workoutFilter.goals = selectedGoals.ifEmpty { null }
                    view.updateGoalFilter(selectedGoals)
                    refreshWorkouts()
                    trackFilterEvent("goal", AnalyticsEvent.ACTION_FILTER_APPLY)
                }
            }
        )
    }

    fun onDifficultyFilterClicked() {
        trackFilterEvent("level", AnalyticsEvent.ACTION_FILTER_TAP)
        val selected = workoutFilter.difficulties.orEmpty()
        // Options are built from every Difficulty value, with the difficulty id as a Long so the
        // selection can be matched back below.
        val items = Difficulty.values().map { difficulty ->
            BottomSheetFilterOptionItem(
                difficulty.id.toLong(),
                resourceRetriever.getString(difficulty.titleResId),
                selected.contains(difficulty)
            )
        }
        view.showDifficultyFilterSheet(items) { selectedItems ->
            val difficulties = Difficulty.values().filter { difficulty ->
                selectedItems.any { it.isSelected && it.uniqueId == difficulty.id.toLong() }
            }
            // Because Difficulty.values() is filtered, the stored list keeps enum order whatever
            // order the options were tapped in, and an empty selection becomes null.
            workoutFilter.difficulties = difficulties.ifEmpty { null }
            view.updateDifficultyFilter(difficulties)
            refreshWorkouts()
            trackFilterEvent("level", AnalyticsEvent.ACTION_FILTER_APPLY)
        }
    }

    fun onCreatorFilterClicked() {
        // Toggles at once without a sheet, so only an apply event is tracked and no tap event.
        workoutFilter.isCreatedByMe = !workoutFilter.isCreatedByMe
        view.updateCreatorFilter(workoutFilter.isCreatedByMe)
        refreshWorkouts()
        trackFilterEvent("creator", AnalyticsEvent.ACTION_FILTER_APPLY)
    }

    fun onDurationFilterClicked() {
        trackFilterEvent("duration", AnalyticsEvent.ACTION_FILTER_TAP)
        // The selection is marked by equality with selectedDurationItem, so at most one option
        // shows as selected.
        val items = durationOptions.map { option ->
            BottomSheetFilterOptionItem(option.filterId, option.title, option == selectedDurationItem)
        }
        view.showDurationFilterSheet(items) { selectedItems ->
            val selectedId = selectedItems.firstOrNull { it.isSelected }?.uniqueId
            // Only the first selected option counts. With nothing selected, the id is null, no
            // option matches, and both the stored item and workoutFilter.duration become null.
            val item = durationOptions.firstOrNull { it.filterId == selectedId }
            selectedDurationItem = item
            workoutFilter.duration = item?.durationOption
            view.updateDurationFilter(item)
            refreshWorkouts()
            trackFilterEvent("duration", AnalyticsEvent.ACTION_FILTER_APPLY)
        }
    }

    /**
     * The filter name goes in as the content type, so the tap and apply events of one filter carry
     * the same parameter.
     */
    fun trackFilterEvent(filterName: String, event: AnalyticsEvent) {
        val params = AnalyticsParameterBuilder()
        params.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, filterName)
        analyticsInteractor.trackAction(event, params)
    }

    /**
     * Tells a collection whether it is on screen, given the scroll offset of the collection
     * view; each change is passed on once.
     */
    fun handleSuggestedListVisibility(child: android.view.View, scrollY: Int, index: Int) {
        // Children that are not collection views are ignored.
        val collectionView = child as? WorkoutCollectionView ?: return
        // Without a parent view the height counts as 0, so the window is empty and no child is
        // counted as on screen.
        val parentHeight = (child.parent as? android.view.View)?.height ?: 0
        // A child counts as on screen when any part of it overlaps the range from scrollY to
        // scrollY plus the parent height. For example, a child spanning 1200 to 1600 in a parent
        // 1000 high is off at scrollY 0 and on at scrollY 300, since 1200 is less than 1300.
        val isOnScreen = child.bottom > scrollY && child.top < scrollY + parentHeight
        // Set add and remove return whether the set changed, so onShow and onHide fire only when
        // the state flips, not on every scroll event.
        if (isOnScreen && shownCollections.add(index)) {
            collectionView.onShow()
        } else if (!isOnScreen && shownCollections.remove(index)) {
            collectionView.onHide()
        }
    }
}
