/*
 * Holds one habit's settings and sync flags, and maps stored weekday numbers to Day values. The
 * constructor turns non-positive ids into null and resolves the type from its stored key. An
 * unknown key therefore fails when the object is built. Both sync flags start false.
 */
package velrato.android.features.habits.domain.model.habit

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

/**
 * A member's habit of one type: the daily goal, the days of the week it is planned for, and when
 * its daily and weekly goals were last celebrated (dayTimestamp, weekTimestamp). Ids that are
 * zero or negative are held as null. Passed between screens as a Serializable extra.
 */
class Habit(
    localId: Long?,
    remoteId: Long?,
    val userId: Int,
    technicalValue: String,
    var deleted: Boolean,
    var dailyGoal: Float,
    var preferredDays: Set<Day>,
    var dayTimestamp: Timestamp,
    var weekTimestamp: Timestamp,
    val created: Timestamp,
    var lastUpdated: Timestamp,
    var isEnabled: Boolean
) : Serializable {

    /**
     * A zero or negative id counts as not yet assigned: 0 and -1 become null, and 42 stays 42.
     */
    var localId: Long? = if (localId != null && localId > 0) localId else null
    var remoteId: Long? = if (remoteId != null && remoteId > 0) remoteId else null
    /**
     * Throws IllegalArgumentException for a key HabitType doesn't know, so every stored type value
     * must match one of its keys.
     */
    val type: HabitType = HabitType.fromTechnicalValue(technicalValue)

    /** Set when the row changed locally. */
    var isDirty: Boolean = false

    /** Set when the change still has to be sent to the server. */
    var needsSync: Boolean = false

    /** A weekday; dayIndex is its java.util.Calendar day of week, as the day selector holds it. */
    enum class Day(val dayIndex: Int) {
        MONDAY(java.util.Calendar.MONDAY),
        TUESDAY(java.util.Calendar.TUESDAY),
        WEDNESDAY(java.util.Calendar.WEDNESDAY),
        THURSDAY(java.util.Calendar.THURSDAY),
        FRIDAY(java.util.Calendar.FRIDAY),
        SATURDAY(java.util.Calendar.SATURDAY),
        SUNDAY(java.util.Calendar.SUNDAY);

        companion object {
            val ALL: Set<Day> = values().toSet()

            /**
             * Matches on the Calendar constant, not the ordinal: fromIndex(Calendar.MONDAY) gives
             * MONDAY, and any number outside the seven constants gives null.
             */
            fun fromIndex(index: Int): Day? = values().firstOrNull { it.dayIndex == index }
        }
    }
}
