/*
 * Converts LoginResult to and from JSON with Moshi and hands the token value to a String adapter
 * obtained from the Moshi instance. Reading walks the object and skips unknown keys. It fails if
 * access_token is null or absent. Writing emits an object that holds only that key.
 */
package velrato.android.features.zallafen.domain.api.heartrate.auth.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class LoginResultJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResult>() {
    val options: JsonReader.Options = JsonReader.Options.of("access_token")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(),
            "access_token")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LoginResult? {
        var access_token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, so 0 means access_token and -1 means
            // a name that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    access_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_token",
                            "access_token", reader)
            }
        }
        reader.endObject()
        // If the key appears twice, the last value wins, because each occurrence overwrites the
        // local variable.
        return LoginResult(
                access_token = access_token ?: throw Util.missingProperty("access_token", "access_token", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LoginResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.access_token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "LoginResult" + ")"
    }
}
