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

    var localId: Long? = if (localId != null && localId > 0) localId else null
    var remoteId: Long? = if (remoteId != null && remoteId > 0) remoteId else null
    val type: HabitType = HabitType.fromTechnicalValue(technicalValue)

    /** Set when the row changed locally. */
    var isDirty: Boolean = false

    /** Set when the change still has to be sent to the server. */
    var needsSync: Boolean = false

    /** A weekday; dayIndex is its position in the day selector, Monday first. */
    enum class Day(val dayIndex: Int) {
        MONDAY(0),
        TUESDAY(1),
        WEDNESDAY(2),
        THURSDAY(3),
        FRIDAY(4),
        SATURDAY(5),
        SUNDAY(6);

        companion object {
            val ALL: Set<Day> = values().toSet()

            fun fromIndex(index: Int): Day? = values().firstOrNull { it.dayIndex == index }
        }
    }
}
