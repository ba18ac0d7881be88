/*
 * Reads and writes QrCodeResponse as JSON for Moshi. Keys are matched against a fixed options
 * list, and each value is passed to the String or Timestamp adapter. A missing or null qr_code
 * throws, while valid_until_timestamp may be absent.
 */
package velrato.android.qr_code_check_in.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velrato.android.common.data.unit.Timestamp

class QrCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QrCodeResponse>() {

  override fun fromJson(reader: JsonReader): QrCodeResponse {
    // vars to hold current values when parsing json
    var qrCode: String? = null
    var validUntilTimestamp: Timestamp? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The index matches the position in options, so 0 is qr_code and 1 is valid_until_timestamp;
      // reordering options changes which branch runs.
      when (reader.selectName(options)) {
        // An explicit JSON null for qr_code fails here, before the missing-key check.
        0 -> qrCode = stringAdapter.fromJson(reader) ?:
            throw Util
                .unexpectedNull("qr_code", "qr_code", reader)
        1 -> validUntilTimestamp = timestampAdapter.fromJson(reader)
        -1 -> { // Unknown: skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Covers objects that never had a qr_code key.
    if (qrCode == null) {
      throw Util
          .missingProperty(
              "qr_code",
              "qr_code",
              reader
          )
    }

    return QrCodeResponse(qrCode, validUntilTimestamp)
  }

  override fun toJson(writer: JsonWriter, value: QrCodeResponse?) {
    if (value == null) {
      // Writing a null value directly is refused; callers need a nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("qr_code")
    stringAdapter.toJson(writer, value.qr_code)
    writer.name("valid_until_timestamp")
    timestampAdapter.toJson(writer, value.valid_until_timestamp)
    writer.endObject()
  }

  override fun toString(): String
          = "GeneratedJsonAdapter(QrCodeResponse)"

  /**
   * These are created when the adapter is built, before any call to fromJson or toJson.
   */
  private val options = JsonReader.Options.of("qr_code", "valid_until_timestamp")
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "qr_code")
  private val timestampAdapter = moshi.adapter<Timestamp>(Timestamp::class.java, emptySet(), "valid_until_timestamp")
}
