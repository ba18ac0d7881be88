/*
 * Converts ClubMemberNotePostResponse to and from a JSON object whose only known key, "result", is
 * handed to the adapter Moshi provides for MemberNotePostResponseJsonModel. Reading fails when
 * that key is absent or null, and every other key is skipped.
 */
package velrato.android.coaching.domain.api.note.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import velrato.android.coaching.domain.api.note.jsonmodel.MemberNotePostResponseJsonModel

class ClubMemberNotePostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClubMemberNotePostResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val resultAdapter: JsonAdapter<MemberNotePostResponseJsonModel> =
        moshi.adapter(MemberNotePostResponseJsonModel::class.java, emptySet(), "result")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ClubMemberNotePostResponse {
        var result: MemberNotePostResponseJsonModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "result" appears twice, the last value parsed is kept.
                0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
                        reader)
                -1 -> {
                    // Skipping both the name and its value leaves the reader at the next key or at
                    // the end of the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClubMemberNotePostResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ClubMemberNotePostResponse?) {
        // A null response can't be written directly. A nullSafe() wrapper would write JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * The number only sizes the builder's initial buffer; the text grows as needed.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ClubMemberNotePostResponse").append(')') }
}
