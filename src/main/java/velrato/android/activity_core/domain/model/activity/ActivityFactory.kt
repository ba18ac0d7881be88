/*
 * Builds new Activity records, paired with their definition in ActivityInfo, for a given day, a
 * plan or a workout, and copies existing ones for another user or plan. Each path fills rest,
 * duration, velocity, distance and sets through the resolve helpers. Those helpers prefer the
 * user's previously done activity, then the definition's own settings, then fixed defaults. The
 * day and copy paths then set kcal through ActivityCalorieCalculator. Suspend variants load the
 * definition, the previous activity and the next order concurrently on Dispatchers.Default, while
 * the Rx variants zip three Singles into the inner Func3 classes.
 */
package velrato.android.activity_core.domain.model.activity

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.mapNotNullParallel
import rx.Single
import rx.functions.Func3
import rx.functions.FuncN
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class ActivityFactory @Inject constructor() {

    /**
     * The dependencies are field-injected lateinit properties, so every method, the inner classes
     * and the companion helpers need injection to have run first; otherwise the first access
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var definitionRepository: ActivityDefinitionRepository
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var velocityUnit: VelocityUnit
    @Inject lateinit var distanceUnit: DistanceUnit
    @Inject lateinit var weightUnit: WeightUnit
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject lateinit var activityDurationCalculator: ActivityDurationCalculator

    companion object {

        /**
         * Zips three Singles (definition by id, latest done activity and max order for the day)
         * into ZipIntoActivityInfoForDay, using the user weight read from the factory's
         * UserDetails at call time. If any source fails, the returned Single fails.
         */
        fun loadInfosForDay(factory: ActivityFactory, workoutId: Long, day: Timestamp): Single<ActivityInfo> {
            val weight = factory.userDetails.userWeight

            Single.just<Activity?>(null)
            val userObs = factory.activityRepository.findLatestDoneSingle(weight.userId, workoutId)
            val defObs = factory.definitionRepository.findById(workoutId)
            val posObs = factory.activityRepository.findMaxOrderForDay(weight.userId, day)
            val combinedObservable = Single.zip(defObs, userObs, posObs, factory.ZipIntoActivityInfoForDay(weight, day))
            return combinedObservable
        }


        /**
         * Passes callWeight = true and a null position, so the previous done activity is always
         * consulted and the repository chooses the next order for the day.
         */
        suspend fun createNewForDayDefault(factory: ActivityFactory, workoutId: Long, day: Timestamp, weight: UserWeight): ActivityInfo {
            return factory.createNewForDayAsync(workoutId, day, true, null, weight)
        }
    }

    /**
     * Builds an activity for the current user from explicit values, with a fresh UUID and both
     * timestamps set to now. kcal is computed only when reps is 0. A zero-second duration is
     * replaced by ActivityDurationCalculator's result, which sees the activity after any kcal
     * update.
     */
    fun createNewActivity(
        clubId: Long, duration: Duration, reps: Int,
        velocity: Velocity, distance: Distance, planId: Int,
        sets: List<StrengthSet>, setType: SetType, definition: ActivityDefinition, callsUserWeight: Boolean): Activity {

        val activity = Activity(null, null, clubId, userDetails.userId.toLong(), 30, 0, duration, callsUserWeight,
            reps, velocity, distance, null, null, null, null, null, planId, Timestamp.factory.now(),
            Timestamp.factory.now(), ArrayList(sets), setType, null, null, null, null, false,
            UUID.randomUUID().toString(), null, null, true, false)

        val activityInfo = ActivityInfo(activity, definition)

        if (reps == 0) {
            val calories = activityCalorieCalculator.calculateCalories(activityInfo)
            activity.kcal = calories
        }

        if (activity.duration.getTotalSeconds() == 0) {
            val newDuration = activityDurationCalculator.calculate(activity, definition.type, false)
            activity.duration = newDuration
        }
        return activity
    }

    fun createActivityForDay(
        activity: Activity?,
        definition: ActivityDefinition,
        position: Int,
        day: Timestamp,
        userWeight: UserWeight): Activity {

        val workoutId = definition.remoteId
        val reps = resolveRepCount(activity, definition)
        val duration = resolveDuration(activity, definition)
        val velocity = resolveVelocity(activity, definition)
        val distance = resolveDistance(activity, definition)
        // Both dates are truncated to midnight so only the calendar day matters: a day of
        // yesterday at 22:00 gives isBeforeToday true, while today at 23:59 gives false. The
        // stored timestamp is moved to noon of that day.
        val dayOnly = day.withTimeOfDay(0, 0, 0)
        val today = Timestamp.factory.now().withTimeOfDay(0, 0, 0)
        val isBeforeToday = dayOnly.isBefore(today)
        val newTimestamp = day.noon()
        val modifiedAt = Timestamp.factory.now()
        val sets = resolveSets(activity, definition)
        // A previous activity's set type wins over the definition's, matching resolveSets, which
        // reuses that activity's sets. kcal is left for the caller to compute.
        val setType = activity?.setType ?: definition.setType

        val newActivity = Activity(null, null, workoutId, userWeight.userId, reps, 0, duration, isBeforeToday, 0,
            velocity, distance, null, null, null, null, null, position, newTimestamp, modifiedAt, ArrayList(sets),
            setType, null, null, null, null, false, UUID.randomUUID().toString(), null, null, true, false)

        return newActivity
    }

    suspend fun createCopyForUser(userWeight: UserWeight, old: ActivityInfo): ActivityInfo {
        val userId = userWeight.userId
        // Both the old activity and its timestamp must be non-null; otherwise !! throws
        // NullPointerException before anything is loaded.
        val oldActivity = old.activity!!
        val timeStamp = oldActivity.timestamp!!
        // The copy is appended after the target user's existing entries on the same day.
        val position = activityRepository.findNextOrderForDayAsync(userId, timeStamp)

        val activity = createActivityForDay(
            oldActivity,
            old.definition,
            position,
            timeStamp,
            userWeight
        )

        val activityInfo = ActivityInfo(activity, old.definition)

        // Calories are recomputed with the target user's weight, because the copied durations and
        // sets came from another user.
        val calories = activityCalorieCalculator.calculateCalories(activityInfo, userWeight)
        activityInfo.activity!!.kcal = calories

        return activityInfo
    }
    fun createCopyForPlan(planActivity: Activity, newPlanId: Long): Activity {
        val timeStamp = Timestamp.factory.now()

        // Set amounts, types and order are kept, but each weight is reset to zero in its original
        // unit; for example, 20 kg becomes 0 kg.
        val sets = planActivity.sets.map { set ->
            val emptyWeight = Weight(0f, set.weight.unit)
            StrengthSet(set.amount, emptyWeight, set.type, set.order)
        }

        return Activity(null, null, planActivity.activityDefinitionId, null, planActivity.restAfterExercise,
            planActivity.steps, planActivity.duration, false, 0, planActivity.velocity, planActivity.distance,
            null, null, newPlanId, null, planActivity.planDayIndex, planActivity.order, null, timeStamp,
            ArrayList(sets), planActivity.setType, planActivity.coachNote, planActivity.personalNote, null, null,
            planActivity.linkedToNextInOrder, UUID.randomUUID().toString(), planActivity.eventId, null, true, false)
    }

    suspend fun createNewForDay(weight: UserWeight, workoutIds: List<Long>, timeStamp: Timestamp): List<ActivityInfo> =
        withContext(Dispatchers.Default) {

            val nextPositionDeferred = activityRepository.findNextOrderForDayAsync(weight.userId, timeStamp)

            // Positions are consecutive from the repository's next order. With next order 4 and
            // ids [a, b, c], the pairs are (a, 4), (b, 5) and (c, 6), so parallel creation cannot
            // collide on order.
            val workoutIdsWithPosition = workoutIds.mapIndexed { index, workoutId -> Pair(workoutId, index + nextPositionDeferred) }

            workoutIdsWithPosition.mapNotNullParallel { (workoutId, position) ->
                createNewForDayAsync(workoutId, timeStamp, callWeight = true, position = position, weight = weight )
            }
        }

    /**
     * When position is non-null it is used as given and no order lookup runs. When callWeight is
     * false, no previous activity is loaded, so every value falls back to the definition or the
     * defaults.
     */
    suspend fun createNewForDayAsync(workoutId: Long, day: Timestamp, callWeight: Boolean, position: Int?, weight: UserWeight): ActivityInfo =
        withContext(Dispatchers.Default) {
            val userId = weight.userId

            // These vars are written from the async blocks below. Each block writes a different
            // variable, and all of them are read only after awaitAll.
            var activity: Activity? = null
            var definition: ActivityDefinition? = null
            var nextPosition: Int? = position

            // Load definition, previous activity and position in parallel
            listOf(
                async { definition = definitionRepository.findByRemoteIdAsync(workoutId) },
                async {
                    if (callWeight) {
                        activity = activityRepository.findMostRecentDoneAsync(userId, workoutId)
                    }
                },
                async {
                    if (nextPosition == null) {
                        nextPosition = activityRepository.findNextOrderForDayAsync(userId, day)
                    }
                }
            ).awaitAll()

            // definition!! throws NullPointerException if the remote-id lookup left it null.
            // nextPosition is non-null here because it was either passed in or loaded above.
            val newActivity = createActivityForDay(
                activity = activity,
                definition = definition!!,
                position = nextPosition!!,
                day = day,
                userWeight = weight
            )

            ActivityInfo(
                newActivity,
                definition!!
            ).also {
                val calories = activityCalorieCalculator.calculateCalories(it, weight)
                it.activity!!.kcal = calories
            }
        }

    /**
     * The same workoutId is used both to load the definition and to find the user's latest done
     * activity. workoutRemoteId and position go to the zip function, and the third Single is the
     * plan-day max order.
     */
    fun createNewForWorkout(workoutId: Long, workoutRemoteId: Long, position: Int): Single<ActivityInfo> {
        val userId = userDetails.userId.toLong()
        val definitionObs = definitionRepository.findById(workoutId)
        val userActivityObs = activityRepository.findLatestDoneSingle(userId, workoutId)
        val posObs = activityRepository.findMaxOrderForPlanDay(workoutRemoteId, position)
        return Single.zip(definitionObs, userActivityObs, posObs, ZipIntoActivityInfoForWorkout(workoutRemoteId, position))
    }


    /**
     * Distance is carried over only for cardio definitions with a previous activity; every other
     * case gets zero in the injected distance unit.
     */
    internal fun resolveDistance(activity: Activity?, definition: ActivityDefinition): Distance {
        return if (definition.isTypeCardio && activity != null) {
            activity.distance
        } else {
            Distance(0.0f, distanceUnit)
        }
    }

    /**
     * Non-cardio always gets zero. For cardio, a positive previous duration comes first, then the
     * definition's duration, then 1800 seconds. For example, a cardio definition without a
     * duration and a previous run of 0 seconds yields 30 minutes.
     */
    internal fun resolveDuration(activity: Activity?, definition: ActivityDefinition): Duration {
        return if (!definition.isTypeCardio) {
            Duration(0L, TimeUnit.SECONDS)
        } else if (activity != null && activity.duration.getTotalSeconds() > 0) {
            activity.duration
        } else if (definition.hasDuration) {
            definition.duration
        } else {
            Duration(1800L, TimeUnit.SECONDS)
        }
    }

    /**
     * A previous restAfterExercise counts only when it is positive, so a stored 0 falls through to
     * the definition and then to the fixed value.
     */
    internal fun resolveRepCount(activity: Activity?, definition: ActivityDefinition): Int {
        if (activity != null && activity.restAfterExercise > 0) {
            return activity.restAfterExercise
        }

        if (definition.hasRestPeriodAfterExercise) {
            return definition.restPeriodAfterExercise
        }

        /**
         * default behavior for exercises is 30 seconds of rest
         */
        return 30

    }

    /**
     * Non-strength definitions get no sets. A previous activity's non-empty sets are returned as
     * that same list. Otherwise sets come from the definition according to its set type, and any
     * set type other than REPS or SECONDS yields an empty list.
     */
    internal fun resolveSets(activity: Activity?, definition: ActivityDefinition): List<StrengthSet> {
        if (!definition.isTypeStrength) {
            return emptyList()
        }

        if (activity != null && activity.sets.isNotEmpty()) {
            return activity.sets
        }

        val setType = definition.setType
        if (setType == SetType.REPS) {
            val repsInSets = definition.repsInSets
            val sets = ArrayList<StrengthSet>()

            if (repsInSets != null && repsInSets.isNotEmpty()) {
                val defaultWeight = Weight(0f, weightUnit)
                for (i in repsInSets.indices) {
                    // Rest is looked up per set index. A definition with reps [10, 8] and rest
                    // defined only after set 0 as 60 yields rests 60 and 30.
                    val restAfter = if (definition.hasRestAfterSet(i)) {
                        definition.getRestAfterSet(i)
                    } else {
                        /* default behavior for exercises is 30 seconds of rest between sets */
                        30
                    }
                    sets.add(StrengthSet(repsInSets[i], defaultWeight, SetType.REPS, restAfter))
                }
            } else {
                val defaultWeight = Weight(0f, weightUnit)
                /*
                Default reps settings.
                 */
                sets.add(StrengthSet(12, defaultWeight, SetType.REPS, 30))
                // All fallback sets share a single zero Weight instance.
                sets.add(StrengthSet(10, defaultWeight, SetType.REPS, 30))
                sets.add(StrengthSet(8, defaultWeight, SetType.REPS, 30))
            }
            return sets
        }
        // SECONDS definitions follow the same rules as REPS but read secondsInSets.
        if (setType == SetType.SECONDS) {
            val secondsInSets = definition.secondsInSets
            val sets = ArrayList<StrengthSet>()
            if (secondsInSets != null && secondsInSets.isNotEmpty()) {
                val defaultWeight = Weight(0f, weightUnit)
                for (i in secondsInSets.indices) {
                    val restAfter = if (definition.hasRestAfterSet(i)) {
                        definition.getRestAfterSet(i)
                    } else {
                        /* default behavior for exercises is 30 seconds of rest between sets */
                        30
                    }
                    // A null entry inside secondsInSets makes !! throw NullPointerException.
                    sets.add(StrengthSet(
                            secondsInSets[i]!!, defaultWeight, SetType.SECONDS, restAfter))
                }
            } else {
                val defaultWeight = Weight(0f, weightUnit)
                // The fallback is three 30-second sets, each followed by 30 seconds of rest.
                sets.add(StrengthSet(30, defaultWeight, SetType.SECONDS, 30))
                sets.add(StrengthSet(30, defaultWeight, SetType.SECONDS, 30))
                sets.add(StrengthSet(30, defaultWeight, SetType.SECONDS, 30))
            }
            return sets
        }

        return emptyList()
    }

    /**
     * Same rule as resolveDistance: velocity is copied only for cardio with a previous activity,
     * and otherwise it is zero in the injected velocity unit.
     */
    internal fun resolveVelocity(activity: Activity?, definition: ActivityDefinition): Velocity {
        return if (definition.isTypeCardio && activity != null) {
            activity.velocity
        } else {
            Velocity(0f, velocityUnit)
        }
    }

    /**
     * Rx zip function that delegates to createActivityForDay and then sets kcal using the weight
     * captured at construction.
     */
    inner class ZipIntoActivityInfoForDay(val weight: UserWeight, val day: Timestamp) : Func3<ActivityDefinition, Activity?, Int, ActivityInfo> {
        override fun call(definition: ActivityDefinition, activity: Activity?, position: Int): ActivityInfo {
            val newActivity = createActivityForDay(
                    activity,
                    definition,
                    position,
                    day,
                    weight)
            val newActivityInfo = ActivityInfo(newActivity, definition)

            val calories = activityCalorieCalculator.calculateCalories(newActivityInfo, weight)
            newActivityInfo.activity!!.kcal = calories

            return newActivityInfo
        }
    }

    /**
     * Builds a plan-style activity for the current user from the definition and an optional
     * previous activity. Set weights are zeroed the same way as in createCopyForPlan, and no kcal
     * is computed here.
     */
    inner class ZipIntoActivityInfoForWorkout(val workoutId: Long, val position: Int) : Func3<ActivityDefinition, Activity?, Int, ActivityInfo> {
        override fun call(definition: ActivityDefinition, activity: Activity?, calories: Int): ActivityInfo {
            val workoutRemoteId = definition.remoteId
            val userId = userDetails.userId.toLong()
            val reps = resolveRepCount(activity, definition)
            val duration = resolveDuration(activity, definition)
            val velocity = resolveVelocity(activity, definition)
            val distance = resolveDistance(activity, definition)
            val modifiedAt = Timestamp.factory.now()
            val setsFromDefinition = resolveSets(activity, definition)

            val sets = ArrayList<StrengthSet>()
            // Sets are rebuilt even when they came from a previous activity, so none of that
            // activity's weights carry over.
            for (set in setsFromDefinition) {
                val emptyWeight = Weight(0f, set.weight.unit)
                sets.add(StrengthSet(set.amount, emptyWeight, set.type, set.order))
            }
            val type = activity?.setType ?: definition.setType
            val newActivity = Activity(null, null, workoutRemoteId, userId, reps, 0, duration, false, 0,
                    velocity, distance, null, null, workoutId, null, position, calories, null, modifiedAt, ArrayList(sets),
                    type, null, null, null, null, false, UUID.randomUUID().toString(), null, null, true, false)
            return ActivityInfo(newActivity, definition)
        }
    }

    /**
     * Collects the zipped results in argument order. Any argument that is null or not an
     * ActivityInfo makes the cast throw.
     */
    inner class ZipActivityInfos : FuncN<List<ActivityInfo>> {

        override fun call(vararg args: Any?): List<ActivityInfo> {
            val activities = ArrayList<ActivityInfo>()
            for (item in args) {
                activities.add(item as ActivityInfo)
            }
            return activities
        }
    }
}
