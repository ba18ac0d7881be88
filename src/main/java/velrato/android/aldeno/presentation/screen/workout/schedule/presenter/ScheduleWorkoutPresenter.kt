/*
 * Presenter for the schedule-workout screen. loadData keeps the view, looks up the plan definition
 * by the view's local id and pushes its name, difficulty, image, weekly day count and repeat weeks
 * to the view. onPlanDefinitionAndActivitiesLoaded takes a plan definition with its grouped
 * activities, tracks an analytics action and may report how many users were assigned. It then
 * reads the newest live plan_instance row and hands the first activity date and that row's ids to
 * the view to finish. loadData must run first, because the second method reads the lateinit view
 * it sets.
 */
package velrato.android.aldeno.presentation.screen.workout.schedule.presenter

import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkout
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Uses field injection, so the lateinit fields below stay unset until the injector fills them and
 * must not be read earlier.
 */
class ScheduleWorkoutPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var scheduleWorkout: ScheduleWorkout

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject
    lateinit var planInstanceRepository: PlanInstanceRepository

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Set by loadData. Later callbacks read this field, so they reach the view most recently
     * passed in.
     */
    lateinit var view: ScheduleWorkoutView

    val subscriptions = CompositeSubscription()

    fun loadData(view: ScheduleWorkoutView) {
        this.view = view

        val subscription = planDefinitionRepository.findById(view.planDefinitionLocalId)
            .subscribeIoObserveMainSingle()
            .subscribeOnSuccess { planDefinition ->
                if (planDefinition != null) {
                    this.view.showWorkoutName(planDefinition.name)
                    this.view.showDifficulty(planDefinition.difficulty)
                    this.view.showWorkoutImage(planDefinition.imageUrl)
                    // showSelectedDays reads this as a number of days: 1 means today's weekday,
                    // and n means the first n days of a fixed order.
                    this.view.showSelectedDays(planDefinition.workoutsPerWeek)
                    // Becomes the weeks spinner's starting choice and the week count behind the
                    // view's end date.
                    this.view.showAmountOfWeeks(planDefinition.repeatWeeks)
                }
            }
        // Kept in subscriptions so the activity's onDestroy can cancel the lookup once the view is
        // gone.
        subscriptions.add(subscription)
    }

    /**
     * With a null plan definition nothing happens: no analytics, no query and no finish. Only the
     * size of userWeights is used.
     */
    fun onPlanDefinitionAndActivitiesLoaded(
        presenter: ScheduleWorkoutPresenter,
        userWeights: List<UserWeight>,
        startDate: Timestamp,
        pair: Pair<PlanDefinition?, List<List<Activity>>>
    ) {
        val (planDefinition: PlanDefinition?, activities: List<List<Activity>>) = pair

        if (planDefinition != null) {
            val parameterBuilder = AnalyticsParameterBuilder()
            parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, planDefinition.name)
            parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, planDefinition.localId.toString())
            analyticsInteractor.trackAction(AnalyticsEvent.ACTION_ADD_WORKOUT, parameterBuilder)

            // A coaching user whose own userId is not positive counts as assigning to others.
            // Three weights, for example, show the plural message for 3.
            val assigningForSomeoneElse = userDetails.hasCoachingFeatures() && userDetails.userId <= 0
            if (assigningForSomeoneElse) {
                view.showAssignedSuccessfully(userWeights.size)
            }

            // Picks the single plan_instance row with the largest _id among rows that are not
            // deleted and have an _id.
            val lastPlanInstanceQuery = SqlQueryBuilder().apply {
                selectColumns("_id, plan_inst_id")
                from("plan_instance")
                where("deleted")
                equalTo(0)
                and("_id")
                isNotNull()
                orderBy("_id DESC")
                limit(1)
            }.build()

            // ID_PAIR turns the row into a pair whose parts may be null. The pair is read as (_id,
            // plan_inst_id).
            val planInstanceRemoteIdEventIdSubscription = SelectDatabaseOperation(lastPlanInstanceQuery).asSingle()
                .map(ActivityQueryMapper.ID_PAIR)
                .subscribeIoObserveMainSingle()
                .subscribeOnSuccess { planInstanceIdPair ->
                    view.hideLoadingDialog()

                    val activitiesFlat = activities.flatten()
                    // Takes the first activity of the first non-empty group, or startDate when
                    // every group is empty. For example, [[], [a on day 5]] flattens to [a] and
                    // gives day 5.
                    val finalDate = activitiesFlat.firstOrNull()?.timestamp ?: startDate
                    // A missing id becomes 0L, so the view always gets two non-null longs.
                    view.finishWithResult(finalDate, Pair(planInstanceIdPair.first ?: 0L, planInstanceIdPair.second ?: 0L))

                }

            subscriptions.add(planInstanceRemoteIdEventIdSubscription)
        }
    }

    /**
     * Implemented by the activity. loadData reads planDefinitionLocalId once to look up the plan.
     */
    interface ScheduleWorkoutView {
        val planDefinitionLocalId: Long
        fun showWorkoutName(name: String)
        fun showWorkoutImage(imageUrl: String?)
        fun showDifficulty(difficulty: Difficulty)
        fun showAmountOfWeeks(weeks: Int)
        fun showLoadingDialog()
        fun hideLoadingDialog()
        fun showAssignedSuccessfully(size: Int)
        /**
         * dayFlags holds the plan's workoutsPerWeek value.
         */
        fun showSelectedDays(dayFlags: Int)
        fun finishWithResult(firstDay: Timestamp, planInstanceIdPair: Pair<Long, Long>)
    }
}
