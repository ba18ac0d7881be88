/*
 * Drives the workout detail screen. loadData fetches the plan for the view's local id and stores
 * it in result. It then sets the title, description, publish state, linked-activity hints and the
 * edit and schedule options, and reports a screen analytics event. The delete, duplicate and
 * scheduling actions all read result, so they need a successful load first; only
 * startScheduleWorkoutActivity checks for that. When a coach must pick a client first, scheduling
 * is deferred in pendingAction while the client picker opens. Every Rx subscription goes into one
 * CompositeSubscription, and a sync-finished subscription calls loadData again.
 */
package velrato.android.aldeno.presentation.screen.workout.detail.presenter

import android.content.Intent

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.workout.detail.model.CopyWorkout
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkout
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRetrieveInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutInteractor
import velrato.android.aldeno.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity
import velrato.android.aldeno.pro.teamwave.R

import java.io.Serializable

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class WorkoutDetailPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Must be assigned before any other method runs, because loadData and every action read it
     * directly.
     */
    lateinit var view: View
    val subscriptions = CompositeSubscription()

    /**
     * Set only when loadData gets non-null data. A null load keeps the previous value, or leaves
     * the field uninitialized.
     */
    lateinit var result: WorkoutDetailRetrieveInteractor.Result
    /**
     * Holds the scheduling step to run with the chosen client's weights. onFabButtonClicked and
     * onScheduleButtonClicked set it just before the coach client picker opens.
     */
    var pendingAction: ((List<UserWeight>) -> Unit)? = null

    @Inject lateinit var retrieveInteractor: WorkoutDetailRetrieveInteractor
    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper
    @Inject lateinit var copyWorkout: CopyWorkout
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var scheduleWorkout: ScheduleWorkout
    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var workoutInteractor: WorkoutInteractor
    @Inject lateinit var syncBus: SyncBus

    interface View {
        /**
         * loadData and scheduleWithCopy read planDefinitionLocalId; startDate is read only when
         * building the scheduling intent.
         */
        val planDefinitionLocalId: Long
        val startDate: Timestamp

        fun setTitle(title: String)
        fun setDescription(description: String)
        fun setListItems(items: List<ListItem>)
        fun hideEditOptions()
        fun showEditOptions()
        fun hideScheduleOption()
        fun showScheduleOption()
        fun showLinkedButton()
        fun showProgress()
        fun refreshMenu()
        fun showLoading()
        fun hideProgress()
        fun showPublished()
        fun showUnpublished()
        fun showCopySuccess(localId: Long)
        fun showLinkedActivitiesInfo()
        fun showNoAccessWarning()
        fun finish()
        fun showScheduledCount(totalScheduled: Int)
        fun showUpgradeDialog()
    }

    fun loadData() {
        val subscription = retrieveInteractor.retrieveWorkoutDetail(view.planDefinitionLocalId)
                .subscribeIoObserveMainSingle()
                .subscribeOnSuccess { data ->
                    if (data == null) {
                        // Null data leaves the screen as it was, with no view update and no
                        // analytics event.
                        return@subscribeOnSuccess
                    }
                    result = data
                    val activities = data.listItems

                    view.setListItems(activities)

                    val planDefinition = data.planDefinition
                    Logger.logWithTag("" + planDefinition.remoteId, "Plan Definition Remote Id")
                    view.setTitle(planDefinition.name)
                    view.setDescription(if (planDefinition.description.isNullOrEmpty()) "" else planDefinition.description!!)
                    if (planDefinition.isPublic) {
                        view.showPublished()
                    } else {
                        view.showUnpublished()
                    }

                    // Counts items of either activity type; a single such item is enough to show
                    // the linked-activities info.
                    val numLinkedActivities = activities
                            .count { it is WorkoutDetailActivityItem || it is LinkedActivitiesListItem<*> }

                    if (numLinkedActivities > 0) {
                        view.showLinkedActivitiesInfo()
                    }

                    // Every linked plan gets the linked button below; a linked plan with no clubId
                    // also shows the no-access warning.
                    if (planDefinition.isLinked && planDefinition.clubId == null) {
                        view.showNoAccessWarning()
                    }

                    if (planDefinition.isLinked) {
                        view.showLinkedButton()
                    }

                    view.refreshMenu()

                    // isDistributed alone decides both option groups, so edit and schedule are
                    // always shown or hidden together.
                    if (data.isDistributed) {
                        view.showEditOptions()
                        view.showScheduleOption()
                    } else {
                        view.hideEditOptions()
                        view.hideScheduleOption()
                    }

                    // Track analytics screen
                    val contentName = if (data.name.isNotEmpty()) data.name else "undefined"
                    val analyticsBuilder = AnalyticsParameterBuilder()
                    analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, contentName)
                    analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, (planDefinition.remoteId ?: 0L).toString())
                    analyticsInteractor.trackScreenWithBuilder(AnalyticsScreen.WORKOUT_DETAIL, analyticsBuilder)
                }
        subscriptions.add(subscription)
    }

    /**
     * Reloads the detail after every finished sync while the screen is resumed.
     */
    fun subscribeToOnSyncFinished() {
        subscriptions.add(syncBus.subscribeSyncFinished(WorkoutDetailSyncFinishedAction(this)))
    }

    fun deleteWorkout() {
        // Throws if result is uninitialized. Once the plan is marked deleted, a successful result
        // finishes the activity through the navigator.
        val planDefinition = result.planDefinition
        val subscription = planDefinitionDataMapper.markPlanDefinitionDeleted(planDefinition)
                .subscribeIoObserveMainSingle().subscribeOnSuccess { navigator.finishActivity() }
        subscriptions.add(subscription)
    }

    fun onDuplicateButtonClicked() {
        val countWorkoutSubscription = workoutInteractor.countWorkouts().subscribeOnSuccess { t ->
            if (!userDetails.isProMember && !(t < 1 && !result.planDefinition.isPublic)) {
                view.showUpgradeDialog()
            } else {
                val subscription = copyWorkout.copyPlan(result.planDefinition)
                        .subscribeIoObserveMainSingle()
                        .subscribeOnSuccess { copy -> view.showCopySuccess(copy!!.localId!!) }
                subscriptions.add(subscription)
            }
        }
        subscriptions.add(countWorkoutSubscription)
    }

    fun onFabButtonClicked() {
        if (this.isWeightEntryRequired) {
            // The FAB always schedules the loaded plan directly, without the copy branch that
            // onScheduleButtonClicked uses.
            pendingAction = { userWeights -> startScheduleWorkoutActivity(userWeights) }
            navigator.openSelectCoachClient()
        } else {
            // With no client to pick, userDetails.userWeight is sent as a one-element list.
            startScheduleWorkoutActivity(listOf(userDetails.userWeight))
        }
    }

    fun onScheduleButtonClicked() {
        if (this.isWeightEntryRequired) {
            // The isDistributed check runs when the action is invoked, so it reads result at that
            // moment.
            pendingAction = { userWeights ->
                if (result.isDistributed) {
                    startScheduleWorkoutActivity(userWeights)
                } else {
                    scheduleWithCopy(userWeights)
                }
            }
            navigator.openSelectCoachClient()
        } else {
            if (result.isDistributed) {
                startScheduleWorkoutActivity(listOf(userDetails.userWeight))
            } else {
                val weights = listOf(userDetails.userWeight)
                scheduleWithCopy(weights)
            }
        }
    }

    fun scheduleWithCopy(userWeight: List<UserWeight>) {
        view.showLoading()
        // Loads the plan again by local id, copies it, then opens scheduling; the lookup result is
        // assumed non-null. The loading dialog closes (showProgress) on success and on error.
        val subscription = planDefinitionRepository.findById(view.planDefinitionLocalId).flatMap { planDefinition -> copyWorkout.copyPlan(planDefinition!!) }
                .doAfterTerminate { view.showProgress() }
                .subscribeOnSuccess { startScheduleWorkoutActivity(userWeight) }
        subscriptions.add(subscription)
    }

    fun startScheduleWorkoutActivity(userWeight: List<UserWeight>) {
        // Does nothing until loadData has set result, so taps that come before the load are
        // ignored rather than throwing.
        if (::result.isInitialized) {
            val planDefinition = result.planDefinition
            val startDate = view.startDate
            val planDefinitionLocalId = planDefinition.localId!!
            val intent = Intent(navigator.activity, ScheduleWorkoutActivity::class.java)
            // The cast selects the Serializable putExtra overload; a list whose runtime class is
            // not Serializable would throw ClassCastException here.
            intent.putExtra("extra_workout_user_weights", userWeight as Serializable)
            intent.putExtra("extra_workout_start_date", startDate.toMillis())
            intent.putExtra("extra_plan_definition_local_id", planDefinitionLocalId)
            // Started for a result, with request code 22 and a push-in-from-right transition.
            navigator.startActivityForResultWithTransition(intent, 22, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
    }

    private val isWeightEntryRequired: Boolean
        get() = userDetails.hasCoachingFeatures() && userDetails.userId <= 0

    /**
     * Opens the activity detail for the item's activity id and end time, with a looping flow
     * config and the header hidden.
     */
    fun showReadOnlyWorkout(readOnlyWorkout: WorkoutDetailActivityItem) {
        val builder = ActivityFlowConfig.Builder()
        builder.loop = true
        builder.startIndex = R.string.activity_read_only_message_workout
        builder.showHeaderFlag = false
        val flowConfig = builder.build()
        navigator.openActivityDetail(readOnlyWorkout.getActivityId(), readOnlyWorkout.endTime, flowConfig)
    }


}
