/*
 * Shows a searchable, filterable and paged list of activities and returns the user's choice to the
 * caller as an ActivityBrowserResult through setResult. Extras on the launching intent are read
 * lazily and decide whether the search bar, filters, preview, multi-select and GPS-only listing
 * apply. The activity is the presenter's view: onCreate wires the widgets, sets presenter.view,
 * seeds presenter.model and asks for the first refresh, and the presenter answers through
 * showActivities, updateActivities and the show/hide methods. Each filter sheet writes its choice
 * into presenter.model and then calls onRefresh, while the shared flowConfig collects the date and
 * selected users before the final confirmation.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.applyStartInsets
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.getPluralString
import velrato.android.common.extensions.hideKeyboard
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.extensions.showInBottomSheet
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ICoachNavigator
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItem
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_activity_browser.*
import javax.inject.Inject

/**
 * Besides being the presenter's view, the activity serves as the item click and checkbox listener,
 * registering itself with the view holder builder in onCreate.
 */
class ActivityBrowserActivity : BaseActivity(), ActivityBrowserView, ActivityListItemViewHolderBuilder.OnItemClickedListener, ActivityListItemViewHolderBuilder.OnCheckBoxChangedListener {

    companion object {
    }

    /**
     * These lateinit fields are filled by the injector in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var presenter: ActivityBrowserPresenter
    @Inject lateinit var trainingNavigator: ITrainingNavigator
    @Inject lateinit var coachNavigator: ICoachNavigator
    @Inject lateinit var dateFormatter: DateFormatter

    /**
     * Both stay null until onCreate builds them, and the later calls use ?. so they do nothing
     * before that point.
     */
    private var adapter: ActivityListItemAdapter<ActivityBrowserItem>? = null
    private var paginationHandler: RecyclerViewPaginationHandler? = null

    /**
     * Each lazy flag reads its extra on first access only, and an absent extra gives the default
     * passed to getBooleanExtra.
     */
    private val previewEnabled: Boolean by lazy {
        intent.getBooleanExtra("extra_enable_preview", false)
    }

    private val multiSelectEnabled: Boolean by lazy {
        intent.getBooleanExtra("extra_enable_multi_select", false)
    }

    private val prefilledSearchQuery: String? by lazy {
        intent.getStringExtra("extra_prefilled_query")
    }

    /**
     * The launching intent has to carry an ActivityFlowConfig under this key, because the cast is
     * to a non-null type. The same object is later changed in place, as timestamp and
     * selectedUsers are written to it, so it carries state from the date and client pickers into
     * the final result.
     */
    override val flowConfig: ActivityFlowConfig by lazy {
        intent.getSerializableExtra("extra_activity_flow_config") as ActivityFlowConfig
    }

    private val filtersEnabled: Boolean by lazy {
        intent.getBooleanExtra("extra_enable_filters", false)
    }

    private val gpsTrackableOnly: Boolean by lazy {
        intent.getBooleanExtra("extra_show_gps_trackable_only", false)
    }

    /**
     * Unlike the other flags, this one defaults to true, so the search bar shows unless the caller
     * turns it off.
     */
    private val searchBarEnabled: Boolean by lazy {
        intent.getBooleanExtra("extra_enable_search_bar", true)
    }

    /**
     * One instance of each sheet lives for the whole activity, and each show method passes it a
     * fresh setup or listener before displaying it again.
     */
    private var levelFilterFragment: BottomSheetFilterOptionFragment = BottomSheetFilterOptionFragment()
    private var muscleFilterFragment: FilterMuscleGroupBottomSheetFragment = FilterMuscleGroupBottomSheetFragment()
    private var equipmentFilterFragment = FilterEquipmentBottomSheetFragment()

    /**
     * The order matters here: injection follows setContentView and comes before any presenter use,
     * and presenter.view is set before the model is seeded and onRefresh runs, so the presenter's
     * callbacks find a view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_browser)
        InjectorActivityUI.getComponent(this).inject(this)

        setSupportActionBar(toolbar)

        toolbar.apply {
            displayCancel(this)
            setToolbarTopPadding(this)
        }

        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        if (searchBarEnabled) {
            search_bar.apply {
                applyColors()
                setHint(R.string.search_activities)
                setListener(object : FixedSearchBar.Listener {
                    override fun onTextChanged(searchText: String?) {
                        // Each text change stores the new query and reloads the list from the
                        // start.
                        presenter.model.searchText = searchText
                        presenter.onRefresh()
                    }
                })
            }
        } else {
            search_bar.setGone()
        }

        // Even when the bar is hidden, the filter buttons below are still initialised.
        filter_bar.setVisibility(if (filtersEnabled) View.VISIBLE else View.GONE)

        // All three buttons start inactive and show their "all" label, the same state that
        // setMuscleFilterButton, setEquipmentFilterButton and setDifficultyFilters restore when a
        // filter is cleared.
        muscle_filter_button.apply {
            deactivate()
            setText(getString(R.string.activitysearch_filter_musclegroups_all))
        }

        equipment_filter_button.apply {
            deactivate()
            setText(getString(R.string.filter_option_all_equipment))
        }

        level_filter_button.apply {
            deactivate()
            setText(getString(R.string.level_all))
        }

        // The empty state is visible from the start, and hideEmptyState removes it once the
        // presenter has results.
        no_content.apply {
            setContent(R.drawable.ic_no_search_results, R.string.activity_browser_no_content)
            setVisible()
        }

        list.apply {
            layoutManager = LinearLayoutManager(this@ActivityBrowserActivity)
            // Without an item animator, page inserts and full refreshes appear without animation.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // As soon as the user starts dragging the list, the search bar loses focus and
                    // the keyboard closes.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        search_bar.clearFocusAndHideKeyboard()
                    }

                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
            bindScrollElevation(list, toolbar)
            bindScrollElevation(list, filter_bar)
        }

        val layoutManager = list.layoutManager as LinearLayoutManager
        // The handler reports page numbers that are forwarded to the presenter, and showActivities
        // resets it so that a new query starts paging again.
        paginationHandler = RecyclerViewPaginationHandler(list, layoutManager, 30)
        paginationHandler?.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(page: Int) {
                presenter.onLoadNextPage(page)
            }
        })

        val builder = ActivityListItemViewHolderBuilder<ActivityBrowserItem>()
        builder.setOnItemClickedListener(this@ActivityBrowserActivity)

        // The checkbox listener is only attached in multi-select mode, so in other modes
        // onCheckBoxChanged is never called.
        if (multiSelectEnabled) {
            builder.setCheckBoxListener(this@ActivityBrowserActivity)
        }
        adapter = ActivityListItemAdapter<ActivityBrowserItem>(builder)
        list.adapter = adapter

        // The action button tries three cases in order. When the footer is shown and no date is
        // set yet, the date picker opens first, and its callback then goes on with the remaining
        // cases. Otherwise, if showProgress is set, the client picker opens. If neither applies,
        // the selection is confirmed.
        action_button.setOnDebouncedClickListener {
            if (flowConfig.showFooter && flowConfig.timestamp == null) {
                showDatePicker()
            } else if (flowConfig.showProgress) {
                openSelectCoachClient()
            } else {
                presenter.confirmSelection()
            }
        }

        // Unlike the action button, the floating button confirms directly, with no date or client
        // step.
        fab_button.setOnClickListener {
            presenter.confirmSelection()
        }

        // The muscle sheet is opened here directly, whereas the equipment and level sheets are
        // requested through the presenter, which calls back showEquipmentFilter or
        // showFilterOptions.
        muscle_filter_button.setOnDebouncedClickListener {
            showMuscleFilter(presenter.model.primaryMuscle)
            presenter.trackFilter("muscle", AnalyticsEvent.ACTION_FILTER_TAP)
        }

        equipment_filter_button.setOnDebouncedClickListener {
            presenter.onEquipmentFilterClicked()
        }

        level_filter_button.setOnDebouncedClickListener {
            presenter.onLevelFilterClicked()
        }

        if (!userDetails.isLocalCoachClient()) {
            action_button.applyStartInsets()
        }

        // The view is attached before the model is seeded, because later presenter calls go
        // through presenter.view.
        presenter.view = this

        // A prefilled query is both shown in the bar and stored in the model, so the first refresh
        // already uses it.
        searchQuery?.let {
            setSearchBarText(it)
            presenter.model.searchText = it
        }

        // isGpsTrackableOnly returns the GPS-trackable-only extra, so this sets gpsTrackablesOnly
        // from that flag.
        presenter.model.gpsTrackablesOnly = isGpsTrackableOnly

        // This call starts the first load. Its results come back through showActivities.
        presenter.onRefresh()
    }

    override val isGpsTrackableOnly: Boolean
        get() = gpsTrackableOnly

    override val searchQuery: String?
        get() = prefilledSearchQuery

    override fun setSearchBarText(text: String) {
        search_bar.setText(text)
    }

    override val isMultiSelectMode: Boolean
        get() = multiSelectEnabled

    override fun scrollToTop() {
        list.scrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        // The screen is reported to analytics on every resume, not only on the first launch.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.ACTIVITY_LIBRARY)
    }

    override fun onPause() {
        super.onPause()
        // The presenter's subscriptions are cleared each time the screen pauses.
        presenter.subscriptions.clear()
    }

    override fun hideKeyboard() {
        list.hideKeyboard()
    }

    override fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    override fun showList() {
        list.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    override fun hideList() {
        list.visibility = View.GONE
    }

    override fun hideEmptyState() {
        no_content.setGone()
    }

    override fun refreshList() {
        // A full redraw, used to show checkbox changes after a tap in multi-select mode.
        adapter?.notifyDataSetChanged()
    }

    override fun showDatePicker() {
        // The calendar opens on the date already in flowConfig, or on today if none is set.
        // Picking a date stores it, then either opens the client picker or confirms, the same as
        // the rest of the action-button choice.
        val defaultDate = flowConfig.timestamp ?: Timestamp.factory.now()
        val fragment = MonthCalendarBottomSheetFragment.newInstanceForDate(defaultDate) {
            presenter.view.flowConfig.timestamp = it
            if (presenter.view.flowConfig.showProgress) {
                presenter.view.openSelectCoachClient()
            } else {
                presenter.confirmSelection()
            }
        }

        showInBottomSheet(fragment, screen_container)
    }

    override fun openSelectCoachClient() {
        // Without coaching features nothing happens here, so the flow stops without confirming.
        if (userDetails.hasCoachingFeatures()) {
            coachNavigator.openSelectCoachClient()
        }
    }

    override fun setSelectedCount(count: Int) {
        // With no date the label is the plural "add activities" text for count, and with a date
        // the formatter builds the day-specific text.
        val text = when (flowConfig.timestamp) {
            null -> getPluralString(resources, R.plurals.add_activities, count)

            else -> dateFormatter.getAddDayText(this, flowConfig.timestamp!!, count)
        }

        action_button.setText(text)
    }

    override fun showActivities(activities: List<ActivityBrowserItem>) {
        // The whole list is replaced and paging is reset, so the next page count starts over for
        // the new query.
        paginationHandler?.reset()

        adapter?.let {
            it.items = ArrayList(activities)
            it.notifyDataSetChanged()
        }
    }

    override fun updateActivities(activities: List<ActivityBrowserItem>) {
        adapter?.let {
            // New items are appended after the existing ones. For example, with 30 items shown and
            // 30 arriving, the range inserted starts at 30 and holds 30 items.
            val insertionIndex = it.items.size
            val newItemCount = activities.size

            it.items.addAll(activities)
            it.notifyItemRangeInserted(insertionIndex, newItemCount)
        }
    }

    /**
     * For one level the button shows that level's title, for several it shows the count and the
     * word "levels" (two levels give "2 levels"), and for none it goes inactive with the "all"
     * label.
     */
    override fun setDifficultyFilters(levels: List<Difficulty>) {
        if (levels.isNotEmpty()) {
            if (levels.size == 1) {
                level_filter_button.activate()
                level_filter_button.setText(resources.getString(levels.first().titleResId))
            } else {
                level_filter_button.activate()
                level_filter_button.setText(levels.size.toString() + " " + resources.getString(R.string.levels))
            }
        } else {
            level_filter_button.deactivate()
            level_filter_button.setText(R.string.level_all)
        }

        updateFilterButtons()
    }

    /**
     * bringChildToFront moves a child to the end of the container, so the first pass restores the
     * base order and the second moves the inactive buttons to the end. For example, with only the
     * level filter active the order becomes level, muscle, equipment. After that the bar scrolls
     * back to its start.
     */
    fun updateFilterButtons() {
        val filterButtons = listOf(muscle_filter_button, equipment_filter_button, level_filter_button)

        // Reorder the buttons so that active filters come first
        filterButtons.forEach { button -> filter_button_container.bringChildToFront(button) }
        filterButtons.filter { !it.active }.forEach { filter_button_container.bringChildToFront(it) }

        filter_bar.scrollTo(0, 0)
    }

    override fun setMuscleFilterButton(text: String?, isFiltered: Boolean) {
        // A null text falls back to the "all muscle groups" label.
        muscle_filter_button.setText(text ?: getString(R.string.activitysearch_filter_musclegroups_all))

        if (isFiltered) {
            muscle_filter_button.activate()
        } else {
            muscle_filter_button.deactivate()
        }

        updateFilterButtons()
    }

    override fun returnResult(result: ActivityBrowserResult) {
        // The result is put into this activity's own launching intent, which is returned with
        // RESULT_OK before the screen finishes.
        intent.putExtra("extra_activity_browser_result", result)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun openActivityDetail(activityDefinitionId: Long) {
        trainingNavigator.openActivityDetailById(activityDefinitionId, flowConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are routed by request code, and any other code is left to the base class.
        when (requestCode) {
            14 -> onSelectSelectUsersResult(resultCode, data)
            30 -> onActivityEditResult(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onSelectSelectUsersResult(resultCode: Int, data: Intent?) {
        // The selected users are stored on flowConfig before confirming, so the confirmation can
        // read them. A cancelled result or missing data does nothing.
        if (data != null && resultCode == Activity.RESULT_OK) {
            @Suppress("UNCHECKED_CAST")
            val selectedUsers = data.getSerializableExtra("extra_selected_users") as List<UserWeight>
            presenter.view.flowConfig.selectedUsers = selectedUsers
            presenter.confirmSelection()
        }
    }

    private fun onActivityEditResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val editableData = data.getSerializableExtra("extra_editable_data") as ActivityEditableData

            // A positive clubId marks the content as "custom", and otherwise it is tagged
            // "aldeno".
            val sourceContentType = if (editableData.definitionInfo.clubId > 0) "custom" else "aldeno"
            val selectedMuscleGroup = presenter.model.primaryMuscle != null
            val selectedEquipment = presenter.model.equipmentKey != "all_equipment"
            // The filter label comes from the model. A muscle filter counts when primaryMuscle is
            // non-null, and an equipment filter counts when the key is not "all_equipment", so
            // both together give "muscle_equipment". A null search text is sent as an empty
            // string.
            val filterType = when {
                selectedMuscleGroup && selectedEquipment -> "muscle_equipment"
                selectedMuscleGroup -> "muscle"
                selectedEquipment -> "equipment"
                else -> "none"
            }
            val analyticsParameterBuilder = AnalyticsParameterBuilder()
            analyticsParameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, editableData.definitionInfo.remoteId.toString())
            analyticsParameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, editableData.definitionInfo.name)
            analyticsParameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, sourceContentType)
            analyticsParameterBuilder.addParameter(AnalyticsParameterEvent.SEARCH_QUERY, presenter.model.searchText ?: "")
            analyticsParameterBuilder.addParameter(AnalyticsParameterEvent.FILTER, filterType)

            val addActionEvent = ActivityBrowserResult.AddActionEvent(
                    AnalyticsEvent.ACTION_ACTIVITY_ADD_SINGLE,
                    analyticsParameterBuilder
            )

            val result = ActivityBrowserResult(editableData = editableData, addActionEvent = addActionEvent)
            presenter.view.returnResult(result)
        }
    }

    override fun showFilterOptions(options: List<BottomSheetFilterOptionItem>) {
        // The level sheet allows multiple selection. On confirm, each selected option is matched
        // to the Difficulty whose id equals its uniqueId, the options are kept on the presenter,
        // and the list is refreshed. For example, if all three options are ticked they are all
        // cleared, so difficulties ends up empty and the button goes back to "all".
        levelFilterFragment.setup(
                resources.getString(R.string.filter_level),
                BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE,
                options,
                object : BottomSheetFilterOptionFragment.Listener {
                    override fun onItemsConfirmed(items: List<BottomSheetFilterOptionItem>) {
                        levelFilterFragment.dismiss()

                        // If all are selected, we reset the selection
                        if (items.all { it.isSelected }) {
                            items.forEach { it.isSelected = false }
                        }

                        presenter.apply {
                            levelOptions = items
                            model.difficulties = items
                                    .filter { it.isSelected }
                                    .map { item -> Difficulty.values().first { it.id.toLong() == item.uniqueId } }
                            view.setDifficultyFilters(model.difficulties)
                            presenter.onRefresh()
                            trackFilter("level", AnalyticsEvent.ACTION_FILTER_APPLY)
                        }
                    }
                }
        )

        showInBottomSheet(levelFilterFragment, screen_container)
    }

    override fun showEquipmentFilter(equipmentFilterSetup: EquipmentFilterSetup) {

        // On selection the whole setup is kept on the presenter, and only its first item counts.
        // An empty setup falls back to "all_equipment", which leaves the button inactive.
        equipmentFilterFragment.setup(
                equipmentFilterSetup,
                object : FilterEquipmentBottomSheetFragment.Listener {
                    override fun onSetupSelected(equipmentFilterSetup: EquipmentFilterSetup) {
                        presenter.equipmentFilterSetup = equipmentFilterSetup

                        val selectedItem = equipmentFilterSetup.items.firstOrNull()
                                ?: FilterEquipmentItem("all_equipment", presenter.resourceRetriever.getString(R.string.filter_option_all_equipment))

                        val equipmentSelected = selectedItem.key
                        val equipmentName = selectedItem.name

                        presenter.model.equipmentKey = equipmentSelected
                        // setEquipmentFilterButton sets the equipment button label and active state; an
                        // empty name is shown as "all equipment".
                        presenter.view.setEquipmentFilterButton(equipmentName, equipmentSelected != "all_equipment")

                        presenter.onRefresh()
                        presenter.trackFilter("equipment", AnalyticsEvent.ACTION_FILTER_APPLY)
                    }
                }
        )

        showInBottomSheet(equipmentFilterFragment, screen_container)
    }

    override fun setEquipmentFilterButton(equipmentName: String, filterActive: Boolean) {
        val filterName = when (equipmentName.isEmpty()) {
            true -> getString(R.string.filter_option_all_equipment)
            false -> equipmentName
        }

        equipment_filter_button.setText(filterName)

        when (filterActive) {
            true -> equipment_filter_button.activate()
            false -> equipment_filter_button.deactivate()
        }

        updateFilterButtons()
    }

    override fun showMuscleFilter(primaryMuscle: String?) {
        // initialMuscleGroup carries the current choice into the sheet. If either the returned key
        // or the name is null, the filter is cleared, the button shows "all" and goes inactive.
        // Otherwise both the key and the name are used.
        muscleFilterFragment.apply {
            initialMuscleGroup = primaryMuscle
            listener = object : FilterMuscleGroupBottomSheetFragment.Listener {
                override fun onMuscleGroupSelected(muscleFilter: String?, name: String?) {
                    val selectedMuscleGroupName: String?

                    if (muscleFilter == null || name == null) {
                        selectedMuscleGroupName = this@ActivityBrowserActivity.presenter.resourceRetriever.getString(R.string.activitysearch_filter_musclegroups_all)
                        this@ActivityBrowserActivity.presenter.model.primaryMuscle = null
                    } else {
                        selectedMuscleGroupName = name
                        this@ActivityBrowserActivity.presenter.model.primaryMuscle = muscleFilter
                    }

                    this@ActivityBrowserActivity.presenter.view.setMuscleFilterButton(selectedMuscleGroupName, muscleFilter != null && name != null)
                    this@ActivityBrowserActivity.presenter.onRefresh()
                    this@ActivityBrowserActivity.presenter.trackFilter("muscle", AnalyticsEvent.ACTION_FILTER_APPLY)
                }
            }
        }

        showInBottomSheet(muscleFilterFragment, screen_container)
    }

    override fun showEmptyState() {
        no_content.visibility = View.VISIBLE
    }

    override fun showAddButtons() {
        // The action button always shows, but the floating button only does so when flowConfig
        // asks for the footer.
        action_button.setVisible()

        if (flowConfig.showFooter) {
            fab_button.show()
        }
    }

    override fun hideAddButtons() {
        action_button.setGone()
        fab_button.setGone()
    }

    override fun onItemClicked(activityListItem: ActivityListItem) {
        // The cases are tried in order. A tap only toggles selection in multi-select mode once
        // something is already selected, so the first selection has to come from a checkbox.
        // Before that, a tap behaves as in single-select mode.
        val activityBrowserItem = activityListItem as ActivityBrowserItem

        when {
            isMultiSelectMode && presenter.selectedItems.isNotEmpty() -> {
                if (activityBrowserItem.isSelected()) {
                    presenter.deselectItem(activityBrowserItem)
                } else {
                    presenter.selectItem(activityBrowserItem)
                }

                // refreshList only redraws the adapter, so the toggled checkbox states show on
                // screen.
                refreshList()
            }

            // isPreviewEnabled returns the preview flag: in preview mode a tap opens the detail
            // screen, and without it the single tapped activity is returned to the caller at once.
            isPreviewEnabled() -> {
                presenter.view.apply {
                    hideKeyboard()
                    openActivityDetail(activityBrowserItem.itemId)
                }
            }

            else -> {
                // Outside multi-select and preview, a single tapped activity is returned together
                // with the current flowConfig.
                val selection = ActivityBrowserResult.Selection(
                        flowConfig = flowConfig,
                        activityIds = listOf(activityBrowserItem.itemId)
                )
                val result = ActivityBrowserResult(selectedActivities = selection)
                presenter.view.returnResult(result)
            }
        }
    }

    override fun onCheckBoxChanged(activityListItem: ActivityListItem, isChecked: Boolean) {
        val activityBrowserItem = activityListItem as ActivityBrowserItem

        // Checkbox changes only update the presenter's selection, and no refreshList is needed
        // because the checkbox already shows its new state.
        if (isChecked) {
            presenter.selectItem(activityBrowserItem)
        } else {
            presenter.deselectItem(activityBrowserItem)
        }
    }

    override fun isPreviewEnabled(): Boolean {
        return previewEnabled
    }
}
