/*
 * Converts ImageSearchJsonModel to and from JSON with Moshi. fromJson scans one object for the
 * thumbnailUrl name and reads its value through a String adapter. Other names and their values are
 * skipped before the model is built. toJson writes the single field back as a one-key object.
 */
package velrato.android.common.domain.api.imagesearch.jsonmodel

import com.squareup.moshi.Moshi

class ImageSearchJsonModelJsonAdapter(
        moshi: Moshi
) : com.squareup.moshi.JsonAdapter<ImageSearchJsonModel>() {

    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("thumbnailUrl")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
            moshi.adapter(String::class.java, kotlin.collections.emptySet(), "thumbnailUrl")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImageSearchJsonModel)"
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ImageSearchJsonModel {
        var thumbnailUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for thumbnailUrl, its index in options, and -1 for any other
            // name. If thumbnailUrl appears twice, the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with an error here rather than stored.
                    thumbnailUrl = stringAdapter.fromJson(reader) ?:
                            throw com.squareup.moshi.internal.Util.unexpectedNull("thumbnailUrl",
                                    "thumbnailUrl", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, thumbnailUrl is still null, so construction fails with a
        // missing-property error.
        return ImageSearchJsonModel(
                thumbnailUrl = thumbnailUrl ?: 
                        throw com.squareup.moshi.internal.Util.missingProperty("thumbnailUrl",
                        "thumbnailUrl", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ImageSearchJsonModel?) {
        // A null model cannot be written; callers must wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("thumbnailUrl")
        stringAdapter.toJson(writer, value.thumbnailUrl)
        writer.endObject()
    }
}
