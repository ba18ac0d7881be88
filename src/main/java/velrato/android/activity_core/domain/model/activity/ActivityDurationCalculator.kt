/*
 * Two entry points share one rule: calculate works on a saved Activity and estimateDuration on
 * ActivityEditableData being edited. Each returns the stored duration for cardio or when there are
 * no sets, and otherwise hands its sets, set type and rest after the exercise to setsDuration.
 * setsDuration sums whole seconds into a Duration. The calculator keeps no state, so its methods
 * can be called in any order and from any caller.
 */
package velrato.android.activity_core.domain.model.activity

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.domain.conversion.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Works out how long an activity takes. A cardio activity lasts its own duration. A strength
 * activity lasts the time of its sets: a repetition counts SECONDS_PER_REP seconds (the same
 * 1 rep = 4 s that StrengthSet uses when it switches set type), a time-based set its seconds,
 * and each set adds its rest (StrengthSet.order); the rest after the exercise is added only when
 * asked for. A strength activity without sets keeps its own duration.
 */
class ActivityDurationCalculator @Inject constructor() {

    fun calculate(activity: Activity, type: Type, includeRestAfterExercise: Boolean): Duration {
        // Cardio is checked first, so a cardio activity keeps its stored duration even when it has
        // sets.
        if (type == Type.CARDIO || activity.sets.isEmpty()) {
            return activity.duration
        }
        return setsDuration(activity.sets, activity.setType, activity.restAfterExercise, includeRestAfterExercise)
    }

    fun estimateDuration(editableData: ActivityEditableData, includeRestAfterExercise: Boolean): Duration {
        if (editableData.definition.type == Type.CARDIO || editableData.sets.isEmpty()) {
            return editableData.duration
        }
        // Editable data may not have a rest after the exercise yet; a null there counts as zero
        // seconds.
        return setsDuration(
            editableData.sets,
            editableData.setType,
            editableData.restPeriodAfterExercise ?: 0,
            includeRestAfterExercise,
        )
    }

    private fun setsDuration(
        sets: List<StrengthSet>,
        setType: SetType,
        restAfterExercise: Int,
        includeRestAfterExercise: Boolean,
    ): Duration {
        // The total is a Long, and each set's work plus order is added to it.
        var seconds = 0L
        for (set in sets) {
            // With SetType.SECONDS an amount of 30 adds 30 s; with any other set type an amount of
            // 10 adds 10 × SECONDS_PER_REP = 40 s.
            val work = if (setType == SetType.SECONDS) set.amount else set.amount * SECONDS_PER_REP
            seconds += work + set.order
        }
        // For example, two sets of 10 reps with orders 0 and 1 give 40 + 0 + 40 + 1 = 81 s, or 81
        // + 60 = 141 s when a 60 s rest after the exercise is included.
        if (includeRestAfterExercise) {
            seconds += restAfterExercise
        }
        return Duration(seconds, TimeUnit.SECONDS)
    }

    companion object {
        const val SECONDS_PER_REP = 4
    }
}
