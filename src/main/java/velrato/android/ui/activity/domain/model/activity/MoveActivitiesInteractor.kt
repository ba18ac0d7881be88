/*
 * Moves a batch of activities to another day on the IO dispatcher, optionally carrying a training
 * session along. Each public method reads the day's highest order once, launches one async update
 * per activity into a shared Deferred list, then waits on the whole list. Activities already on
 * the target day are left untouched, but they still use up an order slot.
 */
package velrato.android.ui.activity.domain.model.activity

import android.database.sqlite.SQLiteDatabase
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class MoveActivitiesInteractor @Inject constructor() {
    @Inject
    lateinit var database: SQLiteDatabase

    @Inject
    lateinit var activityInfoRepository: ActivityInfoRepository

    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    suspend fun moveActivitiesToDate(
        activityLocalIds: List<Long>,
        timestamp: Timestamp,
        trainingSessionGuid: String?
    ): List<Unit> = withContext(Dispatchers.IO) {
        val deferredList: MutableList<Deferred<Unit>> = mutableListOf()
        // Derived once and used for the training-session move below, while the activities
        // themselves are moved with the timestamp as passed in.
        val time = timestamp.retrieveCurrentTimeAsTimestamp()
        moveActivities(activityLocalIds, timestamp, deferredList)
        if (null != trainingSessionGuid) deferredList.add(
            async {
                TrainingSessionInteractor.moveTrainingSessionByGuid(
                    trainingSessionGuid,
                    time.retrieveDate()
                )
            }
        )

        // Resolves once every update and the session move finish; the first failure is rethrown by
        // awaitAll.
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
            // Unlike moveActivitiesToDate, the activities here receive the derived time rather
            // than the raw timestamp.
            moveActivities(activityLocalIds, time, deferredList)
            val trainingSession = TrainingSessionInteractor.findTrainingSession(
                planInstanceLocalId,
                planInstanceId,
                time
            )
            // Runs inline, before the activity updates are awaited, and attaches every given id,
            // including any skipped as already on that day.
            if (null != trainingSession) {
                TrainingSessionInteractor.addActivitiesByGuid(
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
        // Only the max-order query is held under this instance's lock; the updates launched below
        // run outside it.
        val maxOrdinalInCalendarDay = synchronized(this@MoveActivitiesInteractor) {
            val sql = ("select max(" + ActivityTable.ORD + ") from actinst" +
                " where " + ActivityTable.TIMESTAMP + ">=?" +
                " and " + ActivityTable.TIMESTAMP + "<=?")
            val statement = database.compileStatement(sql)
            statement.bindLong(1, timestamp.getTimestampForStartOfDay(0, 0, 0).retrieveTimeAsSeconds())
            statement.bindLong(2, timestamp.getTimestampForEndOfDay().retrieveTimeAsSeconds())
            // One past the day's highest order, so moved items go after the existing ones.
            statement.simpleQueryForLong() + 1
        }
        activityLocalIds.forEachIndexed { i, localId ->
            deferredList.add(
                async {
                    // Example: if the day's highest order is 4, the base is 5 and three ids get 5,
                    // 6 and 7 by list position.
                    val ordinal = i + maxOrdinalInCalendarDay.toInt()
                    val activityInfo = activityInfoRepository.findByActivityLocalIdAsync(localId)
                    val activity = activityInfo.activity

                    // If it's the same date, don't do anything.
                    if (timestamp.isOnSameDay(activity!!.timestamp!!)) return@async

                    activity.kcal = activityCalorieCalculator.calculateCalories(activityInfo)
                    activity.updateOrder(ordinal)
                    activity.timestamp = timestamp.retrieveCurrentTimeAsTimestamp()
                    // Marked modified and dirty before the update so the next sync sends the row.
                    activity.refresh()
                    activityDataMapper.updateByLocalIdAsync(activity, null)
                }
            )
        }
    }
}
