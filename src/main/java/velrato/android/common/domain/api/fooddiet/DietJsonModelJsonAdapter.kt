/*
 * Converts DietJsonModel to and from JSON with Moshi. Reading puts each known key into a nullable
 * local and records in a bitmask which defaulted parameters were supplied. If all of them were, it
 * calls the plain constructor; otherwise it calls the Kotlin defaults constructor with the mask.
 * Writing always emits all seven fields in a fixed order.
 */
package velrato.android.common.domain.api.fooddiet

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class DietJsonModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DietJsonModel>() {

  /**
   * Key order matters: selectName returns the index into this list, and the when branches in
   * fromJson rely on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("carb", "protein", "fat",
      "name", "description", "type", "select")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
      Long::class.javaPrimitiveType, emptySet(), "carb")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<DietJsonModel>? = null

  override fun fromJson(reader: JsonReader): DietJsonModel {
    var carb: Long? = null
    var protein: Long? = null
    var fat: Long? = null
    var name: String? = null
    var description: String? = null
    var type: String? = null
    var select: String? = null
    // -1 sets every bit, so every parameter counts as defaulted until it is read. Only bits 3 to
    // 6, for name through select, are ever cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> carb = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carb", "carb",
            reader)
        1 -> protein = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("protein",
            "protein", reader)
        2 -> fat = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fat", "fat", reader)
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          // Clears bit 3, the fourth constructor parameter, because name was supplied.
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          select = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("select", "select",
              reader)
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff87 is -1 with bits 3 to 6 cleared, so it matches only when name, description, type
    // and select were all read. For example, omitting select leaves bit 6 set and sends the read
    // to the reflective branch.
    val result: DietJsonModel = if (mask == 0xffffff87.toInt()) {
      // All parameters are present
      DietJsonModel(
          carb = carb ?: throw Util.missingProperty("carb", "carb", reader),
          protein = protein ?: throw Util.missingProperty("protein", "protein", reader),
          fat = fat ?: throw Util.missingProperty("fat", "fat", reader),
          name = name as String,
          description = description as String,
          type = type as String,
          select = select as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<DietJsonModel> = this.constructorRef ?:
          DietJsonModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Besides the seven values, the defaults constructor takes the mask and a trailing marker
      // argument passed as null. Set bits in the mask make the matching parameters use their
      // declared defaults. Missing numeric fields still throw.
      localConstructor.newInstance(
          carb ?: throw Util.missingProperty("carb", "carb", reader),
          protein ?: throw Util.missingProperty("protein", "protein", reader),
          fat ?: throw Util.missingProperty("fat", "fat", reader),
          name,
          description,
          type,
          select,
          mask,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DietJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including empty-string defaults, so reading this output back takes
    // the all-present branch.
    writer.beginObject()
    writer.name("carb")
    longAdapter.toJson(writer, value_.carb)
    writer.name("protein")
    longAdapter.toJson(writer, value_.protein)
    writer.name("fat")
    longAdapter.toJson(writer, value_.fat)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("select")
    stringAdapter.toJson(writer, value_.select)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DietJsonModel").append(')') }
}
