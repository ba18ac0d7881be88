/*
 * Reads and writes ClubMemberNoteGetResponse as a JSON object with one required key, "result". The
 * list under that key is parsed and written by a delegate adapter that Moshi supplies for
 * MutableList<MemberNoteJsonModel>.
 */
package velrato.android.coaching.domain.api.note.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.coaching.domain.api.note.jsonmodel.MemberNoteJsonModel

class ClubMemberNoteGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClubMemberNoteGetResponse>() {
    /**
     * selectName returns index 0 when the key is "result" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val resultAdapter: JsonAdapter<MutableList<MemberNoteJsonModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                MemberNoteJsonModel::class.java), emptySet(), "result")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ClubMemberNoteGetResponse {
        var result: MutableList<MemberNoteJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "result" appears twice, the later value overwrites the earlier one. An
                // explicit JSON null throws here instead of leaving the list unset.
                0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
                        reader)
                -1 -> {
                    // Unknown keys are consumed, name then value, so the reader stays lined up
                    // with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "result", such as {}, arrives here with null and throws.
        return ClubMemberNoteGetResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ClubMemberNoteGetResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ClubMemberNoteGetResponse").
            append(')') }
}
