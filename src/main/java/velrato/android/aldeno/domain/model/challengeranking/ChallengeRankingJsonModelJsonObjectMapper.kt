/*
 * Parses and writes ChallengeRankingJsonModel with Jackson's streaming API. parse walks the tokens
 * of one object and hands each key to parseField, while serialize writes all five fields back
 * under the same keys.
 */
package velrato.android.aldeno.domain.model.challengeranking

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Streaming mapper for ChallengeRankingJsonModel; unknown keys are skipped. The value may come as
 * a number or a string and is kept as its text.
 */
class `ChallengeRankingJsonModel$$JsonObjectMapper` : JsonMapper<ChallengeRankingJsonModel>() {

    override fun parse(jsonParser: JsonParser): ChallengeRankingJsonModel? {
        val instance = ChallengeRankingJsonModel()
        // A fresh parser has no current token yet, so it is first moved onto one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as an array or a number, is skipped whole and yields
        // null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // skipChildren moves past a nested object or array value, so the loop's next token is
            // always a key or the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ChallengeRankingJsonModel, fieldName: String?, jsonParser: JsonParser) {
        // valueAsInt converts numeric text such as "7" to 7 and gives 0 for a JSON null or
        // non-numeric text. getValueAsString("") turns the number 42 into "42" and a JSON null
        // into the empty string.
        when (fieldName) {
            "user_id" -> instance.userId = jsonParser.valueAsInt
            "rank" -> instance.rank = jsonParser.valueAsInt
            "user_avatar" -> instance.avatar = jsonParser.getValueAsString("")
            "user_displayname" -> instance.displayName = jsonParser.getValueAsString("")
            "value" -> instance.value = jsonParser.getValueAsString("")
        }
    }

    /**
     * When writeStartAndEnd is false, the fields are written into an object the caller has already
     * opened. rank is always written, as 0 when none was read.
     */
    override fun serialize(`object`: ChallengeRankingJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("user_id", `object`.userId)
        jsonGenerator.writeNumberField("rank", `object`.rank)
        jsonGenerator.writeStringField("user_avatar", `object`.avatar)
        jsonGenerator.writeStringField("user_displayname", `object`.displayName)
        jsonGenerator.writeStringField("value", `object`.value)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
