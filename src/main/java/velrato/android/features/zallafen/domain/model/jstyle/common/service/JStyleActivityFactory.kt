/*
 * Builds unsaved sleep and steps Activity objects for one day from device readings, using the
 * injected user, unit and device-model settings. Each builder is an inner Func1 that receives the
 * day's order number, so it can sit in an Rx map after a repository lookup of that order. Both
 * builders fill the same long positional constructor and differ only in definition id, label and
 * measured values. The injected fields must be populated before either builder is called.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.conversion.Duration
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.ActivityForDay
import rx.functions.Func1
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class JStyleActivityFactory @Inject constructor() {

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var distanceUnit: DistanceUnit

    @Inject
    lateinit var velocityUnit: VelocityUnit

    @Inject
    lateinit var distanceConverter: DistanceConverter

    @Inject
    lateinit var model: ZallaFenDevice.Model

    companion object {
        /**
         * Activity definition ids passed as the third constructor argument; the interactor also
         * uses the literal 145 for sleep lookups.
         */
        private const val ACTIVITY_DEFINITION_ID_SLEEP = 145L
        private const val ACTIVITY_DEFINITION_ID_STEPS = 517L
    }

    /**
     * Captures the minutes and the day when it is constructed; the order arrives later through
     * call.
     */
    inner class CreateSleepActivityWithOrder(
        val sleepMinutes: Int, val timestamp: Timestamp
    ) : Func1<Int?, Activity> {
        /**
         * Throws if order is null. The day's midnight is compared with now to set the boolean
         * flag, and the stored time is noon of that day. Each call generates a fresh random UUID,
         * and velocity and distance are zero in the user's units.
         */
        override fun call(order: Int?): Activity {
            return Activity(
                null,
                null,
                ACTIVITY_DEFINITION_ID_SLEEP,
                userDetails.userId.toLong(),
                0,
                0,
                Duration(sleepMinutes.toLong(), TimeUnit.MINUTES),
                timestamp.withTimeOfDay(0, 0, 0).isBefore(
                    Timestamp.now()
                ),
                0,
                Velocity(0f, velocityUnit),
                Distance(0f, distanceUnit),
                null,
                null,
                null,
                null,
                null,
                order!!,
                timestamp.noon(),
                Timestamp.now(),
                ArrayList<StrengthSet>(),
                SetType.REPS,
                null,
                null,
                "sleep",
                model.externalOrigin,
                false,
                UUID.randomUUID().toString(),
                null,
                null,
                true,
                false
            )
        }
    }

    inner class CreateStepsActivityWithOrder(
        val activityForDay: ActivityForDay,
    ) : Func1<Int?, Activity> {
        /**
         * Duration is converted from minutes to seconds, so 45 minutes becomes 2700 seconds. Noon
         * and then midnight of the recorded date decide the flag, so the time of day in the
         * timestamp never matters.
         */
        override fun call(order: Int?): Activity {
            return Activity(
                null,
                null,
                ACTIVITY_DEFINITION_ID_STEPS,
                userDetails.userId.toLong(),
                0,
                activityForDay.totalSteps,
                Duration(
                    (activityForDay.durationMinutes * 60).toLong(), TimeUnit.SECONDS
                ),
                activityForDay.timestamp.noon().withTimeOfDay(0, 0, 0).isBefore(
                    Timestamp.now()
                ),
                activityForDay.calories,
                Velocity(0f, velocityUnit),
                Distance(
                    when (distanceUnit) {
                        // Device distance is in kilometres; only the MILES unit converts it, and
                        // every other unit keeps the kilometre figure as it is.
                        DistanceUnit.MILES -> distanceConverter.kmToMiles(activityForDay.distanceKm)
                        else -> activityForDay.distanceKm
                    }, distanceUnit
                ),
                null,
                null,
                null,
                null,
                null,
                order!!,
                activityForDay.timestamp.noon(),
                Timestamp.now(),
                ArrayList<StrengthSet>(),
                SetType.REPS,
                null,
                null,
                "steps",
                model.externalOrigin,
                false,
                UUID.randomUUID().toString(),
                null,
                null,
                true,
                false
            )
        }
    }
}
