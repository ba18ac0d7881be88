/*
 * Copies Google Fit history for each day from the last sync day up to today into the local
 * activity store, with at most 30 past days plus today. loadStepsHistory builds one Single per
 * day, and on subscription each Single reads that day's aggregated buckets.
 * replaceGoogleFitActivitiesForDay maps the buckets into Activity objects and folds the steps of
 * overlapping session buckets into the walking activity. applyGoogleFitDatabaseChanges then
 * reconciles them against the stored Google Fit activities of that day. historyClient is set only
 * by loadStepsHistory and read by storeDataForDay, so loadStepsHistory must run first.
 */
package velrato.android.aldeno.domain.googlefit

import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.extensions.forEachParallel
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFit
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFitActivityMapper
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFitActivityTypes
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import rx.Single
import java.text.SimpleDateFormat

/**
 * Dependencies come in by field injection, so any method used before injection throws
 * UninitializedPropertyAccessException on the first lateinit access.
 */
class GoogleFitActivityInteractor
@Inject constructor() {

    @Inject
    lateinit var googleFitClient: GoogleFitClient

    @Inject
    lateinit var googleFit: GoogleFit

    @Inject
    lateinit var googleFitActivityMapper: GoogleFitActivityMapper

    @Inject
    lateinit var permissionChecker: PermissionChecker

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityRepository: ActivityRepository

    // Assigned in loadStepsHistory; storeDataForDay reads it when its Single is subscribed, so
    // calling storeDataForDay on an instance where loadStepsHistory never got a client throws.
    private lateinit var historyClient: HistoryClient

    // Every path emits 0, so the emitted Number carries no step count and only signals completion;
    // the real output is the database writes done per day.
    fun loadStepsHistory(): Single<Number> {
        if (!googleFit.isConnectionEnabled()) {
            return Single.just(0)
        }
        val historyClient = googleFitClient.createHistoryClient()

        // A null client disables the connection here, so the next call returns at the
        // isConnectionEnabled check without trying again.
        if (historyClient == null) {
            Logger.logWithLoggerTag("Google Fit Activity History client - user account not authorized for scopes")
            // Authorization to Google Fit was lost, so disconnect
            googleFit.disableConnection()
            return Single.just(0)
        }
        this.historyClient = historyClient

        val lastSyncTime = googleFit.lastSyncTime
        // A last sync time of zero or less is treated as never synced, so only today is read.
        var lastSync = if (lastSyncTime.toMillis() <= 0) Timestamp.now() else lastSyncTime
        lastSync = lastSync.withTimeOfDay(0, 0, 0)
        val lastSyncDate = lastSync.toMillis()

        var reference = Timestamp.fromMillis(lastSyncDate)
        val now = Timestamp.now()
        val nowEnd = now.endOfDay()

        val daysPassedSinceLastSync = reference.daysBetween(nowEnd)
        val numberOfLastDays = 30 // We don't want more than 30 days in the past
        // Example: a last sync 45 days ago exceeds 30, so the start moves to midnight 30 calendar
        // days before today. The loop then covers days -30 through 0, which is 31 days.
        if (daysPassedSinceLastSync > numberOfLastDays) {
            // Start 30 days ago
            val startCalendar = nowEnd.toCalendar(nowEnd)
            startCalendar.add(Calendar.DAY_OF_YEAR, -numberOfLastDays)
            reference = Timestamp.fromMillis(startCalendar.timeInMillis)
                .withTimeOfDay(0, 0, 0)
        }
        var referenceTimestamp = reference.withTimeOfDay(0, 0, 0)

        val allSingles: MutableList<Single<Unit>> = ArrayList()
        // The do-while always queues at least today. Each step adds one calendar day through
        // Calendar and snaps to midnight, and the loop stops once the next midnight is no longer
        // before the end of today.
        do {
            allSingles.add(storeDataForDay(referenceTimestamp))
            val daysAhead = referenceTimestamp.toCalendar(referenceTimestamp)
            daysAhead.add(Calendar.DAY_OF_YEAR, 1)
            referenceTimestamp = Timestamp.fromMillis(daysAhead.timeInMillis)
            referenceTimestamp = referenceTimestamp.withTimeOfDay(0, 0, 0)
        } while (referenceTimestamp.toMillis() < nowEnd.endOfDay().toMillis())

        // The Singles only do their reads and writes when this zipped Single is subscribed;
        // mapping to 0 drops their Unit results.
        return RxJavaExtensionsUtils.zipSingles(allSingles).map { 0 }
    }

    // runBlocking inside map runs the suspend read and database work on whatever thread
    // subscribes, blocking it until that day is done. A null read result leaves the database and
    // the last sync time untouched for that day.
    internal fun storeDataForDay(day: Timestamp): Single<Unit> = Single.just(0).map {
        runBlocking {
            val googleFitReadResult = googleFitClient.readHistory(historyClient, createDataReadRequest(day))
            if (googleFitReadResult != null) {
                replaceGoogleFitActivitiesForDay(day, googleFitReadResult)
            }
        }
    }

    // Builds one request per day covering midnight to the end of that day.
    private fun createDataReadRequest(day: Timestamp): DataReadRequest {
        val builder = DataReadRequest.Builder()
        // Distance is only aggregated when coarse location permission is granted; otherwise
        // buckets carry no distance data.
        if (permissionChecker.hasCoarseLocationPermission()) {
            builder.aggregate(DataType.TYPE_DISTANCE_DELTA)
        }
        // Steps come from the derived estimated_steps stream of the Google Play services package
        // rather than from the raw step type.
        val estimatedSteps = DataSource.Builder()
            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_DERIVED)
            .setStreamName("estimated_steps")
            .setAppPackageName("com.google.android.gms")
            .build()
        builder.aggregate(estimatedSteps)
        builder.aggregate(DataType.TYPE_ACTIVITY_SEGMENT)
        builder.aggregate(DataType.TYPE_CALORIES_EXPENDED)
        // Results are grouped into one bucket per activity type, with a minimum activity duration
        // of one second per bucket.
        builder.bucketByActivityType(1, TimeUnit.SECONDS)
        builder.setTimeRange(
            day.withTimeOfDay(0, 0, 0).toMillis(),
            day.endOfDay().toMillis(),
            TimeUnit.MILLISECONDS
        )
        return builder.build()
    }

    // Example: if the repository reports 5 for the day and there are three activities, they get
    // orders 5, 6 and 7 in list order. An empty list returns unchanged without a repository call.
    // The day is taken from the first activity's timestamp.
    private suspend fun applyOrderForDay(allActivities: List<Activity>): List<Activity> {
        // Sequentially increase the order of all the activities so they keep their insertion order,
        // beginning at the order returned for the day
        val day = allActivities.firstOrNull()?.timestamp ?: return allActivities
        val maxOrderForDay = activityRepository.findNextOrderForDayAsync(userDetails.userId.toLong(), day)

        var order = maxOrderForDay
        for (activity in allActivities) {
            activity.updateOrder(order)
            order++
        }

        return allActivities
    }

    private suspend fun replaceGoogleFitActivitiesForDay(day: Timestamp, googleFitReadResult: GoogleFitReadResult) {
        // A failed read signs out and disables the connection, and returns before any database
        // change or last-sync update.
        if (!googleFitReadResult.status.isSuccess) {
            Logger.recordMessage("Google Fit activity sync error : ${googleFitReadResult.status}")
            googleFitClient.signOutOfFitness() // Reset our current account
            googleFit.disableConnection()
            return
        }

        val existingActivities = activityRepository.findByExternalOriginOnDay(
            ExternalOrigin.GOOGLE_FIT.technicalName,
            day,
            userDetails.userId
        )

        // Buckets the mapper cannot turn into an Activity are dropped. The list must be mutable
        // because applyGoogleFitDatabaseChanges removes matched entries from it.
        val allActivities = googleFitReadResult.buckets.mapNotNullTo(ArrayList()) { bucket ->
            googleFitActivityMapper.fromActivitySummary(bucket)
        }
        val walkingActivityTypeId = GoogleFitActivityTypes.ACTIVITY_WALKING.aldenoActDefId.toLong()
        // Only the first activity with the walking definition id receives the extra steps.
        val googleWalkingActivity = allActivities.find { activity -> activity.activityDefinitionId == walkingActivityTypeId }

        if (googleWalkingActivity != null)
        {
            // we combine all session steps (0,3,4 are activity types which overlap with walking)
            // with our total day steps
            var addAtEnd = 0

            // Example: walking has 5000 steps, one bucket whose summary activity is 3 has 1200
            // steps, and one with activity 1 has 800. Only the 1200 are added, giving 6200. Every
            // bucket is scanned, including the walking bucket itself.
            for (bucket in googleFitReadResult.buckets)
            {
                // first let's check if we should add steps for this activity at all (to prevent duplicate counting)
                var overlappingActivity = false
                var activitySteps = 0
                for (dataSet in bucket.dataSets)
                {
                    if ("com.google.activity.summary" == dataSet.dataType.name) {
                        overlappingActivity = isDataPointsOverlappingActivity(dataSet, overlappingActivity)
                    }

                    if ("com.google.step_count.delta" == dataSet.dataType.name) {
                        for (dataPoint in dataSet.dataPoints) {
                            // This assigns rather than adds, so when a step data set has several
                            // points, only the last point's steps count.
                            activitySteps = dataPoint.getValue(Field.FIELD_STEPS).asInt()
                        }
                    }
                }

                if (!overlappingActivity)
                {
                    // this was not an activity overlapping with walking, so let's ignore the steps here.
                    activitySteps = 0
                }

                addAtEnd += activitySteps
            }

            val originalSteps = googleWalkingActivity.steps
            val newSteps = originalSteps + addAtEnd
            Logger.logWithLoggerTag("Old steps : $originalSteps")
            Logger.logWithLoggerTag("Extra steps $addAtEnd")
            Logger.logWithLoggerTag("New steps $newSteps")

            googleWalkingActivity.steps = newSteps
        }

        // Logged after the walking steps were changed, so the dump shows the raw bucket data next
        // to the adjusted activity.
        logBuckets(googleFitReadResult.buckets)

        applyGoogleFitDatabaseChanges(allActivities, existingActivities)

        // Set after each day's writes, so once a multi-day sync finishes, the next run starts at
        // today.
        googleFit.updateLastSyncTimeToNow()
    }

    // Runs on the IO dispatcher. It returns whatever insertActivitiesAsync yields, which
    // replaceGoogleFitActivitiesForDay ignores.
    private suspend fun applyGoogleFitDatabaseChanges(
        allActivities: MutableList<Activity>,
        existingActivities: List<Activity>
    ): Int = withContext(Dispatchers.IO) {
        val activitiesToUpdate = mutableListOf<Activity>()
        val activitiesToDelete = mutableListOf<Activity>()

        // Existing activities without a new activity of the same type are deleted
        for (existingActivity in existingActivities) {
            // Matching is by activity definition id only. Removing the match means each new
            // activity pairs with at most one stored one, and the new activities left over are the
            // ones inserted below.
            val existingWithSameActivityType = allActivities.find { activity -> activity.activityDefinitionId == existingActivity.activityDefinitionId }
            if (existingWithSameActivityType != null) {
                allActivities.remove(existingWithSameActivityType)

                // Stored rows are rewritten only when at least one of the five compared values
                // differs, so unchanged days cause no updates.
                if (
                    existingActivity.steps != existingWithSameActivityType.steps
                    || existingActivity.kcal != existingWithSameActivityType.kcal
                    || existingActivity.duration.getTotalSeconds() != existingWithSameActivityType.duration.getTotalSeconds()
                    || existingActivity.distance.value != existingWithSameActivityType.distance.value
                    || existingActivity.velocity.value != existingWithSameActivityType.velocity.value
                ){
                    existingActivity.updateDistance(existingWithSameActivityType.distance)
                    existingActivity.updateDuration(existingWithSameActivityType.duration)
                    existingActivity.updateKcal(existingWithSameActivityType.kcal)
                    existingActivity.updateVelocity(existingWithSameActivityType.velocity)
                    existingActivity.steps = existingWithSameActivityType.steps

                    activitiesToUpdate.add(existingActivity)
                }
            } else {
                // A stored Google Fit activity whose type is missing from today's read is marked
                // deleted rather than removed.
                activitiesToDelete.add(existingActivity)
            }
        }

        // Updates and deletions are issued before the insert of the remaining new activities.
        activitiesToUpdate.forEachParallel {
            activityDataMapper.updateByLocalIdAsync(it, null)
        }
        activitiesToDelete.forEachParallel {
            activityDataMapper.markAsDeletedAsync(it)
        }

        // Only unmatched new activities get an order; updated rows keep their existing order.
        val updatedActivityList: List<Activity> = applyOrderForDay(allActivities)
        activityDataMapper.insertActivitiesAsync(updatedActivityList)
    }

    // Debug dump of every bucket, data set, data point and field value.
    private fun logBuckets(buckets: List<Bucket>) {
        for (bucket in buckets) {
            Logger.logWithLoggerTag("______________New bucket_______________")
            Logger.logWithLoggerTag("\tActivity: ${bucket.activity}")
            for (dataSet in bucket.dataSets) {
                Logger.logWithLoggerTag("\t___________")
                Logger.logWithLoggerTag("\tData type: ${dataSet.dataType.name}")
                // A new formatter is created per data set; it formats times in the app's language
                // locale.
                val formatter =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Language.getLocale())
                val dataPoints = dataSet.dataPoints
                if (dataPoints.isNotEmpty()) {
                    for (dp in dataSet.dataPoints) {
                        Logger.logWithLoggerTag("\tData point:")
                        Logger.logWithLoggerTag("\t\tType: ${dp.dataType.name}")
                        Logger.logWithLoggerTag("\t\tStart: ${formatter.format(dp.getStartTime(TimeUnit.MILLISECONDS))}")
                        Logger.logWithLoggerTag("\t\tEnd: ${formatter.format(dp.getEndTime(TimeUnit.MILLISECONDS))}")
                        for (field in dp.dataType.fields) {
                            var value = dp.getValue(field).toString()
                            if ("activity" == field.name) {
                                // A numeric activity value gets the name of the
                                // GoogleFitActivityTypes entry with that googleFitId appended;
                                // unknown ids are printed bare.
                                val act = value.toIntOrNull()?.let { v -> GoogleFitActivityTypes.values().find { it.googleFitId == v } }
                                if (act != null) {
                                    value += " (${act.name}"
                                    value += ")"
                                }
                            }
                            if ("duration" == field.name) {
                                // toLong throws on a non-numeric duration value; the millisecond
                                // count is reformatted through Duration as minutes and seconds.
                                val durationLong = value.toLong()
                                val duration = Duration(durationLong, TimeUnit.MILLISECONDS)
                                value = "${duration.getTotalMinutes()}m${duration.seconds}s"
                            }

                            Logger.logWithLoggerTag("\t\tField: ${field.name} Value: $value")
                        }
                    }
                } else {
                    Logger.logWithLoggerTag("\tNo data points")
                }
            }
            Logger.logWithLoggerTag("_____________________________")
        }
    }

    /*
    * Activities with the ids 0, 3 and 4 overlap with walking.
    * The last data point decides; without data points the given value is kept.
     */
    private fun isDataPointsOverlappingActivity(dataSet: DataSet, isOverlapping: Boolean): Boolean {
        var isOverlappingActivity = isOverlapping
        for (dataPoint in dataSet.dataPoints) {
            val activityId = dataPoint.getValue(Field.FIELD_ACTIVITY).asInt()
            // Each data point overwrites the previous result, which is why only the last point
            // decides.
            isOverlappingActivity = (activityId == 0 || activityId == 3 || activityId == 4)
        }
        return isOverlappingActivity
    }
}
