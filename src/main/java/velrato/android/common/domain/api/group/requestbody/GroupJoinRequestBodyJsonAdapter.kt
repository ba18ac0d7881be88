/*
 * Reads and writes GroupJoinRequestBody as a JSON object with one integer join field. fromJson
 * scans every key, keeps join and skips the others, then fails if join never appeared or was null.
 * toJson writes an object that holds only that key.
 */
package velrato.android.common.domain.api.group.requestbody

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class GroupJoinRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<GroupJoinRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("join")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet<Annotation>(), "join")

    override fun fromJson(reader: JsonReader): GroupJoinRequestBody {
        var join: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, which is 0 for join, or -1 for any other
            // key.
            when (reader.selectName(options)) {
                0 -> {
                    join = intAdapter.fromJson(reader)
                    if (join == null) {
                        throw Util.unexpectedNull("join", "join", reader)
                    }
                }
                -1 -> {
                    // Both the unknown name and its value are skipped, so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {} this throws missingProperty. For {"join": null}, the earlier unexpectedNull
        // fires instead.
        if (join == null) {
            throw Util.missingProperty("join", "join", reader)
        }
        return GroupJoinRequestBody(join)
    }

    override fun toJson(writer: JsonWriter, value: GroupJoinRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("join")
        intAdapter.toJson(writer, value.join)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GroupJoinRequestBody)"
}
