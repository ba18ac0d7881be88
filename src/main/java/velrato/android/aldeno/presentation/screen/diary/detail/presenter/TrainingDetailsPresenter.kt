/*
 * Runs the training details screen for one diary day. It loads the day's items, filters them by
 * the screen's DisplayState and drives the View interface, the bottom modify menu and the heart
 * rate, GPS and club sharing services. It handles marking items done, reordering, linking, adding
 * and deleting activities, and offering to copy or remove those changes on later days of the same
 * plan instance. listItems holds every item of the day, selectedListItems holds the filtered list
 * on screen, and trainingSession holds the day's session once it is loaded or created. view must
 * be assigned before any other call, and loadItems must run before the list, selection and move
 * logic has items to work on.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.presenter

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.util.Pair
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDurationInteractor
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.trainingsessions.db.TrainingSessionDataMapper
import velrato.android.activity_core.trainingsessions.db.TrainingSessionRepository
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.applyIoSchedulers
import velrato.android.common.extensions.forEachAsync
import velrato.android.common.extensions.inflate
import velrato.android.common.extensions.observeResult
import velrato.android.common.extensions.runDelayed
import velrato.android.common.extensions.subscribeAndAdd
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.extensions.zipAll
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerItem
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory
import velrato.android.common.presentation.widget.menu.BottomMenu
import velrato.android.features.habits.domain.HabitCompletedDialogInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateInteractor
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.features.zallafen.presentation.heartratebox.HeartRateSessionStateHelper
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor
import velrato.android.ui.activity.domain.model.activity.CopyActivitiesInteractor
import velrato.android.ui.activity.extensions.flattenActivityDiaryDayItems
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderItem
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerPageModel
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemOrderInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.ui.activity.presentation.widget.activity.statistics.ActivityStatisticsInteractor
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.aldeno.presentation.screen.diary.detail.ActivityDiaryDayBus
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayInteractor
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayMoveInteractor
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDaySelectInteractor
import velrato.android.aldeno.presentation.screen.diary.detail.model.DeleteTrainingOption
import velrato.android.aldeno.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.aldeno.presentation.screen.diary.detail.view.menu.TrainingDetailBottomMenuPresenter
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemInteractor
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.aldeno.presentation.screen.scanner.result.QrScannerResultHandler
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.functions.Func1
import androidx.lifecycle.LiveData
import androidx.lifecycle.coroutineScope
import androidx.work.WorkInfo
import activityplayer.ActivityInfoMapper
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import velrato.android.activity_core.domain.model.activity.Activity as ActivityModel

/**
 * Implements TrainingDetailsMenuListener so that the bottom menu calls back into the onModifyMode
 * methods; showModifyMenu registers this presenter as that listener each time the menu is shown.
 */
class TrainingDetailsPresenter @Inject constructor() : ScreenPresenter(), TrainingDetailBottomMenuPresenter.TrainingDetailsMenuListener {

    @Inject
    lateinit var diaryDayBus: ActivityDiaryDayBus
    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager
    @Inject
    lateinit var moveInteractor: ActivityDiaryDayMoveInteractor
    @Inject
    lateinit var diaryDayInteractor: ActivityDiaryDayInteractor
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var navigatorZallaFen: NavigatorZallaFen
    @Inject
    lateinit var selectInteractor: ActivityDiaryDaySelectInteractor
    @Inject
    lateinit var listItemOrderInteractor: ActivityListItemOrderInteractor
    @Inject
    lateinit var qrScannerResultHandler: QrScannerResultHandler
    @Inject
    lateinit var confirmationTextFactory: ConfirmationTextFactory
    @Inject
    lateinit var planInstanceDurationInteractor: PlanInstanceDurationInteractor
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var habitCompletedDialogInteractor: HabitCompletedDialogInteractor
    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var editableDataSaveInteractor: ActivityEditableDataSaveInteractor
    @Inject
    lateinit var activityMultipleSaveInteractor: ActivityMultipleSaveInteractor
    @Inject
    lateinit var futurePlanDayRemoveInteractor: ActivityDiaryDayFuturePlanDayRemoveInteractor
    @Inject
    lateinit var statisticsInteractor: ActivityStatisticsInteractor
    /**
     * The Android Activity used as the context for the heart rate and GPS services, the popup menu
     * inflater and the intents built here.
     */
    @Inject
    lateinit var activity: Activity
    @Inject
    lateinit var bottomMenuPresenter: TrainingDetailBottomMenuPresenter
    @Inject
    lateinit var listItemLinkInteractor: ActivityListItemLinkInteractor
    /**
     * Only its activityInfoRepository is used, by loadItems, to load strength activity data on
     * today's page.
     */
    @Inject
    lateinit var playerPageModel: ActivityPlayerPageModel
    @Inject
    lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor
    @Inject
    lateinit var deletePlanInstanceInteractor: DeletePlanInstanceInteractor
    @Inject
    lateinit var copyActivitiesInteractor: CopyActivitiesInteractor
    @Inject
    lateinit var zallaFenHeartRateInteractor: ZallaFenHeartRateInteractor
    @Inject
    lateinit var diaryItemInteractor: DiaryItemInteractor
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var heartRateCardioSessionInteractor: HeartRateCardioSessionInteractor
    @Inject
    lateinit var gpsCardioSessionInteractor: GpsCardioSessionInteractor
    @Inject
    lateinit var heartRateSessionStateHelper: HeartRateSessionStateHelper
    @Inject
    lateinit var durationFormatter: DurationFormatter
    @Inject
    lateinit var permissionChecker: PermissionChecker

    /**
     * Must be assigned before any method runs; nearly every method reads or writes through it, and
     * an unassigned lateinit throws on first access.
     */
    lateinit var view: View
    /**
     * Holds the activities saved by the last add to a plan instance;
     * onAlsoAddToFutureDialogOkClicked copies exactly these to later plan days, so each new add
     * replaces the previous batch.
     */
    private var selectedActivities = ArrayList<ActivityModel>()
    /**
     * Every item of the day, unfiltered, as returned by getPageItemsForDay; linking, saving order
     * and the mirrored part of moveItem work on this list, not on the filtered one.
     */
    var listItems: MutableList<ListItem> = ArrayList()
    /**
     * The filtered list on screen, with a TrainingDetailsButtonListItem appended when
     * addTrainingButton allows it; loadItems replaces it, and updateSelectionUi then passes it to
     * the move and select interactors.
     */
    var selectedListItems: MutableList<ListItem> = ArrayList()
    /**
     * Set by loadItems in SINGLE state when the day has more activities than the view's previous
     * count; the next non-empty load clears it and scrolls to the last item.
     */
    var showAskToAddFuture = false

    /**
     * Collects the Rx subscriptions started by this presenter, so they share one container.
     */
    private val compositeSubscription = CompositeSubscription()
    /**
     * Used together with selectedIndexTo only by saveNewOrder, which passes both to moveItem when
     * isOrderChanged is false.
     */
    var selectedIndexFrom = 0
    var selectedIndexTo = 0
    var isOrderChanged = false
    /**
     * Error handler for the zipped mark-done and mark-undone calls in toggleLinkedItems; other
     * subscriptions use subscribeAndAdd or subscribeOnSuccess instead.
     */
    private val onErrorLogException = OnErrorLogException()
    /**
     * This class only ever sets it to true: after deletions, mark-done actions, swipes and some
     * reloads.
     */
    var hasChanges = false
    /**
     * Null until loadItems finds a session by the view's guid or completeAsTrainingSession creates
     * one; whether it is completed decides the finished label, the club sharing button and the
     * heart rate box.
     */
    var trainingSession: TrainingSession? = null
    /**
     * Set by updateHeartRateTimer and never cleared here, so onRecordingStarted starts the
     * one-second timer loop only once.
     */
    var isHeartRateTimerRunning = false

    /** Set when the day on screen has to be loaded again. */
    var shouldReload = false

    private val allListItems: ArrayList<ListItem> = ArrayList()
    private var isLoadingCompleted: Boolean = false

    /**
     * lateinit, so it must be set before onConfirmDeleteOkClicked reads it, or that call throws.
     */
    lateinit var selectedDeleteTrainingOption: DeleteTrainingOption

    /** The delete choices, in the order the delete dialog lists them. */
    val deleteTrainingOptions: List<DeleteTrainingOption> = DeleteTrainingOption.values().toList()

    /**
     * Defines which activities of a training are displayed.
     */
    enum class DisplayState(val technicalName: String) {
        ALL("all"),
        PLAN("workout"),
        SINGLE("activities"),
        EXTERNAL("external_activities");
    }

    /**
     * Implemented by the screen; extending HeartRateSessionStateHelper.View lets the helper push
     * heart rate and websocket state into the same view that this presenter passes to it.
     */
    interface View : HeartRateSessionStateHelper.View {
        fun setHeaderTitle(title: String)
        fun getSingleActivitiesTitle(): String
        fun showTrainingControls()
        fun close()
        fun showSomeActivitiesDoneDialog(activityCount: Int, doneCount: Int)
        fun setHeartRateTimerText(text: String)
        fun hideAddButton()
        fun showFinishedProgress(activityCount: Int, doneCount: Int)
        fun setCalories(calories: Int)
        fun getBottomMenu(): BottomMenu
        fun setDescription(description: String)
        fun getPlanInstanceIndex(): Int
        fun uncheckSelectAll()
        fun showAddButton()
        fun hideTrainingProgress()
        fun getDiaryWorkoutItem(): DiaryWorkoutItem?
        fun setDiaryWorkoutItem(item: DiaryWorkoutItem?)
        fun getExternalActivitiesTitle(activityCount: Int): String
        fun setCoverImage(imageUrl: String)
        fun hideTrainingFinishedLabel()
        fun showRpeDialog(rpeScaleType: Int)
        fun showDeleteConfirmation(confirmationResId: Int)
        fun setHeartRateConnectionEnabled(connectionEnabled: Boolean)
        fun checkSelectAll()
        fun isActionModeActive(): Boolean
        /**
         * first is read as the plan instance local id and second as the remote id; either may be
         * null, which isPlanInstanceSelected tolerates but the !! uses in
         * askToAddActivitiesToFuturePlanDays and isSameInstance do not.
         */
        fun getPlanInstanceIds(): Pair<Long, Long>
        fun showNoActivitiesDoneDialog()
        fun showFinishedState()
        fun setClubSharingButtonState(state: ClubSharingButton.ClubSharingButtonState)
        fun hideEditMenu()
        fun closeAfterDeletion()
        fun setItems(items: List<ListItem>)
        fun getTrainingSessionGuid(): String?
        fun showMessages(messages: List<String>)
        fun showPlanLabel(label: String)
        fun showAlsoAddToFutureDialog()
        fun getPreviousActivityCount(): Int
        fun openTrainingFinished(trainingSessionGuid: String, coverImageUrl: String, isPreview: Boolean, analyticsScreen: AnalyticsScreen)
        fun showRemoveFromFutureDialog()
        fun showHeartRates(heartRates: List<Int>)
        fun showProgress()
        fun getState(): DisplayState
        fun stopRefreshing()
        fun openActivityEditor(inputFieldType: ActivityEditorPresenter.InputFieldType, touchMode: Int, data: ActivityEditableData)
        fun showDatePicker(onDateSelected: (Timestamp) -> Unit)
        fun notifyItemChanged(position: Int)
        fun closeActionMode(delay: Long)
        fun refreshList()
        fun getWorkoutLocalId(): Long
        fun hideProgress()
        fun onWorkoutStopped()
        fun setActionMode(actionMode: ActivityDiaryDayItem.ActionMode)
        fun showFinishTrainingButton()
        fun showTrainingFinishedLabel()
        fun showError()
        fun getDay(): Timestamp
        fun setSwipeEnabled(isSwipingEnabled: Boolean)
        fun getWorkoutRemoteId(): Long
        fun showExternalState()
        fun notifyItemMoved(fromPosition: Int, toPosition: Int)
        fun getPlanLabel(): String
        fun showTrainingProgress(doneCount: Int, activityCount: Int)
        fun showConfirmation(text: String)
        fun showEditMenu()
        fun setDuration(minutes: Int)
        fun removeItems(items: List<ListItem>)
        fun scrollToLastItem()
        fun updateActionModeTitle()
        fun onPlanEmpty()
        fun scrollToPosition(position: Int)
        fun setTrainingSessionGuid(guid: String?)
        fun hideCoverImage()
        fun showHeartRateBox()
        fun showMessage(message: String)
        fun showFutureSupersetsError()
        fun hideHeartRateBox()
    }

    /**
     * loadItems only launches a coroutine, so the scroll waits 300 ms for the reloaded list; the
     * position is computed when the delayed block runs, e.g. 10 rows and 2 new activities scroll
     * to row 8.
     */
    private fun onActivitiesAdded(count: Int) {
        loadItems(false)
        runDelayed({ view.scrollToPosition(selectedListItems.size - count) }, 300L)
    }

    /**
     * Records how an unfinished training was closed; the finish handlers pass "force_all_done" or
     * "finish_uncompleted".
     */
    private fun trackFinishUncompleted(method: String) {
        val params = AnalyticsParameterBuilder()
        params.addParameter(AnalyticsParameterEvent.METHOD, method)
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_FINISH_UNCOMPLETED_TRAINING, params)
    }

    /**
     * Passes false to updateClubSharingActive, so an active club share is stopped rather than
     * finished before the screen closes.
     */
    private fun onTrainingDeleted() {
        stopAllSessions()
        updateClubSharingActive(false)
        view.closeAfterDeletion()
    }

    /**
     * Keeps the new activities for a later copy, then only checks whether any later plan day
     * exists; limit(1) is enough because only existence matters. Both plan instance ids must be
     * non-null, or the !! throws.
     */
    private fun askToAddActivitiesToFuturePlanDays(activities: List<ActivityModel>) {
        selectedActivities = ArrayList(activities)
        val interactor = diaryDayInteractor
        val planInstanceIndex = view.getPlanInstanceIndex()
        val userId = userDetails.userId
        val planInstanceLocalId = view.getPlanInstanceIds().first!!
        val planInstanceRemoteId = view.getPlanInstanceIds().second!!
        val day = view.getDay()
        val repository = interactor.activityRepository
        val query = repository.createFuturePlanDaysQuery(planInstanceIndex, userId, planInstanceLocalId, planInstanceRemoteId, day)
        query.limit(1)
        val subscription = repository.selectPlanDays(query.build())
            .map { planDays -> planDays.isNotEmpty() }
            .applyIoSchedulers()
            .subscribeOnSuccess { hasFuturePlanDays ->
                if (hasFuturePlanDays) {
                    view.showAlsoAddToFutureDialog()
                }
            }
        compositeSubscription.add(subscription)
    }

    /**
     * Marks the selection deleted, removes it from the full list and the screen, then updates
     * follow-up state; the plan duration, session and header updates run after the removal so they
     * see the remaining items.
     */
    private suspend fun deleteAllSelectedItems() {
        val deletedItems = selectInteractor.markSelectionDeleted()
        trackActionWithSource(AnalyticsEvent.ACTION_ACTIVITY_DELETE)
        listItems.removeAll(deletedItems)
        view.removeItems(deletedItems.toList())
        // The 100 ms delay lets the action mode close before exitActionMode refreshes the list.
        exitActionMode(100L)

        // The offer to remove the same activities from later days applies only inside a plan
        // instance, never to single activities.
        if (isPlanInstanceSelected()) {
            askToRemoveSimilarActivitiesFromFuturePlanDays(deletedItems.flattenActivityDiaryDayItems())
        }

        hasChanges = true

        // When no activity is left, refreshUi hides the progress controls and calls onPlanEmpty on
        // the view.
        if (isEmptyPlan()) {
            refreshUi()
        }

        updatePlanInstanceDuration()
        updateTrainingSessionAfterDeletion()
        updateSelectionUi()
    }

    /**
     * Builds the removal state from the deleted items: definition ids and guids from every item,
     * and the timestamp and plan instance values from the last item that supplied them. At least
     * one item must supply them, or the !! calls below throw.
     */
    private fun askToRemoveSimilarActivitiesFromFuturePlanDays(deletedActivities: List<ActivityDiaryDayItem>) {
        val interactor = futurePlanDayRemoveInteractor
        val activityDefinitionRemoteIds = arrayListOf<Long>()
        val activityGuids = arrayListOf<String>()
        var planInstanceLocalId: Long? = null
        var timestamp: Timestamp? = null
        var planInstanceRemoteId: Long? = null
        var planInstanceIndex: Long? = null
        for (item in deletedActivities) {
            try {
                activityDefinitionRemoteIds.add(item.activityDefinitionRemoteId)
                activityGuids.add(item.activityGuid!!)
                timestamp = item.activity!!.timestamp
                planInstanceLocalId = item.planInstanceIds.first
                planInstanceRemoteId = item.planInstanceIds.second
                planInstanceIndex = item.planInstanceIndex
            } catch (e: Exception) {
            }
        }

        // Stored on the interactor so that onRemoveFromFutureDialogOkClicked can run the removal
        // later from the same state.
        interactor.removalState = ActivityDiaryDayFuturePlanDayRemoveInteractor.RemovalState(
            activityDefinitionRemoteIds,
            activityGuids,
            timestamp!!,
            planInstanceLocalId!!,
            planInstanceRemoteId!!,
            planInstanceIndex!!.toInt()
        )
        val repository = interactor.activityRepository
        val userId = interactor.userDetails.userId
        val removalState = interactor.removalState
        val query = repository.createFuturePlanDaysQuery(
            removalState.planInstanceIndex,
            userId,
            removalState.planInstanceLocalId,
            removalState.planInstanceRemoteId,
            removalState.fromDay
        )
        // Narrows the later-day query to days that hold one of the deleted activity definitions,
        // through an IN list of their remote ids.
        query.and(ActivityTable.ACTIVITY_DEFINITION_ID)
        query.inLongIds(removalState.activityDefinitionRemoteIds)
        // The dialog appears only when the interactor finds matching later plan days; otherwise
        // the deletion stays on this day with no prompt.
        compositeSubscription.subscribeAndAdd(
            repository.selectPlanDays(query.build()).map { planDays -> interactor.hasFuturePlanDays(planDays) }
        ) { hasFuturePlanDays ->
            if (hasFuturePlanDays) {
                view.showRemoveFromFutureDialog()
            }
        }
    }

    /**
     * Filters the day's items by the current DisplayState. PLAN keeps only the activities of this
     * plan instance (a plan header has no ids; the screen's select-all bar heads the plan). SINGLE
     * keeps non-plan, non-external activities. EXTERNAL keeps external activities outside plans.
     * ALL keeps everything.
     */
    private fun filterVisibleItems(items: List<ListItem>): MutableList<ListItem> {
        return items.filter {
            when (view.getState()) {
                DisplayState.PLAN -> when (it) {
                    is PlanHeaderItem -> isSameInstance(view.getPlanInstanceIds(), null)
                    is ActivityDiaryDayItem -> isSameInstance(view.getPlanInstanceIds(), it.planInstanceIds)
                    is LinkedActivitiesDiaryDayListItem -> isSameInstance(view.getPlanInstanceIds(), it.timestamps)
                    else -> false
                }
                DisplayState.SINGLE -> when (it) {
                    is ActivityDiaryDayItem -> !it.isPartOfPlan && !it.isExternal
                    is LinkedActivitiesDiaryDayListItem -> !it.hasTimestamps()
                    else -> false
                }
                DisplayState.EXTERNAL -> when (it) {
                    is ActivityDiaryDayItem -> {
                        // A missing timestamp counts as 0, which makes the time > 0 test below
                        // false for that item.
                        val time = it.activity!!.timestamp?.toMillis() ?: 0
                        val remoteId = it.activityDefinitionRemoteId

                        // Some activity definitions are never listed as external activities.
                        !it.isPartOfPlan && it.isExternal
                                && remoteId != 281509L
                                && !(time > 0 && (remoteId == 517L || remoteId == 161L))
                    }
                    else -> false
                }
                DisplayState.ALL -> true
            }
        }.toMutableList()
    }

    /**
     * The session is completed first, while the heart rate and GPS services still hold their
     * recorded data, and the services are stopped after that. Passing true finishes an active club
     * share instead of stopping it.
     */
    private suspend fun finishTraining() {
        completeAsTrainingSession()
        stopAllSessions()
        updateClubSharingActive(true)

        if (getHeartRateSessionState().isRecording) {
            val params = AnalyticsParameterBuilder()
            params.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "training_session")
            analyticsInteractor.trackAction(AnalyticsEvent.ACTION_HEART_RATE_COMPLETED, params)
        }

        // Opens the training finished screen as a non-preview; this needs the view to hold a
        // session guid, which completeAsTrainingSession sets for a new session.
        loadCoverImage(false, AnalyticsScreen.TRAINING_DETAILS)
    }

    /**
     * Marks every visible activity that is not done yet; each call blocks its own async task until
     * the Single returns, and the action is tracked once for the whole batch.
     */
    private suspend fun markRemainderAsDone() {
        val notDoneItems = getSelectedItems().filter { !it.isDone }

        notDoneItems.forEachAsync { item ->
            selectInteractor.markAsDone(item).toBlocking().value()
        }

        trackActivityDone("finish training")

        hasChanges = true
    }

    /**
     * Starts the activity sync worker and watches its result. On success the selection is cleared
     * and the day reloaded; on failure only the refresh indicator stops, and the list stays as it
     * was.
     */
    fun onSwipeToRefresh() {
        (syncWorkerManager.startWorker(FitnessSyncWorkerType.ACTIVITY_SYNC.type) as LiveData<List<WorkInfo>>).observeResult({
            exitActionMode()
            loadItems(false)
        }, { _: SyncWorker.SyncFailure ->
            view.stopRefreshing()
        })
    }

    fun onActivityItemDoneClicked(item: ActivityDiaryDayItem) {
        // Acts only when nothing is selected and the item can be completed, so tapping done has no
        // effect in selection mode.
        if (!isEmptyPlanSelection() && item.isCompletable()) {
            if (item.isDone) {
                markItemAsUndone(item)
            } else {
                markItemAsDone(item)
            }
        }
    }

    /**
     * Both toggles reload the day only after the Single succeeds, so the list shows the stored
     * state.
     */
    private fun markItemAsUndone(item: ActivityDiaryDayItem) {
        compositeSubscription.subscribeAndAdd(selectInteractor.markAsUndone(item)) { loadItems(false) }
    }

    private fun markItemAsDone(item: ActivityDiaryDayItem) {
        trackActivityDone("thumb")
        compositeSubscription.subscribeAndAdd(selectInteractor.markAsDone(item)) { loadItems(false) }
    }

    /**
     * Selects every item on screen, shows the bottom menu only if it is not already up, and syncs
     * the select-all box, title and menu entries with the new selection.
     */
    fun enterModifyMode() {
        selectInteractor.selector.selectAll()
        if (!bottomMenuPresenter.isShown) {
            showModifyMenu()
        }
        view.checkSelectAll()
        view.updateActionModeTitle()
        bottomMenuPresenter.updateMenuForSelection(selectInteractor.selector)
    }

    /**
     * Appends the button row at the end of the given list, but only when nothing is selected and
     * the screen is not showing external activities.
     */
    fun addTrainingButton(list: MutableList<ListItem>) {
        if (!isEmptyPlanSelection()) {
            if (view.getState() != DisplayState.EXTERNAL) {
                list.add(TrainingDetailsButtonListItem())
            }
        }
    }

    fun selectItem(item: ActivityDiaryDayItem) {
        selectInteractor.selector.select(item)
        enterSelectMode()
    }

    /**
     * Checking a linked group selects it as a whole; unchecking deselects it and may end selection
     * mode through onItemDeselected.
     */
    fun onLinkedItemChecked(item: LinkedActivitiesDiaryDayListItem, isChecked: Boolean) {
        if (isChecked) {
            selectInteractor.selector.select(item)
            enterSelectMode()
        } else {
            selectInteractor.selector.deselect(item)
            onItemDeselected()
        }
    }

    /**
     * Tags the event with this screen's name as its source.
     */
    internal fun trackActionWithSource(event: AnalyticsEvent) {
        val params = AnalyticsParameterBuilder()
        params.addParameter(AnalyticsParameterEvent.SOURCE, AnalyticsScreen.TRAINING_DETAILS.screenName)
        analyticsInteractor.trackAction(event, params)
    }

    /**
     * Complete an existing or create a new training session.
     */
    private suspend fun completeAsTrainingSession() {
        // The heart rate values, GPS locations and recording start time are read from the
        // services' current state at call time.
        val heartRateSessionState = ZallaFenHeartRateSessionService.sessionState
        val heartRates = heartRateSessionState.value.recordedHeartRate
        val gpsPoints = GpsTrackingSessionService.stateFlow.value.recordedLocations
        val startTimestamp = heartRateSessionState.value.timestampRecordingStarted
        // Every visible activity item must carry an activity, or the !! throws.
        val selectedActivities = getSelectedItems().map { it.activity!! }
        val existingSession = trainingSession
        // A loaded session is completed in place: it gets a completion time, the recorded heart
        // rates and GPS path, and is written back; the view already has its guid, so it is not set
        // again.
        if (existingSession != null) {
            existingSession.timestampCompleted = Timestamp.now()
            existingSession.markUpdated()
            TrainingSessionInteractor.attachHeartRateSession(existingSession, heartRates)
            TrainingSessionInteractor.attachGpsPath(existingSession, gpsPoints)
            TrainingSessionDataMapper.insert(existingSession)
            return
        }
        // With no session yet, a new one is built from the visible activities and the recorded
        // data, and its guid goes to the view so later lookups fall back to it.
        trainingSession = TrainingSessionInteractor.saveAsTrainingSession(
            userDetails.userId, selectedActivities.toMutableList(), startTimestamp,
            heartRates, heartRateCardioSessionInteractor, gpsCardioSessionInteractor, gpsPoints
        )
        view.setTrainingSessionGuid(trainingSession!!.guid)
    }

    private fun trackActivityDone(method: String) {
        val params = AnalyticsParameterBuilder()
        params.addParameter(AnalyticsParameterEvent.METHOD, method)
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_ACTIVITY_DONE, params)
    }

    /**
     * Starts the heart rate service, then GPS tracking if location permission is granted, then
     * subscribes the view to heart rate state changes for the lifecycle scope.
     */
    fun startHeartRateSession() {
        ZallaFenHeartRateSessionService.start(activity)
        startGpsTracking()
        heartRateSessionStateHelper.subscribeToHeartRateSessionChanges(view, lifecycle.coroutineScope)
    }

    /**
     * The state is chosen from the cases in order. On a future day nothing changes. A completed
     * session shows the finished label. Otherwise the progress is shown, e.g. 3 of 5 activities
     * done. With no activities or in EXTERNAL state, both progress and label are hidden.
     */
    fun updateActionButtons() {
        if (!isEmptyPlan() && view.getState() != DisplayState.EXTERNAL) {
            if (view.getDay().isInFuture()) {
                return
            }

            if (trainingSession?.isCompleted() == true) {
                view.hideTrainingProgress()
                view.showTrainingFinishedLabel()
                return
            }

            val items = getSelectedItems()
            val totalActivities = items.size
            val doneCount = items.count { it.activity!!.isDone }
            view.showTrainingProgress(doneCount, totalActivities)
            view.showFinishTrainingButton()
            view.hideTrainingFinishedLabel()
            return
        }
        view.hideTrainingProgress()
        view.hideTrainingFinishedLabel()
    }

    /**
     * After the mode changes, the heart rate box and club sharing button are recomputed, since
     * both depend on whether action mode is active.
     */
    fun setActionMode(actionMode: ActivityDiaryDayItem.ActionMode) {
        view.setActionMode(actionMode)
        updateHeartRateView()
        updateClubSharingButton()
    }

    /**
     * Clears the selection first, so the heart rate, button and finished-state updates that follow
     * see no selection. The list refresh waits the same delay as the action mode close animation.
     */
    fun exitActionMode(animationDelay: Long = 0L) {
        selectInteractor.selector.clear()
        updateHeartRateBoxes()
        updateActionButtons()
        updateFinishedState()
        bottomMenuPresenter.isShown = false
        view.closeActionMode(animationDelay)
        scope.launch {
            delay(animationDelay)
            view.refreshList()
        }
    }

    /**
     * The PopupMenu is used only to get a Menu to inflate the modify-mode entries into; it is
     * never shown itself. The bottom menu layout is inflated only when its item container is
     * missing, so repeated calls do not add it twice.
     */
    fun showModifyMenu() {
        val presenter = bottomMenuPresenter
        val bottomMenu = view.getBottomMenu()
        val activity = activity
        presenter.view = bottomMenu
        val popupMenu = PopupMenu(activity, bottomMenu)
        val menu = popupMenu.menu
        activity.menuInflater.inflate(R.menu.menu_activity_diary_day_modify_mode, menu)
        val listener = presenter.createMenuItemClickListener()
        if (bottomMenu.findViewById<LinearLayout>(R.id.menu_item_container) == null) {
            bottomMenu.inflate(R.layout.widget_bottom_menu, true)
        }
        bottomMenu.setListener(listener)
        bottomMenu.setMenu(menu)
        bottomMenu.show()
        presenter.isShown = true
        // Registering this presenter here is what routes the link, move, delete, duplicate and
        // mark actions back to the onModifyMode methods.
        presenter.menuListener = this
    }

    /**
     * Empty text shows nothing; other text appears after 500 ms, and the delayed call is kept in
     * the subscription container.
     */
    fun showConfirmation(text: String) {
        if (text.isNotEmpty()) {
            val subscription = runDelayed({ view.showConfirmation(text) }, 500L)
            compositeSubscription.add(subscription)
        }
    }

    /**
     * Used when the visible list has no activities: the action buttons, heart rate box and club
     * sharing button are recomputed before the view shows its empty plan state.
     */
    fun refreshUi() {
        updateActionButtons()
        updateHeartRateView()
        updateClubSharingButton()
        view.onPlanEmpty()
    }

    /**
     * The view subscribes to websocket changes before the share starts, and the button shows
     * LOADING until the helper reports a new state.
     */
    fun startClubShare() {
        heartRateSessionStateHelper.subscribeToWebSocketSessionChanges(view, lifecycle.coroutineScope)
        view.setClubSharingButtonState(ClubSharingButton.ClubSharingButtonState.LOADING)
        ZallaFenHeartRateSessionService.startClubShare(activity, null)

        val params = AnalyticsParameterBuilder()
        params.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "training_session")
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_FITZONE_STARTED, params)
    }

    /**
     * Without location permission nothing starts. Otherwise the service gets an intent that opens
     * TrainingDetailsActivity as a launcher main entry in a new task.
     */
    fun startGpsTracking() {
        if (permissionChecker.hasLocationPermission()) {
            val newIntent = Intent(activity, TrainingDetailsActivity::class.java)
            newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            newIntent.action = Intent.ACTION_MAIN
            newIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            GpsTrackingSessionService.startTracking(activity, newIntent)
        }
    }

    fun activateGpsRecording(timestamp: Timestamp) {
        if (permissionChecker.hasLocationPermission()) {
            GpsTrackingSessionService.activateRecording(activity, timestamp)
        }
    }

    /**
     * Acts only while the websocket session is active; true finishes the club share and false
     * stops it.
     */
    private fun updateClubSharingActive(isCompleted: Boolean) {
        if (getHeartRateSessionState().websocketSessionState == HeartRateSessionState.WebsocketConnectionState.ACTIVE) {
            if (isCompleted) {
                ZallaFenHeartRateSessionService.finishClubShare(activity)
            } else {
                ZallaFenHeartRateSessionService.stopClubShare(activity)
            }
        }
    }

    /**
     * Stops both recording services, then recomputes the heart rate box and club sharing button
     * from the new state.
     */
    private fun stopAllSessions() {
        ZallaFenHeartRateSessionService.stopSession(activity)
        GpsTrackingSessionService.stopTracking(activity)
        updateHeartRateView()
        updateClubSharingButton()
    }

    /**
     * The button stays INVISIBLE unless the heart rate button can be shown, the club has the
     * fitzone feature and the session is not completed. Then an active websocket shows CONNECTED,
     * and otherwise DISCONNECTED is shown outside action mode, or inside it while Bluetooth is
     * activating or active.
     */
    private fun updateClubSharingButton() {
        var state = ClubSharingButton.ClubSharingButtonState.INVISIBLE
        val hasFinished = trainingSession?.isCompleted() ?: false

        val isSharingActivated = getHeartRateSessionState().websocketSessionState == HeartRateSessionState.WebsocketConnectionState.ACTIVE
        val bluetoothSessionState = getHeartRateSessionState().bluetoothSessionState
        val isBluetoothActive = bluetoothSessionState == HeartRateSessionState.BluetoothSessionState.ACTIVE_PENDING_RECORD ||
                bluetoothSessionState == HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING ||
                bluetoothSessionState == HeartRateSessionState.BluetoothSessionState.ACTIVATING

        if (canShowHeartRateButton()
            && clubFeatures.isFitzoneEnabled
            && !hasFinished
        ) {
            if (isSharingActivated) {
                state = ClubSharingButton.ClubSharingButtonState.CONNECTED
            } else if (!view.isActionModeActive() || isBluetoothActive) {
                state = ClubSharingButton.ClubSharingButtonState.DISCONNECTED
            }
        }
        view.setClubSharingButtonState(state)

        // Pull-to-swipe stays on only outside action mode and when the list has activities.
        var isSwipingEnabled = false
        if (!view.isActionModeActive() && !isEmptyPlan()) {
            isSwipingEnabled = true
        }
        view.setSwipeEnabled(isSwipingEnabled)
    }

    /**
     * Updates the header, the menus and the statistics of the visible items.
     */
    private fun updateSelectionUi() {
        // In PLAN state the header comes from the diary workout item; if that item is not loaded
        // yet, this part leaves the header as it is.
        if (view.getState() == DisplayState.PLAN) {
            val planItem = view.getDiaryWorkoutItem()
            if (planItem != null) {
                // The plan label appears for plans of more than one day, or for any plan with a
                // name.
                if (planItem.planTotalDays > 1 || !planItem.planName.isNullOrEmpty()) {
                    view.showPlanLabel(view.getPlanLabel())
                }
                view.setCoverImage(planItem.planThumbId)
                view.setHeaderTitle(planItem.planName)
                view.setDescription(planItem.planDescription)
            }
        } else if (view.getState() == DisplayState.EXTERNAL) {
            view.hideCoverImage()
            view.setHeaderTitle(view.getExternalActivitiesTitle(selectedListItems.size))
        } else {
            view.hideCoverImage()
            view.setHeaderTitle(view.getSingleActivitiesTitle())
        }

        // External activities cannot be edited here, so the edit menu and add button need at least
        // one non-external activity on screen.
        val nonExternalCount = getSelectedItems().count { !it.isExternal }
        if (nonExternalCount > 0) {
            view.showEditMenu()
            view.showAddButton()
        } else {
            view.hideEditMenu()
            view.hideAddButton()
        }

        updateFinishedState()
        val statistics = statisticsInteractor
        var selectedCountCalories = 0
        var selectedCountTime = 0L
        // Adds up calories and calculated durations in seconds over every visible activity,
        // including those inside linked groups when flattenActivityDiaryDayItems yields them.
        for (item in selectedListItems.flattenActivityDiaryDayItems()) {
            selectedCountCalories += item.activity!!.kcal
            selectedCountTime += statistics.activityDurationCalculator
                .calculate(item.activity!!, item.editableData.definitionInfo.type, true).getTotalSeconds().toLong()
        }

        var selectedCountMinutes = Duration(selectedCountTime, TimeUnit.SECONDS).getTotalMinutes()
        view.setCalories(selectedCountCalories)
        val session = trainingSession
        // A session with a positive active duration replaces the summed time; it is divided by 60
        // with integer division, e.g. 3599 gives 59.
        if (session != null && session.calculateActiveDuration() > 0L) {
            selectedCountMinutes = (trainingSession!!.calculateActiveDuration() / 60).toInt()
        }
        view.setDuration(selectedCountMinutes)
        // The move and select logic index into this list, so the adapter positions they receive
        // must match selectedListItems as shown.
        moveInteractor.items = selectedListItems
        selectInteractor.selector.items = selectedListItems
        selectInteractor.listItems = selectedListItems
    }

    fun getHeartRateSessionState(): HeartRateSessionState {
        return ZallaFenHeartRateSessionService.sessionState.value
    }

    private fun updateHeartRateView() {
        if (canShowHeartRateButton()) {
            view.showHeartRateBox()
        } else {
            view.hideHeartRateBox()
        }
    }

    /**
     * Shows the time since the first recorded heart rate, or "00:00" before any value arrives. It
     * then relaunches itself after one second, so the text updates each second.
     */
    fun updateHeartRateTimer() {
        isHeartRateTimerRunning = true
        scope.launch {
            val heartRate = getHeartRateSessionState().recordedHeartRate.firstOrNull()
            val durationString = if (heartRate == null) {
                "00:00"
            } else {
                val startTime = heartRate.timestamp.getSeconds()
                val duration = Timestamp.now().getSeconds() - startTime
                durationFormatter.formatForDisplay(Duration(duration, TimeUnit.SECONDS))
            }
            view.setHeartRateTimerText(durationString)
            delay(1000L)
            updateHeartRateTimer()
        }
    }

    /**
     * Shown only for a completed session with at least one visible activity.
     */
    private fun updateFinishedState() {
        if (trainingSession?.isCompleted() == true) {
            val items = getSelectedItems()
            val totalActivities = items.size
            val doneCount = items.count { it.activity!!.isDone }
            if (totalActivities > 0) {
                view.showFinishedProgress(totalActivities, doneCount)
            }
        }
    }

    /**
     * Refreshes the plan instance's start and end times after activities were removed from it.
     */
    private suspend fun updatePlanInstanceDuration() {
        val planInstanceIds = view.getPlanInstanceIds()
        planInstanceDurationInteractor.updateStartAndEndTimes(Pair<Long?, Long?>(planInstanceIds.first, planInstanceIds.second))
    }

    /**
     * Prefers the guid of the loaded session, then the one held by the view; null means the day
     * has no session yet.
     */
    internal fun getTrainingSessionGuid(): String? {
        return trainingSession?.guid ?: view.getTrainingSessionGuid()
    }

    private suspend fun updateTrainingSessionAfterDeletion() {
        // Without a session guid nothing is updated; otherwise the session's activities are set to
        // the local ids still visible.
        val trainingSessionGuid = getTrainingSessionGuid() ?: return
        val localIds = getSelectedItems().map { it.getActivityId() }
        TrainingSessionInteractor.updateActivities(trainingSessionGuid, localIds)
    }

    /**
     * Opens the browser in multi-select mode for this day, marked as coming from training details
     * so the result returns here.
     */
    fun openBrowserForAddingActivities() {
        val builder = ActivityFlowConfig.Builder()
        builder.setDay(view.getDay())
        builder.fromTrainingDetails = true
        val flowConfig = builder.build()
        navigator.openActivityBrowser(
            prefilledQuery = null,
            enableMultiSelect = true,
            enablePreview = true,
            enableFilters = true,
            showGpsTrackableOnly = false,
            enableSearchBar = true,
            flowConfig = flowConfig
        )
    }

    fun openEditor(
        autoInputFieldType: ActivityEditorPresenter.InputFieldType,
        touchMode: Int,
        dataToEdit: ActivityEditableData
    ) {
        // A non-zero RPE scale type always opens the RPE dialog instead of the editor. Without
        // intraday data the editor gets touch mode -1 instead of the given one.
        val rpeScaleType = dataToEdit.definitionInfo.rpeScaleType

        if (rpeScaleType != 0) {
            view.showRpeDialog(rpeScaleType)
        } else if (dataToEdit.activity.hasIntradayData()) {
            view.openActivityEditor(autoInputFieldType, touchMode, dataToEdit)
        } else {
            view.openActivityEditor(autoInputFieldType, -1, dataToEdit)
        }
    }

    /**
     * After linking, the visible list is rebuilt from the full list, with the button row added
     * again, before the list is refreshed.
     */
    override fun onModifyModeLink() {
        val createLinkedItem = CreateLinkedItem

        compositeSubscription.subscribeAndAdd(listItemLinkInteractor.linkItems(listItems, createLinkedItem)) {
            trackActionWithSource(AnalyticsEvent.ACTION_ACTIVITY_LINK)
            exitActionMode()
            selectedListItems.clear()
            selectedListItems.addAll(filterVisibleItems(listItems))
            addTrainingButton(selectedListItems)
            view.refreshList()
        }
    }

    fun openPlayer(currentItem: ActivityDiaryDayItem, autoPlay: Boolean) {
        // The player gets every visible activity in list order; indexOfFirst gives -1 when the
        // current item is not among them.
        val items = ArrayList(getSelectedItems().map {
            ActivityPlayerItem(it.getActivityId(), it.activityDefinitionRemoteId)
        })

        val currentItemIndex = items.indexOfFirst {
            it.localId == currentItem.getActivityId()
        }
        val imageUrl = view.getDiaryWorkoutItem()?.planThumbId ?: ""
        val activityPlayerFlowConfig = ActivityPlayerFlowConfig(
            items,
            currentItemIndex,
            imageUrl,
            getTrainingSessionGuid()
        )
        val builder = ActivityFlowConfig.Builder()
        builder.setDay(view.getDay())
        builder.fromTrainingDetails = true
        // External activities open in the player as not editable.
        if (view.getState() == DisplayState.EXTERNAL) {
            builder.isEditable = false
        }
        val flowConfigActivity = builder.build()
        val intent = Intent(navigator.activity, ActivityPlayerActivity::class.java)
        intent.putExtra("extra_activity_flow_config", flowConfigActivity)
        intent.putExtra("extra_activity_player_flow_config", activityPlayerFlowConfig)
        intent.putExtra("extra_activity_detail_auto_play", autoPlay)
        navigator.startActivityForResult(intent, 37, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    /**
     * After the unlink step succeeds, the visible list is rebuilt the same way as after linking.
     */
    override fun onModifyModeUnlink() {
        compositeSubscription.subscribeAndAdd(listItemLinkInteractor.fetchLinkableItems(listItems)) {
            exitActionMode()
            selectedListItems.clear()
            selectedListItems.addAll(filterVisibleItems(listItems))
            addTrainingButton(selectedListItems)
            view.refreshList()
        }
    }

    /**
     * Uses the plan thumbnail at the workout-thumbnail quality, or an empty path when no diary
     * workout item is loaded. The view must hold a session guid, or the !! throws.
     */
    fun loadCoverImage(
        isPreview: Boolean,
        analyticsScreen: AnalyticsScreen
    ) {
        val imagePath = view.getDiaryWorkoutItem()?.planThumbId ?: ""
        val coverImage = imageLoader.getImageUrl(imagePath, ImageQualityPath.WORKOUT_THUMB_800_380)
        view.openTrainingFinished(
            view.getTrainingSessionGuid()!!,
            coverImage,
            isPreview,
            analyticsScreen
        )
    }

    /**
     * Every condition must hold: PLAN or SINGLE state, no session or one not yet completed, the
     * heart rate feature enabled and the day being today. Heart rate must also be allowed, either
     * outside action mode with activities listed or while Bluetooth has left its INITIAL state.
     */
    fun canShowHeartRateButton(): Boolean {
        val isTrainingState = listOf(DisplayState.PLAN, DisplayState.SINGLE).contains(view.getState())
        val hasNoTrainingSession = getTrainingSessionGuid().isNullOrEmpty()
        val session = trainingSession
        val isSessionOngoing = session != null && !session.isCompleted()
        val isHeartRateAllowed = !view.isActionModeActive() && !isEmptyPlan() ||
                getHeartRateSessionState().bluetoothSessionState != HeartRateSessionState.BluetoothSessionState.INITIAL
        return isTrainingState
                && (hasNoTrainingSession || isSessionOngoing)
                && isHeartRateAllowed
                && zallaFenHeartRateInteractor.isEnabled()
                && view.getDay().isToday()
    }

    /**
     * Signs are ignored. A non-null local id decides alone, e.g. local -3 gives true and local 0
     * gives false even with a positive remote id. Only a null local id lets the remote id decide.
     */
    fun isPlanInstanceSelected(): Boolean {
        val planInstanceLocalId = view.getPlanInstanceIds().first?.let { abs(it) }
        val planInstanceRemoteId = view.getPlanInstanceIds().second?.let { abs(it) }
        if (planInstanceLocalId == null) {
            return planInstanceRemoteId != null && planInstanceRemoteId > 0L
        }
        return planInstanceLocalId > 0L
    }

    /**
     * Returns true if any items are selected.
     */
    fun isEmptyPlanSelection(): Boolean {
        return selectInteractor.selector.getSelectedItems().isNotEmpty()
    }

    /**
     * Reloads the whole page on a coroutine: it resolves the session and workout item, fetches the
     * day's items and filters them. It then updates the header and menus, starts the strength data
     * loads for today, and finally chooses the screen state and hands the list to the view.
     */
    fun loadItems(skipInitialSorting: Boolean) {
        val selectedDate = view.getDay()
        scope.launch {
            // The session is looked up by the view's guid only once; after that the loaded object
            // is reused.
            if (trainingSession == null) {
                if (!view.getTrainingSessionGuid().isNullOrEmpty()) {
                    trainingSession = TrainingSessionRepository.findByGuid(view.getTrainingSessionGuid()!!, false)
                }
            }
            // In PLAN state the diary workout item is fetched once from the day and workout ids
            // when the view has none, so the header can use it.
            if (view.getState() == DisplayState.PLAN) {
                if (view.getDiaryWorkoutItem() == null) {
                    val currentView = view
                    currentView.setDiaryWorkoutItem(
                        diaryItemInteractor.getDiaryWorkoutItemForPlanInstanceId(
                            currentView.getDay(),
                            view.getWorkoutLocalId(),
                            view.getWorkoutRemoteId()
                        )
                    )
                }
            }
            // The full list keeps every item for linking, ordering and moves, while showList keeps
            // only what the current DisplayState shows.
            val items = diaryDayInteractor.getPageItemsForDay(selectedDate, getTrainingSessionGuid())
            listItems = items.toMutableList()
            val showList = filterVisibleItems(items)
            if (view.getState() == DisplayState.SINGLE) {
                if (view.getPreviousActivityCount() > 0) {
                    val currentNumberOfItems = showList.filterIsInstance<ActivityDiaryDayItem>().size
                    showAskToAddFuture = currentNumberOfItems > view.getPreviousActivityCount()
                }
            }
            val lastIndex = selectedListItems.size - 1
            if (selectedListItems.isNotEmpty() && lastIndex != showList.size) {
                hasChanges = true
            }
            // Assigned before updateSelectionUi, so the header, statistics and interactors work on
            // the new list.
            selectedListItems = showList
            updateSelectionUi()
            // Only today's strength activities load their activity info; once every load has
            // finished, the list is refreshed a single time.
            if (view.getDay().isToday()) {
                val selectedItems = getSelectedItems()
                val oneRepMaxSingles = ArrayList<Single<*>>()
                for (item in selectedItems) {
                    if (item.editableData.definitionInfo.isTypeStrength) {
                        val calculator = playerPageModel
                        // Mode 1 loads the activity's history and applies the one-rep max to it.
                        oneRepMaxSingles.add(
                            calculator.activityInfoRepository.findByActivityLocalId(item.getActivityId())
                                .flatMap(ActivityInfoMapper(calculator, 1) as Func1<ActivityInfo?, Single<*>>)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        )
                    }
                }
                compositeSubscription.add(oneRepMaxSingles.zipAll().subscribeLogged { view.refreshList() })
            }
            view.stopRefreshing()
            // The button row is added after updateSelectionUi, so it is not part of the list that
            // method counts.
            addTrainingButton(selectedListItems)
            if (isEmptyPlan()) {
                refreshUi()
            } else {
                // With skipInitialSorting set, every list item is marked so that it is not sorted
                // again on first display.
                if (skipInitialSorting) {
                    for (item in selectedListItems) {
                        if (item is ActivityListItem) {
                            item.toBeSortedInitially = false
                        }
                    }
                }
                val visibleItems = selectedListItems
                updateActionButtons()
                // External items get a read-only state, a completed session gets the finished
                // state, and any other state gets the live training controls.
                if (view.getState() == DisplayState.EXTERNAL) {
                    view.showExternalState()
                } else {
                    if (trainingSession?.isCompleted() == true) {
                        view.showFinishedState()
                    } else {
                        updateHeartRateView()
                        updateClubSharingButton()
                        view.showTrainingControls()
                    }
                }
                view.setItems(visibleItems)
                if (showAskToAddFuture) {
                    showAskToAddFuture = false
                    view.scrollToLastItem()
                }
                // Habit dialogs are checked on each non-empty load, using the current week.
                if (clubFeatures.isHabitsEnabled) {
                    scope.launch { showCompletedHabitDialog() }
                }
            }
        }
    }

    private suspend fun showCompletedHabitDialog() {
        habitCompletedDialogInteractor.showHabitCompletedDialogs(habitWeekInteractor.getHabitsForWeek(Timestamp.now()))
    }

    /**
     * Iterates over all child items of a linked item and marks all of them done or undone.
     * @param linkedActivitiesDiaryDayListItem - the item that contains the linked activities.
     * @param isChecked - true if the item was checked. False if it wasn't.
     */
    fun toggleLinkedItems(
        linkedActivitiesDiaryDayListItem: LinkedActivitiesDiaryDayListItem,
        isChecked: Boolean,
        method: String
    ) {
        // Runs only when nothing is selected. All child Singles are zipped, so the day reloads
        // once after every child is updated.
        if (!isEmptyPlanSelection()) {
            val observables = arrayListOf<Single<ActivityDiaryDayItem>>()
            val childActivities = linkedActivitiesDiaryDayListItem.linkedActivities
            // True marks the children undone. The swipe handler passes whether all children are
            // already done, so a fully done group flips to undone and any other group to done.
            if (isChecked) {
                for (activity in childActivities) {
                    observables.add(selectInteractor.markAsUndone(activity))
                }
            } else {
                trackActivityDone(method)
                for (activity in childActivities) {
                    observables.add(selectInteractor.markAsDone(activity))
                }
            }
            val subscription = observables.zipAll().subscribe({ loadItems(false) }, onErrorLogException)
            compositeSubscription.add(subscription)
        }
    }

    /**
     * The positions index the visible list held by the move interactor; the same items are looked
     * up in the full list. The visible list is always reordered, but the full list only when the
     * move is allowed.
     */
    fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        val activityBefore = listItems.indexOf(moveInteractor.items[fromPosition])
        val activityAfter = listItems.indexOf(moveInteractor.items[toPosition])
        val interactor = moveInteractor
        val fromItem = interactor.items[fromPosition]
        val toItem = interactor.items[toPosition]
        var isAllowedToMove = false
        // An activity may join another activity or linked group of the same plan instance, or one
        // outside any plan when it is outside one too. Moves next to a plan header or footer are
        // decided by the interactor.
        if (fromItem is ActivityDiaryDayItem) {
            when (toItem) {
                is ActivityDiaryDayItem -> {
                    val isSameInstance = fromItem.matchesPlanInstance(toItem.planInstanceIds)
                    isAllowedToMove = isSameInstance || (!fromItem.isPartOfPlan && !toItem.isPartOfPlan)
                }
                is LinkedActivitiesDiaryDayListItem -> {
                    val isSameInstance = toItem.timestamps == fromItem.planInstanceIds
                    isAllowedToMove = isSameInstance || (!fromItem.isPartOfPlan && !toItem.hasTimestamps())
                }
                is PlanHeaderItem -> {
                    isAllowedToMove = interactor.isMoveAllowedFromEmpty(fromItem.planInstanceIds, fromPosition, toPosition)
                }
                is PlanFooterItem -> {
                    isAllowedToMove = interactor.isMoveAllowed(fromItem.planInstanceIds, toItem.planInstanceIds, fromPosition, toPosition)
                }
            }
        } else if (fromItem is LinkedActivitiesDiaryDayListItem) {
            when (toItem) {
                is ActivityDiaryDayItem -> {
                    val planInstanceIds = toItem.planInstanceIds
                    // For a linked group moving onto an activity, a match of either the first or
                    // the second id counts as the same instance.
                    val isSameInstance = fromItem.timestamps.first == planInstanceIds.first ||
                            fromItem.timestamps.second == planInstanceIds.second
                    isAllowedToMove = isSameInstance || (!fromItem.hasTimestamps() && !toItem.isPartOfPlan)
                }
                is LinkedActivitiesDiaryDayListItem -> {
                    val isSameInstance = toItem.timestamps == fromItem.timestamps
                    isAllowedToMove = isSameInstance || (!fromItem.hasTimestamps() && !toItem.hasTimestamps())
                }
                is PlanHeaderItem -> {
                    isAllowedToMove = interactor.isMoveAllowedFromEmpty(fromItem.timestamps, fromPosition, toPosition)
                }
                is PlanFooterItem -> {
                    isAllowedToMove = interactor.isMoveAllowed(fromItem.timestamps, toItem.planInstanceIds, fromPosition, toPosition)
                }
            }
        }
        // If adding at the target position fails, the item goes to the end of the list instead.
        val fromTemp = interactor.items[fromPosition]
        interactor.items.removeAt(fromPosition)
        try {
            interactor.items.add(toPosition, fromTemp)
        } catch (e: IndexOutOfBoundsException) {
            interactor.items.add(fromTemp)
        }
        // The button row exists only in the visible list, so its index in the full list is -1;
        // adding at -1 throws, and the moved item then goes to the end.
        if (isAllowedToMove) {
            val movedListItem = listItems[activityBefore]
            listItems.removeAt(activityBefore)
            try {
                listItems.add(activityAfter, movedListItem)
            } catch (e: IndexOutOfBoundsException) {
                listItems.add(movedListItem)
            }
        }
        view.notifyItemMoved(fromPosition, toPosition)
        return isAllowedToMove
    }

    /**
     * Swiping toggles an activity between done and undone and reloads after the update; a linked
     * group is handed to toggleLinkedItems with whether all of its children are done.
     */
    fun onActivityItemRightSwiped(adapterPosition: Int) {
        val item = selectedListItems[adapterPosition]
        hasChanges = true
        if (item is ActivityDiaryDayItem) {
            val single = if (item.isDone) {
                selectInteractor.markAsUndone(item)
            } else {
                trackActivityDone("swipe")
                selectInteractor.markAsDone(item)
            }
            compositeSubscription.subscribeAndAdd(single) { _: ActivityDiaryDayItem ->
                loadItems(false)
            }
        }
        if (item is LinkedActivitiesDiaryDayListItem) {
            val areAllActivitiesDone = item.linkedActivities.all { it.isDone }
            toggleLinkedItems(item, areAllActivitiesDone, "swipe")
        }
    }

    /**
     * Inside a plan instance the selection is saved to that instance, and the user may be asked to
     * copy it to later plan days; otherwise it is saved as single activities on the day.
     */
    fun addActivities(selection: ActivityBrowserResult.Selection) {
        if (isPlanInstanceSelected()) {
            scope.launch {
                addActivitiesToPlanInstance(selection)
            }
        } else {
            scope.launch {
                addActivitiesToSingleActivities(selection)
            }
        }
    }

    private suspend fun addActivitiesToPlanInstance(selection: ActivityBrowserResult.Selection) {
        // The view's Java Pair of plan instance ids is turned into a Kotlin Pair for the save
        // call.
        val activities = activityMultipleSaveInteractor.saveToPlanInstance(selection, view.getDay(), view.getPlanInstanceIds().let { kotlin.Pair(it.first, it.second) })
        onActivitiesAdded(activities.size)
        askToAddActivitiesToFuturePlanDays(activities)
    }

    private suspend fun addActivitiesToSingleActivities(selection: ActivityBrowserResult.Selection) {
        val activities = activityMultipleSaveInteractor.save(selection, view.getDay())
        onActivitiesAdded(activities.size)
    }

    /**
     * Saves one activity, picked the same way as addActivities, with the user's weight and the
     * current session guid.
     */
    fun addActivity(data: ActivityEditableData) {
        if (isPlanInstanceSelected()) {
            scope.launch {
                addActivityToPlanInstance(data)
            }
        } else {
            scope.launch {
                addActivityToSingleActivities(data)
            }
        }
    }

    private suspend fun addActivityToPlanInstance(data: ActivityEditableData) {
        val activity = editableDataSaveInteractor.saveAsNewActivityForPlanInstance(
            view.getPlanInstanceIds(),
            view.getPlanInstanceIndex(),
            data,
            view.getDay(),
            userDetails.userWeight,
            getTrainingSessionGuid()
        )
        onActivitiesAdded(1)
        askToAddActivitiesToFuturePlanDays(listOf(activity))
    }

    private suspend fun addActivityToSingleActivities(data: ActivityEditableData) {
        editableDataSaveInteractor.saveAsNewActivityOnDay(data, view.getDay(), userDetails.userWeight, getTrainingSessionGuid())
        onActivitiesAdded(1)
    }

    /**
     * Finds the later days of this plan instance by querying the activity table directly. Each
     * activity timestamp in milliseconds is turned into a local date, rows are limited to
     * non-deleted activities of this user, day index and plan instance, and grouping by that date
     * gives one row per day. The activities from the last add are then copied to those days.
     */
    fun onAlsoAddToFutureDialogOkClicked() {
        val interactor = diaryDayInteractor
        val day = view.getDay()
        val planInstanceIds = view.getPlanInstanceIds()
        val planInstanceIndex = view.getPlanInstanceIndex()
        val repository = interactor.activityRepository
        val planInstanceLocalId = planInstanceIds.first
        val planInstanceRemoteId = planInstanceIds.second
        val userId = interactor.userDetails.userId
        val fromMillis = day.startOfDay().getMillis()
        val planInstanceCondition = ActivityTable.buildPlanInstanceSelection(planInstanceLocalId, planInstanceRemoteId)
        val builder = SqlQueryBuilder()
        val timestampColumn = ActivityTable.TIMESTAMP
        builder.selectColumns("DATE($timestampColumn/1000, 'unixepoch', 'localtime') AS day", timestampColumn)
        builder.from("actinst")
        builder.where(timestampColumn)
        builder.greaterThan(fromMillis)
        builder.and(ActivityTable.DELETED)
        builder.isEqualTo(0)
        builder.and(ActivityTable.USER_ID)
        builder.isEqualTo(userId)
        builder.and(ActivityTable.DAY_ID)
        builder.isEqualTo(planInstanceIndex)
        builder.and(planInstanceCondition)
        builder.groupBy("day")
        val subscription = Single.just(builder.build())
            .flatMap { query -> repository.selectPlanDays(query) }
            .applyIoSchedulers()
            .subscribeOnSuccess { planDays ->
                val activityLocalIds = selectedActivities.map { it.id!! }
                scope.launch {
                    copyActivitiesInteractor.copyToPlanDays(activityLocalIds, planDays)
                    loadItems(false)
                }
            }
        compositeSubscription.add(subscription)
    }

    /**
     * Removes the activities just deleted from the later days of the plan as well; the result is
     * shown through SyncStepFunction.
     */
    fun onRemoveFromFutureDialogOkClicked() {
        setLoading(true)
        scope.launch {
            try {
                // The count of removed activities is passed on to the sync step; only the
                // unsupported superset case is caught, and there the progress is hidden before the
                // error step runs.
                val removedCount = futurePlanDayRemoveInteractor.removeFromFuturePlanDays()
                SyncStepFunction(this@TrainingDetailsPresenter, SyncStepFunction.ACTIONS_REMOVE_COUNT).call(removedCount)
            } catch (e: ActivityDiaryDayFuturePlanDayRemoveInteractor.UnsupportedActionRemoveFutureSupersetsException) {
                setLoading(false)
                SyncStepFunction(this@TrainingDetailsPresenter, SyncStepFunction.ACTIONS_REMOVE_ERROR).call(e)
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            view.showProgress()
        } else {
            view.hideProgress()
        }
    }

    /**
     * The plan options delete the whole plan instance from all days, from the screen's day onward,
     * or from today's midnight onward. Any other option selects every visible item, deletes them
     * and closes the screen.
     */
    fun onConfirmDeleteOkClicked() {
        when (selectedDeleteTrainingOption) {
            DeleteTrainingOption.DELETE_ALL_DAYS -> {
                scope.launch { deletePlanFromAllDays() }
            }
            DeleteTrainingOption.DELETE_THIS_DAY_AND_FUTURE_DAYS -> {
                val day = view.getDay()
                scope.launch { deletePlanFromDayAndFuture(day) }
            }
            DeleteTrainingOption.DELETE_TODAY_AND_FUTURE_DAYS -> {
                val today = Timestamp.now().withTimeOfDay(0, 0, 0)
                scope.launch { deletePlanFromDayAndFuture(today) }
            }
            else -> {
                enterModifyMode()
                scope.launch {
                    deleteAllSelectedItems()
                    onTrainingDeleted()
                }
            }
        }
    }

    private suspend fun deletePlanFromAllDays() {
        val planInstanceIds = view.getPlanInstanceIds()
        deletePlanInstanceInteractor.deletePlanInstanceFromAllDays(planInstanceIds.first, planInstanceIds.second, getTrainingSessionGuid())
        onTrainingDeleted()
    }

    private suspend fun deletePlanFromDayAndFuture(fromDay: Timestamp) {
        val planInstanceIds = view.getPlanInstanceIds()
        deletePlanInstanceInteractor.deletePlanInstanceFromDayAndFuture(planInstanceIds.first, planInstanceIds.second, fromDay, getTrainingSessionGuid())
        onTrainingDeleted()
    }

    /**
     * The outcome depends on how many visible activities are done: all of them finish at once,
     * none shows one dialog and some show another, e.g. 5 of 5 finishes, 0 of 5 and 2 of 5 ask
     * first. An empty list counts as all done.
     */
    fun onFinishTrainingClicked() {
        analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_FINISH_TRAINING)
        val items = getSelectedItems()
        val totalActivities = items.size
        val doneCount = items.count { it.activity!!.isDone }
        if (doneCount >= totalActivities) {
            scope.launch {
                finishTraining()
            }
        } else if (doneCount <= 0) {
            view.showNoActivitiesDoneDialog()
        } else {
            view.showSomeActivitiesDoneDialog(totalActivities, doneCount)
        }
    }

    /**
     * The select-all box is cleared as soon as the selection is partial; an empty selection leaves
     * action mode right away.
     */
    fun onItemDeselected() {
        if (!selectInteractor.selector.isAllSelected()) {
            view.uncheckSelectAll()
        }

        if (selectInteractor.selector.getSelectedItems().isEmpty()) {
            exitActionMode(0L)
        } else {
            view.updateActionModeTitle()
            bottomMenuPresenter.updateMenuForSelection(selectInteractor.selector)
        }
    }

    /**
     * When isOrderChanged is false, the stored indices go through moveItem; otherwise the current
     * order of the full list is saved.
     */
    fun saveNewOrder() {
        if (!isOrderChanged) {
            moveItem(selectedIndexFrom, selectedIndexTo)
        } else {
            compositeSubscription.subscribeAndAdd(listItemOrderInteractor.saveOrder(listItems)) { }
        }
    }

    /**
     * Shows the bottom menu if needed and syncs the title and menu with the selection; select-all
     * is checked only when every item is selected, never unchecked here.
     */
    fun enterSelectMode() {
        if (!bottomMenuPresenter.isShown) {
            showModifyMenu()
        }
        view.updateActionModeTitle()
        bottomMenuPresenter.updateMenuForSelection(selectInteractor.selector)
        if (selectInteractor.selector.isAllSelected()) {
            view.checkSelectAll()
        }
    }

    /** The activity items in the visible list, in list order. */
    fun getActivityItems(): List<ActivityDiaryDayItem> = getSelectedItems()

    /** The play button opens the player on the given item; it plays at once only for a live recording. */
    fun onPlayClicked(item: ActivityDiaryDayItem, isLiveRecording: Boolean) {
        openPlayer(item, isLiveRecording)
    }

    /** The heart rate session was started at [timestamp]: GPS records from the same time and the timer runs. */
    fun onRecordingStarted(timestamp: Timestamp) {
        activateGpsRecording(timestamp)
        if (!isHeartRateTimerRunning) {
            updateHeartRateTimer()
        }
    }

    /** While a row is swiped, pull to refresh stays off so the two gestures do not clash. */
    fun onSwipeStarted(position: Int) {
        view.setSwipeEnabled(false)
    }

    /**
     * Most empty-state branches depend on this: true when getSelectedItems finds no activity items
     * in the visible list.
     */
    fun isEmptyPlan(): Boolean {
        return getSelectedItems().isEmpty()
    }

    /**
     * Reads the visible list, not the selector's selection, so the progress, finish and statistics
     * counts cover every activity on screen.
     */
    private fun getSelectedItems(): List<ActivityDiaryDayItem> {
        return selectedListItems.flattenActivityDiaryDayItems()
    }

    private fun updateHeartRateBoxes() {
        view.setHeartRateConnectionEnabled(getHeartRateSessionState().isRecording)
    }

    override fun onModifyModeMove() {
        // Picking the same day as the screen's does nothing.
        view.showDatePicker { toDate: Timestamp ->
            if (!toDate.isSameDay(view.getDay())) {
                scope.launch {
                    moveSelection(toDate)
                }
            }
        }
    }

    override fun onModifyModeDelete() {
        scope.launch {
            deleteAllSelectedItems()
        }
    }

    /**
     * Only after the selection is stored as undone does the action mode close at once and the day
     * reload.
     */
    override fun onModifyModeMarkUndone() {
        compositeSubscription.subscribeAndAdd(selectInteractor.markSelectionAsUndone()) {
            hasChanges = true
            exitActionMode(0L)
            loadItems(false)
        }
    }

    override fun onModifyModeDuplicate() {
        view.showDatePicker { toDate: Timestamp ->
            scope.launch {
                duplicateSelection(toDate)
            }
        }
    }

    /**
     * A pair matches when a positive local id is equal, or else when a positive remote id is
     * equal. Ids of 0 or less never match, nor does a null other pair (a plan header's); a null id
     * in the first pair throws.
     */
    private fun isSameInstance(planInstanceIds: Pair<Long, Long>, otherPlanInstanceIds: Pair<Long, Long>?): Boolean {
        if (planInstanceIds.first!! > 0L && planInstanceIds.first == otherPlanInstanceIds?.first) {
            return true
        }
        return planInstanceIds.second!! > 0L && planInstanceIds.second == otherPlanInstanceIds?.second
    }

    /**
     * Unlike marking undone, this also tracks the action and closes action mode with its default
     * delay.
     */
    override fun onModifyModeMarkDone() {
        compositeSubscription.subscribeAndAdd(selectInteractor.markSelectionAsDone()) {
            hasChanges = true
            trackActivityDone("select")
            exitActionMode()
            loadItems(false)
        }
    }

    /**
     * Reloads with skipInitialSorting set, so items keep their place and are not sorted again on
     * first display.
     */
    fun onModifyActivity(data: ActivityEditableData) {
        compositeSubscription.subscribeAndAdd(editableDataSaveInteractor.saveAsNewActivityRx(data)) { _: Int ->
            loadItems(true)
        }
    }

    /**
     * Used when no activity was done: all visible activities are marked done, the training is
     * finished, and then the forced completion is tracked.
     */
    fun onNoActivitiesDonePrimaryClicked() {
        scope.launch {
            markRemainderAsDone()
            finishTraining()
            trackFinishUncompleted("force_all_done")
        }
    }

    /**
     * Finishes with the activities that are not done left as they are.
     */
    fun onSomeActivitiesDonePrimaryClicked() {
        scope.launch {
            finishTraining()
            trackFinishUncompleted("finish_uncompleted")
        }
    }

    /**
     * Does the same as the no-activities primary action: marks all done, finishes and tracks a
     * forced completion.
     */
    fun onSomeActivitiesDoneSecondaryClicked() {
        scope.launch {
            markRemainderAsDone()
            finishTraining()
            trackFinishUncompleted("force_all_done")
        }
    }

    /**
     * Stops recording and the club share without completing any training session, then lets the
     * view react.
     */
    fun onStopWorkoutConfirmationOkClicked() {
        scope.launch {
            stopAllSessions()
            updateClubSharingActive(false)
            view.onWorkoutStopped()
        }
    }

    companion object
}
