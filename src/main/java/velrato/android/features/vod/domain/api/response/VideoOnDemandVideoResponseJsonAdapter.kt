/*
 * Converts VideoOnDemandVideoResponse to and from JSON with Moshi, handling a single Results key.
 * Reading walks the object's names, hands the Results array to a list adapter built once from the
 * Moshi instance, and skips any other key. Writing emits an object with that one key.
 */
package velrato.android.features.vod.domain.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.features.vod.domain.api.jsonmodel.VideoOnDemandVideoJsonModel

/**
 * ResponseJsonAdapter for [VideoOnDemandVideoResponse].
 */
class VideoOnDemandVideoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoOnDemandVideoResponse>() {

    /**
     * Results is at option index 0, which is the value selectName returns for it; any other name
     * gives -1.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("Results")

    @JvmField
    val listOfVideoOnDemandVideoJsonModelAdapter: JsonAdapter<List<VideoOnDemandVideoJsonModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VideoOnDemandVideoJsonModel::class.java,
            ),
            emptySet(),
            "Results",
        )

    override fun toString(): String = "GeneratedJsonAdapter(VideoOnDemandVideoResponse)"

    override fun fromJson(reader: JsonReader): VideoOnDemandVideoResponse {
        var results: List<VideoOnDemandVideoJsonModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for Results throws instead of being stored; if the key
                // appears twice, the last value wins.
                0 -> results = listOfVideoOnDemandVideoJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "Results",
                    "Results",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing Results key leaves results null, which fails here, so an empty object never
        // produces a response.
        return VideoOnDemandVideoResponse(
            Results = results ?: throw Util.missingProperty("Results", "Results", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoOnDemandVideoResponse?) {
        // Null values are rejected; callers that need null output must wrap this adapter with
        // nullSafe.
        val videoOnDemandVideoResponse: VideoOnDemandVideoResponse = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Results")
        listOfVideoOnDemandVideoJsonModelAdapter.toJson(writer, videoOnDemandVideoResponse.Results)
        writer.endObject()
    }
}
