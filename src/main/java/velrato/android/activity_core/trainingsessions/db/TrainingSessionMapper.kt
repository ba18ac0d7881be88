/*
 * Converts training sessions between three forms: database rows (read from a Cursor, written as
 * ContentValues), the PUT request body used for upload, and JSON models received from the server.
 * The entity keeps heart rate, GPS start point, GPS path and pauses as JSON strings. These strings
 * are parsed into model objects only when building the request body, and server models are
 * serialized back into strings. The perform date is always carried as a "yyyy-MM-dd" string.
 * Sessions built from server models are marked not dirty, while rows read from the database keep
 * their stored dirty flag.
 */
package velrato.android.activity_core.trainingsessions.db

import android.content.ContentValues
import android.database.Cursor

import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.activity_core.trainingsessions.model.TrainingSessionActivity
import velrato.android.activity_core.trainingsessions.parser.TrainingSessionPausesJsonParser
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper.Companion.getBoolean
import velrato.android.common.data.db.CursorHelper.Companion.getInt
import velrato.android.common.data.db.CursorHelper.Companion.getLong
import velrato.android.common.data.db.CursorHelper.Companion.getString
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionHeartRateJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionJsonModel
import velrato.android.common.domain.api.trainingsession.requestbody.TrainingSessionPutRequestBody
import velrato.android.common.domain.sync.movetolibrary.SyncableObjectMapper
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPointJsonParser
import velrato.android.logging.Logger

import java.text.SimpleDateFormat
import java.util.Date

object TrainingSessionMapper : Mapper(), Mapper.ContentValuesMapper<TrainingSession>, Mapper.CursorMapper<TrainingSession>, SyncableObjectMapper<TrainingSession> {

    override fun fromCursor(cursor: Cursor): TrainingSession {
        // A null or malformed perform_date throws instead of yielding a session; the parsed Date
        // is midnight of that day in the default time zone.
        val performDate = SimpleDateFormat("yyyy-MM-dd").parse(getString(cursor, "perform_date")!!)!!
        // The four optional timestamps use 0 to mean unset, so a stored 0 becomes null below; for
        // example, timestamp_started = 0 gives a null start.
        val timestampHrStarted = getLong(cursor, "timestamp_hr_started")
        val timestampStarted = getLong(cursor, "timestamp_started")
        val timestampDeleted = getLong(cursor, "timestamp_deleted")
        val timestampCompleted = getLong(cursor, "timestamp_completed")
        // The two nulls after the dirty flag mean that a session read from a row carries no
        // activity list; the JSON columns are passed through as raw strings.
        return TrainingSession(getString(cursor, "guid")!!,
                getInt(cursor, "user_id"),
                Date(performDate.time),
                getString(cursor, "heart_rate"),
                if (timestampHrStarted == 0L) null else Timestamp.fromMillis(timestampHrStarted),
                Timestamp.fromMillis(getLong(cursor, "timestamp_created")),
                if (timestampStarted == 0L) null else Timestamp.fromMillis(timestampStarted),
                Timestamp.fromMillis(getLong(cursor, "timestamp_updated")),
                if (timestampDeleted == 0L) null else Timestamp.fromMillis(timestampDeleted),
                if (timestampCompleted == 0L) null else Timestamp.fromMillis(timestampCompleted),
                getBoolean(cursor, "dirty"),
                null,
                null,
                getString(cursor, "gps_start_point"),
                getString(cursor, "gps_relative_path"),
                getString(cursor, "pauses"))
    }

    /**
     * Unset optional timestamps are written as null, while fromCursor treats a read value of 0 as
     * unset.
     */
    override fun toContentValues(entity: TrainingSession): ContentValues {
        val contentValues = ContentValues()
        // Only the calendar day is stored; any time of day in performDate is dropped.
        val performDate = SimpleDateFormat("yyyy-MM-dd").format(entity.performDate)
        contentValues.put("guid", entity.guid)
        contentValues.put("user_id", entity.userId)
        contentValues.put("perform_date", performDate)
        contentValues.put("heart_rate", entity.heartRateSession)
        // The boolean is stored as 1 or 0, which getBoolean reads back in fromCursor.
        contentValues.put("dirty", if (entity.dirty) 1 else 0)
        contentValues.put("timestamp_hr_started", entity.timestampHrStarted?.toMillis())
        contentValues.put("timestamp_created", entity.timestampCreated.toMillis())
        contentValues.put("timestamp_started", entity.timestampStarted?.toMillis())
        contentValues.put("timestamp_updated", entity.timestampUpdated.toMillis())
        contentValues.put("timestamp_deleted", entity.timestampDeleted?.toMillis())
        contentValues.put("timestamp_completed", entity.timestampCompleted?.toMillis())
        contentValues.put("gps_start_point", entity.gpsStartPoint)
        contentValues.put("gps_relative_path", entity.gpsRelativePath)
        contentValues.put("pauses", entity.pauses)
        return contentValues
    }

    fun toPutRequestBody(trainingSession: TrainingSession): TrainingSessionPutRequestBody {
        // Only activities that have a remote instance id are sent, so this list can be shorter
        // than the session's activities, and it is empty when there are none.
        val trainingSessionActivityRemoteIds = mutableListOf<Long>()
        trainingSession.trainingSessionActivities?.forEach { trainingSessionActivity ->
            trainingSessionActivity.activityInstanceRemoteId?.let { id ->
                trainingSessionActivityRemoteIds.add(id)
            }
        }

        // The stored heart rate string is parsed into a list of models; if parsing throws, the
        // error is logged and heartRates falls back to null, so the upload still proceeds without
        // heart data.
        val heartRates = trainingSession.heartRateSession?.let { heartRate ->
            try {
                val moshiBuilder = Moshi.Builder()
                val jsonAdapter = moshiBuilder.build().adapter<List<TrainingSessionHeartRateJsonModel>>(Types.newParameterizedType(List::class.java, TrainingSessionHeartRateJsonModel::class.java))
                return@let jsonAdapter.fromJson(heartRate)
            } catch (e: Exception) {
                Logger.recordException(e)
            }

            return@let null
        }

        trainingSession.let {
            return TrainingSessionPutRequestBody(
                it.guid,
                SimpleDateFormat("yyyy-MM-dd").format(it.performDate),
                heartRates,
                it.timestampHrStarted?.toMillis(),
                it.timestampCreated.toMillis(),
                it.timestampStarted?.toMillis(),
                it.timestampUpdated.toMillis(),
                it.timestampCompleted?.toMillis() ?: 0,
                it.timestampDeleted?.toMillis() ?: 0,
                trainingSessionActivityRemoteIds,
                it.gpsStartPoint?.let { json ->
                    if (json.isNotEmpty()) {
                        // The start point is read with Gson here, although toTrainingSessions
                        // writes it with Moshi; an empty string is sent as null rather than
                        // parsed.
                        Gson().fromJson(json, TrainingSessionGpsStartPointJsonModel::class.java)
                    } else {
                        null
                    }
                },
                it.gpsRelativePath?.let { json ->
                    GpsPointJsonParser.fromJsonString(json)
                },
                it.pauses?.let { json ->
                    TrainingSessionPausesJsonParser.fromJson(json)
                }
            )
        }
    }

    /**
     * Builds one entity per server model, in input order; the result is empty for an empty input.
     */
    fun toTrainingSessions(jsonModels: List<TrainingSessionJsonModel>): List<TrainingSession> {
        val trainingSessions = ArrayList<TrainingSession>()

        for (jsonModel in jsonModels) {
            // A malformed perform_date throws, which aborts the whole conversion rather than
            // skipping that session.
            val performDate = SimpleDateFormat("yyyy-MM-dd").parse(jsonModel.perform_date)!!
            val timestampDeleted = jsonModel.timestamp_deleted?.let {
                Timestamp.fromMillis(it)
            }
            val timestampCompleted = jsonModel.timestamp_completed?.let {
                Timestamp.fromMillis(it)
            }
            val trainingSessionActivities = ArrayList<TrainingSessionActivity>()
            // Each remote activity instance id becomes an activity bound to this session's guid,
            // with a null middle argument.
            jsonModel.activity_instances.forEach { activityInstanceRemoteId ->
                trainingSessionActivities.add(TrainingSessionActivity(jsonModel.guid, null, activityInstanceRemoteId))
            }
            var heartRate: String? = null
            // A null or empty heart rate list leaves heartRate null; the list is re-serialized to
            // a JSON string so it can be stored like a database row.
            if (!jsonModel.heart_rates.isNullOrEmpty()) {
                try {
                    val moshiBuilder = Moshi.Builder()
                    val jsonAdapter = moshiBuilder.build()
                            .adapter<List<TrainingSessionHeartRateJsonModel>>(Types.newParameterizedType(List::class.java,
                                    TrainingSessionHeartRateJsonModel::class.java))
                    heartRate = jsonAdapter.toJson(jsonModel.heart_rates)
                } catch (e: Exception) {
                    // On a serialization failure an empty string is stored instead of null, and
                    // the exception is logged.
                    heartRate = ""
                    Logger.recordException(e)
                }

            }
            // An empty GPS path is stored as null rather than as a JSON string, whereas a present
            // start point is always serialized.
            val trainingSessionGpsPoints = jsonModel.gps_relative_path?.let {
                if (it.isEmpty()) {
                    null
                } else {
                    with(GpsPointJsonParser) { it.toJsonString() }
                }
            }
            val trainingSessionGpsStartPoint = jsonModel.gps_start_point?.let {
                val moshiBuilder = Moshi.Builder()
                val jsonAdapter = moshiBuilder.build().adapter(TrainingSessionGpsStartPointJsonModel::class.java)
                jsonAdapter.toJson(it)
            }

            val trainingSessionPausesJson = jsonModel.pauses?.let {
                TrainingSessionPausesJsonParser.toJson(it)
            }

            // Sessions from the server start with dirty set to false, since they already match the
            // remote copy.
            trainingSessions.add(TrainingSession(
                    jsonModel.guid,
                    jsonModel.user_id,
                    performDate,
                    heartRate,
                    jsonModel.timestamp_hr_started?.let { Timestamp.fromMillis(it) },
                    Timestamp.fromMillis(jsonModel.timestamp_created),
                    jsonModel.timestamp_started?.let { Timestamp.fromMillis(it) },
                    Timestamp.fromMillis(jsonModel.timestamp_updated),
                    timestampDeleted,
                    timestampCompleted,
                    false,
                    trainingSessionActivities,
                    null,
                    trainingSessionGpsStartPoint,
                    trainingSessionGpsPoints,
                    trainingSessionPausesJson
            ))
        }

        return trainingSessions
    }
}
