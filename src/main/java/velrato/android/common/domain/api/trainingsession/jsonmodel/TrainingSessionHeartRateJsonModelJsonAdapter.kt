/*
 * Converts TrainingSessionHeartRateJsonModel to and from a JSON object with the keys value and
 * time_offset. Reading makes one pass over the object, matches keys against a prepared option
 * list, reads each number with an adapter from Moshi, and builds the model only after the object
 * closes, so both keys must have appeared. Writing always emits both keys, value first.
 */
package velrato.android.common.domain.api.trainingsession.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrainingSessionHeartRateJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrainingSessionHeartRateJsonModel>() {
    /**
     * selectName gives 0 for value, 1 for time_offset and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "time_offset")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "value")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "time_offset")

    override fun toString(): String = "GeneratedJsonAdapter(TrainingSessionHeartRateJsonModel)"

    /**
     * Both fields must be present and not null.
     */
    override fun fromJson(reader: JsonReader): TrainingSessionHeartRateJsonModel {
        // Both start null; still being null after the loop means the key never appeared.
        var value: Int? = null
        var timeOffset: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                        value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value",
                                "value", reader)
                    }
                1 -> {
                        timeOffset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time_offset",
                                "time_offset", reader)
                    }
                -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Unknown entries are dropped whole, so {"value":72,"time_offset":5,"x":1}
                        // still parses.
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Missing keys fail here; for example {"value":72} throws missingProperty for time_offset.
        return TrainingSessionHeartRateJsonModel(
                value = value ?: throw Util.missingProperty("value", "value", reader),
                time_offset = timeOffset ?: throw Util.missingProperty("time_offset", "time_offset", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TrainingSessionHeartRateJsonModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.name("time_offset")
        longAdapter.toJson(writer, value.time_offset)
        writer.endObject()
    }
}
