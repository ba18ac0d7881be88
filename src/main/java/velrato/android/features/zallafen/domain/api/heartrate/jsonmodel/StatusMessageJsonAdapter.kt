/*
 * Converts StatusMessage to and from a JSON object with Moshi. fromJson matches keys against the
 * options table and skips unknown keys. It throws when status, user_id or club_id is null or
 * absent. Only action has a default, tracked by bit 1 of a mask. When action was read, the primary
 * constructor is used; otherwise the cached default-argument constructor fills it in. toJson
 * writes the four keys in declaration order.
 */
package velrato.android.features.zallafen.domain.api.heartrate.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class StatusMessageJsonAdapter(moshi: Moshi) : JsonAdapter<StatusMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "action", "user_id", "club_id")

    private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Differs from statusAdapter only in nullability: action may be null, but status may not.
     */
    private val actionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "action")

    /**
     * Shared by user_id and club_id; each result is checked for null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "user_id")

    /**
     * Cached default-argument constructor, looked up only when action is absent.
     */
    @Volatile private var constructorRef: Constructor<StatusMessage>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(StatusMessage)"
    }

    override fun fromJson(reader: JsonReader): StatusMessage? {
        reader.beginObject()
        var status: String? = null
        var action: String? = null
        var userId: Int? = null
        var clubId: Int? = null
        // All bits start set, and only bit 1 (action's parameter position) is ever cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                1 -> {
                    action = actionAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, which then replaces the
                    // default.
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
            }
        }
        reader.endObject()
        // -3 is -1 with bit 1 cleared, meaning action was present, so no default is needed.
        return if (mask == -3) {
            StatusMessage(status ?: throw Util.missingProperty("status", "status", reader), action, userId ?: throw Util.missingProperty("user_id", "user_id", reader), clubId ?: throw Util.missingProperty("club_id", "club_id", reader))
        } else {
            // The parameters are the four properties, then the Int mask, then the marker. For
            // example, {"status":"x","user_id":1,"club_id":2} leaves mask = -1 with bit 1 set, so
            // action becomes "send_status_update".
            val localConstructor: Constructor<StatusMessage> = this.constructorRef ?: StatusMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(status ?: throw Util.missingProperty("status", "status", reader), action, userId ?: throw Util.missingProperty("user_id", "user_id", reader), clubId ?: throw Util.missingProperty("club_id", "club_id", reader), mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: StatusMessage?) {
        // A null value is rejected; nullSafe() is needed to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.statusAdapter.toJson(writer, value.status)
        writer.name("action")
        this.actionAdapter.toJson(writer, value.action)
        writer.name("user_id")
        this.intAdapter.toJson(writer, value.user_id)
        writer.name("club_id")
        this.intAdapter.toJson(writer, value.club_id)
        writer.endObject()
    }
}
