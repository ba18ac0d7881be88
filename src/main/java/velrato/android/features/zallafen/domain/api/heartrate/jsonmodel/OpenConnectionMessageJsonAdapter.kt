/*
 * Converts OpenConnectionMessage to and from a JSON object with Moshi. fromJson accepts keys in
 * any order by matching them against the options table. It skips unknown keys and rejects explicit
 * nulls for the four non-null properties. A bit mask records which of the four defaulted
 * properties were read. If all four were read, the primary constructor is called; otherwise the
 * Kotlin default-argument constructor is found reflectively, cached in constructorRef and passed
 * the mask, so absent properties take their declared defaults. toJson writes all nine keys in
 * declaration order through the same sub-adapters.
 */
package velrato.android.features.zallafen.domain.api.heartrate.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OpenConnectionMessageJsonAdapter(moshi: Moshi) : JsonAdapter<OpenConnectionMessage>() {

    /**
     * Key order must match the when branches in fromJson, because selectName returns the index of
     * the matched key, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "connection_type", "user_id", "club_id", "user_avatar", "user_first_name", "timestamp_start", "content_type", "content_id")

    /**
     * Shared by all five String? properties, so a JSON null is read back as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "action")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "user_id")

    /**
     * Typed as non-null, but fromJson still checks each result and throws unexpectedNull when the
     * JSON value is null.
     */
    private val userFirstNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "user_first_name")

    @Volatile private var constructorRef: Constructor<OpenConnectionMessage>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(OpenConnectionMessage)"
    }

    override fun fromJson(reader: JsonReader): OpenConnectionMessage? {
        reader.beginObject()
        var action: String? = null
        var connectionType: String? = null
        var userId: Int? = null
        var clubId: Int? = null
        var userAvatar: String? = null
        var userFistName: String? = null
        var timestampStart: Int? = null
        var contentType: String? = null
        var contentId: String? = null
        // Starts with every bit set. Bit i stands for constructor parameter i and is cleared once
        // that defaulted property has been read, so a bit still set means the default should be
        // used.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and the value of an unknown key must be consumed, so that the
                    // reader moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the default "open_connection".
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    connectionType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("user_id", "user_id", reader)
                    }
                }
                3 -> {
                    clubId = intAdapter.fromJson(reader)
                    if (clubId == null) {
                        throw Util.unexpectedNull("club_id", "club_id", reader)
                    }
                }
                4 -> {
                    // user_avatar has no default and so no mask bit; if the key is absent, null is
                    // passed.
                    userAvatar = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    userFistName = userFirstNameAdapter.fromJson(reader)
                    if (userFistName == null) {
                        throw Util.unexpectedNull("user_first_name", "user_first_name", reader)
                    }
                }
                6 -> {
                    timestampStart = intAdapter.fromJson(reader)
                    if (timestampStart == null) {
                        throw Util.unexpectedNull("timestamp_start", "timestamp_start", reader)
                    }
                }
                7 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    // Bits 7 and 8 (0x80 and 0x100) match the positions of content_type and
                    // content_id in the constructor.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    contentId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // -388 is -1 with bits 0, 1, 7 and 8 cleared (1+2+128+256 = 387), meaning all four
        // defaulted keys were present. Any required key that is still missing throws
        // missingProperty here.
        return if (mask == -388) {
            OpenConnectionMessage(action, connectionType, userId ?: throw Util.missingProperty("user_id", "user_id", reader), clubId ?: throw Util.missingProperty("club_id", "club_id", reader), userAvatar, userFistName ?: throw Util.missingProperty("user_first_name", "user_first_name", reader), timestampStart ?: throw Util.missingProperty("timestamp_start", "timestamp_start", reader), contentType, contentId)
        } else {
            // The parameters are the nine properties, then the Int mask, then the marker. For
            // example, JSON with no content_type or content_id gives mask = -1 & ~1 & ~2 = -4;
            // bits 7 and 8 are still set, so both become "tbd".
            val localConstructor: Constructor<OpenConnectionMessage> = this.constructorRef ?: OpenConnectionMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(action, connectionType, userId ?: throw Util.missingProperty("user_id", "user_id", reader), clubId ?: throw Util.missingProperty("club_id", "club_id", reader), userAvatar, userFistName ?: throw Util.missingProperty("user_first_name", "user_first_name", reader), timestampStart ?: throw Util.missingProperty("timestamp_start", "timestamp_start", reader), contentType, contentId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OpenConnectionMessage?) {
        // A null value is rejected here; callers needing nulls must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        this.nullableStringAdapter.toJson(writer, value.action)
        writer.name("connection_type")
        this.nullableStringAdapter.toJson(writer, value.connection_type)
        writer.name("user_id")
        this.intAdapter.toJson(writer, value.user_id)
        writer.name("club_id")
        this.intAdapter.toJson(writer, value.club_id)
        writer.name("user_avatar")
        this.nullableStringAdapter.toJson(writer, value.user_avatar)
        writer.name("user_first_name")
        this.userFirstNameAdapter.toJson(writer, value.user_first_name)
        writer.name("timestamp_start")
        this.intAdapter.toJson(writer, value.timestamp_start)
        writer.name("content_type")
        this.nullableStringAdapter.toJson(writer, value.content_type)
        writer.name("content_id")
        this.nullableStringAdapter.toJson(writer, value.content_id)
        writer.endObject()
    }
}
