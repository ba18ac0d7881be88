/*
 * Converts activity rows into activities through ActivityMapper. It then reduces a day's
 * activities to the one number a habit type measures.
 */
package velrato.android.features.habits.domain.model.habitactivity

import android.database.Cursor
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.features.habits.domain.model.habit.HabitType
import javax.inject.Inject

/**
 * Turns the done activities of a day into the value a habit counts: steps for the steps habit,
 * minutes for the cardio habit and sets for the strength habit.
 */
class HabitActivityMapper @Inject constructor() {

    @Inject
    lateinit var activityMapper: ActivityMapper

    fun fromCursor(cursor: Cursor): Activity = activityMapper.fromCursor(cursor)

    fun toHabitValue(type: HabitType, activities: List<Activity>): Float {
        // Only done, undeleted activities count, whatever the caller has already filtered.
        val done = activities.filter { it.isDone && !it.deleted }
        return when (type) {
            HabitType.STEPS -> done.sumOf { it.steps }.toFloat()
            // Activities with sets or steps are strength or step activities; the rest count as
            // cardio with their duration.
            HabitType.CARDIO -> done.filter { it.sets.isEmpty() && it.steps == 0 }
                .sumOf { it.duration.getTotalSeconds() } / 60f
            // Counts sets, not repetitions or weight: activities with 3 and 4 sets give 7. For
            // cardio above, durations of 90 s and 150 s give 240 / 60 = 4 minutes.
            HabitType.STRENGTH -> done.sumOf { it.sets.size }.toFloat()
        }
    }
}
