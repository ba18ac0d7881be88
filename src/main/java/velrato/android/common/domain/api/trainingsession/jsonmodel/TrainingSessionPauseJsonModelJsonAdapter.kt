/*
 * Converts TrainingSessionPauseJsonModel to and from a JSON object with ts_start and ts_end.
 * Reading fills two nullable locals in one pass and builds the model after the object ends.
 * ts_start is read with a primitive long adapter and is required; ts_end is read with a boxed one
 * and may be null or missing. Writing emits both keys, ts_start first.
 */
package velrato.android.common.domain.api.trainingsession.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrainingSessionPauseJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrainingSessionPauseJsonModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ts_start", "ts_end")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "ts_start")

    /**
     * Boxed, so an explicit null ts_end comes back as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "ts_end")

    override fun toString(): String = "GeneratedJsonAdapter(TrainingSessionPauseJsonModel)"

    /**
     * ts_start must be present and not null; a missing or null ts_end gives a running pause.
     */
    override fun fromJson(reader: JsonReader): TrainingSessionPauseJsonModel {
        var tsStart: Long? = null
        var tsEnd: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                        tsStart = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts_start",
                                "ts_start", reader)
                    }
                // There is no null check here, so {"ts_start":100,"ts_end":null} and
                // {"ts_start":100} both give ts_end = null.
                1 -> tsEnd = nullableLongAdapter.fromJson(reader)
                -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // A pause without ts_start throws missingProperty here.
        return TrainingSessionPauseJsonModel(
                ts_start = tsStart ?: throw Util.missingProperty("ts_start", "ts_start", reader),
                ts_end = tsEnd
        )
    }

    override fun toJson(writer: JsonWriter, value: TrainingSessionPauseJsonModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ts_start")
        longAdapter.toJson(writer, value.ts_start)
        writer.name("ts_end")
        // A null ts_end goes to writer.nullValue(), so whether the key appears depends on the
        // writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value.ts_end)
        writer.endObject()
    }
}
