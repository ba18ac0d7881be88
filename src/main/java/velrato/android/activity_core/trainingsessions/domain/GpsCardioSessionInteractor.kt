/*
 * Recomputes a cardio activity's distance from a GPS track, leaving out segments that touch a
 * pause, then recalculates calories, refreshes the activity and writes the changed columns back by
 * local id. Pause frames hold second offsets from the given timestamp, and isInPauseTimeFrame
 * turns them into absolute seconds for each point. The update does nothing when the activity
 * definition is not found, the track is empty or the definition is not cardio.
 */
package velrato.android.activity_core.trainingsessions.domain

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.trainingsessions.model.TrainingSessionPauseTimeFrame
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import javax.inject.Inject

class GpsCardioSessionInteractor @Inject constructor() {
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    /**
     * Returns true when the point falls inside any frame; a null or empty list gives false. The
     * loop checks every frame even after a match. Every point must carry timestampSeconds, since
     * it is asserted non-null.
     */
    fun isInPauseTimeFrame(timestamp: Timestamp, point: GpsPoint, pauseTimeFrames: MutableList<TrainingSessionPauseTimeFrame>?): Boolean {
        var pointIsInPauseTimeFrame = false
        pauseTimeFrames?.forEach {
            val pauseTimeFrameStart = timestamp.toSeconds() + it.pauseStart
            // An open pause frame with a null end has no upper bound.
            val pauseEnd = it.pauseEnd
            val pauseTimeFrameEnd = if (pauseEnd != null) timestamp.toSeconds() + pauseEnd else null
            // Start is inclusive and end exclusive. Example: timestamp 1000 s and frame 60..120
            // give 1060..1120, so a point at 1060 is paused but one at 1120 is not.
            if (point.timestampSeconds!! >= pauseTimeFrameStart && (pauseTimeFrameEnd == null || point.timestampSeconds!! < pauseTimeFrameEnd)) {
                pointIsInPauseTimeFrame = true
            }
        }
        return pointIsInPauseTimeFrame
    }

    suspend fun updateCardioActivityBasedOnGpsDistance(timestamp: Timestamp, points: List<GpsPoint>, dbEntry: Activity, pauseTimeFrames: MutableList<TrainingSessionPauseTimeFrame>?) {
        val activityDefinition = activityDefinitionRepository.findByRemoteIdAsync(dbEntry.activityDefinitionId)
        if (activityDefinition != null) {
            val activityInfo = ActivityInfo(dbEntry, activityDefinition)
            if (points.isNotEmpty() && activityInfo.definition.isTypeCardio) {
                var distanceMeters = 0f
                var previousPoint = points.first()
                // Seeding from the first point matters because the loop's first pass pairs that
                // point with itself.
                var wasInPauseTimeFrame = isInPauseTimeFrame(timestamp, previousPoint, pauseTimeFrames)
                points.forEach {
                    val isInPauseTimeFrame = isInPauseTimeFrame(timestamp, it, pauseTimeFrames)
                    // A segment counts only when both of its ends are outside pauses. Example:
                    // with points A, B, C, D and only C paused, A–B counts while B–C and C–D are
                    // dropped.
                    if (!isInPauseTimeFrame && !wasInPauseTimeFrame) {
                        distanceMeters += previousPoint.distanceTo(it, true).toFloat()
                    }
                    previousPoint = it
                    wasInPauseTimeFrame = isInPauseTimeFrame
                }
                val updatedActivity = activityInfo.activity!!
                // The meter total is stored in kilometres, so 2500 m becomes Distance(2.5, KM).
                updatedActivity.distance = Distance(distanceMeters / 1000, DistanceUnit.KM)
                // The new distance is set on activityInfo's activity before the calculator
                // receives activityInfo.
                updatedActivity.kcal = activityCalorieCalculator.calculateCalories(activityInfo)
                // refresh runs before the values are copied, so speed, dirty and modified are read
                // after it.
                updatedActivity.refresh()

                // Only distance, kcal, speed, the dirty flag as 1 or 0 and the modified time in
                // milliseconds are written, and the other stored columns stay as they are.
                val cvs = ContentValues()
                cvs.put(ActivityTable.DISTANCE, updatedActivity.distance.value)
                cvs.put(ActivityTable.KCAL, updatedActivity.kcal)
                cvs.put(ActivityTable.SPEED, updatedActivity.velocity.value)
                cvs.put(ActivityTable.DIRTY, if (updatedActivity.dirty) 1 else 0)
                cvs.put(ActivityTable.MODIFIED, updatedActivity.modified.toMillis())
                activityDataMapper.updateByLocalIdAsync(updatedActivity, cvs)
            }
        }
    }
}
