/*
 * Converts TrainingSessionPutRequestBody, the upload body for one session, to and from a JSON
 * object. It follows the session response adapter, except that there is no user_id and
 * timestamp_completed and timestamp_deleted are required primitive longs, so the written body
 * always carries them as numbers. Reading fills one nullable local per key in a single pass and
 * checks required keys once the object closes; writing emits the thirteen keys in declaration
 * order.
 */
package velrato.android.common.domain.api.trainingsession.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsPointJsonModel
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionHeartRateJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionPauseJsonModel

/**
 * The Moshi instance is used only in the field initializers, to fetch the nested adapters once.
 */
class TrainingSessionPutRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrainingSessionPutRequestBody>() {

    /**
     * The indices feed the when branches: 6 is timestamp_updated, 7 timestamp_completed and 8
     * timestamp_deleted, which puts completed and deleted in the reverse of their order in the
     * session response keys. Any reordering here must be matched in the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "perform_date", "heart_rates", "timestamp_hr_started", "timestamp_created", "timestamp_started", "timestamp_updated", "timestamp_completed", "timestamp_deleted", "activity_instances", "gps_start_point", "gps_relative_path", "pauses")

    /**
     * Used for guid and perform_date alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "guid")

    /**
     * Nullable list adapters, so a missing heart_rates, gps_relative_path or pauses leaves the
     * field null.
     */
    private val heartRateListAdapter: JsonAdapter<List<TrainingSessionHeartRateJsonModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TrainingSessionHeartRateJsonModel::class.java), emptySet(), "heart_rates")

    /**
     * Boxed Long, used only for timestamp_hr_started and timestamp_started, the two timestamps
     * that may be null in this body.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp_hr_started")

    /**
     * Primitive long shared by created, updated, completed and deleted, all of which must be
     * numbers.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp_created")

    /**
     * Required list; an empty array reads as an empty list.
     */
    private val longListAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "activity_instances")

    private val startPointAdapter: JsonAdapter<TrainingSessionGpsStartPointJsonModel?> = moshi.adapter(TrainingSessionGpsStartPointJsonModel::class.java, emptySet(), "gps_start_point")

    private val gpsPointListAdapter: JsonAdapter<List<TrainingSessionGpsPointJsonModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TrainingSessionGpsPointJsonModel::class.java), emptySet(), "gps_relative_path")

    private val pauseListAdapter: JsonAdapter<List<TrainingSessionPauseJsonModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TrainingSessionPauseJsonModel::class.java), emptySet(), "pauses")

    override fun toString(): String = "GeneratedJsonAdapter(TrainingSessionPutRequestBody)"

    /**
     * Non-null fields must be present and not null; nullable fields may be absent. Unknown keys
     * are skipped.
     */
    override fun fromJson(reader: JsonReader): TrainingSessionPutRequestBody {
        // The nullable locals record which keys appeared, and the required checks after the loop
        // rely on that.
        var guid: String? = null
        var performDate: String? = null
        var heartRates: List<TrainingSessionHeartRateJsonModel>? = null
        var timestampHrStarted: Long? = null
        var timestampCreated: Long? = null
        var timestampStarted: Long? = null
        var timestampUpdated: Long? = null
        var timestampCompleted: Long? = null
        var timestampDeleted: Long? = null
        var activityInstances: List<Long>? = null
        var gpsStartPoint: TrainingSessionGpsStartPointJsonModel? = null
        var gpsRelativePath: List<TrainingSessionGpsPointJsonModel>? = null
        var pauses: List<TrainingSessionPauseJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key appearing twice is read twice, and the later value replaces the earlier one.
            when (reader.selectName(options)) {
                // An explicit null on a required key fails here with the reader path, before the
                // remaining keys are read.
                0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
                1 -> performDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perform_date", "perform_date", reader)
                // Optional keys accept null and absence alike; both leave the local null.
                2 -> heartRates = heartRateListAdapter.fromJson(reader)
                3 -> timestampHrStarted = nullableLongAdapter.fromJson(reader)
                4 -> timestampCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_created", "timestamp_created", reader)
                5 -> timestampStarted = nullableLongAdapter.fromJson(reader)
                6 -> timestampUpdated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_updated", "timestamp_updated", reader)
                // Required in this body, unlike in the session response: "timestamp_completed":
                // null fails here, and a missing key fails at construction.
                7 -> timestampCompleted = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_completed", "timestamp_completed", reader)
                8 -> timestampDeleted = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_deleted", "timestamp_deleted", reader)
                9 -> activityInstances = longListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity_instances", "activity_instances", reader)
                10 -> gpsStartPoint = startPointAdapter.fromJson(reader)
                11 -> gpsRelativePath = gpsPointListAdapter.fromJson(reader)
                12 -> pauses = pauseListAdapter.fromJson(reader)
                -1 -> {
                    // Drops the whole unknown entry, so an object with an extra key still parses
                    // as long as the known keys are complete.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Ends the object so the reader is past it before the body is built.
        reader.endObject()
        // Required keys are checked in argument order; an object missing both perform_date and
        // timestamp_deleted reports perform_date first.
        return TrainingSessionPutRequestBody(
            guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
            perform_date = performDate ?: throw Util.missingProperty("perform_date", "perform_date", reader),
            heart_rates = heartRates,
            timestamp_hr_started = timestampHrStarted,
            timestamp_created = timestampCreated ?: throw Util.missingProperty("timestamp_created", "timestamp_created", reader),
            timestamp_started = timestampStarted,
            timestamp_updated = timestampUpdated ?: throw Util.missingProperty("timestamp_updated", "timestamp_updated", reader),
            timestamp_completed = timestampCompleted ?: throw Util.missingProperty("timestamp_completed", "timestamp_completed", reader),
            timestamp_deleted = timestampDeleted ?: throw Util.missingProperty("timestamp_deleted", "timestamp_deleted", reader),
            activity_instances = activityInstances ?: throw Util.missingProperty("activity_instances", "activity_instances", reader),
            gps_start_point = gpsStartPoint,
            gps_relative_path = gpsRelativePath,
            pauses = pauses
        )
    }

    /**
     * Writes every key with the names fromJson reads, so the output parses back into an equal
     * body.
     */
    override fun toJson(writer: JsonWriter, value: TrainingSessionPutRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value.guid)
        writer.name("perform_date")
        stringAdapter.toJson(writer, value.perform_date)
        writer.name("heart_rates")
        heartRateListAdapter.toJson(writer, value.heart_rates)
        writer.name("timestamp_hr_started")
        // Nulls in optional fields reach writer.nullValue(), and the writer's serializeNulls
        // setting decides whether such a key is kept.
        nullableLongAdapter.toJson(writer, value.timestamp_hr_started)
        writer.name("timestamp_created")
        longAdapter.toJson(writer, value.timestamp_created)
        writer.name("timestamp_started")
        nullableLongAdapter.toJson(writer, value.timestamp_started)
        writer.name("timestamp_updated")
        longAdapter.toJson(writer, value.timestamp_updated)
        // These two fields are non-null Long, so they are always written as numbers and never take
        // the null branch.
        writer.name("timestamp_completed")
        longAdapter.toJson(writer, value.timestamp_completed)
        writer.name("timestamp_deleted")
        longAdapter.toJson(writer, value.timestamp_deleted)
        writer.name("activity_instances")
        longListAdapter.toJson(writer, value.activity_instances)
        writer.name("gps_start_point")
        startPointAdapter.toJson(writer, value.gps_start_point)
        writer.name("gps_relative_path")
        gpsPointListAdapter.toJson(writer, value.gps_relative_path)
        writer.name("pauses")
        pauseListAdapter.toJson(writer, value.pauses)
        writer.endObject()
    }
}
