/*
 * Builds a training session from finished activities, attaches heart-rate and GPS data as JSON,
 * and edits the activity links of stored sessions. saveAsTrainingSession adjusts each activity
 * through the cardio interactors, creates the session, attaches heart rates and GPS path, and
 * inserts it through TrainingSessionDataMapper. Edits go through updateByGuid, which loads a
 * session, applies the change, marks it updated and rewrites it with insertOrUpdate. The stored
 * links therefore always become the list the change leaves.
 */
package velrato.android.activity_core.trainingsessions.domain

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRateJsonParser
import velrato.android.activity_core.trainingsessions.db.TrainingSessionDataMapper
import velrato.android.activity_core.trainingsessions.db.TrainingSessionRepository
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.activity_core.trainingsessions.model.TrainingSessionActivity
import velrato.android.activity_core.trainingsessions.model.TrainingSessionPauseTimeFrame
import velrato.android.activity_core.trainingsessions.parser.TrainingSessionPausesJsonParser
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionPauseJsonModel
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPointJsonParser
import velrato.android.gps_tracking.domain.model.gpspoint.GpsStartPointJsonParser
import java.util.Date
import java.util.UUID

/**
 * Creates training sessions from performed activities and keeps the links between a stored
 * session and its activities up to date.
 */
object TrainingSessionInteractor {

    /**
     * Stores a completed session for the activities with the recorded heart rates, GPS path and
     * pauses. Cardio activities take their duration from the heart rates (not for a group workout
     * or a paused session, whose durations are set by the caller) and their distance from the GPS
     * path when the GPS log is enabled.
     */
    suspend fun saveAsTrainingSession(
        userId: Int,
        activities: MutableList<Activity>,
        sessionStartTimestamp: Timestamp?,
        heartRateMeasurements: List<HeartRate>,
        heartRateCardioSessionInteractor: HeartRateCardioSessionInteractor,
        gpsCardioSessionInteractor: GpsCardioSessionInteractor,
        locationPoints: List<GpsPoint>,
        trackingPauses: List<TrainingSessionPauseTimeFrame> = emptyList(),
        isGpsLogEnabled: Boolean = true,
        isGroupWorkout: Boolean = false,
    ): TrainingSession {
        // One timestamp serves as created, updated and completed time, so the three are equal on a
        // new session.
        val now = Timestamp.now()
        // The start falls back from the given start to the first heart rate, then to now. With no
        // start given and a first rate at 10:00, the session starts at 10:00.
        val startTimestamp = sessionStartTimestamp ?: heartRateMeasurements.firstOrNull()?.timestamp ?: now
        // The guid goes into every link before the insert, so links and session match from the
        // start.
        val guid = UUID.randomUUID().toString()
        // With the GPS log off, an empty list reaches both the distance update and attachGpsPath,
        // which then stores no path.
        val gpsPoints = if (isGpsLogEnabled) locationPoints else emptyList()

        // Activities are changed in place, before the session copies them into its links and
        // activityInstances.
        activities.forEach { activity ->
            if (!isGroupWorkout && trackingPauses.isEmpty()) {
                heartRateCardioSessionInteractor.updateCardioActivityBasedOnHeartRateDuration(heartRateMeasurements, activity)
            }
            // Each activity gets its own mutable copy of the pauses, so whatever the GPS
            // interactor does to its list cannot alter trackingPauses, which is stored afterwards.
            gpsCardioSessionInteractor.updateCardioActivityBasedOnGpsDistance(
                startTimestamp,
                gpsPoints,
                activity,
                trackingPauses.toMutableList(),
            )
        }

        // A link takes its local id from the activity's id and its remote id from
        // activityInstanceId. An empty pause list is stored as null, not as an empty JSON array.
        val trainingSession = TrainingSession(
            guid = guid,
            userId = userId,
            performDate = startTimestamp.toDate(),
            heartRateSession = null,
            timestampHrStarted = null,
            timestampCreated = now,
            timestampStarted = startTimestamp,
            timestampUpdated = now,
            timestampDeleted = null,
            timestampCompleted = now,
            dirty = true,
            trainingSessionActivities = activities.map { TrainingSessionActivity(guid, it.id, it.activityInstanceId) },
            activityInstances = activities,
            gpsStartPoint = null,
            gpsRelativePath = null,
            pauses = trackingPauses
                .takeIf { it.isNotEmpty() }
                ?.let { pauses -> TrainingSessionPausesJsonParser.toJson(pauses.map { TrainingSessionPauseJsonModel(it.pauseStart, it.pauseEnd) }) },
        )
        // Both attach steps leave their fields null on empty input, so a session without heart
        // rates or GPS is stored without them.
        attachHeartRateSession(trainingSession, heartRateMeasurements)
        attachGpsPath(trainingSession, gpsPoints)

        TrainingSessionDataMapper.insert(trainingSession)
        return trainingSession
    }

    /** Stores the heart rates as the session's heart-rate log, timed from the first rate. */
    fun attachHeartRateSession(trainingSession: TrainingSession, heartRates: List<HeartRate>) {
        if (heartRates.isEmpty()) return
        // The list is taken in the order given; its first element sets both the start time and the
        // base the JSON is timed from.
        val hrStarted = heartRates.first().timestamp
        trainingSession.timestampHrStarted = hrStarted
        trainingSession.heartRateSession = HeartRateJsonParser().toJson(heartRates, hrStarted)
    }

    /** Stores the GPS path relative to its first point, timed from the session start. */
    fun attachGpsPath(trainingSession: TrainingSession, gpsPoints: List<GpsPoint>) {
        if (gpsPoints.isEmpty()) return
        val startTimestamp = trainingSession.timestampStarted ?: trainingSession.timestampCreated
        // If the path yields no JSON, neither GPS field is set, so a start point is never stored
        // without a path.
        val relativePath = GpsPointJsonParser.gpsPathToJson(gpsPoints, startTimestamp) ?: return
        trainingSession.gpsStartPoint = GpsStartPointJsonParser.toJson(gpsPoints.first())
        trainingSession.gpsRelativePath = relativePath
    }

    /** Loads the session with its activity links, applies the change and stores it as updated. */
    suspend fun updateByGuid(guid: String, update: (TrainingSession) -> Unit) {
        val trainingSession = TrainingSessionRepository.findByGuid(guid, true) ?: return
        update(trainingSession)
        trainingSession.markUpdated()
        // insertOrUpdate deletes and reinserts the links, so the link list left by update is
        // exactly what gets stored.
        TrainingSessionDataMapper.insertOrUpdate(listOf(trainingSession))
    }

    /** Links the activities with these local ids to the session, keeping the existing links. */
    suspend fun addActivitiesByGuid(guid: String, activityLocalIds: List<Long>) {
        updateByGuid(guid) { trainingSession ->
            val links = trainingSession.trainingSessionActivities.orEmpty()
            // Only links with a local id count as already linked. With links for 1 and 2 and ids
            // [2, 3], only 3 is added; ids repeated within activityLocalIds are not merged, so [3,
            // 3] adds two links.
            val linkedIds = links.mapNotNull { it.activityInstanceLocalId }
            trainingSession.trainingSessionActivities = links + activityLocalIds
                .filter { it !in linkedIds }
                .map { TrainingSessionActivity(guid, it, null) }
        }
    }

    /** Keeps only the links to the activities with these local ids. */
    suspend fun updateActivities(guid: String, activityLocalIds: List<Long>) {
        updateByGuid(guid) { trainingSession ->
            val links = trainingSession.trainingSessionActivities.orEmpty()
            // The result follows the order of activityLocalIds and reuses an existing link,
            // keeping its remote id. With links (1, remote 10) and (2, remote 20) and ids [2, 5],
            // the links become (2, 20) and (5, none); an empty list removes every link.
            trainingSession.trainingSessionActivities = activityLocalIds.map { localId ->
                links.firstOrNull { it.activityInstanceLocalId == localId }
                    ?: TrainingSessionActivity(guid, localId, null)
            }
        }
    }

    /**
     * Only performDate changes; timestampStarted keeps its old value.
     */
    suspend fun moveTrainingSessionByGuid(guid: String, performDate: Date) {
        updateByGuid(guid) { trainingSession ->
            trainingSession.performDate = performDate
        }
    }

    /** The session of the plan instance on the day of the timestamp, if there is one. */
    suspend fun findTrainingSession(
        planInstanceLocalId: Long?,
        planInstanceId: Long?,
        timestamp: Timestamp,
    ): TrainingSession? =
        TrainingSessionRepository.findByPlanInstanceOnDate(timestamp, planInstanceLocalId, planInstanceId)
}
