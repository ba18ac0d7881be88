/*
 * Moshi adapter that reads and writes AchievementInstanceJsonModel by hand. fromJson matches each
 * key against a fixed option list, collects the four values in nullable locals and builds the
 * model only after the object ends. toJson writes the four keys in a fixed order. The two delegate
 * adapters, one for Long and one for Int, come from the Moshi instance given to the constructor.
 */
package velrato.android.common.domain.api.achievementinstance.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AchievementInstanceJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AchievementInstanceJsonModel>() {
    /** The index of each name has to match the branches of the when in fromJson. */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ach_id", "progress", "deleted", "timestamp_achieved")

    /**
     * Serves both Long fields, ach_id and timestamp_achieved, while the Int adapter below serves
     * progress and deleted.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "ach_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "progress")

    override fun toString(): String = "GeneratedJsonAdapter(AchievementInstanceJsonModel)"

    /**
     * The null locals record which keys were absent. A key present with JSON null throws
     * unexpectedNull at once, a missing key throws missingProperty once the object is closed, and
     * a repeated key keeps its last value. Example: {"ach_id":7,"progress":2,"deleted":0} fails
     * with missingProperty for timestamp_achieved.
     */
    override fun fromJson(reader: JsonReader): AchievementInstanceJsonModel {
        var achId: Long? = null
        var progress: Int? = null
        var deleted: Int? = null
        var timestampAchieved: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, 0 to 3, or -1 for any other key, and in that
            // case the name is still unread.
            when (reader.selectName(options)) {
                0 -> achId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ach_id", "ach_id", reader)
                1 -> progress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "progress", reader)
                2 -> deleted = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
                3 -> timestampAchieved = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp_achieved", "timestamp_achieved", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AchievementInstanceJsonModel(
            ach_id = achId ?: throw Util.missingProperty("ach_id", "ach_id", reader),
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
            deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
            timestamp_achieved = timestampAchieved
                ?: throw Util.missingProperty("timestamp_achieved", "timestamp_achieved", reader)
        )
    }

    /**
     * Every field is written, including zero values, so the output carries all four keys that
     * fromJson requires.
     */
    override fun toJson(writer: JsonWriter, value: AchievementInstanceJsonModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ach_id")
        longAdapter.toJson(writer, value.ach_id)
        writer.name("progress")
        intAdapter.toJson(writer, value.progress)
        writer.name("deleted")
        intAdapter.toJson(writer, value.deleted)
        writer.name("timestamp_achieved")
        longAdapter.toJson(writer, value.timestamp_achieved)
        writer.endObject()
    }
}
