/*
 * Converts TrainingSessionGpsStartPointJsonModel to and from a JSON object keyed lat, lng and alt.
 * Coordinates go through a double adapter and altitude through an int adapter; fromJson gathers
 * values in any order into nullable locals and builds the model after the closing brace, while
 * toJson writes lat, lng and alt in that order.
 */
package velrato.android.common.domain.api.gpstracking.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrainingSessionGpsStartPointJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrainingSessionGpsStartPointJsonModel>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers fromJson switches on, so reordering the
     * keys means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "alt")

    /**
     * One double adapter serves both lat and lng.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
        emptySet(), "lat")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "alt")

    override fun toString(): String = "GeneratedJsonAdapter(TrainingSessionGpsStartPointJsonModel)"

    override fun fromJson(reader: JsonReader): TrainingSessionGpsStartPointJsonModel {
        var lat: Double? = null
        var lng: Double? = null
        var alt: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                        // A JSON null throws here rather than leaving lat unset, so a null is
                        // reported apart from a missing key.
                        lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat",
                                "lat", reader)
                    }
                1 -> {
                        lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng",
                                "lng", reader)
                    }
                2 -> {
                        alt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alt",
                                "alt", reader)
                    }
                -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Unrecognised keys, including a ts sent with a start point, are skipped.
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // For example, {"lat":52.1,"alt":30} fails here on the missing lng even though lat and alt
        // were read.
        return TrainingSessionGpsStartPointJsonModel(
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
                alt = alt ?: throw Util.missingProperty("alt", "alt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TrainingSessionGpsStartPointJsonModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.name("alt")
        intAdapter.toJson(writer, value.alt)
        writer.endObject()
    }
}
