/*
 * Reads and writes ChallengeJsonModel with Jackson's streaming parser and generator. parse walks a
 * single JSON object and hands each key to parseField, which sets the matching property; keys it
 * does not know are ignored and their values skipped. serialize writes the properties back under
 * the same snake_case keys. It can optionally wrap them in braces so that a caller can write them
 * into an object it already opened.
 */
package velrato.android.aldeno.domain.model.challenge

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ChallengeJsonModel$$JsonObjectMapper` : JsonMapper<ChallengeJsonModel>() {

    override fun parse(jsonParser: JsonParser): ChallengeJsonModel? {
        val instance = ChallengeJsonModel()
        // A fresh parser has no current token yet, so it is advanced onto the first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything but an object, such as an array, scalar or null, is skipped as a whole and
        // yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a key and advances to its value. skipChildren then consumes any
        // nested object or array an unknown key held, so the next nextToken lands on the following
        // key or on the closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Names that match no branch leave the instance untouched. The valueAs getters coerce types:
     * for example, valueAsInt reads true as 1, and valueAsBoolean reads a nonzero number as true.
     */
    override fun parseField(instance: ChallengeJsonModel, fieldName: String?, jsonParser: JsonParser) {
        when {
            "challenge_id" == fieldName -> instance.challengeId = jsonParser.valueAsLong
            "club_id" == fieldName -> instance.clubId = jsonParser.valueAsInt
            "is_combined_progress" == fieldName -> instance.isCombinedProgress = jsonParser.valueAsBoolean
            "descr" == fieldName -> instance.descr = jsonParser.getValueAsString(null)
            "end_timestamp" == fieldName -> instance.endTimestamp = jsonParser.valueAsInt
            "goal_value" == fieldName -> instance.goalValue = jsonParser.valueAsDouble
            "joined" == fieldName -> instance.joined = jsonParser.valueAsBoolean
            "name" == fieldName -> instance.name = jsonParser.getValueAsString(null)
            "number_of_participants" == fieldName -> instance.numberOfParticipants = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
            "is_personal" == fieldName -> instance.isPersonal = jsonParser.valueAsBoolean
            "is_pro_only" == fieldName -> instance.isProOnly = jsonParser.valueAsInt
            "progress_perc" == fieldName -> instance.progressPerc = jsonParser.valueAsInt
            "progress_value" == fieldName -> instance.progressValue = jsonParser.valueAsDouble
            "recurring_time" == fieldName -> instance.recurringTime = jsonParser.valueAsInt
            "reward_image" == fieldName -> instance.rewardImage = jsonParser.getValueAsString(null)
            "reward_name" == fieldName -> instance.rewardName = jsonParser.getValueAsString(null)
            "start_timestamp" == fieldName -> instance.startTimestamp = jsonParser.valueAsInt
            "summary" == fieldName -> instance.summary = jsonParser.getValueAsString(null)
            "thumb" == fieldName -> instance.thumb = jsonParser.getValueAsString(null)
            "type" == fieldName -> instance.type = jsonParser.getValueAsString(null)
            "unit" == fieldName -> instance.unit = jsonParser.getValueAsString(null)
        }
    }

    /**
     * Numbers and Booleans are always written, while strings are only written when non-null.
     */
    override fun serialize(`object`: ChallengeJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets the caller write these fields inside an enclosing object it already
        // opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("challenge_id", `object`.challengeId)
        jsonGenerator.writeNumberField("club_id", `object`.clubId)
        jsonGenerator.writeBooleanField("is_combined_progress", `object`.isCombinedProgress)
        if (`object`.descr != null) {
            jsonGenerator.writeStringField("descr", `object`.descr)
        }
        jsonGenerator.writeNumberField("end_timestamp", `object`.endTimestamp)
        jsonGenerator.writeNumberField("goal_value", `object`.goalValue)
        jsonGenerator.writeBooleanField("joined", `object`.joined)
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        // A null count is omitted rather than written as JSON null, and parse then leaves it at
        // its null default.
        if (`object`.numberOfParticipants != null) {
            jsonGenerator.writeNumberField("number_of_participants", `object`.numberOfParticipants!!)
        }
        jsonGenerator.writeBooleanField("is_personal", `object`.isPersonal)
        jsonGenerator.writeNumberField("is_pro_only", `object`.isProOnly)
        jsonGenerator.writeNumberField("progress_perc", `object`.progressPerc)
        jsonGenerator.writeNumberField("progress_value", `object`.progressValue)
        jsonGenerator.writeNumberField("recurring_time", `object`.recurringTime)
        if (`object`.rewardImage != null) {
            jsonGenerator.writeStringField("reward_image", `object`.rewardImage)
        }
        if (`object`.rewardName != null) {
            jsonGenerator.writeStringField("reward_name", `object`.rewardName)
        }
        jsonGenerator.writeNumberField("start_timestamp", `object`.startTimestamp)
        if (`object`.summary != null) {
            jsonGenerator.writeStringField("summary", `object`.summary)
        }
        if (`object`.thumb != null) {
            jsonGenerator.writeStringField("thumb", `object`.thumb)
        }
        if (`object`.type != null) {
            jsonGenerator.writeStringField("type", `object`.type)
        }
        if (`object`.unit != null) {
            jsonGenerator.writeStringField("unit", `object`.unit)
        }
        // Closes the object only if this call opened it.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
