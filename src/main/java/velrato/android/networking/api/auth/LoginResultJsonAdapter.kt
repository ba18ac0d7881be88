/*
 * Parses and writes LoginResult JSON with Moshi. fromJson collects both tokens in any order and
 * skips unknown names. accessToken must be present and non-null, while refreshToken may be absent
 * or null. toJson writes both fields.
 */
package velrato.android.networking.api.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    /**
     * A nullable adapter over String, so a JSON null refreshToken reads as null instead of
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "refreshToken")

    override fun fromJson(reader: JsonReader): LoginResult {
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A literal null accessToken fails here, with an error naming the field and the
                // reader path.
                0 -> accessToken = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("accessToken", "accessToken", reader)
                1 -> refreshToken = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing accessToken is only caught after the whole object is read, so
        // {"refreshToken":"r"} throws here.
        return LoginResult(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
                    reader),
            refreshToken = refreshToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        // A null refreshToken is handed to the writer as a JSON null.
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginResult)"
}
