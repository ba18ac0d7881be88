/*
 * Converts TrainingSessionGpsPointJsonModel to and from a JSON object with keys lat, lng, alt and
 * ts. fromJson collects each known key into a nullable local and builds the model only after the
 * object closes, so key order does not matter but every key must be present and non-null; toJson
 * writes the four keys in a fixed order.
 */
package velrato.android.common.domain.api.gpstracking.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrainingSessionGpsPointJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrainingSessionGpsPointJsonModel>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the 0 to 3
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "alt", "ts")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "lat")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "ts")

    override fun toString(): String = "GeneratedJsonAdapter(TrainingSessionGpsPointJsonModel)"

    override fun fromJson(reader: JsonReader): TrainingSessionGpsPointJsonModel {
        var lat: Int? = null
        var lng: Int? = null
        var alt: Int? = null
        var ts: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                        // An explicit JSON null for a key throws instead of falling back to a
                        // default.
                        lat = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat",
                                "lat", reader)
                    }
                1 -> {
                        lng = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng",
                                "lng", reader)
                    }
                2 -> {
                        alt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alt",
                                "alt", reader)
                    }
                3 -> {
                        ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts",
                                "ts", reader)
                    }
                -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // For example, an extra "speed" key is discarded without error.
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // A key absent from the object throws here; if a key appears twice, the later value wins.
        return TrainingSessionGpsPointJsonModel(
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
                alt = alt ?: throw Util.missingProperty("alt", "alt", reader),
                ts = ts ?: throw Util.missingProperty("ts", "ts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TrainingSessionGpsPointJsonModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        intAdapter.toJson(writer, value.lat)
        writer.name("lng")
        intAdapter.toJson(writer, value.lng)
        writer.name("alt")
        intAdapter.toJson(writer, value.alt)
        writer.name("ts")
        longAdapter.toJson(writer, value.ts)
        writer.endObject()
    }
}
