/*
 * Converts CoachClientGetResponse to and from JSON for Moshi, handing the nested status object and
 * the client list to adapters obtained from the supplied Moshi instance. Reading accepts the two
 * keys in any order, skips unknown keys, and fails if either one is absent or null; writing always
 * emits status then result.
 */
package velrato.android.coaching.domain.api.client.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.coaching.domain.api.client.jsonmodel.CoachClientJsonModel

class CoachClientGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoachClientGetResponse>() {
    /**
     * selectName returns 0 for "status" and 1 for "result", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "result")

    private val paginationStatusJsonModelAdapter: JsonAdapter<PaginationStatusJsonModel> =
        moshi.adapter(PaginationStatusJsonModel::class.java, emptySet(), "status")

    private val listOfCoachClientJsonModelAdapter: JsonAdapter<List<CoachClientJsonModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CoachClientJsonModel::class.java
            ),
            emptySet(),
            "result"
        )

    override fun toString(): String = "GeneratedJsonAdapter(CoachClientGetResponse)"

    override fun fromJson(reader: JsonReader): CoachClientGetResponse {
        reader.beginObject()
        var status: PaginationStatusJsonModel? = null
        var result: List<CoachClientJsonModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, whereas an absent key is only caught
                // after the object closes.
                0 -> status = paginationStatusJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "status", reader
                )
                1 -> result = listOfCoachClientJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result", "result", reader
                )
                else -> {
                    // Unknown keys and their values are consumed so the reader stays aligned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties are non-null, so a key that never appeared raises a missing-property
        // error naming it.
        return CoachClientGetResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    /**
     * The adapter itself is not null-tolerant; a null value must go through a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: CoachClientGetResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status")
        paginationStatusJsonModelAdapter.toJson(writer, value_.status)
        writer.name("result")
        listOfCoachClientJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
