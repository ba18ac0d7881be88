/*
 * Shows a diary list that grows in both directions from a selected day, loading day items in
 * three-month windows. attachView takes the modified activities from the view and clears them,
 * then calls reloadDiaryFromDay. That method queries the earliest and latest timestamps overall,
 * sets an initial three-month window and launches loadInitialDiaryDays. Scrolling near either edge
 * of the list calls loadPastDiaryItems or loadFutureDiaryItems, which widen the loaded window
 * until at least 40 items are loaded. These methods share the loaded-day bounds, the two cursors,
 * the item count and the loading flag, and all of them need the view attached first.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.presenter

import android.view.Menu
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.runAfterDelay
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryCalenderEndItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryHeaderItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemClickInteractor
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemInteractor
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import java.util.Calendar
import javax.inject.Inject

/**
 * Each dependency is field-injected, so the fields are only usable after injection has run.
 */
class DiaryPresenter
@Inject
constructor() : ScreenPresenter() {

    @Inject
    lateinit var diaryItemInteractor: DiaryItemInteractor

    @Inject
    lateinit var diaryItemClickInteractor: DiaryItemClickInteractor

    @Inject
    lateinit var confirmationTextFactory: ConfirmationTextFactory

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var diaryEventItemInteractor: DiaryEventItemInteractor

    interface View {

        fun showLoader()
        fun hideLoader()
        fun setItems(items: List<ListItem>)
        fun addPastItems(items: List<ListItem>)
        fun addFutureItems(items: List<ListItem>)
        fun showStickyHeader(listItem: ListItem)
        fun showSelectedDay(timestamp: Timestamp?)
        fun showMessage(message: String)

        fun getSelectedDay(): Timestamp
        fun getModifiedActivities(): DiaryModifiedActivitiesData?
        fun clearModifiedActivities()
        fun updateMenuItem(menu: Menu?, itemCount: Int)
    }

    // Set in attachView; every load path calls the view, so none may run before attachView.
    lateinit var view: View

    // Bounds of all stored data, assigned only when the query in reloadDiaryFromDay succeeds;
    // onListScrolled does nothing until both are set.
    private lateinit var diaryStartDay: Timestamp
    private lateinit var diaryEndDay: Timestamp

    // Set by showLoading and cleared by hideLoading; onListScrolled starts nothing while it is
    // true.
    private var loading = false
    // Counts every item handed to the view, including header, filler and end items; it is compared
    // with 40 and used to measure the distance to the bottom of the list.
    private var loadedItemCount = 0
    // The range of days already requested, widened by each past or future load.
    private var loadedStartDay: Timestamp = Timestamp.now()
    private var loadedEndDay: Timestamp = Timestamp.now()
    // Passed to getDiaryItemsForDays with each load, then moved to the outermost day item that was
    // found.
    private var pastCursor: Timestamp = Timestamp.now()
    private var futureCursor: Timestamp = Timestamp.now()

    val subscriptions = CompositeSubscription()

    // Builds the first page of items starting at the selected day, hands it to the view, and keeps
    // loading forward if fewer than 40 items came back.
    private suspend fun loadInitialDiaryDays(selectedDay: Timestamp, modifiedActivities: DiaryModifiedActivitiesData?) {
        loadedStartDay = selectedDay

        val diaryItems = diaryItemInteractor
            .getDiaryItemsForDays(loadedStartDay, loadedEndDay, null, true).toMutableList()

        // If the loaded items are not starting with the selected day, we add the starting entries until the selected
        // day is reached.
        if (!diaryItems.isEmpty()) {
            // The first item must be a DiaryDayItem, otherwise this cast throws.
            val firstDay = (diaryItems.first() as DiaryDayItem).timestamp
            if (!firstDay.isSameDay(selectedDay)) {
                // Example: the selected day is 10 March and the first item is 2 April, so header
                // and empty items for 10 March go in front. Because the months differ, an April
                // divider is inserted at fixed index 2.
                diaryItems.addAll(0, diaryItemInteractor.getHeaderAndEmptyItems(selectedDay))
                if (!firstDay.isSameMonth(selectedDay)) {
                    val divider = diaryItemInteractor.createMonthDividerItem(firstDay)
                    diaryItems.add(2, divider)
                }
            }
        } else {
            // With no items at all, the list is just the header and empty items for the selected
            // day.
            diaryItems.addAll(0, diaryItemInteractor.getHeaderAndEmptyItems(selectedDay))
        }

        pastCursor = selectedDay
        // Falls back to now when no day item exists, for example when only filler items were
        // added.
        futureCursor = (diaryItems.lastOrNull { it is DiaryDayItem } as? DiaryDayItem)?.timestamp ?: Timestamp.now()

        // The end item stays last in the initial list; later items arrive through addFutureItems.
        val calenderItemEnd = DiaryCalenderEndItem()
        diaryItems.add(calenderItemEnd)

        // The first item is cast to a header, so it must be one; it is collapsed only when there
        // are no modified activities.
        if (modifiedActivities == null) {
            (diaryItems.first() as DiaryHeaderItem?)?.isCollapsed = true
        }

        loadedItemCount = diaryItems.size
        view.setItems(diaryItems)
        view.showStickyHeader(diaryItems.first())


        // If we got a certain number of activities we can leave, otherwise repeat loading into the future.
        if (loadedItemCount < 40) {
            loadFutureDiaryItems()
        } else {
            hideLoading()
        }
    }

    // Example: with 60 items loaded, lastVisible 55 gives a bottom offset of 5, which triggers a
    // future load; firstVisible 3 triggers a past load.
    fun onListScrolled(firstVisible: Int, lastVisible: Int) {
        if (!::diaryStartDay.isInitialized || !::diaryEndDay.isInitialized || loading) return

        val endReached = loadedEndDay.toMillis() >= diaryEndDay.toMillis()
        val startReached = loadedStartDay.toMillis() <= diaryStartDay.toMillis()

        // Nothing is left to load when the loaded range covers both data bounds.
        if (endReached && startReached) return

        val bottomOffset = loadedItemCount - lastVisible
        val topOffset = firstVisible

        // If we have reached the end, lets load more items. There might already be a loading process but it is okay if
        // the items are added twice.

        if (topOffset < 10) {
            showLoading()
            presenterScope.launch {
                loadPastDiaryItems()
            }
        }

        if (bottomOffset < 10 && !loading) {
            showLoading()
            presenterScope.launch {
                loadFutureDiaryItems()
            }
        }
    }

    // Reads the modified activities before clearing them, so they are used only for this reload.
    fun attachView(view: View) {
        this.view = view

        // Make sure we don't have to use modified activities again.
        val modifiedActivities = this.view.getModifiedActivities()
        this.view.clearModifiedActivities()

        reloadDiaryFromDay(this.view.getSelectedDay(), modifiedActivities)


        // Runs only when the schedule feature is enabled, in parallel with the diary reload.
        if (clubFeatures.isScheduleEnabled) {
            presenterScope.launch {
                diaryEventItemInteractor.markEventActivitiesInPast3MonthsDone()
            }
        }
    }

    // Finds the overall data bounds asynchronously, then starts the initial load from selectedDay.
    fun reloadDiaryFromDay(selectedDay: Timestamp, modifiedActivities: DiaryModifiedActivitiesData?) {
        showLoading()

        // Earliest and latest day of all activities and club events.
        val repository = diaryItemInteractor.diaryActivityItemRepository
        val builder = SqlQueryBuilder()
        builder.selectColumns("MIN(min) as start, MAX(max) as end")
        // The inner UNION ALL takes bounds from both actinst and club_event; the outer MIN and MAX
        // combine them into one start and end.
        builder.from("(SELECT MAX(timestamp) as max, MIN(timestamp) as min FROM actinst UNION ALL SELECT MAX(start) as max, MIN(start) as min FROM club_event)")
        builder.appendClause("JOIN", "actinst")
        builder.where(repository.actinstColumn(ActivityTable.USER_ID))
        builder.isEqualTo(repository.userDetails.userId)
        builder.and(repository.actinstColumn(ActivityTable.DELETED))
        builder.isEqualTo(0)
        builder.and(repository.actinstColumn(ActivityTable.TIMESTAMP))
        builder.isNotNull()

        subscriptions.add(
            SelectDatabaseOperation(builder.build()).asSingle()
                .map { cursor ->
                    cursor.use {
                        if (it.moveToFirst()) {
                            listOf(
                                Timestamp.fromMillis(CursorHelper.getLong(it, "start")),
                                Timestamp.fromMillis(CursorHelper.getLong(it, "end"))
                            )
                        } else {
                            // With no row, both bounds are zero, and getUnlessEmpty below turns
                            // them into selectedDay.
                            listOf(Timestamp.fromMillis(0L), Timestamp.fromMillis(0L))
                        }
                    }
                }
                .subscribeIoObserveMainSingle()
                .subscribeOnSuccess {
                    val start = it.first()
                    val end = it.last()

                    // Fall back to the selected day when no timestamp was found.
                    fun Timestamp.getUnlessEmpty() = if (toMillis() <= 0) selectedDay else this

                    diaryStartDay = start.getUnlessEmpty()
                    diaryEndDay = end.getUnlessEmpty()

                    // The first diary view is three months of items.
                    val threeMonthCalendar = selectedDay.toCalendar(selectedDay)
                    // Example: selected day 10 January gives an initial loadedEndDay at the end of
                    // 10 April.
                    threeMonthCalendar.add(Calendar.MONTH, 3)
                    loadedEndDay = Timestamp.fromMillis(threeMonthCalendar.timeInMillis).endOfDay()

                    // The initial load runs as a coroutine after the bounds are known, so
                    // diaryStartDay and diaryEndDay are set before any scroll check passes.
                    presenterScope.launch {
                        loadInitialDiaryDays(selectedDay, modifiedActivities)
                    }
                })
    }

    // Stops once loadedEndDay is no longer before diaryEndDay.
    suspend fun loadFutureDiaryItems() {
        // If the end day is already loaded, we should check if there are any items in the future we have to load.
        if (!(loadedEndDay.isBefore(diaryEndDay))) {
            hideLoading()
            return
        }

        // Load more items.
        val oneMonthStart = loadedEndDay.toCalendar(loadedEndDay)
        // Example: loadedEndDay 10 April gives a window from 11 April to the end of 11 July.
        oneMonthStart.add(Calendar.MONTH, 3)
        oneMonthStart.add(Calendar.DAY_OF_YEAR, 1)
        val end = Timestamp.fromMillis(oneMonthStart.timeInMillis).endOfDay()
        val start = loadedEndDay.toCalendar(loadedEndDay).let {
            it.add(Calendar.DAY_OF_YEAR, 1)
            Timestamp.fromMillis(it.timeInMillis)
        }

        val newDiaryItems = diaryItemInteractor.getDiaryItemsForDays(start, end, futureCursor, true)
        // Items are added before the bounds move, so the view already holds them when the next
        // load reads the new range.
        view.addFutureItems(newDiaryItems)

        loadedEndDay = end
        loadedItemCount += newDiaryItems.size

        // Set the future cursor to the last found timestamp
        if (!newDiaryItems.isEmpty()) {
            futureCursor = (newDiaryItems.lastOrNull { it is DiaryDayItem } as? DiaryDayItem)?.timestamp ?: Timestamp.now()
        }

        // Only load again, if you have found a sufficient amount of items
        if (loadedItemCount < 40) {
            loadFutureDiaryItems()
        } else {
            hideLoading()
        }
    }

    // Mirror of loadFutureDiaryItems, going backwards; stops once loadedStartDay is no longer
    // after diaryStartDay.
    suspend fun loadPastDiaryItems() {
        if (!(loadedStartDay.isAfter(diaryStartDay))) {
            hideLoading()
            return
        }

        // Load more items.
        val oneMonthStart = loadedStartDay.toCalendar(loadedStartDay)
        // Example: loadedStartDay 10 March gives a window from 9 December to 9 March.
        oneMonthStart.add(Calendar.MONTH, -3)
        oneMonthStart.add(Calendar.DAY_OF_YEAR, -1)
        val start = Timestamp.fromMillis(oneMonthStart.timeInMillis)
        val end = loadedStartDay.toCalendar(loadedStartDay)
            .apply { add(Calendar.DAY_OF_YEAR, -1) }
            .let { Timestamp.fromMillis(it.timeInMillis) }

        val newDiaryItems = diaryItemInteractor.getDiaryItemsForDays(start, end, pastCursor, false)
        view.addPastItems(newDiaryItems)

        loadedStartDay = start
        loadedItemCount += newDiaryItems.size

        // Set the past cursor to the first found timestamp
        if (!newDiaryItems.isEmpty()) {
            // Takes the first new item as the earliest day, so it must be a DiaryDayItem or the
            // cast throws.
            pastCursor = (newDiaryItems.first() as DiaryDayItem).timestamp
        }

        // Only load again, if you have found a sufficient amount of items
        if (loadedItemCount < 40) {
            loadPastDiaryItems()
        } else {
            hideLoading()
        }
    }

    // Always paired with hideLoading, which each load path reaches when it stops.
    private fun showLoading() {
        loading = true
        view.showLoader()
    }

    fun hideLoading() {
        loading = false
        view.hideLoader()
    }

    fun showConfirmation(message: String) {
        // An empty message is ignored; any other message is shown after a delay of 500, and its
        // subscription is kept so it can be disposed with the rest.
        if (message.length > 0) {
            subscriptions.add(
                runAfterDelay({ view.showMessage(message) }, 500)
            )
        }
    }

    companion object
}
