/*
 * Converts ActivityGetResponse to and from JSON through Moshi. It hands the result_count value to
 * Moshi's Int adapter and the result array to a List<ActivityJsonModel> adapter, both built once
 * in the constructor. Reading collects both keys in any order, ignores unknown keys and builds the
 * object only after the closing brace. Writing emits both keys in a fixed order. Both keys are
 * required, and a null in either is rejected.
 */
package velrato.android.activity_core.domain.api.activity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel

class ActivityGetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActivityGetResponse>() {
    /**
     * The key order fixes the indexes: selectName returns 0 for result_count and 1 for result,
     * which the branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_count", "result")
    private val resultCountAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "result_count",
        )
    private val resultAdapter: JsonAdapter<List<ActivityJsonModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ActivityJsonModel::class.java,
            ),
            emptySet(),
            "result",
        )

    override fun fromJson(reader: JsonReader): ActivityGetResponse {
        reader.beginObject()
        var resultCount: Int? = null
        var result: List<ActivityJsonModel>? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its whole value, nested objects
            // included. A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    resultCount =
                        resultCountAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "result_count",
                                "result_count",
                                reader,
                            )

                1 ->
                    result =
                        resultAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("result", "result", reader)
            }
        }
        reader.endObject()
        // Missing keys are reported only after the whole object has been read, so {"result":[]}
        // fails here on result_count.
        return ActivityGetResponse(
            result_count = resultCount
                ?: throw Util.missingProperty("result_count", "result_count", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ActivityGetResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = value_
        writer.beginObject()
        writer.name("result_count")
        // result_count is never checked against result.size, so a count of 3 with two entries
        // passes through unchanged on read and on write.
        resultCountAdapter.toJson(writer, value.result_count)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActivityGetResponse)"
}
