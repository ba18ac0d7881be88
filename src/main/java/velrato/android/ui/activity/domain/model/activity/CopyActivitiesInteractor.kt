/*
 * Copies activities by local id to one or more days. insertCopies loads the infos and builds a
 * fresh, unsynced activity per original and day through copyOf. Each public method then adjusts
 * plan or session fields through a lambda, calories are recalculated, and all copies go to the
 * database in one insert. On each day, order numbers continue after the activities already there,
 * and the work runs on the IO dispatcher.
 */
package velrato.android.ui.activity.domain.model.activity

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import javax.inject.Inject

/**
 * Copies stored activities to other days as new, not yet done activities of the user.
 */
class CopyActivitiesInteractor @Inject constructor() {

    @Inject
    lateinit var database: SQLiteDatabase
    @Inject
    lateinit var activityInfoRepository: ActivityInfoRepository
    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject
    lateinit var activityDataMapper: ActivityDataMapper
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Items without an activity, or whose activity has no id, are skipped; the copies get no
     * session id.
     */
    suspend fun copy(items: List<ActivityDiaryDayItem>, toDate: Timestamp): List<Activity> =
        copyActivities(items.mapNotNull { it.activity?.id }, toDate, false)

    suspend fun copyActivitiesToDate(activityLocalIds: List<Long>, date: Timestamp, isPartOfGuid: Boolean): List<Activity> =
        copyActivities(activityLocalIds, date, isPartOfGuid)

    /**
     * Copies without plan data; with isPartOfGuid the copies keep the training session id
     * (clientId) of their originals.
     */
    suspend fun copyActivities(activityLocalIds: List<Long>, date: Timestamp, isPartOfGuid: Boolean): List<Activity> =
        insertCopies(activityLocalIds, listOf(date)) { original, copy ->
            if (isPartOfGuid) copy.clientId = original.clientId
        }

    /**
     * The copies stay in the given plan instance.
     */
    suspend fun copyPlanInstanceActivitiesToDate(
        activityLocalIds: List<Long>,
        date: Timestamp,
        planInstanceLocalId: Long?,
        planInstanceRemoteId: Long?
    ): List<Activity> = insertCopies(activityLocalIds, listOf(date)) { original, copy ->
        copy.planInstanceLocalId = planInstanceLocalId
        // The plan instance comes from the arguments, while the plan definition and day index are
        // carried over from the original, because copyOf clears all of them.
        copy.planInstanceId = planInstanceRemoteId
        copy.planDefinitionLocalId = original.planDefinitionLocalId
        copy.planDefinitionId = original.planDefinitionId
        copy.planDayIndex = original.planDayIndex
    }

    /**
     * One copy per activity and plan day, each kept in the plan of its original.
     */
    suspend fun copyToPlanDays(activityLocalIds: List<Long>, planDays: List<Timestamp>): List<Activity> =
        insertCopies(activityLocalIds, planDays) { original, copy ->
            copy.planInstanceLocalId = original.planInstanceLocalId
            // Unlike copyPlanInstanceActivitiesToDate, the plan instance also comes from the
            // original, so each copy stays in its original's plan whatever day it lands on.
            copy.planInstanceId = original.planInstanceId
            copy.planDefinitionLocalId = original.planDefinitionLocalId
            copy.planDefinitionId = original.planDefinitionId
            copy.planDayIndex = original.planDayIndex
        }

    private suspend fun insertCopies(
        activityLocalIds: List<Long>,
        days: List<Timestamp>,
        adjust: (original: Activity, copy: Activity) -> Unit
    ): List<Activity> = withContext(Dispatchers.IO) {
        // The infos are loaded once and reused for every day.
        val infos = ActivityInfoRepository.findByActivityLocalIds(activityInfoRepository, activityLocalIds)
        val copies = ArrayList<Activity>()
        for (day in days) {
            // Each day starts at the next free order for the user on that day and goes up by one
            // per copy: two activities on a day whose next order is 5 get 5 and 6.
            var order = nextOrderForDay(day)
            for (info in infos) {
                // An info without an activity is skipped without using up an order number.
                val original = info.activity ?: continue
                val copy = copyOf(original, day, order++)
                // adjust runs after copyOf has cleared the plan and session fields, so whatever it
                // sets is kept on the copy.
                adjust(original, copy)
                // Calories are recomputed from the copy with the original's definition, replacing
                // the kcal copyOf took over.
                copy.kcal = activityCalorieCalculator.calculateCalories(ActivityInfo(copy, info.definition))
                copies.add(copy)
            }
        }
        // All copies go in one insert, and nothing is written when no copy was built.
        if (copies.isNotEmpty()) {
            activityDataMapper.insertActivitiesAsync(copies)
        }
        copies
    }

    /**
     * The next order is looked up for the current user, the same userId that copyOf writes into
     * each copy.
     */
    private suspend fun nextOrderForDay(day: Timestamp): Int =
        activityInfoRepository.activityRepository.findNextOrderForDayAsync(userDetails.userId.toLong(), day)

    /**
     * A new, unsynced and not yet done activity on the given day with the original's data and sets.
     */
    private fun copyOf(original: Activity, day: Timestamp, order: Int): Activity = Activity(
        id = null,
        activityInstanceId = null,
        activityDefinitionId = original.activityDefinitionId,
        userId = userDetails.userId.toLong(),
        restAfterExercise = original.restAfterExercise,
        steps = original.steps,
        duration = original.duration,
        isDone = false,
        kcal = original.kcal,
        velocity = original.velocity,
        distance = original.distance,
        planInstanceLocalId = null,
        planInstanceId = null,
        planDefinitionLocalId = null,
        planDefinitionId = null,
        planDayIndex = null,
        order = order,
        timestamp = day,
        modified = Timestamp.now(),
        sets = original.sets.toMutableList(),
        setType = original.setType,
        coachNote = original.coachNote,
        personalNote = original.personalNote,
        externalActivityId = null,
        externalOrigin = null,
        linkedToNextInOrder = original.linkedToNextInOrder,
        clientId = null,
        eventId = null,
        originalActivityInstanceId = original.activityInstanceId,
        dirty = true,
        deleted = false
    )
}
