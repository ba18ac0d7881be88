/*
 * Shows a workout browser with a search bar, a row of filter buttons, collapsible workout
 * collections and a filtered result list, and acts as the passive view of
 * WorkoutOverviewPresenter. User input such as typed text, filter sheet confirmations and menu
 * taps is written into the presenter's workoutFilter or passed to presenter handlers, and the
 * presenter answers by calling back the View methods here to show, hide or fill widgets. The
 * presenter is attached only at the end of onCreate, after every widget is configured. Bus
 * subscriptions are held in the presenter's subscriptions from onResume to onPause. Results from
 * screens this one launched either close it with the same result or open a workout detail, and
 * then trigger a reload of collections and list.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.main.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.extensions.showInBottomSheet
import velrato.android.common.extensions.subscribeSubject
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.aldeno.presentation.screen.workout.browser.main.presenter.WorkoutBusSubscriber
import velrato.android.aldeno.presentation.screen.workout.browser.main.presenter.WorkoutOverviewPresenter
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutCollectionViewModel
import velrato.android.aldeno.presentation.screen.workout.browser.overview.view.WorkoutCollectionView
import velrato.android.aldeno.presentation.screen.workout.browser.searchresult.view.WorkoutBigThumbListAdapter
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_workout_overview.*

class WorkoutOverviewActivity : BaseActivity(), WorkoutOverviewPresenter.View {

    companion object {
        /**
         * Intent key under which a caller can pass search text; it is read lazily by
         * prefilledSearchQuery and handed to the presenter through getPrefilledSearchQuery.
         */
        private const val EXTRA_PREFILLED_SEARCH_QUERY = "extra_prefilled_query"
    }

    // Injected in onCreate; every @Inject lateinit field throws if touched before Injector runs,
    // so nothing may use them earlier in onCreate.
    @Inject lateinit var becomeProController: BecomeProController
    @Inject lateinit var navigator: Navigator

    @Inject
    lateinit var presenter: WorkoutOverviewPresenter

    // One instance of each sheet fragment is kept for the activity's lifetime and is set up again
    // with new items and a new listener every time a sheet is opened.
    var equipmentFilterFragment: FilterEquipmentBottomSheetFragment = FilterEquipmentBottomSheetFragment()
    var filterOptionFragment: BottomSheetFilterOptionFragment = BottomSheetFilterOptionFragment()

    lateinit var adapter: WorkoutBigThumbListAdapter

    // Read by onPrepareOptionsMenu; enableAddMenu and disableAddMenu change it and call
    // invalidateOptionsMenu so the menu is prepared again with the new value.
    var addMenuVisible: Boolean = false

    // The JvmName renames the generated getter, because the default JVM name
    // getPrefilledSearchQuery would clash with the overriding function of the same signature at
    // the end of the class.
    @get:JvmName("prefilledSearchQueryExtra")
    private val prefilledSearchQuery by lazy {
        // Null when the launching intent carries no such extra.
        intent.getStringExtra(EXTRA_PREFILLED_SEARCH_QUERY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_overview)

        // Injection runs before any use of presenter, navigator or becomeProController below,
        // including the listeners that reach them later.
        Injector.get(this).inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setToolbarTopPadding()

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        // Search bar
        search_bar.applyColors()
        search_bar.setHint(R.string.search_workouts)
        search_bar.setListener(
            object : FixedSearchBar.Listener {
                override fun onTextChanged(text: String?) {
                    // Each text change, null included, replaces the query in the shared filter and
                    // reloads the list at once, so the search has no delay between keystrokes.
                    presenter.workoutFilter.searchQuery = text
                    presenter.refreshWorkouts()
                }
            }
        )

        // Body
        collection_view.applyEndInsets()
        filtered_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val betweenItemSpacing = resources.getDimension(
            R.dimen.workout_big_thumb_vertical_spacing
        ).toInt()
        filtered_list.addItemDecoration(
            VerticalSpaceItemDecoration(betweenItemSpacing, false)
        )
        // Both the toolbar and the filter bar are bound to the same list's scrolling.
        filtered_list.bindScrollElevation(toolbar)
        filtered_list.bindScrollElevation(filter_bar)

        filtered_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a drag by the user hides the keyboard; idle and settling states pass
                // through. The call goes through presenter.view, which is this activity once
                // attachView has run.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    presenter.view.clearSearchFocus()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        adapter = WorkoutBigThumbListAdapter()
        filtered_list.adapter = adapter
        filtered_list.applyEndInsets()

        // Attaching last means any View callback the presenter makes from attachView finds the
        // adapter, layout manager and listeners already in place.
        presenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbar.inflateMenu(R.menu.menu_add)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The add item is hidden unless the presenter has enabled it; the safe calls allow for a
        // null menu or a menu without that item.
        menu?.findItem(R.id.add)?.isVisible = addMenuVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add -> {
                presenter.onAddClicked()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // With request 22 and RESULT_OK the result and its intent are passed on to this screen's
        // caller. super.finish() skips the overridden finish, so the push-out animation is not set
        // and overridePendingTransition(0, 0) closes the screen with no animation.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode, intent)
            super.finish()
            overridePendingTransition(0, 0)
        } else if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            // A null result intent returns from the whole method, so in that case the reload below
            // does not run either.
            if (intent == null) return
            // When the returned intent has no deletion extra, the construction parameters extra is
            // required: the non-null cast throws if it is missing. Its plan id and start day
            // millis are used to open the workout detail.
            if (!intent.hasExtra("extra_workout_deleted")) {
                val constructionParameters = intent.getSerializableExtra("extra_construction_parameters") as WorkoutEditorConstructionParameters

                presenter.navigator.openWorkoutDetail(
                    constructionParameters.planDefinitionLocalId,
                    Timestamp.factory.fromMillis(constructionParameters.startDayMillis)
                )
            }
        }
        // The detail or the editor may have renamed, deleted or created a workout: the lists load again.
        if ((requestCode == 22 || requestCode == 16) && !isFinishing) {
            presenter.loadCollections()
            presenter.refreshWorkouts()
        }
    }

    override fun finish() {
        // Every normal close slides out to the right; only the result-forwarding path above
        // replaces this with no animation.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onResume() {
        super.onResume()

        with(presenter) {
            with(subscriptions) {
                // The subscriptions are created anew on each resume and all cleared in onPause, so
                // bus events are handled only while this screen is in the foreground and never by
                // two subscriptions at once.
                add(subscribeSubject(WorkoutBus.sOnWorkoutListItemClicked, WorkoutBusSubscriber<WorkoutPreviewListItem>(presenter, 0)))
                add(subscribeSubject(WorkoutBus.sOnCreateWorkoutClicked, WorkoutBusSubscriber<Unit>(presenter, 1)))
            }
            // Screen tracking is sent on every resume, including returns from the screens launched
            // here.
            analyticsInteractor.trackScreen(AnalyticsScreen.WORKOUT_OVERVIEW)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun showFilteredList() {
        filtered_list.setVisible()
    }

    override fun hideFilteredList() {
        filtered_list.setGone()
    }

    override fun showCollectionView() {
        collection_view.setVisible()
        // A new listener replaces the previous one each time the collections are shown.
        collection_view.setOnScrollChangeListener(SuggestedWorkoutScrollListener())
    }

    override fun hideCollectionView() {
        collection_view.setGone()
    }

    override fun enableAddMenu() {
        addMenuVisible = true
        invalidateOptionsMenu()
    }

    override fun disableAddMenu() {
        addMenuVisible = false
        invalidateOptionsMenu()
    }

    override fun showLoader() {
        loader.setVisible()
    }

    override fun hideLoader() {
        loader.setGone()
    }

    override fun showNoFilteredDataView(addEnabled: Boolean) {
        // The create button is only offered when adding is enabled.
        if (addEnabled) {
            // With adding allowed, the empty state offers a create button that calls the same
            // presenter handler as the add menu item.
            no_content_view.setContentWithAction(
                R.drawable.ic_no_search_results,
                getString(R.string.no_workouts_for_filters),
                getString(R.string.button_create_workout),
                { presenter.onAddClicked() }
            )
        } else {
            no_content_view.setContent(
                R.drawable.ic_no_search_results,
                getString(R.string.no_workouts_for_filters)
            )
        }

        // The image size is set on each call, in both branches, before the view is made visible.
        val size = intDpToPx(48, this)
        no_content_view.setImageSize(size, size)
        no_content_view.requestLayout()
        no_content_view.setVisibility(View.VISIBLE)
    }

    override fun showNoWorkoutsContent() {
        no_content_view.setContent(
            R.drawable.ic_workouts_icon,
            R.string.no_workout_for_display
        )
        no_content_view.setVisibility(View.VISIBLE)
    }

    override fun hideNoContent() {
        no_content_view.setGone()
    }

    override fun initFilterButtons() {
        filter_button_container.setVisible()
        // Order of this array sets the order of the buttons within each group below.
        val filterButtons = arrayOf(
            goal_filter_button,
            duration_filter_button,
            equipment_filter_button,
            difficulty_filter_button,
            creator_filter_button
        )

        // bringChildToFront moves a child to the end of the container's children. Pass one lines
        // all five up in array order; pass two moves only the inactive ones to the end again, so
        // active filters come first. Example: with duration and creator active the final order is
        // duration, creator, goal, equipment, difficulty.
        filterButtons.forEach {
            filter_button_container.bringChildToFront(it)
        }

        filterButtons.forEach {
            if (!it.isActive) {
                filter_button_container.bringChildToFront(it)
            }
        }
        // Scrolling the bar back to its start keeps the active filters, now first, in view.
        filter_bar.scrollTo(0, 0)
    }

    override fun submitWorkoutList(list: List<WorkoutPreviewListItem>) {
        // The adapter receives the whole new list on each call.
        adapter.submitList(list)
    }

    override fun addWorkoutCollection(viewModel: WorkoutCollectionViewModel) {
        val view = WorkoutCollectionView(this)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // viewModel.viewPosition is used as the child index in workout_collections; addView throws
        // if it is larger than the current child count, and update and remove below find the view
        // by the same index, so positions must stay equal to child indexes.
        workout_collections.addView(view, viewModel.viewPosition, layoutParams)
        view.adapterCompact.items = viewModel.workoutItems
        view.adapterCompact.notifyDataSetChanged()
        view.setCollectionTitle(viewModel.title)
        // Tapping the title flips collapsed in the view model and renders the same collection
        // again, which shows or hides the show-all button.
        view.setTitleClickListener(View.OnClickListener {
            viewModel.collapsed = !viewModel.collapsed
            updateWorkoutCollection(viewModel)
        })
        updateCollectionExpandButton(viewModel, view)
    }

    override fun updateWorkoutCollection(viewModel: WorkoutCollectionViewModel) {
        // The cast assumes the child at viewPosition is a WorkoutCollectionView added by
        // addWorkoutCollection.
        val view = workout_collections.getChildAt(viewModel.viewPosition) as WorkoutCollectionView
        view.adapterCompact.items = viewModel.workoutItems
        view.adapterCompact.notifyDataSetChanged()
        updateCollectionExpandButton(viewModel, view)
    }

    fun updateCollectionExpandButton(viewModel: WorkoutCollectionViewModel, view: WorkoutCollectionView) {
        if (viewModel.collapsed) {
            // A collapsed collection gets a show-all button that uses the collection view's own
            // clickListener.
            view.showShowAllButton(R.string.show_all, view.clickListener)
        } else {
            view.hideShowAllButton()
        }
    }

    override fun removeWorkoutCollection(viewModel: WorkoutCollectionViewModel) {
        // Removing a child shifts every later child down one index, so later viewPosition values
        // must be adjusted to keep matching.
        workout_collections.removeViewAt(viewModel.viewPosition)
    }

    override fun initGoalFilter() {
        goal_filter_button.setVisible()
        goal_filter_button.setOnDebouncedClickListener { presenter.onGoalFilterClicked() }
        // Each filter button starts inactive and gets its label later from the matching update
        // method.
        goal_filter_button.deactivate()
    }

    override fun updateGoalFilter(goals: List<Goal>) {
        // Example: no goals gives the inactive all-goals label, one goal shows its name, three
        // goals show the text "3" followed by the goals string.
        when {
            goals.isEmpty() -> {
                goal_filter_button.deactivate()
                goal_filter_button.setText(R.string.plan_goal_0_all)
            }
            goals.size == 1 -> {
                goal_filter_button.activate()
                goal_filter_button.setText(goals.first().name)
            }
            else -> {
                goal_filter_button.activate()
                goal_filter_button.setText("${goals.size} ${resources.getString(R.string.goals)}")
            }
        }
    }

    override fun showGoalFilterSheet(
        items: List<BottomSheetFilterOptionItem>,
        callback: (List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        showFilterOptionSheet(
            R.string.filter_goal,
            BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE,
            items,
            callback
        )
    }

    override fun initDifficultyFilter() {
        difficulty_filter_button.setVisible()
        difficulty_filter_button.setOnDebouncedClickListener { presenter.onDifficultyFilterClicked() }
        difficulty_filter_button.deactivate()
    }

    override fun updateDifficultyFilter(difficulties: List<Difficulty>) {
        when {
            difficulties.isEmpty() -> {
                difficulty_filter_button.deactivate()
                difficulty_filter_button.setText(R.string.level_all)
            }
            difficulties.size == 1 -> {
                difficulty_filter_button.activate()
                // A single level is shown by its own title resource; several show a count such as
                // "2" and the levels string.
                difficulty_filter_button.setText(resources.getString(difficulties.first().titleResId))
            }
            else -> {
                difficulty_filter_button.activate()
                difficulty_filter_button.setText("${difficulties.size} ${resources.getString(R.string.levels)}")
            }
        }
    }

    override fun showDifficultyFilterSheet(
        items: List<BottomSheetFilterOptionItem>,
        callback: (List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        showFilterOptionSheet(
            R.string.filter_level,
            BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE,
            items,
            callback
        )
    }

    override fun initCreatorFilter() {
        creator_filter_button.setVisible()
        creator_filter_button.setOnDebouncedClickListener { presenter.onCreatorFilterClicked() }
        creator_filter_button.deactivate()
    }

    override fun updateCreatorFilter(filterOn: Boolean) {
        // The creator filter only has two states, on or off, each with its own label.
        if (filterOn) {
            creator_filter_button.activate()
            creator_filter_button.setText(R.string.created_by_me)
        } else {
            creator_filter_button.deactivate()
            creator_filter_button.setText(R.string.creator)
        }
    }

    override fun initDurationFilter() {
        duration_filter_button.setVisible()
        duration_filter_button.setOnDebouncedClickListener { presenter.onDurationFilterClicked() }
        duration_filter_button.deactivate()
    }

    override fun updateDurationFilter(item: BottomSheetDurationFilterOptionItem?) {
        // A null item and an item with no durationOption both count as no duration filter.
        if (item?.durationOption == null) {
            duration_filter_button.deactivate()
            duration_filter_button.setText(R.string.any_duration)
        } else {
            duration_filter_button.activate()
            duration_filter_button.setText(item.title)
        }
    }

    override fun showDurationFilterSheet(
        items: List<BottomSheetFilterOptionItem>,
        callback: (List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        showFilterOptionSheet(
            R.string.filter_duration,
            BottomSheetFilterOptionAdapter.SelectionType.SINGLE,
            items,
            callback
        )
    }

    override fun initEquipmentFilter() {
        equipment_filter_button.setVisible()
        // The equipment button does not go through a presenter click handler: it opens the sheet
        // with the presenter's current equipmentFilterSetup and sends the tap event itself.
        equipment_filter_button.setOnDebouncedClickListener {
            presenter.apply {
                view.showEquipmentFilterSheet(equipmentFilterSetup)
                trackFilterEvent("equipment", AnalyticsEvent.ACTION_FILTER_TAP)
            }
        }
        equipment_filter_button.deactivate()
    }

    override fun updateEquipmentFilter(optionIds: Set<String>) {
        when {
            optionIds.isEmpty() -> {
                equipment_filter_button.deactivate()
                equipment_filter_button.setText(R.string.filter_option_all_equipment)
            }
            optionIds.size == 1 -> {
                equipment_filter_button.activate()
                // With one selected option the id string itself becomes the label; with several
                // the label is the equipment string and the count, for example "Equipment: 3".
                val text = optionIds.first()
                equipment_filter_button.setText(text)
            }
            else -> {
                equipment_filter_button.activate()
                val equipmentString = resources.getString(
                    R.string.equipment
                )
                equipment_filter_button.setText("$equipmentString: ${optionIds.size}")
            }
        }
    }

    override fun showFilterSheet(
        items: List<BottomSheetFilterOptionItem>,
        callback: (List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        showFilterOptionSheet(
            R.string.filter,
            BottomSheetFilterOptionAdapter.SelectionType.SINGLE,
            items,
            callback
        )
    }

    fun showFilterOptionSheet(
        titleStringId: Int,
        selectionType: BottomSheetFilterOptionAdapter.SelectionType,
        items: List<BottomSheetFilterOptionItem>,
        callback: (List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        // The title, selection type, items and listener are replaced on each call before the
        // shared fragment is shown.
        filterOptionFragment.setup(
            resources.getString(titleStringId),
            selectionType,
            items,
            object : BottomSheetFilterOptionFragment.Listener {
                override fun onItemsConfirmed(items: List<BottomSheetFilterOptionItem>) {
                    // The sheet is dismissed before the callback runs, so the callback's work
                    // happens with the sheet already closing.
                    filterOptionFragment.dismiss()
                    callback.invoke(items)
                }
            }
        )
        filterOptionFragment.showInBottomSheet(
            screen_container
        )
    }


    override fun showEquipmentFilterSheet(setup: EquipmentFilterSetup) {
        equipmentFilterFragment.setup(
            setup,
            object : FilterEquipmentBottomSheetFragment.Listener {
                override fun onSetupSelected(setup: EquipmentFilterSetup) {
                    presenter.apply {
                        val items = setup.items
                        // For an empty item list all returns true, so this branch also runs when
                        // there are no items.
                        val allChecked = items.all { it.isSelected }

                        // If all equipment are selected, clear the selection
                        if (allChecked) {
                            // Selecting every item counts as no restriction: the flags are cleared
                            // in place, so the stored setup and the filter both end with nothing
                            // selected. Example: 5 of 5 checked gives an empty equipmentItems
                            // list.
                            items.forEach { it.isSelected = false }
                        }

                        // The adjusted setup is kept in the presenter so the next opening of the
                        // sheet starts from it.
                        equipmentFilterSetup = setup
                        workoutFilter.equipmentItems = setup.items.filter { it.isSelected }
                        refreshWorkouts()
                        trackFilterEvent("equipment", AnalyticsEvent.ACTION_FILTER_APPLY)
                    }
                }
            }
        )
        equipmentFilterFragment.showInBottomSheet(screen_container)
    }

    override fun setSearchQuery(text: String) {
        // post runs the text change on the search bar's message queue after the current call
        // returns, not at once.
        search_bar.post { search_bar.setText(text) }
    }

    override fun clearSearchFocus() {
        search_bar.clearFocusAndHideKeyboard()
    }

    override fun showBecomeProWorkoutCreate() {
        val listener = object : BecomeProController.Listener {
            override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                // Both pro prompts open the pro features screen with the translation of the
                // message type that was shown.
                navigator.openProFeatures(messageType.translation)
            }
        }
        becomeProController.showMessage(BecomeProController.BecomeProMessageType.WORKOUT_CREATE, listener)
    }

    override fun showBecomeProWorkoutView() {
        val listener = object : BecomeProController.Listener {
            override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                navigator.openProFeatures(messageType.translation)
            }
        }
        becomeProController.showMessage(BecomeProController.BecomeProMessageType.WORKOUT_VIEW, listener)
    }

    override fun getSelectedDate(): Long {
        // When the intent has no selected date extra, the current time is the default; it is taken
        // anew on each call, so repeated calls can return different values.
        val initialDateMillis = System.currentTimeMillis()
        return intent.getLongExtra(
            "extra_selected_date",
            initialDateMillis
        )
    }

    private inner class SuggestedWorkoutScrollListener : View.OnScrollChangeListener {

        override fun onScrollChange(view: View, x: Int, y: Int, oldX: Int, oldY: Int) {
            // On every scroll step each collection child is passed to the presenter with the
            // current vertical offset y and its child index.
            for (i in 0 until workout_collections.childCount) {
                val child = workout_collections.getChildAt(i)
                presenter.handleSuggestedListVisibility(child, y, i)
            }
        }
    }

    override fun getPrefilledSearchQuery(): String? = prefilledSearchQuery
}
