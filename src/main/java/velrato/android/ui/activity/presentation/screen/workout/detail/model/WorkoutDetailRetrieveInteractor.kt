/*
 * Loads the data for a workout's detail screen. retrieveWorkoutDetail starts three Singles: the
 * plan definition by id, the goal list, and the plan's activity rows with a null timestamp from a
 * joined SQL query. Single.zip passes their results to CreateItems. CreateItems swaps in the full
 * goal, builds the header, then adds one day header per distinct sortIndex followed by that day's
 * items, and runs the list through the linked-activities grouper. All injected fields must be set
 * before retrieveWorkoutDetail runs.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import velrato.android.aldeno.pro.teamwave.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Single
import rx.functions.Func3

class WorkoutDetailRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject
    lateinit var headerItemMapper: WorkoutDetailHeaderItemMapper
    @Inject
    lateinit var activityItemRepository: WorkoutDetailActivityItemRepository
    @Inject
    lateinit var linkedActivitiesListItemGrouper: LinkedActivitiesListItemGrouper
    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    /**
     * isDistributed is true once the activities span more than one distinct sortIndex;
     * numberOfWorkouts itself is not kept.
     */
    class Result(
        val planDefinition: PlanDefinition,
        numberOfWorkouts: Int,
        val listItems: List<ListItem>,
    ) {
        val name: String = planDefinition.name
        val isDistributed: Boolean = numberOfWorkouts > 1
    }

    /**
     * Runs after all three Singles emit, and returns null without building anything when no plan
     * definition was found.
     */
    inner class CreateItems : Func3<PlanDefinition?, List<Goal>, List<WorkoutDetailActivityItem>, Result?> {
        override fun call(
            planDefinition: PlanDefinition?,
            goals: List<Goal>,
            activityItems: List<WorkoutDetailActivityItem>,
        ): Result? {
            if (planDefinition == null) return null
            
            // The plan definition's goal is replaced by the goal from the list with the same id;
            // without a match it is left as it is.
            goals.find { it.id == planDefinition.goal.id }?.let { goal ->
                planDefinition.goal = goal
            }
            
            val list = ArrayList<ListItem>()
            // Counts distinct sortIndex values: items with indexes 0, 0, 1, 3 give
            // numberOfWorkouts 3.
            val mapped = mutableSetOf<Int>()
            activityItems.forEach { item -> mapped.add(item.sortIndex) }
            val numberOfWorkouts = mapped.size
            
            // A null or empty equipment field falls back to the localized no-equipment string.
            val equipmentString = if (planDefinition.equipment.isNullOrEmpty()) {
                headerItemMapper.resourceRetriever.getString(R.string.workouts_no_equipment)
            } else {
                planDefinition.equipment!!
            }
            
            val muscleGroupItems = activityItems.map { item ->
                val primaryMuscles = item.primaryMuscleKeys
                val secondaryMuscles = item.secondaryMuscleKeys
                // Every item must have a non-null activity or this throws; each item adds its own
                // muscle keys and minutes to the muscle group view.
                val minutes = ActivityDurationCalculator().calculate(
                    item.activity!!, item.activityType, false
                ).getTotalMinutes()
                MuscleGroupsView.MuscleGroupItem(primaryMuscles, secondaryMuscles, minutes)
            }
            
            // Rounds planDefinition.duration up in steps of 60 and treats the result as minutes:
            // 125 gives (125 + 59) / 60 = 3, and 120 gives 179 / 60 = 2.
            val headerDuration = Duration((planDefinition.duration + 59) / 60, TimeUnit.MINUTES)

            val durationStr = headerItemMapper.durationFormatter.format(
                headerDuration,
                DurationFormatter.DurationFormat.SHORT,
                TimeUnit.MINUTES
            )

            // Append distribution info if multi-day
            var finalDurationStr = durationStr
            // With numberOfWorkouts 3, a new line is added after the short duration, holding the
            // distributed-over text and the plural day string for 3.
            if (numberOfWorkouts > 1) {
                val distributionInfo = String.format("\n%s %s",
                    headerItemMapper.resourceRetriever.getString(R.string.workout_duration_distributed_over),
                    headerItemMapper.resourceRetriever.getQuantityStringWithAmount(R.plurals.day_plural, numberOfWorkouts, numberOfWorkouts)
                )
                finalDurationStr += distributionInfo
            }
            
            // activityCount receives the total durationMinutes of all items, not the number of
            // items.
            val activityCount = activityItems.sumOf { it.durationMinutes }

            val mainItem = WorkoutDetailHeaderItem(
                planDefinition,
                equipmentString,
                muscleGroupItems,
                finalDurationStr,
                activityCount
            )
            list.add(mainItem)
            
            val weekItems = ArrayList<ListItem>()
            // groupBy keeps keys in the order they are first seen, so day groups follow the row
            // order that the query returns.
            val groupedByWeek = activityItems.groupBy { it.sortIndex }
            
            groupedByWeek.entries.forEachIndexed { index, entry ->
                val dayIndex = index + 1
                // Day headers are numbered 1, 2, 3 by position, but the label is looked up by the
                // sortIndex itself and is null when dayNames has no entry at that index.
                val label = planDefinition.dayNames.getOrNull(entry.key)
                // This uses the items' stored minutes, while headerDuration comes from the
                // calculator with its flag set to true.
                val dayDurationMins = entry.value.sumOf { it.durationMinutes }
                // Seconds are summed before rounding, as the workout's own duration is.
                val headerSeconds = entry.value.sumOf { duration ->
                    ActivityDurationCalculator().calculate(duration.activity!!, duration.activityType, true).getTotalSeconds()
                }
                val headerDuration = Duration(headerSeconds.toLong(), TimeUnit.SECONDS)
                
                weekItems.add(WorkoutDetailDayHeaderItem(dayIndex, label, dayDurationMins, headerDuration))
                weekItems.addAll(entry.value)
            }
            
            list.addAll(weekItems)
            // The list holds the header item, then each day header followed by its items; the
            // grouper receives LinkedActivitiesListItem's constructor to build the linked groups.
            val groupedItems = linkedActivitiesListItemGrouper.groupLinkedActivities(list, ::LinkedActivitiesListItem)
            return Result(planDefinition, numberOfWorkouts, groupedItems)
        }

    }

    fun retrieveWorkoutDetail(planDefinitionId: Long): Single<Result?> {
        val planDefinition = planDefinitionRepository.findById(planDefinitionId)
        val goals = goalRetrieveInteractor.getGoals()

        val join = activityItemRepository.withActivityInstancePrefix(ActivityTable.ACTIVITY_DEFINITION_ID) +
                " = " + activityItemRepository.withActivityDefinitionPrefix("actdefid")

        // Joins instances to definitions and selects every instance column plus the definition's
        // display, type, met and muscle columns. It keeps only rows of this plan definition that
        // have a null timestamp and deleted equal to 0.
        val query = SqlQueryBuilder()
        query.selectColumns(
                activityItemRepository.withActivityInstancePrefix("*"),
                activityItemRepository.withActivityDefinitionPrefix("name"),
                activityItemRepository.withActivityDefinitionPrefix("actdefid"),
                activityItemRepository.withActivityDefinitionPrefix("thumbnail"),
                activityItemRepository.withActivityDefinitionPrefix("thumbnail_female"),
                activityItemRepository.withActivityDefinitionPrefix("pro"),
                activityItemRepository.withActivityDefinitionPrefix("equipment"),
                activityItemRepository.withActivityDefinitionPrefix("activitytype"),
                activityItemRepository.withActivityDefinitionPrefix("met"),
                activityItemRepository.withActivityDefinitionPrefix("musc_prim_keys"),
                activityItemRepository.withActivityDefinitionPrefix("musc_sec_keys"),
        )
        query.from(
                "actinst",
                "activitydef"
        )
        query.where(join)
        query.and(activityItemRepository.withActivityInstancePrefix(ActivityTable.PLAN_DEFINITION_LOCAL_ID))
        query.equalTo(planDefinitionId)
        query.and(activityItemRepository.withActivityInstancePrefix(ActivityTable.TIMESTAMP))
        query.isNull()
        query.and(activityItemRepository.withActivityInstancePrefix(ActivityTable.DELETED))
        query.equalTo(0)
        // Sorting by DAY_ID and then ORD fixes the order of the day groups and of the items within
        // each group.
        query.orderBy(
                activityItemRepository.withActivityInstancePrefix(ActivityTable.DAY_ID) + " ASC",
                activityItemRepository.withActivityInstancePrefix(ActivityTable.ORD) + " ASC"
        )

        // Each cursor row becomes a WorkoutDetailActivityItem through the repository's
        // activityItemMapper.
        val activityInstances = SelectDatabaseOperation(query.build()).asSingle()
            .map(MapCursorToEntitiesFunction(activityItemRepository.activityItemMapper))

        // Single.zip emits only after all three sources succeed, and an error in any one of them
        // fails the whole result.
        return Single.zip(planDefinition, goals, activityInstances, CreateItems()).subscribeIoObserveMainSingle()
    }
}
