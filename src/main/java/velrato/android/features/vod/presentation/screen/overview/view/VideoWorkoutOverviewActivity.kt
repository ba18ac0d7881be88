/*
 * Shows a screen of video workouts with a search bar, filter buttons, horizontal collections
 * inside a scroll view and a paged, filtered vertical list. The activity is a passive view for
 * VideoWorkoutOverviewPresenter. Searches, filter taps, scrolling, paging and item clicks are
 * passed to the presenter, and the presenter calls the View methods below to show content,
 * loaders, empty states and filter sheets. Its Config comes lazily from the launching intent.
 * onCreate must finish building the views, adapter and pagination handler before it hands the
 * activity to the presenter.
 */
package velrato.android.features.vod.presentation.screen.overview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.activity_core.domain.model.activitydefinition.ActivityCategory
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.extensions.*
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.features.vod.injection.component.VideoWorkoutActivityComponent
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.screen.overview.presenter.VideoWorkoutOverviewPresenter
import velrato.android.features.vod.presentation.widget.videocollection.model.VideoOnDemandCollectionItem
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoWorkoutCollectionWidget
import velrato.android.aldeno.pro.teamwave.R
import java.io.Serializable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_video_workout_overview.*

class VideoWorkoutOverviewActivity : BaseActivity(), VideoWorkoutOverviewPresenter.View {

    // Assigned in onCreate before attachView; showVideos and appendVideos replace its list, and it
    // backs the filtered list.
    lateinit var workoutAdapter: VideoWorkoutAdapter
    // Set in onCreate; showVideos resets it each time a new filtered list is shown, so paging
    // starts over.
    var paginationHandler: RecyclerViewPaginationHandler? = null

    @Inject
    lateinit var presenter: VideoWorkoutOverviewPresenter

    // Casts the serializable extra stored under EXTRA_FLOW_DATA; if the extra is missing or has
    // another type, the cast throws on first access of config.
    private val configLazy = lazy {
        intent.getSerializableExtra(EXTRA_FLOW_DATA) as Config
    }

    override val config: Config by configLazy

    // One sheet instance is reused for the category, intensity and duration choices;
    // showFilterOptionSheet sets it up again before each show.
    var filterOptionFragment = BottomSheetFilterOptionFragment()
    var equipmentFilterFragment = FilterEquipmentBottomSheetFragment()

    // Order matters here: the layout is set first so the synthetic view references exist,
    // injection runs before anything touches the presenter, and attachView comes last once every
    // view, the adapter and the pagination handler are ready.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_workout_overview)

        val activityComponent = CommonInjector.createActivityComponentWithParent(this, VideoWorkoutActivityComponent::class) as VideoWorkoutActivityComponent
        activityComponent.inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setTitle(R.string.videos)
        toolbar.setToolbarTopPadding()
        toolbar.clearElevationBelowLollipop()

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        search_bar.applyColors()
        search_bar.setHint(R.string.search_videos)
        search_bar.setListener(object : FixedSearchBar.Listener {
            override fun onTextChanged(query: String?) {
                presenter.onSearchQueryChanged(query)
            }
        })

        // Unlike the other filters, the duration button is never hidden here; it starts inactive
        // until setDurationSelection marks a choice.
        duration_filter_button.deactivate()
        duration_filter_button.setOnDebouncedClickListener {
            presenter.showDurationFilter()
        }

        findViewById<RecyclerView>(R.id.filtered_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val margin = resources.getDimension(R.dimen.content_spacing).toInt()
        findViewById<RecyclerView>(R.id.filtered_list).addItemDecoration(VerticalSpaceItemDecoration(margin, false))

        // The next page is asked for when the list is scrolled to within 10 items of its end.
        paginationHandler = RecyclerViewPaginationHandler(
            findViewById(R.id.filtered_list),
            findViewById<RecyclerView>(R.id.filtered_list).layoutManager as LinearLayoutManager,
            visibleThreshold = 10).apply {
            // Each page number the handler reports is passed straight to the presenter, which
            // loads and supplies that page of filtered results.
            setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
                override fun onNextPage(page: Int) {
                    presenter.onLoadNextFilteredPage(page)
                }
            })
        }

        findViewById<RecyclerView>(R.id.filtered_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == 1) { // Hide the keyboard once the user starts dragging.
                    presenter.view.dismissKeyboard()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        val listener = object : VideoWorkoutViewHolder.Listener {
            override fun onItemClicked(item: VideoWorkoutListItem) {
                presenter.onVideoClicked(item)
            }
        }

        // Taps on list rows and taps inside collection widgets both go to
        // presenter.onVideoClicked.
        workoutAdapter = VideoWorkoutAdapter(VideoWorkoutAdapter.Size.DEFAULT, listener)
        filtered_list.adapter = workoutAdapter
        filtered_list.removeChangeAnimations()

        // Any scroll of the collections area also hides the keyboard, in the same way dragging the
        // filtered list does.
        collection_scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            presenter.view.dismissKeyboard()
        })

        presenter.attachView(this)
    }

    // Runs on every resume, so returning from another screen also sends analytics again.
    override fun onResume() {
        super.onResume()
        presenter.sendAnalytics()
    }

    // The category button stays hidden until the presenter calls this; it then starts inactive and
    // opens the category sheet on a debounced click.
    override fun enableCategoryFilter() {
        category_filter_button.show()
        category_filter_button.deactivate()
        category_filter_button.setOnDebouncedClickListener {
            presenter.showCategoryFilter()
        }
    }

    override fun enableIntensityFilter() {
        intensity_filter_button.show()
        intensity_filter_button.setOnDebouncedClickListener {
            presenter.showIntensityFilter()
        }
        intensity_filter_button.deactivate()
    }

    override fun enableEquipmentFilter() {
        equipment_filter_button.show()
        equipment_filter_button.setOnDebouncedClickListener {
            presenter.onEquipmentFilterClicked()
        }
        equipment_filter_button.deactivate()
    }

    // bringChildToFront moves a child to the end of the container's child order. The first loop
    // sets the order category, duration, equipment, intensity, and the second moves inactive
    // buttons to the end in that same order. Example: with only duration active, the final order
    // is duration, category, equipment, intensity. Scrolling the bar back to 0,0 keeps the first
    // buttons in view.
    override fun finishFilterRefresh() {
        filter_button_container.show()
        val buttons = listOf(category_filter_button, duration_filter_button, equipment_filter_button, intensity_filter_button)

        buttons.forEach { button ->
            filter_button_container.bringChildToFront(button)
        }

        // Inactive buttons are moved to the end so active filters come first.
        buttons.filter { button -> !button.isActive }.forEach { button ->
            filter_button_container.bringChildToFront(button)
        }

        filter_bar.scrollTo(0, 0)
    }

    // Label rule: no selection gives the inactive "all" text, one gives that item's name, and more
    // give a count, e.g. three items show "3 " followed by the categories string.
    override fun setCategorySelection(categories: List<BottomSheetFilterOptionItem>) {
        when (categories.size) {
            0 -> {
                category_filter_button.deactivate()
                category_filter_button.setText(R.string.all_categories)
            }
            1 -> {
                category_filter_button.activate()
                category_filter_button.setText(categories.first().name)
            }
            else -> {
                category_filter_button.activate()
                category_filter_button.setText("${categories.size} ${resources.getString(R.string.categories)}")
            }
        }
    }

    // singular and plural are string resources chosen by the caller; singular labels the inactive
    // button when nothing is picked, and plural follows the count, e.g. two picks show "2 " plus
    // the plural text.
    override fun setIntensityLabels(singular: Int, plural: Int, intensities: List<BottomSheetFilterOptionItem>) {
        when (intensities.size) {
            0 -> {
                intensity_filter_button.deactivate()
                intensity_filter_button.setText(singular)
            }
            1 -> {
                intensity_filter_button.activate()
                intensity_filter_button.setText(intensities.first().name)
            }
            else -> {
                intensity_filter_button.activate()
                intensity_filter_button.setText("${intensities.size} ${resources.getString(plural)}")
            }
        }
    }

    override fun setDurationSelection(durationItem: BottomSheetDurationFilterOptionItem?) {
        // No item means "any duration".
        if (durationItem == null) {
            duration_filter_button.deactivate()
            duration_filter_button.setText(R.string.any_duration)
        } else {
            duration_filter_button.activate()
            duration_filter_button.setText(durationItem.title)
        }
    }

    // For two or more items the label is the equipment string, a colon and the count, e.g.
    // "Equipment: 4" for four items.
    override fun setEquipmentItems(items: List<FilterEquipmentItem>) {
        when (items.size) {
            0 -> {
                equipment_filter_button.deactivate()
                equipment_filter_button.setText(R.string.filter_option_all_equipment)
            }
            1 -> {
                equipment_filter_button.activate()
                equipment_filter_button.setText(items.first().name)
            }
            else -> {
                equipment_filter_button.activate()
                equipment_filter_button.setText("${getString(R.string.equipment)}: ${items.size}")
            }
        }
    }

    // Widgets are rebuilt only when the number of collections differs from the number of child
    // views, and all old widgets are removed first. With an equal count, the existing widgets and
    // their lists are kept as they are. Each new widget gets its collection's videos and a
    // listener bound to that collection.
    override fun showCollections(collections: List<VideoOnDemandCollectionItem>) {
        if (collection_holder.childCount != collections.size) {
            collection_holder.removeAllViews()

            collections.forEach { collection ->

                val videoWorkoutCollectionWidget = VideoWorkoutCollectionWidget(this)
                videoWorkoutCollectionWidget.setWidgetTitle(collection.title)
                videoWorkoutCollectionWidget.collectionItem = collection
                videoWorkoutCollectionWidget.videos = collection.videos
                videoWorkoutCollectionWidget.videos?.let { videos ->
                    videoWorkoutCollectionWidget.adapter?.submitList(videos)
                }

                videoWorkoutCollectionWidget.setListener(object : VideoWorkoutCollectionWidget.Listener {
                    override fun onNextPage(collection: VideoOnDemandCollectionItem, page: Int) {
                        presenter.onLoadNextCollectionPage(collection, page)
                    }

                    override fun onWorkoutSelected(workout: VideoWorkoutListItem) {
                        presenter.onVideoClicked(workout)
                    }

                    override fun onShowAllClicked() {
                        presenter.showCollection(collection)
                    }
                })

                collection_holder.addView(videoWorkoutCollectionWidget)
            }
        }
    }

    override fun showVideos(videos: List<VideoWorkoutListItem>) {
        // A new list starts paging from its first page again.
        paginationHandler?.reset()
        workoutAdapter.submitList(videos)
        workoutAdapter.notifyDataSetChanged()
    }

    // collectionIndex must match the child position in collection_holder, because the child at
    // that index is cast to VideoWorkoutCollectionWidget. The new videos are added after the
    // existing ones, so a widget with 10 videos given 5 more submits a list of 15. Nothing changes
    // if the widget has no adapter.
    override fun insertVideos(collectionIndex: Int, videosToInsert: List<VideoWorkoutListItem>) {
        val collectionWidget = collection_holder.getChildAt(collectionIndex) as VideoWorkoutCollectionWidget

        if (collectionWidget.adapter != null) {
            val videos = collectionWidget.videos.toMutableList()
            videos.addAll(videosToInsert)
            collectionWidget.videos = videos
            collectionWidget.adapter?.submitList(collectionWidget.videos)
        }
    }

    // Builds a new list holding the current items followed by the new ones and submits it, rather
    // than changing the adapter's current list in place. Unlike showVideos, the pagination handler
    // is not reset.
    override fun appendVideos(newVideos: List<VideoWorkoutListItem>) {
        val currentlyDisplayed = ArrayList<VideoWorkoutListItem>()
        currentlyDisplayed.addAll(workoutAdapter.currentList)
        currentlyDisplayed.addAll(newVideos)

        workoutAdapter.submitList(currentlyDisplayed)
    }

    override fun hideFilterBar() {
        filter_bar.hide()
    }

    override fun hideNoResults() {
        no_content_view.hide()
    }

    override fun hideSearchBar() {
        search_bar.hide()
    }

    // The no-results state has an icon, a clear button and extra vertical padding of 48 converted
    // with toPx. The empty-collections and offline states have text only.
    override fun showNoResults() {
        no_content_view.setEmptyState(R.drawable.ic_no_search_results, R.string.no_videos_for_filters_empty_state)
        val bigPadding = 48.toPx(this)
        no_content_view.setPaddingTopBottom(bigPadding, bigPadding)
        no_content_view.showClearButton()
        no_content_view.visibility = View.VISIBLE
    }

    override fun showEmptyCollections() {
        no_content_view.setEmptyState(null, R.string.no_videos_empty_state)
        no_content_view.visibility = View.VISIBLE
    }

    override fun showOfflineState() {
        no_content_view.setEmptyState(null, R.string.videos_module_disabled)
        no_content_view.visibility = View.VISIBLE
    }

    override fun showLoader() {
        loader.show()
    }

    override fun hideLoader() {
        loader.hide()
    }

    // Posted to the search bar's queue, so the message is shown on the UI thread after the current
    // work finishes rather than during the call.
    override fun showError(message: String) {
        search_bar.post {
            showErrorMessage(this@VideoWorkoutOverviewActivity, message)
        }
    }

    override fun showFilteredList() {
        filtered_list.show()
    }

    override fun hideVideos() {
        collection_scroll_view.hide()
    }

    override fun clearCollections() {
        collection_scroll_view.show()
    }

    override fun hideFilteredList() {
        filtered_list.hide()
    }

    // The confirm callback dismisses the shared sheet before it passes the selection to the
    // caller's listener. The title is a string resource resolved here. Category and intensity use
    // MULTIPLE selection, and duration uses SINGLE.
    fun showFilterOptionSheet(title: Int, selectionType: BottomSheetFilterOptionAdapter.SelectionType, items: List<BottomSheetFilterOptionItem>, listener: (List<BottomSheetFilterOptionItem>) -> Unit) {
        val selectionListener = object : BottomSheetFilterOptionFragment.Listener {
            override fun onItemsConfirmed(selection: List<BottomSheetFilterOptionItem>) {
                filterOptionFragment.dismiss()
                listener.invoke(selection)
            }
        }

        filterOptionFragment.setup(resources.getString(title), selectionType, items, selectionListener)
        filterOptionFragment.show(supportFragmentManager, "filter_option")
    }

    override fun showCategoryOptions(items: List<BottomSheetFilterOptionItem>, listener: (List<BottomSheetFilterOptionItem>) -> Unit) {
        showFilterOptionSheet(R.string.filter_category, BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE, items, listener)
    }

    override fun showIntensityOptions(titleRes: Int, items: List<BottomSheetFilterOptionItem>, listener: (List<BottomSheetFilterOptionItem>) -> Unit) {
        showFilterOptionSheet(titleRes, BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE, items, listener)
    }

    override fun showDurationOptions(items: List<BottomSheetFilterOptionItem>, listener: (List<BottomSheetFilterOptionItem>) -> Unit) {
        showFilterOptionSheet(R.string.filter_duration, BottomSheetFilterOptionAdapter.SelectionType.SINGLE, items, listener)
    }

    // A confirmed setup is reported to the presenter first, and then an apply action is sent as
    // filter analytics under the name "equipment".
    override fun showEquipmentFilter(setup: EquipmentFilterSetup) {
        val selectionListener = object : FilterEquipmentBottomSheetFragment.Listener {
            override fun onSetupSelected(filterSetup: EquipmentFilterSetup) {
                presenter.onEquipmentSetupConfigurationChanged(filterSetup)
                presenter.sendFilterAnalytics("equipment", AnalyticsEvent.ACTION_FILTER_APPLY)
            }
        }

        equipmentFilterFragment.setup(setup, selectionListener)
        equipmentFilterFragment.show(supportFragmentManager, "equipment_filter")
    }

    override fun dismissKeyboard() {
        screen_container.hideKeyboard()
    }

    // Adds a slide-out transition each time the screen closes, including the close in
    // onActivityResult.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    // When a screen started with request code 36 returns RESULT_OK, its result and data are passed
    // on to this activity's caller and this screen closes as well. Any other result goes to the
    // base handling.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 36 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Passed to this activity as a Serializable intent extra. isRecurringActivity is only kept as
    // isRecurring.
    class Config(val videoWorkoutDataType: VideoWorkoutContentType, val label: String?, val categories: List<ActivityCategory>?, val selectedDay: Timestamp, isRecurringActivity: Boolean) : Serializable {

        /**
         * Leaves categories null and isRecurring false.
         */
        constructor(contentType: VideoWorkoutContentType, label: String?, selectedDay: Timestamp) : this(contentType, label, null, selectedDay, false)

        /**
         * Fixed at true for every instance; no constructor argument sets it.
         */
        val isActive: Boolean = true

        val isRecurring: Boolean = isRecurringActivity
    }

    companion object {
        const val EXTRA_FLOW_DATA = "extra_flow_data"
    }
}
