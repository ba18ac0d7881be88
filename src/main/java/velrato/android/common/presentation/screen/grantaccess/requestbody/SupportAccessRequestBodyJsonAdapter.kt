/*
 * Converts SupportAccessRequestBody to and from a JSON object with one boolean key, grant_access.
 * Reading walks the object's names, hands the matching value to a boolean adapter obtained from
 * Moshi, and skips any other name and value. Writing always emits exactly that one key. A JSON
 * null or an absent key makes reading fail with a Moshi exception instead of yielding a default.
 */
package velrato.android.common.presentation.screen.grantaccess.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("PrivatePropertyName", "ClassName", "unused", "ktlint:standard:class-naming")
public class SupportAccessRequestBodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<SupportAccessRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("grant_access")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, setOf(), "grant_access")

  override fun fromJson(reader: JsonReader): SupportAccessRequestBody {
    var grantAccess_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for grant_access, the only option, and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> grantAccess_ = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("grant_access", "grant_access", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SupportAccessRequestBody(
      grantAccess_ ?: throw Util.missingProperty("grant_access", "grant_access", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SupportAccessRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grant_access")
    booleanAdapter.toJson(writer, value_.grant_access)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SupportAccessRequestBody").append(')') }
}
