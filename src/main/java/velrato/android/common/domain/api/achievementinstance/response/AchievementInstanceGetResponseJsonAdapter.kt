/*
 * Reads and writes AchievementInstanceGetResponse as a JSON object with five keys. The constructor
 * gets one Moshi adapter per value type, and both directions use them; the long adapter serves
 * both result_count and timestamp. fromJson matches each key to an index through options and
 * decodes the value with the matching adapter. It skips unknown keys and fails on an explicit null
 * or on a missing key. toJson writes all five keys in a fixed order.
 */
package velrato.android.common.domain.api.achievementinstance.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel

class AchievementInstanceGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AchievementInstanceGetResponse>() {
    /**
     * The order of these names sets the indexes that selectName returns, 0 for statuscode through
     * 4 for result, so the when branches in fromJson must follow it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("statuscode",
        "statusmessage",
        "result_count",
        "timestamp",
        "result")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statuscode")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statusmessage")

    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "result_count")

    /**
     * Types.newParameterizedType builds the List<AchievementInstanceJsonModel> type, so Moshi
     * finds an adapter that decodes every element as AchievementInstanceJsonModel.
     */
    val listOfAchievementInstanceJsonModelAdapter: JsonAdapter<List<AchievementInstanceJsonModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, AchievementInstanceJsonModel::class.java), emptySet(), "result")

    override fun fromJson(reader: JsonReader): AchievementInstanceGetResponse {
        // A null local means the key has not been read yet; if a key appears twice, the later
        // value replaces the earlier one.
        var statuscode: Int? = null
        var statusmessage: String? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var result: List<AchievementInstanceJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A key that is present but holds JSON null fails here with unexpectedNull,
                    // which is a separate error from the missingProperty raised after the loop for
                    // an absent key.
                    statuscode = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuscode", "statuscode", reader)
                }

                1 -> {
                    statusmessage = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusmessage", "statusmessage", reader)
                }

                2 -> {
                    result_count = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result_count", "result_count", reader)
                }

                3 -> {
                    timestamp = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }

                4 -> {
                    result = this.listOfAchievementInstanceJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                }

                -1 -> {
                    // An unrecognised key, for example "extra": {"a": 1}, is dropped with its
                    // whole value, so the reader moves on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five keys are required: a body without "timestamp" throws missingProperty, even when
        // every other key is valid.
        return AchievementInstanceGetResponse(statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader), statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage", reader), result_count ?: throw Util.missingProperty("result_count", "result_count", reader), timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader), result ?: throw Util.missingProperty("result", "result", reader))
    }

    override fun toJson(writer: JsonWriter, value: AchievementInstanceGetResponse?) {
        // A null value cannot be written directly; a caller that needs nulls wraps this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, in the same order as options.
        writer.beginObject()
        writer.name("statuscode")
        this.intAdapter.toJson(writer, value.statuscode)
        writer.name("statusmessage")
        this.stringAdapter.toJson(writer, value.statusmessage)
        writer.name("result_count")
        this.longAdapter.toJson(writer, value.result_count)
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value.timestamp)
        writer.name("result")
        this.listOfAchievementInstanceJsonModelAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("AchievementInstanceGetResponse").append(')')
        }
}
