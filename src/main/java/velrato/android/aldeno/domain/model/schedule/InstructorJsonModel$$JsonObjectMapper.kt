/*
 * Reads and writes InstructorJsonModel with the Jackson streaming parser and generator, for
 * LoganSquare. parse walks one JSON object and passes each field to parseField. serialize writes
 * the same four keys back out.
 */
package velrato.android.aldeno.domain.model.schedule

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare resolves this mapper by the model's class name plus "$$JsonObjectMapper"
class `InstructorJsonModel$$JsonObjectMapper` : JsonMapper<InstructorJsonModel>() {

    /**
     * For input like {"user_id":5,"extra":{"a":1}}, userId becomes 5 and the whole "extra" object
     * is skipped.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): InstructorJsonModel? {
        val instance = InstructorJsonModel()
        // Moves to the first token when the parser has not started yet, so the mapper works on a
        // fresh parser and on one already placed at the object.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as an array or a scalar, is skipped and gives null
        // instead of an instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the rest of a nested object or array value, so unknown or structured fields
            // never leave the loop inside them. For scalar values it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Unknown field names are ignored. getValueAsString(null) yields null for a JSON null, and
     * valueAsInt yields 0 for values that cannot be converted.
     */
    @Throws(IOException::class)
    override fun parseField(
        instance: InstructorJsonModel?,
        fieldName: String?,
        myJsonParser: JsonParser?
    ) {
        if ("member_id" == fieldName) {
            instance!!.memberId = myJsonParser!!.valueAsInt
        } else if ("name" == fieldName) {
            instance!!.name = myJsonParser!!.getValueAsString(null)
        } else if ("picture" == fieldName) {
            instance!!.picture = myJsonParser!!.getValueAsString(null)
        } else if ("user_id" == fieldName) {
            instance!!.userId = myJsonParser!!.valueAsInt
        }
    }

    /**
     * Passing false for the brace flag writes only the fields, so a caller can place them inside
     * an enclosing object.
     */
    @Throws(IOException::class)
    override fun serialize(
        jsonModel: InstructorJsonModel?,
        jsonGenerator: JsonGenerator?,
        writeStartAndEndObjectCurlyBraces: Boolean
    ) {
        if (writeStartAndEndObjectCurlyBraces) {
            jsonGenerator!!.writeStartObject()
        }
        jsonGenerator!!.writeNumberField("member_id", jsonModel!!.memberId)
        // name and picture are left out when null, while both ints are always written, even when
        // they are 0.
        if (jsonModel.name != null) {
            jsonGenerator.writeStringField("name", jsonModel.name)
        }
        if (jsonModel.picture != null) {
            jsonGenerator.writeStringField("picture", jsonModel.picture)
        }
        jsonGenerator.writeNumberField("user_id", jsonModel.userId)
        if (writeStartAndEndObjectCurlyBraces) {
            jsonGenerator.writeEndObject()
        }
    }
}
