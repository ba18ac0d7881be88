package velrato.android.activity_core.trainingsessions.model

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRateJsonParser
import velrato.android.activity_core.trainingsessions.parser.TrainingSessionPausesJsonParser
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.movetolibrary.SyncableObject
import velrato.android.features.heartrate.domain.model.HeartRate
import java.util.Date

/**
 * This class represents a training session. A training session can contain multiple activity instances
 * and activities.
 */
data class TrainingSession(
    val guid: String,
    var userId: Int,

    /**
     * The perform date is the original date the session was performed.
     */
    var performDate: Date,

    /**
     * Heart rate is stored in JSON format, containing a list of all samples taken.
     */
    var heartRateSession: String?,

    /**
     * The moment heart rate tracking of this session started.
     */
    var timestampHrStarted: Timestamp?,

    /**
     * The [Timestamp] at which this session was created.
     */
    val timestampCreated: Timestamp,

    /**
     * The [Timestamp] at which the user started the session.
     */
    val timestampStarted: Timestamp?,

    /**
     * The [Timestamp] we last updated this object.
     */
    var timestampUpdated: Timestamp,

    /**
     * The [Timestamp] we marked it as deleted, if any.
     */
    var timestampDeleted: Timestamp?,

    /**
     * The timestamp this training session completed.
     */
    var timestampCompleted: Timestamp?,

    /**
     * Whether the session has changes that are not yet synced to the server.
     */
    var dirty: Boolean,

    /**
     * All activities part of this training session.
     */
    var trainingSessionActivities: List<TrainingSessionActivity>?,

    /**
     * All activity instances part of this training session.
     */
    var activityInstances: List<Activity>?,

    var gpsStartPoint: String?,

    var gpsRelativePath: String?,

    /** This JSON contains pause information */
    var pauses: String?
) : SyncableObject() {

    fun completeIfStale(): Boolean {
        // Any session whose perform date falls before the end of today counts as stale, so
        // sessions from today or earlier are completed. The result tells the caller whether the
        // object changed and needs saving.
        if (performDate.before(Timestamp.Factory.now().endOfDay().toDate())) {
            timestampCompleted = Timestamp.Factory.now()
            markUpdated()
            return true
        }
        return false
    }

    /**
     * Linked activities and instances are cleared along with the deletion mark. markUpdated flags
     * the object dirty so the deletion gets synced.
     */
    fun markDeleted() {
        timestampDeleted = Timestamp.Factory.now()
        trainingSessionActivities = arrayListOf()
        activityInstances = arrayListOf()
        markUpdated()
    }

    fun markUpdated() {
        timestampUpdated = Timestamp.Factory.now()
        dirty = true
    }

    /**
     * A missing completion timestamp and a zero one both count as not completed.
     */
    fun isCompleted(): Boolean = (timestampCompleted?.toMillis() ?: 0L) > 0L

    /**
     * Calculates and returns how long was the active duration of this training session, taking into account the pauses.
     */
    fun calculateActiveDuration(): Long {
        // The heart rate samples are parsed even when start and completion are known. They are
        // only used when one of those timestamps is missing.
        val hrSession: List<HeartRate> = HeartRateJsonParser().fromJson(
            heartRateSession,
            timestampStarted
        )
        // When both start and completion exist, the pause-based wall-clock span wins over the
        // heart rate span.
        return if (timestampStarted != null && timestampCompleted != null) {
            val timestampStart = timestampStarted
            val timestampCompleted = timestampCompleted
            // Get pauses.
            val pausesList: List<TrainingSessionPauseTimeFrame> =
                if (pauses.isNullOrEmpty()) {
                    emptyList()
                } else {
                    ArrayList<TrainingSessionPauseTimeFrame>().apply {
                        TrainingSessionPausesJsonParser.fromJson(pauses!!)?.forEach {
                            add(TrainingSessionPauseTimeFrame(it.ts_start, it.ts_end))
                        }
                    }
                }
            // Pauses without an end are still open and add nothing. The total is subtracted from a
            // difference in seconds, so pause values must be in seconds. For example, start 1000,
            // completed 1600 and pauses of 60 and 40 give 500.
            val totalPausesDuration =
                pausesList.filterNot { it.pauseEnd == null }.fold(0L) { total, next -> total + (next.pauseEnd!! - next.pauseStart) }

            ((timestampCompleted!!.toSeconds() - timestampStart!!.toSeconds()) - totalPausesDuration).coerceAtLeast(0L)
        } else if (hrSession.isEmpty()) {
            0L
        } else {
            // This assumes samples are in time order. Unlike the pause-based result, this span is
            // not clamped at zero.
            val firstHrTimestamp = hrSession.first().timestamp
            val lastHrTimestamp = hrSession.last().timestamp
            lastHrTimestamp.toSeconds() - firstHrTimestamp.toSeconds()
        }
    }

    class Factory
}
