/*
 * Converts ImageSearchGetResponse to and from JSON with Moshi. The value array is handed to a list
 * adapter that Moshi builds for List of ImageSearchJsonModel, so each element passes through that
 * model's own adapter. fromJson reads only the value key and skips every other key in the response
 * object.
 */
package velrato.android.common.domain.api.imagesearch.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import velrato.android.common.domain.api.imagesearch.jsonmodel.ImageSearchJsonModel

class ImageSearchGetResponseJsonAdapter(
        moshi: Moshi
) : com.squareup.moshi.JsonAdapter<ImageSearchGetResponse>() {

    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("value")

    /**
     * The parameterized type lets Moshi choose the element adapter, so one element without
     * thumbnailUrl fails the whole parse.
     */
    private val listAdapter: com.squareup.moshi.JsonAdapter<List<ImageSearchJsonModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ImageSearchJsonModel::class.java), kotlin.collections.emptySet(), "value")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImageSearchGetResponse)"
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ImageSearchGetResponse {
        var value: List<ImageSearchJsonModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null array is rejected, while an empty array is accepted and yields an
                    // empty list.
                    value = listAdapter.fromJson(reader) ?:
                            throw com.squareup.moshi.internal.Util.unexpectedNull("value__",
                                    "value", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A response object with no value key fails here with a missing-property error.
        return ImageSearchGetResponse(
                value = value ?: 
                        throw com.squareup.moshi.internal.Util.missingProperty("value__", "value",
                        reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ImageSearchGetResponse?) {
        // A null response cannot be written unless the adapter is wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        listAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
