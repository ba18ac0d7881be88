package velrato.android.ui.activity.domain.model.activity

import android.database.sqlite.SQLiteDatabase
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector
import velrato.android.ui.activity.injection.component.DaggerDatabaseOperationComponent
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class MoveActivitiesInteractor @Inject constructor() {
    @Inject
    lateinit var db: SQLiteDatabase

    @Inject
    lateinit var activityInfoRepository: ActivityInfoRepository

    @Inject
    lateinit var calorieCalculator: ActivityCalorieCalculator

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    init {
        DaggerDatabaseOperationComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent()).build().inject(this)
    }

    suspend fun moveActivitiesToDate(
        activityLocalIds: List<Long>,
        timestamp: Timestamp,
        trainingSessionGuid: String?
    ): List<Unit> = withContext(Dispatchers.IO) {
        val deferredList: MutableList<Deferred<Unit>> = mutableListOf()
        // The session date is taken from this timestamp before the activities are moved, and the
        // session move runs alongside the activity updates.
        val time = timestamp.retrieveCurrentTimeAsTimestamp()
        moveActivities(activityLocalIds, timestamp, deferredList)
        if (null != trainingSessionGuid) deferredList.add(
            async {
                TrainingSessionInteractor.instance.moveTrainingSessionByGuid(
                    trainingSessionGuid,
                    time.retrieveDate()
                )
            }
        )

        deferredList.awaitAll()
    }

    suspend fun movePlanInstanceActivitiesToDate(
        activityLocalIds: List<Long>,
        timestamp: Timestamp,
        planInstanceLocalId: Long,
        planInstanceId: Long
    ):
        List<Unit> =
        withContext(Dispatchers.IO) {
            val deferredList = mutableListOf<Deferred<Unit>>()
            val time = timestamp.retrieveCurrentTimeAsTimestamp()
            // Unlike moveActivitiesToDate, the activities are moved with the current-time
            // timestamp, which is also used to find the plan's training session.
            moveActivities(activityLocalIds, time, deferredList)
            val trainingSession = TrainingSessionInteractor.instance.findTrainingSession(
                planInstanceLocalId,
                planInstanceId,
                time
            )
            // With no matching session the activities are still moved but not attached to any
            // session.
            if (null != trainingSession) {
                TrainingSessionInteractor.instance.addActivitiesByGuid(
                    trainingSession.guid,
                    activityLocalIds
                )
            }
            deferredList.awaitAll()
        }

    private fun CoroutineScope.moveActivities(
        activityLocalIds: List<Long>,
        timestamp: Timestamp,
        deferredList: MutableList<Deferred<Unit>>
    ) {
        // The max ordinal is read under a lock on this instance so concurrent moves into one day
        // don't compute overlapping ranges; adding 1 makes the first moved activity sort after
        // every existing one.
        val maxOrdinalInCalendarDay = synchronized(this@MoveActivitiesInteractor) {
            val sql = ("select max(" + ActivityTable.ORD + ") from actinst" +
                " where " + ActivityTable.TIMESTAMP + ">=?" +
                " and " + ActivityTable.TIMESTAMP + "<=?")
            val statement = db.compileStatement(sql)
            statement.bindLong(1, timestamp.getTimestampForStartOfDay(0, 0, 0).retrieveTimeAsSeconds())
            statement.bindLong(2, timestamp.getTimestampForEndOfDay().retrieveTimeAsSeconds())
            statement.simpleQueryForLong() + 1
        }
        // One async update per activity; none of them is awaited here, so the caller must await
        // deferredList.
        activityLocalIds.forEachIndexed { i, localId ->
            deferredList.add(
                async {
                    // Each activity keeps its position in the input list: with a day max of 4, ids
                    // [a, b, c] get ordinals 5, 6 and 7.
                    val ordinal = i + maxOrdinalInCalendarDay.toInt()
                    val activityInfo = activityInfoRepository.retrieveByLocalId(localId)
                    val activity = activityInfo.activity

                    // If it's the same date, don't do anything.
                    if (timestamp.isOnSameDay(activity!!.performDate!!)) return@async

                    // Moving into the future lowers the public count and moving to today or
                    // earlier raises it.
                    if (timestamp.isInTheFuture) {
                        activity.decreasePublicCount()
                    } else {
                        activity.increasePublicCount()
                    }
                    activity.setCurrentCalories(calorieCalculator.calculateCalories(activityInfo))
                    activity.setOrdinal(ordinal)
                    // The stored perform date is the current-time form of the target timestamp,
                    // not the timestamp itself.
                    activity.performDate = timestamp.retrieveCurrentTimeAsTimestamp()
                    // The version is raised before the update so the changed row is picked up as a
                    // newer revision.
                    activity.incrementVersion()
                    activityDataMapper.updateActivity(activity, null)
                }
            )
        }
    }
}
