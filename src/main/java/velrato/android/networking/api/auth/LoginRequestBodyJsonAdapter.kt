/*
 * Converts LoginRequestBody to and from JSON with Moshi. fromJson reads fields in any order, skips
 * unknown names, and tracks in a bit mask whether privateClubGroupId appeared. If it did, the
 * primary constructor is used; otherwise a reflected defaults constructor fills in its default.
 * toJson writes all three fields.
 */
package velrato.android.networking.api.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "username", "password", "privateClubGroupId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "privateClubGroupId")

    /**
     * Holds the reflected constructor after its first lookup; concurrent first calls may each look
     * it up and store the same result.
     */
    @Volatile
    private var constructorRef: Constructor<LoginRequestBody>? = null

    override fun fromJson(reader: JsonReader): LoginRequestBody {
        var username: String? = null
        var password: String? = null
        var privateClubGroupId: Int? = 0
        // Bit 2 stands for the third parameter, and a set bit asks the defaults constructor to use
        // that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index into options, or -1 for a name that is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    username = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("username", "username", reader)
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("password", "password", reader)
                }
                2 -> {
                    privateClubGroupId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("privateClubGroupId", "privateClubGroupId", reader)
                    // Clearing bit 2 marks privateClubGroupId as supplied, so mask goes from -1 to
                    // 0xfffffffb.
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Only bit 2 is ever cleared, so this holds exactly when privateClubGroupId was read.
        if (mask == 0xfffffffb.toInt()) {
            return LoginRequestBody(
                username = username ?: throw Util.missingProperty("username", "username", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                privateClubGroupId = privateClubGroupId!!
            )
        }

        // Without privateClubGroupId, as in {"username":"a","password":"b"}, mask stays -1 and the
        // constructor taking (String, String, int, mask, marker) puts in the default 0.
        val localConstructor: Constructor<LoginRequestBody> = this.constructorRef ?: LoginRequestBody::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            username ?: throw Util.missingProperty("username", "username", reader),
            password ?: throw Util.missingProperty("password", "password", reader),
            privateClubGroupId,
            mask,
            null
            )
    }

    /**
     * Writes every field each time, including privateClubGroupId when it is 0.
     */
    override fun toJson(writer: JsonWriter, value_: LoginRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("privateClubGroupId")
        intAdapter.toJson(writer, value_.privateClubGroupId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginRequestBody)"
}
