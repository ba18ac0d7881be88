/*
 * Converts HeartRateMesssage to and from JSON, with one String adapter for action and one Int
 * adapter shared by the four numeric fields. Reading records whether action was present and
 * requires all four integers. When action was supplied, it calls the primary constructor directly.
 * When action was absent, it calls Kotlin's synthetic default-argument constructor through
 * reflection, so the declared default applies. That constructor is looked up once and cached in a
 * volatile field.
 */
package velrato.android.features.zallafen.domain.api.heartrate.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class HeartRateMesssageJsonAdapter(moshi: Moshi) : JsonAdapter<HeartRateMesssage>() {
    /**
     * The order matters, because selectName returns a position in this list and the when branches
     * below match on those positions.
     */
    val options: JsonReader.Options = JsonReader.Options.of("action", "heart_rate", "user_id",
            "club_id", "max_heart_rate_percentage")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "action")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "heart_rate")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; if two threads race, both
     * just repeat the same lookup.
     */
    @Volatile
    var constructorRef: Constructor<HeartRateMesssage>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): HeartRateMesssage? {
        var action: String? = null
        var heart_rate: Int? = null
        var user_id: Int? = null
        var club_id: Int? = null
        var max_heart_rate_percentage: Int? = null
        reader.beginObject()
        // A set bit marks a parameter that still needs its default, so starting from -1 (all bits
        // set) treats every parameter as defaulted.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    action = stringAdapter.fromJson(reader)
                    // Clearing bit 0 records that action was present even when its JSON value was
                    // null, so an explicit null replaces the default.
                    mask0 = mask0 and 1.inv()
                }
                // The integer fields throw on an explicit JSON null, while a missing key is
                // reported later as a missing property.
                1 -> heart_rate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heart_rate", "heart_rate", reader)
                2 -> user_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id", "user_id", reader)
                3 -> club_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("club_id", "club_id", reader)
                4 -> max_heart_rate_percentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max_heart_rate_percentage",
                        "max_heart_rate_percentage", reader)
            }
        }
        reader.endObject()
        // 0xfffffffe has every bit set except bit 0, so this branch runs only when action was
        // read; for example, -1 (0xffffffff) with bit 0 cleared gives exactly this value.
        return if (mask0 == 0xfffffffe.toInt()) {
            HeartRateMesssage(
                    action = action,
                    heart_rate = heart_rate
                            ?: throw Util.missingProperty("heart_rate", "heart_rate", reader),
                    user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
                    club_id = club_id ?: throw Util.missingProperty("club_id", "club_id", reader),
                    max_heart_rate_percentage = max_heart_rate_percentage
                            ?: throw Util.missingProperty("max_heart_rate_percentage", "max_heart_rate_percentage",
                                    reader)
            )
        } else {
            // The lookup lists the five property types, then an Int for the mask and the marker
            // type, matching the synthetic constructor signature for default arguments.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef
                    ?: HeartRateMesssage::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passing mask0 with bit 0 still set tells the constructor to substitute
            // send_heart_rate for action, and the trailing null fills the marker slot.
            constructorRef.newInstance(
                    action,
                    heart_rate
                            ?: throw Util.missingProperty("heart_rate", "heart_rate", reader),
                    user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
                    club_id ?: throw Util.missingProperty("club_id", "club_id", reader),
                    max_heart_rate_percentage
                            ?: throw Util.missingProperty("max_heart_rate_percentage", "max_heart_rate_percentage",
                                    reader),
                    mask0,
                    null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HeartRateMesssage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, and action is written even when its value is null.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("heart_rate")
        intAdapter.toJson(writer, value_.heart_rate)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.user_id)
        writer.name("club_id")
        intAdapter.toJson(writer, value_.club_id)
        writer.name("max_heart_rate_percentage")
        intAdapter.toJson(writer, value_.max_heart_rate_percentage)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HeartRateMesssage)"
    }
}
