/*
 * Sets a cardio activity's duration from the time span of a heart-rate series, recalculates
 * calories, refreshes the activity and writes the changed columns back by local id. It does
 * nothing when the activity definition is not found, the series is empty or the definition is not
 * cardio.
 */
package velrato.android.activity_core.trainingsessions.domain

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.conversion.Duration
import velrato.android.features.heartrate.domain.model.HeartRate
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HeartRateCardioSessionInteractor @Inject constructor() {
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    suspend fun updateCardioActivityBasedOnHeartRateDuration(points: List<HeartRate>, dbEntry: Activity) {
        val activityDefinition = activityDefinitionRepository.findByRemoteIdAsync(dbEntry.activityDefinitionId)
        if (activityDefinition != null) {
            val activityInfo = ActivityInfo(dbEntry, activityDefinition)
            if (points.isNotEmpty() && activityInfo.definition.isTypeCardio) {
                // Duration is the last point's seconds minus the first's, so points must be in
                // time order. Gaps are not subtracted, and a single point gives zero. Example:
                // 1000 s to 2800 s gives 1800 s.
                val startTimestamp = points.first().timestamp.toSeconds()
                val endTimestamp = points.last().timestamp.toSeconds()
                val duration = Duration((endTimestamp - startTimestamp), TimeUnit.SECONDS)
                val updatedActivity = activityInfo.activity!!
                updatedActivity.duration = duration
                // Calories are calculated only after the new duration has been set on
                // activityInfo's activity.
                updatedActivity.kcal = activityCalorieCalculator.calculateCalories(activityInfo)
                updatedActivity.refresh()

                // Only duration in seconds, kcal, speed, the dirty flag as 1 or 0 and the modified
                // time in milliseconds are written. Distance keeps its stored value.
                val cvs = ContentValues()
                cvs.put(ActivityTable.DURATION, updatedActivity.duration.getTotalSeconds())
                cvs.put(ActivityTable.KCAL, updatedActivity.kcal)
                cvs.put(ActivityTable.SPEED, updatedActivity.velocity.value)
                cvs.put(ActivityTable.DIRTY, if (updatedActivity.dirty) 1 else 0)
                cvs.put(ActivityTable.MODIFIED, updatedActivity.modified.toMillis())
                activityDataMapper.updateByLocalIdAsync(updatedActivity, cvs)
            }
        }
    }
}
