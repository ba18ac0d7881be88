/*
 * Runs one page of a calendar day pager. It loads the diary items for the view's selected date and
 * compares them with the cached list, so the view can animate one removal or a done-item move
 * instead of redrawing everything. It also carries out the per-item actions picked from a menu:
 * mark done, move, duplicate and delete. bindView must come first, because loading reads the date
 * from the view. onActionSelected records the selected item, which the later callbacks
 * (onDeleteOptionSelected, onDeleteOptionConfirmed, onDatePickerDateSelected) and the activity
 * lookup all read. Move and duplicate return through a date picker in the view; delete goes to a
 * confirmation, sometimes after a scope dialog.
 */
package velrato.android.aldeno.presentation.widget.calendar.view.daypager.presenter

import velrato.android.common.extensions.runAsync
import androidx.annotation.StringRes
import androidx.core.util.Pair
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDurationInteractor
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.forEachParallel
import velrato.android.common.extensions.runSingleAsync
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory
import velrato.android.ui.activity.domain.model.activity.CopyActivitiesInteractor
import velrato.android.ui.activity.domain.model.activity.MoveActivitiesInteractor
import velrato.android.aldeno.presentation.screen.diary.detail.model.DeleteTrainingOption
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemClickInteractor
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiarySingleActivitiesItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryVideoWorkoutItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DoableDiaryItem
import velrato.android.aldeno.presentation.widget.calendar.view.daypager.model.CalendarDayPageInteractor
import velrato.android.aldeno.presentation.widget.calendar.view.filter.CalendarActionsOptionItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The injected fields are filled after construction, so no method may run before the injector has
 * set them.
 */
class CalendarDayPagePagePresenter @Inject constructor() : Presenter() {
    @Inject
    lateinit var interactor: CalendarDayPageInteractor

    @Inject
    lateinit var diaryItemClickInteractor: DiaryItemClickInteractor

    @Inject
    lateinit var confirmationTextFactory: ConfirmationTextFactory

    @Inject
    lateinit var deletePlanInstanceInteractor: DeletePlanInstanceInteractor

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var planInstanceDurationInteractor: PlanInstanceDurationInteractor

    @Inject
    lateinit var copyActivitiesInteractor: CopyActivitiesInteractor

    @Inject
    lateinit var moveActivitiesInteractor: MoveActivitiesInteractor

    /**
     * Set only by bindView; any call that reaches the view before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: CalendarDayPagePagePresenter.View
    /**
     * Assigned only in onActionSelected; every action path reads it afterwards, so it must be set
     * before move, copy, delete or lookup.
     */
    private lateinit var selectedItem: ListItem
    /**
     * Set either directly in the single-day delete path or from the dialog index in
     * onDeleteOptionSelected, then read by onDeleteOptionConfirmed.
     */
    lateinit var selectedDeleteTrainingOption: DeleteTrainingOption
    /**
     * Rebuilt on each multi-day delete; its order matches the resource ids sent to
     * showDeleteOptions, so a dialog position maps straight back to an option.
     */
    var deleteTrainingOptions: ArrayList<DeleteTrainingOption> = ArrayList()

    /**
     * Last list handed to the view, kept so that loadItems can detect removals and moves against
     * the fresh query.
     */
    private var items: List<ListItem> = ArrayList()

    fun bindView(view: CalendarDayPagePagePresenter.View) {
        this.view = view

        // The first load is asynchronous and needs the view stored above, because loadItems asks
        // it for the selected date.
        presenterScope.launch {
            loadItems()
        }
    }

    private suspend fun copyItemTo(date: Timestamp) {
        // When the selected item type has no activity lookup, the copy stops here with no message
        // and no analytics.
        val activitiesForItem = getActivitiesForCurrentItem() ?: return
        // Every loaded activity is expected to carry an id; a null id throws here.
        val activityIds = activitiesForItem.map { it.id!! }

        // External activities counted on the item are reported as failures in addition to the
        // copies that did not succeed.
        var oldExternalActivitiesCount = 0
        when(val item = selectedItem) {
            is DiaryWorkoutItem -> {
                oldExternalActivitiesCount = item.amountOfExternalActivities
            }
            is DiarySingleActivitiesItem -> {
                oldExternalActivitiesCount = item.amountOfExternalActivities
            }
        }

        trackEvent(AnalyticsEvent.ACTION_ACTIVITY_DUPLICATE)
        // Workout items copy along with their plan instance ids; other items only say whether they
        // belong to a training session.
        val newActivities  = if (selectedItem is DiaryWorkoutItem) {
            val item = selectedItem as DiaryWorkoutItem
            copyActivitiesInteractor.copyPlanInstanceActivitiesToDate(
                activityIds,
                date,
                item.planInstanceLocalId,
                item.planInstanceRemoteId
            )
        } else {
            val guid = getTrainingSessionGuid()
            // True only for a non-null, non-empty guid.
            val isPartOfGuid = guid != null && guid.isNotEmpty()
            copyActivitiesInteractor.copyActivitiesToDate(
                activityIds,
                date,
                isPartOfGuid
            )
        }

        val successfulCopyCount = newActivities.size
        // Example: 5 ids, 3 new copies, 1 external activity gives 5 - 3 + 1 = 3, so the failure
        // plural is shown with 3. With 5 copies and no external activities the result is 0, so the
        // success text for 5 is shown.
        val faultyActions = activityIds.size - newActivities.size + oldExternalActivitiesCount

        val message = if (faultyActions > 0) {
            confirmationTextFactory.resourceRetriever.getQuantityString(
                R.plurals.confirmation_activity_copy_failed,
                faultyActions,
                faultyActions
            )
        } else {
            confirmationTextFactory.getCopiedActivitiesText(successfulCopyCount, date)
        }

        view.showMessage(message)

        // Uses the source activities, so the plan instance of the original item is recomputed;
        // first() inside requires this list to be non-empty.
        updatePlanInstanceDuration(activitiesForItem)
    }

    /**
     * With a count above zero the failure plural is shown; with zero the view still receives
     * showMessage, but with an empty string.
     */
    private fun showDeleteFailed(oldAmountOfExternalActivities: Int) {
        var failedDeleteMessage = ""
        if (oldAmountOfExternalActivities > 0) {
            failedDeleteMessage = confirmationTextFactory.resourceRetriever.getQuantityString(
                R.plurals.confirmation_activity_delete_failed,
                oldAmountOfExternalActivities,
                oldAmountOfExternalActivities
            )
        }
        view.showMessage(failedDeleteMessage)
    }

    private suspend fun moveItemTo(date: Timestamp) {
        // Moving to the page's own day does nothing: no message, no analytics and no repository
        // call.
        val isSelectedDateSameAsItemDate = date.isSameDay(view.getSelectedDate())
        if (isSelectedDateSameAsItemDate) {
            return
        }

        val activitiesForItem = getActivitiesForCurrentItem() ?: return

        trackEvent(AnalyticsEvent.ACTION_ACTIVITY_MOVE)
        val activityIds = activitiesForItem.map { it.id!! }

        if (selectedItem is DiaryWorkoutItem) {
            val item = selectedItem as DiaryWorkoutItem
            // After the plan activities move, the training session's activity list is set empty
            // whenever the item has a guid.
            moveActivitiesInteractor.movePlanInstanceActivitiesToDate(
                activityIds,
                date,
                item.planInstanceLocalId,
                item.planInstanceRemoteId
            )
            val guid = getTrainingSessionGuid()
            if (guid != null) {
                TrainingSessionInteractor.updateActivities(guid, emptyList())
            }
        } else {
            val guid = getTrainingSessionGuid()
            // Single activities pass their guid, possibly null, to the interactor.
            moveActivitiesInteractor.moveActivitiesToDate(
                activityIds,
                date,
                guid
            )
        }

        // The count is the number of requested ids, not a result returned by the move interactor.
        val movedCount = activityIds.size

        view.showMessage(confirmationTextFactory.getMovedActivitiesText(movedCount, date))

        updatePlanInstanceDuration(activitiesForItem)
    }

    /**
     * Workout and single-activity items carry a session guid; video workouts and any other type
     * give null.
     */
    fun getTrainingSessionGuid(): String? {
        return when (val item = selectedItem) {
            is DiaryWorkoutItem -> {
                item.trainingSessionGuid
            }

            is DiarySingleActivitiesItem -> {
                item.trainingSessionGuid
            }

            else -> {
                null
            }
        }
    }

    fun onActionSelected(action: CalendarActionsOptionItem, selectedObject: ListItem) {
        // Stored before branching so that the date-picker and delete callbacks that follow act on
        // this item.
        selectedItem = selectedObject

        when (action) {
            CalendarActionsOptionItem.MARK_AS_DONE -> {
                presenterScope.launch {
                    val activitiesForItem = getActivitiesForCurrentItem()

                    // Only activities not yet done are tracked and updated; ones already done are
                    // skipped. A null lookup updates nothing, but the empty message below is still
                    // sent.
                    activitiesForItem?.forEachParallel { activity ->
                        if (!activity.isDone) {
                            val properties = AnalyticsParameterBuilder()
                            properties.addParameter(AnalyticsParameterEvent.METHOD, "calendar")
                            analyticsInteractor.trackAction(AnalyticsEvent.ACTION_ACTIVITY_DONE, properties)

                            activity.markAsDone()
                            activityDataMapper.updateActivity(activity).runSingleAsync()
                        }
                    }
                    view.showMessage("")
                }
            }
            CalendarActionsOptionItem.MOVE -> {
                // Move and duplicate only open the picker here; the work happens in
                // onDatePickerDateSelected.
                view.startActionScreen(CalendarActionsOptionItem.MOVE)
            }
            CalendarActionsOptionItem.DUPLICATE -> {
                view.startActionScreen(CalendarActionsOptionItem.DUPLICATE)
            }
            CalendarActionsOptionItem.DELETE -> {
                val planInstance = selectedItem
                // Workouts spanning more than one plan day get a scope choice; everything else,
                // including single-day workouts, goes straight to a this-day confirmation.
                if (planInstance is DiaryWorkoutItem && planInstance.planTotalDays > 1) {
                    val options = ArrayList<Int>()
                    deleteTrainingOptions = ArrayList()
                    deleteTrainingOptions.add(DeleteTrainingOption.DELETE_THIS_DAY)
                    // The middle option depends on whether the item's date is today, choosing
                    // between today-and-future and this-day-and-future wording and handling.
                    if ((selectedItem as DiaryWorkoutItem).timestamp.isToday) {
                        deleteTrainingOptions.add(DeleteTrainingOption.DELETE_TODAY_AND_FUTURE_DAYS)
                    } else {
                        deleteTrainingOptions.add(DeleteTrainingOption.DELETE_THIS_DAY_AND_FUTURE_DAYS)
                    }
                    deleteTrainingOptions.add(DeleteTrainingOption.DELETE_ALL_DAYS)
                    for (deleteTrainingOption in deleteTrainingOptions) {
                        // Builds the label list in the same order as deleteTrainingOptions.
                        options.add(deleteTrainingOption.nameResId)
                    }
                    view.showDeleteOptions(options)
                } else {
                    // Set directly so that onDeleteOptionConfirmed falls into its else branch.
                    selectedDeleteTrainingOption = DeleteTrainingOption.DELETE_THIS_DAY
                    view.showDeleteConfirmation(selectedDeleteTrainingOption.confirmationResId)
                }
            }
            else -> {
            }
        }
    }

    /** The delete scope picked in the options dialog, by its position there; its confirmation follows. */
    fun onDeleteOptionSelected(index: Int) {
        // An index outside the three-entry list throws IndexOutOfBoundsException.
        selectedDeleteTrainingOption = deleteTrainingOptions[index]
        view.showDeleteConfirmation(selectedDeleteTrainingOption.confirmationResId)
    }

    fun onDeleteOptionConfirmed() {
        // The three multi-day options cast to DiaryWorkoutItem; they are offered only when the
        // selected item is one.
        when (selectedDeleteTrainingOption) {
            DeleteTrainingOption.DELETE_ALL_DAYS -> {
                val diaryWorkoutItem = selectedItem as DiaryWorkoutItem

                presenterScope.launch {
                    deletePlanInstanceInteractor.deletePlanInstanceFromAllDays(
                        diaryWorkoutItem.planInstanceLocalId,
                        diaryWorkoutItem.planInstanceRemoteId,
                        diaryWorkoutItem.trainingSessionGuid
                    )
                    showDeleteFailed(diaryWorkoutItem.amountOfExternalActivities)
                }
            }
            DeleteTrainingOption.DELETE_THIS_DAY_AND_FUTURE_DAYS -> {
                val selectedItemWorkout = selectedItem as DiaryWorkoutItem
                val itemTimestamp = selectedItemWorkout.timestamp
                // Deletion starts at midnight of the item's own day.
                deletePlanFromDayAndFuture(itemTimestamp.withTimeOfDay(0, 0, 0))
            }
            DeleteTrainingOption.DELETE_TODAY_AND_FUTURE_DAYS -> {
                // Starts at the current day's midnight; this option is offered only when the
                // item's date is today.
                val today = Timestamp.now().withTimeOfDay(0, 0, 0)
                deletePlanFromDayAndFuture(today)
            }
            else -> {
                // Covers DELETE_THIS_DAY; the item type chooses how that single day is removed.
                presenterScope.launch {
                    when (val item = selectedItem) {
                        is DiaryWorkoutItem -> {
                            deletePlanInstanceInteractor.deletePlanInstanceForDay(
                                item.planInstanceLocalId,
                                item.planInstanceRemoteId,
                                item.timestamp,
                                item.trainingSessionGuid
                            )
                            showDeleteFailed(item.amountOfExternalActivities)
                        }

                        is DiarySingleActivitiesItem -> {
                            // Single activities are each marked deleted through the mapper.
                            getActivitiesForCurrentItem()?.forEachParallel { activity ->
                                activityDataMapper.markAsDeletedAsync(activity)
                            }
                            // The session's activity list is then emptied when the item belongs to
                            // a session.
                            item.trainingSessionGuid?.let {
                                TrainingSessionInteractor.updateActivities(it, emptyList())
                            }
                            showDeleteFailed(item.amountOfExternalActivities)
                        }
                        is DiaryVideoWorkoutItem -> {
                            getActivitiesForCurrentItem()?.forEachParallel { activity ->
                                activityDataMapper.markAsDeleted(activity).runSingleAsync()
                            }
                            // Video workouts have no external activities, so the view gets the
                            // empty message.
                            showDeleteFailed(0)
                        }
                    }
                }
            }
        }
        // Runs right after the coroutine is launched, so the event is tracked before the deletion
        // finishes.
        trackEvent(AnalyticsEvent.ACTION_ACTIVITY_DELETE)
    }

    private fun trackEvent(event: AnalyticsEvent) {
        // The source parameter names the coach client plan screen for users with coaching
        // features, otherwise the home calendar screen.
        val screenName = if (userDetails.hasCoachingFeatures()) {
            AnalyticsScreen.COACH_CLIENT_DETAIL_PLAN.screenName
        } else {
            AnalyticsScreen.HOME_CALENDAR.screenName
        }
        val analyticsParameterBuilder = AnalyticsParameterBuilder()
        analyticsParameterBuilder.addParameter(AnalyticsParameterEvent.SOURCE, screenName)
        analyticsInteractor.trackAction(event, analyticsParameterBuilder)
    }

    private suspend fun updatePlanInstanceDuration(activities: List<Activity>) {
        // The first activity's plan instance ids stand for the whole list; a null id becomes 0.
        val firstActivity = activities.first()
        val planInstanceIds = Pair.create(
            firstActivity.planInstanceLocalId ?: 0L,
            firstActivity.planInstanceId ?: 0L
        )

        // Both ids at 0 means the activities are not part of a plan instance.
        if (planInstanceIds.first == 0L && planInstanceIds.second == 0L) {
            // Nothing to update, no planinstance has been found for this activity.
            return
        }

        planInstanceDurationInteractor.updateStartAndEndTimes(planInstanceIds)
    }

    private fun deletePlanFromDayAndFuture(timestamp: Timestamp) {
        // Reached only from the two multi-day options, which exist only for workout items.
        val diaryWorkoutItem = selectedItem as DiaryWorkoutItem

        presenterScope.launch {
            deletePlanInstanceInteractor.deletePlanInstanceFromDayAndFuture(
                diaryWorkoutItem.planInstanceLocalId,
                diaryWorkoutItem.planInstanceRemoteId,
                timestamp,
                diaryWorkoutItem.trainingSessionGuid
            )
            showDeleteFailed(diaryWorkoutItem.amountOfExternalActivities)
        }
    }

    suspend fun getActivitiesForCurrentItem(): List<Activity>? {
        // The whole lookup, including the raw query, runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            when (val item = selectedItem) {
                is DiaryWorkoutItem -> {
                    // Workout activities are found by day, plan instance ids and the current user.
                    activityRepository.findAllActivitiesInPlanOnDay(
                        item.timestamp,
                        item.planInstanceLocalId,
                        item.planInstanceRemoteId,
                        userDetails.userId
                    )
                }

                is DiarySingleActivitiesItem -> {
                    val mappingTableName = "actinst"
                    val activityDefinitionTABLE = "activitydef"
                    val sessionTABLE = "training_session_activity_instance"
                    val timestamp = item.timestamp
                    val userId = userDetails.userId
                    val guid = item.trainingSessionGuid

                    // Appended raw: keeps only rows with no plan instance, event or external
                    // activity id and content_type equal to 0, so activities from the other item
                    // kinds are excluded.
                    var whereQuery = " AND ("
                    whereQuery += ActivityTable.PLANINST_LOCAL_ID + " IS NULL "
                    whereQuery += " AND " + ActivityTable.PLANINST_ID + " IS NULL "
                    whereQuery += " AND " + ActivityTable.EVENT_ID + " IS NULL "
                    whereQuery += " AND " + ActivityTable.EXTERNAL_ACTIVITY_ID + " IS NULL"
                    whereQuery += " AND " + "content_type" + " = 0)"

                    // Joins each activity instance to its definition row.
                    val activityTable =
                        String.format(
                            "%s.%s = %s.%s",
                            mappingTableName,
                            ActivityTable.ACTIVITY_DEFINITION_ID,
                            activityDefinitionTABLE,
                            "actdefid"
                        )

                    // A session row matches by either the instance's remote id or its local id.
                    val sessionTable = String.format(
                        "(%s.%s = %s.%s OR %s.%s = %s.%s)",
                        mappingTableName,
                        "actinstid",
                        sessionTABLE,
                        "remote_id",
                        mappingTableName,
                        "_id",
                        sessionTABLE,
                        "local_id",
                    )

                    // Selects only activity instance columns, from midnight through endOfDay of
                    // the item's day inclusive, not deleted, for the current user, ordered by ORD.
                    val sqlQueryBuilder = SqlQueryBuilder()
                        .selectColumns("${mappingTableName}.*")
                        .from(mappingTableName)
                        .appendClause("LEFT JOIN", activityDefinitionTABLE)
                        .on(activityTable)
                        .appendClause("LEFT JOIN", sessionTABLE)
                        .on(sessionTable)
                        .where(ActivityTable.TIMESTAMP)
                        .greaterThanOrEqual(timestamp.withTimeOfDay(0, 0, 0).toMillis())
                        .and(ActivityTable.TIMESTAMP)
                        .lessThanOrEqual(timestamp.endOfDay().toMillis())
                        .and("${mappingTableName}.${ActivityTable.DELETED}")
                        .equalTo(0)
                        .and(ActivityTable.USER_ID)
                        .equalTo(userId)
                        .apply {
                            // With a guid, only that session's activities match; without one, only
                            // activities the LEFT JOIN left without a session row match.
                            if (guid != null && guid.isNotEmpty()) {
                                and("${sessionTABLE}.training_session_guid")
                                    .equalTo(guid)
                            } else {
                                and("${sessionTABLE}.training_session_guid")
                                    .isNull()
                            }
                        }
                        .appendRaw(whereQuery)
                        .orderBy(ActivityTable.ORD)

                    activityRepository.find(sqlQueryBuilder.build()).runAsync()
                }

                is DiaryVideoWorkoutItem -> {
                    // A video workout maps to exactly one activity; a missing row throws at the
                    // non-null assertion.
                    val activity = activityRepository.findByLocalIdAsync(item.videoActivityLocalId)
                    listOf(activity!!)
                }


                else -> {
                    // Other item types yield null, and every caller then skips its action.
                    null
                }
            }
        }
    }

    /**
     * The modified data, if present, lets loadItems flag a newly added or updated item.
     */
    fun reloadItems(diaryModifiedActivitiesData: DiaryModifiedActivitiesData?) {
        presenterScope.launch {
            loadItems(diaryModifiedActivitiesData)
        }
    }

    /**
     * Diffs the freshly loaded day against the cached items so the view can animate a single
     * removal or a done-item move instead of resetting the list. If the day is empty, the empty
     * state is shown and the cache is cleared.
     */
    private suspend fun loadItems(diaryModifiedActivitiesData: DiaryModifiedActivitiesData? = null) {
        val currentDate = view.getSelectedDate()
        val diaryItemsForDay = interactor.getDiaryItemsForDay(currentDate)

        if (diaryItemsForDay.isEmpty()) {
            // The cache becomes the empty list, so the next non-empty load has nothing to compare
            // against.
            items = diaryItemsForDay
            view.hideContent()
            view.showEmptyState(currentDate)
            return
        }

        var pushRemoved = false
        var animatedMove = false

        // Detect removals
        if (items.size > diaryItemsForDay.size) {
            // Finds the first cached item whose uniqueId is absent now; for old [A, B, C] and new
            // [A, C] it gives 1. Only one removal is animated, even if several items went away.
            val removeIndex =
                items.indexOfFirst { oldItem -> diaryItemsForDay.none { it.uniqueId == oldItem.uniqueId } }

            if (removeIndex >= 0) {
                view.removeItemAt(removeIndex)
                pushRemoved = true
            }

            // The cache is replaced even when no removed id was found; then the full setItems
            // below runs.
            items = diaryItemsForDay

            // Only look for movements if no items have been removed
        } else if (items.isNotEmpty()) {
            // A move is animated when an item is now done, sits at a later index and was not done
            // before. For example, old index 2 not done and new index 4 done calls
            // onItemMoved(item, 2, 4).
            for ((index, item) in diaryItemsForDay.withIndex()) {
                // Only doable items move once done; the day header and other rows are skipped.
                val doableItem = item as? DoableDiaryItem ?: continue
                val oldIndex =
                    items.indexOfFirst { it.getViewType() == item.getViewType() && it.uniqueId == item.uniqueId }
                if (oldIndex >= 0) {
                    // Assumes the cached item with the same view type and uniqueId is also a
                    // DoableDiaryItem.
                    val wasDone = (items[oldIndex] as DoableDiaryItem).isDone
                    if (doableItem.isDone && index > oldIndex && !wasDone) {
                        view.onItemMoved(item, oldIndex, index)
                        animatedMove = true
                    }
                }
            }
            items = diaryItemsForDay
        }

        // The view animates the removal or move itself, so the list is not replaced
        if (animatedMove || pushRemoved) {
            return
        }

        // Only items whose view type matches the modified data are checked for highlighting.
        if (diaryModifiedActivitiesData != null) {
            for (item in diaryItemsForDay) {
                if (item.getViewType() == diaryModifiedActivitiesData.diaryViewType) {
                    when(item) {
                        is DiarySingleActivitiesItem -> {
                            // Only same-day items outside a training session qualify. With 3
                            // activities recorded, an item with 3 is new; one with 5 has updated
                            // data.
                            if (item.timestamp.isSameDay(diaryModifiedActivitiesData.timestamp) && item.trainingSessionGuid.isNullOrEmpty()) {
                                item.isNewAdded =
                                    item.amountOfActivities == diaryModifiedActivitiesData.amountOfActivities
                                item.hasUpdatedData =
                                    item.amountOfActivities != diaryModifiedActivitiesData.amountOfActivities
                            }
                        }
                        is DiaryEventItem -> {
                            item.isNewAdded = item.eventId == diaryModifiedActivitiesData.eventId
                        }
                        is DiaryWorkoutItem -> {
                            // Workouts are matched by plan instance local id alone.
                            item.isNewAdded = item.planInstanceLocalId == diaryModifiedActivitiesData.planInstanceLocalId
                        }
                        is DiaryVideoWorkoutItem -> {
                            // Evaluated only when the video id matches. Non-video rows count as 0,
                            // so only the video workout with the highest local id is flagged.
                            val isMostRecentAddedVideoWorkout by lazy {
                                diaryItemsForDay.maxOf {
                                    (it as? DiaryVideoWorkoutItem)?.videoActivityLocalId ?: 0L
                                } == item.videoActivityLocalId
                            }

                            item.isNewAdded = item.videoId == diaryModifiedActivitiesData.videoId && isMostRecentAddedVideoWorkout
                        }
                    }

                }
            }
        }

        // Cache and view receive the same list, which the next load diffs against.
        items = diaryItemsForDay

        view.showContent()
        view.hideLoading()

        view.setItems(diaryItemsForDay)
    }

    /**
     * Date picker result for move or duplicate; any other action is ignored.
     */
    fun onDatePickerDateSelected(selectedDate: Timestamp, action: CalendarActionsOptionItem) {
        presenterScope.launch {
            when (action) {
                CalendarActionsOptionItem.MOVE -> {
                    moveItemTo(selectedDate)
                }
                CalendarActionsOptionItem.DUPLICATE -> {
                    copyItemTo(selectedDate)
                }
                else -> {}
            }
        }
    }

    /**
     * Contract the presenter drives; getSelectedDate supplies the page's date for loads and for
     * the same-day move check.
     */
    interface View {
        fun showMessage(message: String)
        fun showContent()
        fun showEmptyState(date: Timestamp)
        fun setItems(items: List<ListItem>)
        fun hideLoading()
        fun startActionScreen(calendarActionOptionItem: CalendarActionsOptionItem)
        fun showActionOptions(items: List<CalendarActionsOptionItem>, selectedObject: ListItem)
        fun showDeleteConfirmation(@StringRes deleteMessageRes: Int)
        fun getSelectedDate(): Timestamp
        fun showDeleteOptions(items: List<Int>)
        fun hideContent()
        fun onItemMoved(item: ListItem, from: Int, to: Int)
        fun removeItemAt(index: Int)
        fun clearSelection()
    }
}
