/*
 * Creates and stores the activity record for a GPS-tracked workout. All collaborators are injected
 * into lateinit fields after the empty constructor runs, so calling createActivityInstance before
 * injection throws UninitializedPropertyAccessException. The method reads the user id, asks the
 * repository for an order index, builds a zero-metric activity through the factory, inserts it
 * through the mapper and returns that same instance.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.model

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class GpsTrackingInteractor
    @Inject
    constructor() {
        @Inject
        lateinit var heartRateCardioSessionInteractor: HeartRateCardioSessionInteractor

        @Inject
        lateinit var gpsCardioSessionInteractor: GpsCardioSessionInteractor

        // Builds the new Activity from the definition, duration and starting values.
        @Inject
        lateinit var activityFactory: ActivityFactory

        // Supplies the order index that places the new activity within the day.
        @Inject
        lateinit var activityRepository: ActivityRepository

        // Persists the activity built by createActivityInstance.
        @Inject
        lateinit var activityDataMapper: ActivityDataMapper

        // Source of the user id used for the order lookup.
        @Inject
        lateinit var userDetails: UserDetails

        /**
         * Returns an [Activity] that represents the workout that the user is doing.
         * The activity is created based on the given activity definition and stored.
         * @return [Activity]
         */
        suspend fun createActivityInstance(
            activityDefinition: ActivityDefinition,
            duration: Duration,
        ): Activity {
            val userId = userDetails.userId
            // The user id is converted to Long and paired with the current timestamp, so the index
            // depends on the moment of the call.
            val activityOrderIndex =
                activityRepository.findNextOrderForDayAsync(userId.toLong(), Timestamp.factory.now())

            // Only the definition's remoteId, the definition itself, the caller's duration and the
            // order index vary; the numeric arguments start at zero (0, 0 kph, 0 km) and the set
            // list is empty.
            val activity =
                activityFactory.createNewActivity(
                    activityDefinition.remoteId,
                    duration,
                    0,
                    Velocity(0F, VelocityUnit.KPH),
                    Distance(0F, DistanceUnit.KM),
                    activityOrderIndex,
                    emptyList(),
                    SetType.REPS,
                    activityDefinition,
                    true,
                )
            // Insertion happens before the return, so a failure here propagates and no activity
            // reaches the caller.
            activityDataMapper.insertActivityAsync(activity)

            return activity
        }
    }
