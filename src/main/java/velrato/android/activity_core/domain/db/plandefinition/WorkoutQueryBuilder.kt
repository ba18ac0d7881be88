/*
 * Mutable query description: the filter fields are set one by one, and buildEquipmentClause
 * returns a SQL fragment for the equipment part.
 */
package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal

/**
 * The parts of a workout (plan definition) query; PlanDefinitionRepository.buildQuery turns them
 * into SQL.
 */
class WorkoutQueryBuilder(val resultType: ResultType) {

    enum class ResultType { COUNT, PLAN_DEFINITION }

    enum class WorkoutType { CREATED_BY_USER, PLATFORM, CLUB }

    /**
     * isAnyDuration: a single-day workout, optionally within durationOption's minutes; false asks
     * for multi-day plans.
     */
    data class WorkoutDurationOption(
        val isAnyDuration: Boolean,
        val durationOption: MinutesRange?
    )

    /** A range of workout minutes; a null end is open. The duration filter's options implement it. */
    interface MinutesRange {
        val min: Int?
        val max: Int?
    }

    var searchText: String? = null
    var equipmentKeys: Set<String> = emptySet()
    var workoutTypes: Set<WorkoutType> = emptySet()
    var clubIds: Set<Long> = emptySet()
    var goals: List<Goal>? = null
    var difficulties: List<Difficulty>? = null
    var durationOption: WorkoutDurationOption? = null
    var limit: Int? = null

    /** Workouts per week; 0 means any. */
    var perWeek: Int? = 0

    /**
     * " AND (...)" matching plans whose comma separated equipment_keys hold every key
     * (matchAll) or any of them.
     */
    fun buildEquipmentClause(keys: Set<String>, matchAll: Boolean): String {
        // With matchAll every key must match; otherwise one matching key is enough.
        val joiner = if (matchAll) " AND " else " OR "
        // Both the column and the key are wrapped in commas, so a key matches only a whole entry:
        // ",a,bc," matches '%,bc,%' but not '%,b,%'. Single quotes in a key are doubled so they
        // stay inside the SQL string literal. E.g. keys {bar, mat} with matchAll give " AND (…
        // LIKE '%,bar,%' AND … LIKE '%,mat,%')".
        return keys.joinToString(joiner, prefix = " AND (", postfix = ")") { key ->
            "(',' || ${PlanDefinitionTable.COLUMN_EQUIPMENT_KEYS} || ',') LIKE '%," + key.replace("'", "''") + ",%'"
        }
    }
}
