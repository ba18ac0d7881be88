/*
 * Mutable activity model in which every update method sets its value and the dirty flag. The dirty
 * flag marks the activity for the next sync. recalculateDistance and refresh also derive speed or
 * distance from the other values and stamp modified with the current time, which the plain update
 * methods leave unchanged.
 */
package velrato.android.activity_core.domain.model.activity

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.conversion.Duration
import java.io.Serializable

/**
 * One activity instance of a user: a row of the activity table ("actinst"), planned or done on a
 * day, or part of a plan definition. id is the local row id, activityInstanceId the server id.
 */
class Activity(
    var id: Long?,
    var activityInstanceId: Long?,
    var activityDefinitionId: Long,
    var userId: Long?,
    var restAfterExercise: Int,
    var steps: Int,
    var duration: Duration,
    var isDone: Boolean,
    var kcal: Int,
    var velocity: Velocity,
    var distance: Distance,
    var planInstanceLocalId: Long?,
    var planInstanceId: Long?,
    var planDefinitionLocalId: Long?,
    var planDefinitionId: Long?,
    var planDayIndex: Int?,
    var order: Int,
    var timestamp: Timestamp?,
    var modified: Timestamp,
    var sets: MutableList<StrengthSet>,
    var setType: SetType,
    var coachNote: String?,
    var personalNote: String?,
    var externalActivityId: String?,
    var externalOrigin: ExternalOrigin?,
    var linkedToNextInOrder: Boolean,
    var clientId: String?,
    var eventId: String?,
    var originalActivityInstanceId: Long?,
    var dirty: Boolean,
    var deleted: Boolean,
) : Serializable {

    /** Whether the workout editor lets the user move this activity; not stored. */
    var isMovable: Boolean = false

    /** Whether the activity is selected in the workout editor list; not stored. */
    var isSelected: Boolean = false

    /** Set when the activity was saved from a video-on-demand workout; not stored. */
    var isFromVod: Boolean = false

    /**
     * False for both a null and an empty note.
     */
    val hasNote: Boolean
        get() = !coachNote.isNullOrEmpty()

    /**
     * False for both a null and an empty personal note.
     */
    val hasPersonalNote: Boolean
        get() = !personalNote.isNullOrEmpty()

    /** Imported from another app or device, not recorded in this app. */
    val isExternal: Boolean
        get() = externalOrigin != null

    /** The coach note as it is written to the database and sent to the server. */
    val noteForDatabase: String?
        get() = coachNote

    /**
     * An index outside the list gives null instead of throwing; e.g. with 3 sets, index 3 gives
     * null.
     */
    fun getStrengthSet(index: Int): StrengthSet? = sets.getOrNull(index)

    /** Marks the activity done; dirty so that the next sync sends it. */
    fun markAsDone() {
        isDone = true
        dirty = true
    }

    /**
     * Same as markAsDone.
     */
    fun markCompleted() = markAsDone()

    /**
     * Sets dirty as well, so undoing completion is also synced.
     */
    fun markIncomplete() {
        isDone = false
        dirty = true
    }

    /**
     * Like the other update methods, this leaves modified unchanged and only sets dirty.
     */
    fun updateOrder(order: Int) {
        this.order = order
        dirty = true
    }

    fun updateDuration(duration: Duration) {
        this.duration = duration
        dirty = true
    }

    fun updateKcal(kcal: Int) {
        this.kcal = kcal
        dirty = true
    }

    fun updateDistance(distance: Distance) {
        this.distance = distance
        dirty = true
    }

    fun updateVelocity(velocity: Velocity) {
        this.velocity = velocity
        dirty = true
    }

    /**
     * After speed was entered without a distance: the distance is worked out from speed and
     * duration, e.g. 12 km/h for 1800 s gives 6 km.
     */
    fun recalculateDistance() {
        // Any speed unit other than KPH is taken as miles per hour, giving miles.
        val unit = if (velocity.unit == VelocityUnit.KPH) DistanceUnit.KM else DistanceUnit.MILES
        // E.g. 6 mph for 2400 s gives 6 × 2400 / 3600 = 4 miles.
        distance = Distance(velocity.value * duration.getTotalSeconds() / 3600f, unit)
        modified = Timestamp.factory.now()
        dirty = true
    }

    /**
     * After distance, duration or calories changed: the speed is worked out again from distance
     * and duration (per hour, in the distance's unit, e.g. 5 km in 1800 s gives 10 km/h; left as
     * it is without a duration), and the activity is marked modified now and dirty so that the
     * next sync sends it.
     */
    fun refresh() {
        val seconds = duration.getTotalSeconds()
        // A zero duration would divide by zero, so the speed is then kept as it was.
        if (seconds > 0) {
            // Any distance unit other than KM gives miles per hour: 3 miles in 1800 s give 3 / 0.5
            // = 6 mph.
            val unit = if (distance.unit == DistanceUnit.KM) VelocityUnit.KPH else VelocityUnit.MPH
            velocity = Velocity(distance.value / (seconds / 3600f), unit)
        }
        // Stamped and made dirty even when the speed was not recomputed.
        modified = Timestamp.factory.now()
        dirty = true
    }
}
