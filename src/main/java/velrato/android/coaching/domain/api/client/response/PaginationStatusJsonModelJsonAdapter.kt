/*
 * Converts PaginationStatusJsonModel to and from JSON for Moshi, letting both fields be null and
 * applying the Kotlin default for results_remaining when its key is absent. fromJson records in a
 * bit mask which defaultable parameters were read, then picks between the plain constructor and
 * the default-arguments constructor, which is found by reflection once and cached. toJson always
 * writes both keys, including nulls.
 */
package velrato.android.coaching.domain.api.client.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaginationStatusJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaginationStatusJsonModel>() {
    /**
     * Index 0 is next_page and index 1 is results_remaining in the selectName switch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next_page", "results_remaining")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "next_page"
    )

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "results_remaining")

    /**
     * Volatile so a constructor cached by one thread is visible to others; concurrent first calls
     * may each perform the lookup before one result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PaginationStatusJsonModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaginationStatusJsonModel)"

    override fun fromJson(reader: JsonReader): PaginationStatusJsonModel {
        reader.beginObject()
        var result_: String? = null
        var result__: Int? = null
        // All bits set means every defaultable parameter is still missing; bit 1 stands for
        // results_remaining.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result_ = stringAdapter.fromJson(reader)
                1 -> {
                    result__ = intAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so null is kept rather than
                    // replaced by the default 0.
                    mask0 = mask0 and 2.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bit 1 cleared is -3, meaning results_remaining was present and no defaults are
        // needed.
        return if (mask0 == -3) {
            PaginationStatusJsonModel(result_, result__)
        } else {
            // Fall back to the default-arguments constructor for properties absent from the JSON
            val localConstructor: Constructor<PaginationStatusJsonModel> = this.constructorRef
                ?: PaginationStatusJsonModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters take their defaults; the trailing
            // null fills the marker parameter.
            localConstructor.newInstance(result_, result__, mask0, null)
        }
    }

    /**
     * Nulls are written as JSON nulls, not omitted, so reading the output back keeps
     * results_remaining null instead of defaulting it to 0.
     */
    override fun toJson(writer: JsonWriter, value_: PaginationStatusJsonModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("next_page")
        stringAdapter.toJson(writer, value_.next_page)
        writer.name("results_remaining")
        intAdapter.toJson(writer, value_.results_remaining)
        writer.endObject()
    }
}
