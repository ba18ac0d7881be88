/*
 * Shows a club's schedule, either as one scrolling list of day headers and events kept in step
 * with a week pager, or as a paged set of per-day fragments. The presenter drives the screen
 * through the view methods (loading, items, empty states, filter buttons and sheets, tips), while
 * this activity passes user actions back to it: date and week changes, event taps, filter taps and
 * calendar picks. The list and the week pager stay in sync both ways: list scrolling selects the
 * matching day unless `isAutoScrolling` is set, and day selection scrolls the list. In each date
 * handler the presenter's `selectedDay` is read as the old day before it is overwritten, and
 * `scrollToDate` does nothing until `setupDayPager` has built the day adapter.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Language
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.applyTint
import velrato.android.common.extensions.getPluralString
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.extensions.setOnClickListenerWithDelay
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.showInBottomSheet
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.extensions.getCurrentPageFragment
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.presentation.base.FitnessBaseActivity
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterInteractor
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterModel
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleEmptyItem
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleHeaderItem
import velrato.android.aldeno.presentation.screen.schedule.overview.presenter.SchedulePresenter
import velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.presenter.ScheduleDayPresenter
import velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.view.ScheduleDayAdapter
import velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.view.ScheduleDayFragment
import velrato.android.aldeno.presentation.widget.card.coach.tabtip.TipCard
import velrato.android.aldeno.presentation.widget.weekpager.WeekPager
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_schedule.*
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.ceil

/**
 * Whether the staff schedule menu item is shown; read in onPrepareOptionsMenu and changed through
 * setStaffScheduleItemVisible.
 */
class ScheduleActivity : FitnessBaseActivity(), SchedulePresenter.View {
    @Inject
    lateinit var presenter: SchedulePresenter

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Whether the staff schedule menu item is shown; read in onPrepareOptionsMenu and changed
     * through setStaffScheduleItemVisible.
     */
    private var staffScheduleVisible: Boolean = false

    private lateinit var eventAdapter: ScheduleEventAdapter
    /**
     * Only initialized by setupDayPager, so code that uses it checks isInitialized first.
     */
    private lateinit var dayPagerAdapter: ScheduleDayAdapter
    /**
     * True while the list is being moved by code; while set, scrolling does not push the visible
     * day back into the week pager. It is cleared when scrolling goes idle or when showItems
     * finishes.
     */
    private var isAutoScrolling: Boolean = false
    /**
     * Extra list padding computed once per item set; null means not yet computed. showItems resets
     * it so the next scroll measures again.
     */
    private var bottomPadding: Int? = null
    /**
     * Copy of the rows last given to the adapter, used to find day headers by date and to replace
     * updated events.
     */
    private var items: ArrayList<ListItem> = arrayListOf()
    /**
     * One sheet instance reused for every filter type; showFilterOptions sets it up again before
     * each display.
     */
    private val filterOptionFragment = BottomSheetFilterOptionFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_schedule)

        Injector.activityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        // Uses the client schedule title when a coach has a client selected, and the plain
        // schedule title otherwise.
        toolbar.setTitle(
            when (userDetails.hasSelectedCoachClient()) {
                true -> R.string.client_schedule
                false -> R.string.schedule
            }
        )

        toolbar.setToolbarTopPadding()

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        eventAdapter = ScheduleEventAdapter(
            object : ScheduleEventItemViewHolder.EventItemListener {
                override fun onEventItemClicked(eventItem: ScheduleEventItem) {
                    presenter.openEventDetail(eventItem)
                }
            },
            object : ScheduleWeekEndItemDeletegateAdapter.ViewHolder.WeekEndItemListener {
                // Jumps to the first day of the following week. For example, if Wednesday is
                // selected and the locale's week starts on Monday, one week is added and the day
                // of week is set to Monday, which gives next week's Monday.
                override fun onClick() {
                    val currentSelectedDay = week_pager.currentSelectedDay
                    val calendar = currentSelectedDay.toCalendar(currentSelectedDay)
                    calendar.add(Calendar.WEEK_OF_YEAR, 1)
                    val now = Timestamp.now()
                    // The first day of the week comes from a calendar built for the current time,
                    // so it follows the device locale rather than the selected date.
                    calendar[Calendar.DAY_OF_WEEK] = now.toCalendar(now).firstDayOfWeek
                    selectWeekDate(Timestamp.fromMillis(calendar.timeInMillis))
                }
            }
        )

        // Passes the week pager's inner ViewPager2 to the list.
        list.viewPager =
            week_pager.findViewById<ViewPager2>(R.id.view_pager)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val linearLayoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val firstItemIndex: Int = linearLayoutManager.findFirstVisibleItemPosition()
                if (firstItemIndex >= 0) {
                    // The sticky header takes its title from the first visible row: a header row's
                    // own title, or the header attached to an empty or event row. An event with no
                    // header gives an empty title, and any other row keeps the current text.
                    sticky_header.text = when (val item = eventAdapter.getItem(firstItemIndex)) {
                        is ScheduleHeaderItem -> item.title
                        is ScheduleEmptyItem -> item.header.title
                        is ScheduleEventItem -> item.header?.title ?: ""
                        else -> sticky_header.text
                    }

                    // Uses the same first visible row to get the date of its day.
                    val headerItem: Timestamp? = when (val item = eventAdapter.getItem(firstItemIndex)) {
                        is ScheduleHeaderItem -> item.date
                        is ScheduleEmptyItem -> item.header.date
                        is ScheduleEventItem -> item.header?.date
                        else -> null
                    }

                    // While code is scrolling, the week pager is not updated, so a scroll towards
                    // a chosen day does not re-select every day it passes.
                    if (headerItem != null &&
                        !isAutoScrolling
                    ) {
                        week_pager.selectDay(headerItem)
                    }
                }

                // Pad the list once so the last items can still be scrolled up to the sticky header
                if (bottomPadding == null) {
                    val lastItemIndex: Int = linearLayoutManager.findLastVisibleItemPosition()
                    val secondToLastItemIndex = eventAdapter.itemCount - 2
                    // Runs only once the second-to-last row is visible, because its measured
                    // height is needed. The padding is the list height minus that row, the sticky
                    // header, 48dp and 8dp, plus 4 pixels. For example, with a 1600 px list, a 150
                    // px row, a 60 px header and density 3 (144 px and 24 px), the padding is 1600
                    // - 378 + 4 = 1226 px.
                    if (lastItemIndex >= secondToLastItemIndex) {
                        linearLayoutManager.findViewByPosition(secondToLastItemIndex)?.let { view ->
                            val weekEndItemViewHeight = 48.intDpToPx(this@ScheduleActivity)
                            val bottomMargin = 8.intDpToPx(this@ScheduleActivity)
                            val totalHeightWithoutLastTwoItems = view.measuredHeight +
                                    sticky_header.measuredHeight +
                                    weekEndItemViewHeight +
                                    bottomMargin
                            bottomPadding =
                                list.measuredHeight - totalHeightWithoutLastTwoItems + 4
                            list.setPadding(
                                list.paddingLeft,
                                list.paddingTop,
                                list.paddingRight,
                                bottomPadding!!
                            )
                        }
                    }
                }

                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any scroll that reaches idle ends an automatic scroll, including a smooth scroll
                // started by scrollToSelectedDay.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isAutoScrolling = false
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = eventAdapter
        list.applyEndInsets()

        // Reads the start date from the intent extra, which must be present, and selects it in the
        // week pager before the listener is attached.
        val startDate: Timestamp = getStartDate()
        week_pager.setSelectedDay(startDate)
        week_pager.setOnDateChangeListener(object : WeekPager.DateChangedListener {
            // In day mode the presenter gets both the previous and the new day; otherwise the list
            // scrolls smoothly to the new day's header. selectedDay is only updated afterwards, so
            // the presenter still sees the old value during the call.
            override fun onDateChanged(day: Timestamp) {
                presenter.let {
                    if (it.clubFeatures.isScheduleDayViewEnabled) {
                        it.onDaySelected(it.selectedDay, day)
                    } else {
                        it.view.scrollToSelectedDay(true)
                    }
                    it.selectedDay = day
                }
            }

            override fun onWeekChanged(newWeekPosition: Int) {
                // A week swipe stores the new week position and uses the week pager's current day
                // as the new date. In day mode that date goes to onDaySelected; otherwise the week
                // list is reloaded.
                presenter.let {
                    val newStartDate = week_pager.currentSelectedDay
                    it.weekPosition = newWeekPosition
                    if (it.clubFeatures.isScheduleDayViewEnabled) {
                        it.onDaySelected(
                            it.selectedDay,
                            newStartDate
                        )
                    } else {
                        it.loadWeekViewItems()
                    }
                    it.selectedDay = newStartDate
                }
            }
        })

        // Attached last, after the adapter, list listeners and week pager listener are in place,
        // so any view call made during attach finds them wired.
        presenter.attachView(this)
    }

    /**
     * Inflates the menu straight into the toolbar before the default handling runs.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbar.inflateMenu(R.menu.menu_schedule)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_schedule_staff_schedule -> {
                // Opens the staff schedule web view at the current time, not at the selected day.
                presenter.navigator.openScheduleWebview(Timestamp.now())
                true
            }
            R.id.menu_schedule_calendar -> {
                presenter.view.showDatePicker()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs again each time setStaffScheduleItemVisible invalidates the menu. Both icons are tinted
     * with the accent color on every run.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val staffScheduleItemIcon = menu.findItem(R.id.menu_schedule_staff_schedule)
        staffScheduleItemIcon.isVisible = staffScheduleVisible
        staffScheduleItemIcon.icon.applyTint(accentColor.getColor())

        menu.findItem(R.id.menu_schedule_calendar).icon.applyTint(accentColor.getColor())
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SCHEDULE_OVERVIEW)
    }

    /**
     * The result code decides the outcome: OK passes the result data back to this screen's caller
     * and closes it. CANCELED with an updated event in the flow bundle updates the cache and view
     * for the current mode; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the event details flow
        if (requestCode == 24) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }

                Activity.RESULT_CANCELED -> {
                    data?.let { data ->
                        val eventDetailsFlowBundle = data.getBundleExtra("extra_flow_data")
                        (eventDetailsFlowBundle?.getSerializable(EXTRA_EVENT) as? ScheduleEvent)?.let { updatedEvent ->
                            presenter.let {
                                // Day mode updates the day cache and reloads the visible day page.
                                // Week mode updates the week cache and replaces the event row in
                                // place. Both log how long the cache update took.
                                if (it.clubFeatures.isScheduleDayViewEnabled) {
                                    val currentTimeStamp = System.currentTimeMillis()
                                    it.interactor.updateDateEventCache(updatedEvent)
                                    Logger.d("Updateing cache time: ${System.currentTimeMillis() - currentTimeStamp}ms")
                                    it.view.refreshCurrentDay()
                                } else {
                                    val currentTimeStamp = System.currentTimeMillis()
                                    it.interactor.updateWeekEventCache(updatedEvent)
                                    Logger.d("Updateing cache time: ${System.currentTimeMillis() - currentTimeStamp}ms")
                                    it.view.updateEvent(updatedEvent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the exit animation after every finish, including the one triggered by a successful
     * result.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Stores the flag and invalidates the menu so onPrepareOptionsMenu applies it.
     */
    override fun setStaffScheduleItemVisible(isVisible: Boolean) {
        staffScheduleVisible = isVisible
        invalidateOptionsMenu()
    }

    /**
     * Does nothing until setupDayPager has created the day adapter; otherwise the pager moves to
     * the adapter's position for the date.
     */
    override fun scrollToDate(date: Timestamp, isSmoothScroll: Boolean) {
        if (::dayPagerAdapter.isInitialized) {
            day_pager.setCurrentItem(
                dayPagerAdapter.getPositionForDay(date),
                isSmoothScroll
            )
        }
    }

    /**
     * Finds the header row for the week pager's current day. If no header matches, the list does
     * not move.
     */
    override fun scrollToSelectedDay(isSmoothScroll: Boolean) {
        val selectedDayIndex = items.indexOfFirst { item ->
            item is ScheduleHeaderItem &&
                item.date.isSameDay(week_pager.currentSelectedDay)
        }
        if (selectedDayIndex >= 0) {
            val layoutManager = list.layoutManager as LinearLayoutManager
            // For a smooth scroll, any running fling is stopped and isAutoScrolling is set before
            // starting, so the onScrolled calls during the scroll leave the week pager alone.
            if (isSmoothScroll) {
                list.stopScroll()
                isAutoScrolling = true

                val scroller = object : LinearSmoothScroller(this) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // Sets the scroll speed to 30 / densityDpi milliseconds per pixel. At 480
                        // dpi that is 0.0625 ms per pixel, so 1000 px takes about 62 ms.
                        return 30f / displayMetrics.densityDpi
                    }

                    override fun getVerticalSnapPreference(): Int {
                        // SNAP_TO_START puts the header at the top of the list, under the sticky
                        // header.
                        return SNAP_TO_START
                    }
                }
                scroller.targetPosition = selectedDayIndex

                layoutManager.startSmoothScroll(scroller)
            } else {
                // The non-smooth path jumps straight to the header with no offset and does not
                // touch isAutoScrolling.
                layoutManager.scrollToPositionWithOffset(selectedDayIndex, 0)
            }
        }
    }

    override fun setupDayPager() {
        dayPagerAdapter = ScheduleDayAdapter(
            context = this,
            listener = object : ScheduleDayFragment.Listener {
                // Each day fragment loads its events through the presenter's interactor, using the
                // resolved club id and the page's date.
                override suspend fun loadEventDayResults(timestamp: Timestamp): ScheduleDayPresenter.EventDayResults {
                    return with(presenter) {
                        interactor.getEventResultsForDay(resolveClubId(), timestamp)
                    }
                }

                override fun onEventItemClicked(item: ScheduleEventItem) {
                    presenter.openEventDetail(item)
                }
            }
        )
        // Day pages the system recreated after a rotation or restore have no listener yet.
        supportFragmentManager.fragments.filterIsInstance<ScheduleDayFragment>().forEach { it.listener = dayPagerAdapter.listener }

        day_pager.visible()
        day_pager.adapter = dayPagerAdapter
        // Start position of the day pager
        day_pager.setCurrentItem(
            10000,
            false
        )
        // Keeps two pages built on each side of the current day.
        day_pager.offscreenPageLimit = 2
        day_pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Paging through days keeps the week pager in step, which in turn fires
                    // onDateChanged.
                    selectWeekDate(dayPagerAdapter.getDayForPosition(position))
                }
            }
        )
    }

    /**
     * Reloads only the visible page; if that page is not a ScheduleDayFragment, nothing happens.
     */
    override fun refreshCurrentDay() {
        (day_pager.getCurrentPageFragment(supportFragmentManager) as? ScheduleDayFragment)
            ?.presenter?.loadItems()
    }

    /**
     * Returns 0 when the intent has no club id extra.
     */
    override fun getClubId(): Long {
        return intent.getLongExtra(EXTRA_CLUB_ID, 0)
    }

    /**
     * Looks up the week pager position of the intent's start date.
     */
    override fun getStartDatePosition(): Int {
        return week_pager.getPositionForDate(getStartDate())
    }

    override fun getStartDate(): Timestamp {
        // The cast is to a non-null type, so a missing extra throws here.
        return intent.getSerializableExtra(EXTRA_START_DATE) as Timestamp
    }

    override fun getPresetFilter(): ScheduleFilterModel? {
        // The safe cast returns null when the extra is missing or has another type.
        return intent.getSerializableExtra(EXTRA_PRESET_FILTER) as? ScheduleFilterModel
    }

    override fun selectWeekDate(date: Timestamp) {
        week_pager.setSelectedDay(date)
    }

    /**
     * Opens the month calendar at the week pager's current day. The picked date goes to
     * onDaySelected in day mode. Otherwise the week pager selects it, and the list is also
     * scrolled directly when it falls in the same week as the old selection. selectedDay is stored
     * last in both cases.
     */
    override fun showDatePicker() {
        val selectedDate = week_pager.currentSelectedDay
        MonthCalendarBottomSheetFragment.newInstanceForDate(
            selectedDate,
        ) { date ->
            presenter.let {
                if (it.clubFeatures.isScheduleDayViewEnabled) {
                    it.onDaySelected(
                        it.selectedDay,
                        date
                    )
                } else {
                    it.view.selectWeekDate(date)
                    if (it.selectedDay.isSameWeek(date)) {
                        it.view.scrollToSelectedDay(true)
                    }
                }
                it.selectedDay = date
            }
        }.showInBottomSheet(screen_container)
    }

    /**
     * Hides the header, list and loader and shows the empty-state view with the given icon and
     * title, with the icon sized to 48dp square.
     */
    fun showNoContent(iconRes: Int, titleRes: Int) {
        sticky_header.gone()
        list.gone()
        loader.gone()
        no_content_view.setContent(iconRes, titleRes)
        val iconSize: Int = 48.intDpToPx(this)
        no_content_view.setIconSize(iconSize, iconSize)
        no_content_view.showIcon()
        no_content_view.visibility = View.VISIBLE
    }

    /**
     * Empty state used when the week has no events at all.
     */
    override fun showNoResults() {
        loader.gone()
        showNoContent(
            R.drawable.ic_calendar_two_tone,
            R.string.schedule_no_results_for_week_empty_state
        )
    }

    /**
     * Empty state used when the active filters leave no events.
     */
    override fun showNoFilteredResults() {
        loader.gone()
        showNoContent(
            R.drawable.ic_calendar_two_tone,
            R.string.schedule_no_filtered_results_for_week_empty_state
        )
    }

    /**
     * Hides the content and empty-state views while only the loader is shown.
     */
    override fun showLoading() {
        no_content_view.gone()
        sticky_header.gone()
        list.gone()
        loader.visible()
    }

    /**
     * Set only once, so the scroll to the next event happens on the first load only.
     */
    private var isFirstLoad = true

    /**
     * Replaces the list content and positions it. isAutoScrolling is held true around the
     * programmatic scroll, and the padding is recalculated for the new rows.
     */
    override fun showItems(items: List<ListItem>) {
        this.items = ArrayList(items)

        no_content_view.gone()
        sticky_header.visible()
        list.visible()
        loader.gone()

        isAutoScrolling = true

        bottomPadding = null
        eventAdapter.setItems(this.items)
        // On the first load, when the screen starts on today, it scrolls to the row just above the
        // first event ending later today. For example, with rows [header, finished event, upcoming
        // event], index 2 is found and row 1 is shown with a 52dp offset. If no such event exists,
        // the index is -1 and the result is -2; that result, like 0, falls back to the selected
        // day.
        if (isFirstLoad && getStartDate().isToday()) {
            isFirstLoad = false
            val timeFromStart = Timestamp.now().toMillis()
            val nextEventIndex = this.items.indexOfFirst { item ->
                item is ScheduleEventItem &&
                    item.event.eventEnd.isToday() &&
                    timeFromStart < item.event.eventEnd.toMillis()
            }

            val scrollToEventIndex: Int = nextEventIndex - 1
            if (scrollToEventIndex > 0) {
                val yOffset = when (this.items[scrollToEventIndex]) {
                    is ScheduleEventItem -> 52.intDpToPx(this)
                    else -> 0
                }
                val layoutManager = list.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(
                    scrollToEventIndex,
                    yOffset
                )
            } else {
                scrollToSelectedDay(false)
            }
        } else {
            scrollToSelectedDay(false)
        }

        isAutoScrolling = false

        // Re-selects the current day in the week pager and sets the sticky header to that day's
        // title when the new rows contain its header.
        week_pager.selectDay(week_pager.currentSelectedDay)
        items.firstOrNull { item ->
            item is ScheduleHeaderItem &&
                item.date.isSameDay(week_pager.currentSelectedDay)
        }?.let {
            sticky_header.text = (it as ScheduleHeaderItem).title
        }
    }

    /**
     * Rebuilds the filter bar from scratch, one button per filter type that has options; types
     * with an empty option list get no button. The map's own iteration order sets the button
     * order.
     */
    override fun showFilterButtons(filterItems: Map<ScheduleFilterInteractor.FilterType, List<BottomSheetFilterOptionItem>>) {
        filter_type_collection.removeAllViews()
        filterItems.forEach {
            val type = it.key
            val optionItems = it.value

            if (optionItems.isNotEmpty()) {
                val filterButton = BrandAwareFilterButton(this)
                filter_type_collection.addView(filterButton)

                val selectedOptionItems = optionItems.filter { it.isSelected }

                // The title depends on how many options are picked. With three, it is "3 " plus
                // the type's plural word in lowercase in the app locale; with one, it is that
                // option's name; with none, it is the type's "all" string.
                val title = with(type) {
                    val selectedCount = selectedOptionItems.size
                    when {
                        selectedCount > 1 -> "$selectedCount ${getPluralString(resources, pluralResId, selectedCount)}"
                            .lowercase(Language.getLocale())
                        selectedCount == 1 -> selectedOptionItems.first().name
                        else -> resources.getString(allResId)
                    }
                }

                filterButton.setText(title)

                // A button is shown active whenever at least one of its options is selected.
                if (selectedOptionItems.isNotEmpty()) filterButton.activate() else filterButton.deactivate()

                filterButton.setOnClickListenerWithDelay({
                    presenter.openFilter(type)
                }, 1000)
            }
        }

        // Returns the horizontal filter bar to its start after the rebuild.
        filters_container.scrollTo(0, 0)
    }

    override fun showFilterOptions(
        @StringRes titleRes: Int,
        selectionType: BottomSheetFilterOptionAdapter.SelectionType,
        options: List<BottomSheetFilterOptionItem>,
        onSelected: ((selectedOptionItems: List<BottomSheetFilterOptionItem>) -> Unit)
    ) {
        // Calling setup again replaces the title, selection type, options and listener left from
        // the previous filter type.
        filterOptionFragment.setup(
            title = resources.getString(titleRes),
            selectionType = selectionType,
            items = options,
            listener = object : BottomSheetFilterOptionFragment.Listener {
                override fun onItemsConfirmed(selectedOptionItems: List<BottomSheetFilterOptionItem>) {
                    // The sheet is dismissed before the callback runs. The same fragment instance
                    // is reused for every filter type through setup. The sheet hands back every
                    // option with its state; the presenter takes the picked ones.
                    filterOptionFragment.dismiss()
                    onSelected(selectedOptionItems.filter { it.isSelected })
                }
            }
        )
        filterOptionFragment.showInBottomSheet(screen_container)
    }

    override fun updateEvent(event: ScheduleEvent) {
        // Builds a new list where every event row with the same event id carries the new event
        // under its old header; all other rows are kept as they are.
        items = items.map { item ->
            if (item is ScheduleEventItem &&
                item.event.eventId == event.eventId
            ) {
                ScheduleEventItem(
                    header = item.header,
                    event = event
                )
            } else {
                item
            }
        }.toCollection(ArrayList())

        eventAdapter.setItems(items)
    }

    /**
     * Network failure uses the same empty-state view with the no-network icon and message.
     */
    override fun showNoNetwork() {
        loader.gone()
        showNoContent(R.drawable.ic_no_network_empty_state, R.string.error_no_network_connection)
    }

    /**
     * Sets up the filter tip card and places its pointer at position 1 of 3. Dismissing it saves
     * false under the filter tip preference key.
     */
    override fun showFilterTip() {
        with(findViewById<TipCard>(R.id.schedule_filter_tip_card)) {
            setContent(
                title = resources.getString(R.string.schedule_filter_tip_title),
                explanation = resources.getString(R.string.schedule_filter_tip_explanation),
                listener = object : TipCard.Listener {
                    override fun onDismissed() {
                        VelratoAppBase.getPreferences().saveBoolean(PUBLIC_PREFERENCE_SCHEDULE_FILTER_VISIBLE, false)
                    }
                }
            )
            setPosition(1, 3)
            visible()
        }
    }

    override fun showStaffScheduleTip() {
        with(findViewById<TipCard>(R.id.staff_schedule_tip_card)) {
            setContent(
                title = resources.getString(R.string.schedule_staff_schedule_tip_title),
                explanation = resources.getString(R.string.schedule_staff_schedule_tip_explanation),
                listener = object : TipCard.Listener {
                    override fun onDismissed() {
                        VelratoAppBase.getPreferences().saveBoolean(PUBLIC_PREFERENCE_STAFF_SCHEDULE_VISIBLE, false)
                    }
                }
            )
            // Counts columns as the screen width divided by 24dp, rounded up. For example, 1080 px
            // at density 3 gives 1080 / 72 = 15, so the pointer sits at position 13 of 15. A
            // result that is not positive falls back to 18.
            val daysToDisplay = ceil(resources.displayMetrics.widthPixels.toFloat() / 24.intDpToPx(this@ScheduleActivity))
                .toInt().takeIf { it > 0 } ?: 18
            setPosition(
                position = daysToDisplay - 2,
                positionsCount = daysToDisplay
            )
            visible()
        }
    }

    /**
     * The first two keys are preference keys that the tip cards set to false on dismissal. The
     * other four are intent and bundle extra keys read by this screen.
     */
    companion object {
        const val PUBLIC_PREFERENCE_SCHEDULE_FILTER_VISIBLE = "schedule_filter_tip_enabled"
        const val PUBLIC_PREFERENCE_STAFF_SCHEDULE_VISIBLE = "staff_schedule_tip_enabled"

        const val EXTRA_EVENT = "extra_event"
        const val EXTRA_CLUB_ID = "extra_club_id"
        const val EXTRA_START_DATE = "extra_start_date"
        const val EXTRA_PRESET_FILTER = "extra_preset_filter"
    }
}
