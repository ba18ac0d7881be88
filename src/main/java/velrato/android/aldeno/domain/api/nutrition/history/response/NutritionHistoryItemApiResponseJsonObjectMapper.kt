/*
 * Converts a nutrition history API response to and from JSON through LoganSquare over a Jackson
 * streaming parser and generator. parse walks the top-level object one key at a time and passes
 * each value to parseField. parseField fills the result list itself and hands every other key to a
 * mapper for the generic base response type. serialize splits the work the same way: it writes the
 * result array first, then the base mapper writes its fields into the same object.
 */
package velrato.android.aldeno.domain.api.nutrition.history.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.aldeno.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel

class `NutritionHistoryItemApiResponse$$JsonObjectMapper` : JsonMapper<NutritionHistoryItemApiResponse>() {
    private var parentObjectMapper: JsonMapper<BaseApiResponse<NutritionHistoryItemJsonModel>> =
            LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<NutritionHistoryItemJsonModel>>() {})


    override fun parse(jp: JsonParser): NutritionHistoryItemApiResponse? {
        val instance = NutritionHistoryItemApiResponse()
        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // resting on an opening brace, as for a nested value, is left in place.
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If the value was an object or array that parseField did not read, this jumps to its
            // matching end so the next step reads a field name. After a scalar or an array already
            // consumed, it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(obj: NutritionHistoryItemApiResponse,
                            fieldName: String, jp: JsonParser) {
        if ("result" == fieldName) {
            if (jp.currentToken() != JsonToken.START_ARRAY) {
                // result is non-null, so a value that is not an array is rejected
                throw NullPointerException()
            } else {
                val list = ArrayList<NutritionHistoryItemJsonModel>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(NutritionHistoryItemJsonModelMapper.parse(jp))
                }
                obj.result = list
            }
        } else {
            parentObjectMapper.parseField(obj, fieldName, jp)
        }
    }

    override fun serialize(obj: NutritionHistoryItemApiResponse, jgen: JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val result = obj.result
        if (result != null) {
            val wm: Iterator<NutritionHistoryItemJsonModel?> = run { jgen.writeFieldName("result"); jgen.writeStartArray(); result.iterator() }
            while (wm.hasNext()) {
                val listMember: NutritionHistoryItemJsonModel? = wm.next()
                if (listMember != null) {
                    NutritionHistoryItemJsonModelMapper.serialize(listMember, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        // Passing false lets the base mapper add its fields inside the braces already opened here,
        // without writing a nested object.
        parentObjectMapper.serialize(obj, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val NutritionHistoryItemJsonModelMapper =
                LoganSquare.mapperFor(NutritionHistoryItemJsonModel::class.java)
    }
}
