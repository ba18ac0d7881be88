/*
 * Creates or updates one sleep or steps activity per day from device readings. findActivity loads
 * the latest matching row for the user, device origin and day. A CreateOrUpdateActivityAction
 * subclass then inserts a factory-built activity when no row exists, or overwrites the found row
 * only when the new reading is larger. New activities take their order from the repository's
 * maximum for that day through the factory's Func1 builders. Results are Singles of the Int
 * emitted by the data mapper, or 0 when nothing is written.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.Duration
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.ActivityForDay
import rx.Single
import rx.functions.Func1
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class JStyleActivityInteractor @Inject constructor() {

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var distanceUnit: DistanceUnit

    @Inject
    lateinit var jStyleActivityFactory: JStyleActivityFactory

    @Inject
    lateinit var model: ZallaFenDevice.Model

    /**
     * Non-positive minutes skip the database and emit 0.
     */
    fun createOrUpdateSleepActivity(sleepMinutes: Int, timestamp: Timestamp?, userId: Int): Single<Int> =
        when {
            sleepMinutes > 0 -> {
                // 145 is the sleep activity definition
                findActivity(145L, timestamp, userId).flatMap(
                    CreateOrUpdateSleepActivityForDay(sleepMinutes, timestamp)
                )
            }

            else -> Single.just(0)
        }

    fun findActivity(
        activityDefinitionId: Long,
        timestamp: Timestamp?,
        userId: Int
    ): Single<Activity?> {
        val externalOrigin = model.externalOrigin
        // timestamp must be non-null. The window runs from midnight through endOfDay, with both
        // bounds inclusive.
        val startTimestamp = timestamp!!.withTimeOfDay(0, 0, 0).toMillis()
        val endTimestamp = timestamp.endOfDay().toMillis()
        val query = SqlQueryBuilder()
        query.selectAll()
        query.from("actinst")
        query.where(ActivityTable.ACTIVITY_DEFINITION_ID)
        query.equalTo(activityDefinitionId)
        query.and(ActivityTable.TIMESTAMP)
        query.greaterThanOrEqual(startTimestamp)
        query.and(ActivityTable.TIMESTAMP)
        query.lessThanOrEqual(endTimestamp)
        query.and(ActivityTable.DELETED)
        query.equalTo(0)
        // Origin matches case-insensitively: both the column and the model's technical name are
        // lowered, the name with Locale.ROOT.
        query.and("LOWER(" + ActivityTable.EXTERNAL_ORIGIN + ")")
        query.equalTo(externalOrigin.technicalName.lowercase(Locale.ROOT))
        query.and(ActivityTable.USER_ID)
        query.equalTo(userId)
        // Highest ORD first with limit 1, so when several rows match only the one with the largest
        // order is returned.
        query.orderBy(ActivityTable.ORD + " DESC")
        query.limit(1)
        return activityRepository.findFirst(query.build())
    }

    abstract inner class CreateOrUpdateActivityAction : Func1<Activity?, Single<Int>> {
        /**
         * A null activity means none was found for the day, so a new one is built and inserted.
         * Otherwise the row is written only when needsUpdate approves, and 0 is emitted without a
         * write.
         */
        override fun call(activity: Activity?): Single<Int> {
            return if (activity == null) {
                createActivity().flatMap { newActivity -> activityDataMapper.insertActivity(newActivity) }
            } else {
                if (needsUpdate(activity)) {
                    val updatedActivity = updateActivity(activity)
                    activityDataMapper.updateActivity(updatedActivity)
                } else {
                    Single.just(0)
                }
            }
        }

        abstract fun createActivity(): Single<Activity>
        abstract fun needsUpdate(activity: Activity): Boolean
        abstract fun updateActivity(activity: Activity): Activity
    }

    inner class CreateOrUpdateStepsActivityForDay(
        val activityForDay: ActivityForDay
    ) : CreateOrUpdateActivityAction() {

        override fun createActivity(): Single<Activity> {
            // Looks up the day's maximum order and maps it into the factory's steps builder, which
            // throws if that order is null.
            return jStyleActivityFactory.activityRepository.findMaxOrderForDay(
                jStyleActivityFactory.userDetails.userId.toLong(),
                activityForDay.timestamp
            )
            .map(jStyleActivityFactory.CreateStepsActivityWithOrder(activityForDay))
        }

        override fun needsUpdate(activity: Activity): Boolean {
            // Steps only grow: a stored 4000 and a reading of 3500 give false and no write.
            // activity.steps must be non-null.
            return activityForDay.totalSteps > activity.steps!!
        }

        override fun updateActivity(activity: Activity): Activity {
            val distance = Distance(activityForDay.distanceKm, distanceUnit)
            val duration = Duration((activityForDay.durationMinutes * 60).toLong(), TimeUnit.SECONDS)

            // Mutates the found activity in place; refresh runs after steps, distance, kcal and
            // duration are set.
            activity.apply {
                steps = activityForDay.totalSteps
                this.distance = distance
                kcal = activityForDay.calories
                updateDuration(duration)
                refresh()
            }
            return activity
        }
    }

    inner class CreateOrUpdateSleepActivityForDay(
        val sleepMinutes: Int,
        val timestamp: Timestamp?
    ) : CreateOrUpdateActivityAction() {

        override fun createActivity() : Single<Activity> {
            // timestamp must be non-null here; the order found for that day feeds the sleep
            // builder.
            return jStyleActivityFactory.activityRepository.findMaxOrderForDay(jStyleActivityFactory.userDetails.userId.toLong(), timestamp!!)
                .map(jStyleActivityFactory.CreateSleepActivityWithOrder(sleepMinutes, timestamp));
        }

        override fun needsUpdate(activity: Activity): Boolean {
            val currentActivityDuration = activity.duration
            val newActivityDuration = Duration(sleepMinutes.toLong(), TimeUnit.MINUTES)
            // Sleep also only grows: a stored 420 minutes (25200 s) with a reading of 450 minutes
            // (27000 s) updates, while a reading of 400 does not.
            return newActivityDuration.getTotalSeconds() > currentActivityDuration.getTotalSeconds()
        }

        override fun updateActivity(activity: Activity): Activity {
            // Only the duration changes; every other field of the stored sleep activity stays as
            // loaded.
            activity.updateDuration(Duration(sleepMinutes.toLong(), TimeUnit.MINUTES))
            return activity
        }
    }
}
