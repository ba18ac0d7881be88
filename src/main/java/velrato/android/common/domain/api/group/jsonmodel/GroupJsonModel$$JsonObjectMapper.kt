/*
 * Converts GroupJsonModel between JSON and the model with Jackson's streaming parser and
 * generator. parse reads one object key by key and passes each value to parseField, which sets at
 * most one property. serialize writes the properties back under the same keys. The key names are
 * the contract with the server: "descr" maps to description, and the other snake_case keys map to
 * camelCase properties.
 */
package velrato.android.common.domain.api.group.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Maps GroupJsonModel to and from JSON by hand; each key appears once in parseField and once in
 * serialize.
 */
class `GroupJsonModel$$JsonObjectMapper` : JsonMapper<GroupJsonModel>() {

    /**
     * Consumes exactly one object and leaves the parser on its closing brace. A caller reading an
     * array of groups can therefore call it once per element.
     */
    override fun parse(jsonParser: JsonParser): GroupJsonModel? {
        val instance: GroupJsonModel = GroupJsonModel()
        // A fresh parser has no current token yet, so one is read to reach the opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // returns null instead of a half-filled model.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            // After each nextToken the parser sits on a field name; the next call moves onto its
            // value before parseField reads it.
            val fieldName: String = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the rest of a nested object or array that parseField did not consume, so the
            // loop stays on this object's keys.
            jsonParser.skipChildren()
        }
        // Keys missing from the JSON keep whatever values the GroupJsonModel constructor set.
        return instance
    }

    /**
     * A JSON null makes valueAsString null. The let then keeps the current header image, language
     * and name, while avatar, club_id and descr store the null. valueAsInt and valueAsBoolean fall
     * back to 0 and false for values they cannot convert, such as null.
     */
    override fun parseField(instance: GroupJsonModel, fieldName: String?, jsonParser: JsonParser) {
        // Unknown keys match no branch and leave the defaults untouched.
        when (fieldName) {
            "allowed_to_comment" -> instance.allowedToComment = jsonParser.valueAsInt
            "allowed_to_post" -> instance.allowedToPost = jsonParser.valueAsBoolean
            "avatar" -> instance.avatar = jsonParser.valueAsString
            "club_id" -> instance.clubId = jsonParser.valueAsString
            "descr" -> instance.description = jsonParser.valueAsString
            "group_id" -> instance.groupId = jsonParser.valueAsInt
            "header_image" -> jsonParser.valueAsString?.let { instance.headerImage = it }
            "hide_memberlist" -> instance.hideMemberlist = jsonParser.valueAsBoolean
            "joinable" -> instance.joinable = jsonParser.valueAsBoolean
            "joined" -> instance.joined = jsonParser.valueAsBoolean
            "language" -> jsonParser.valueAsString?.let { instance.language = it }
            "name" -> jsonParser.valueAsString?.let { instance.name = it }
            "nr_members" -> instance.nrMembers = jsonParser.valueAsInt
            "pending_invitation" -> instance.pendingInvitation = jsonParser.valueAsBoolean
        }
    }

    /**
     * writeStartAndEnd is false when the fields are written into an object the caller has already
     * opened.
     */
    override fun serialize(
        `object`: GroupJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // writeStartAndEnd is true when each group is written as a whole object, as the response
        // mappers do for every list element.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // allowed_to_comment is written as a number and allowed_to_post as a boolean, matching how
        // parseField reads them back.
        jsonGenerator.writeNumberField("allowed_to_comment", `object`.allowedToComment)
        jsonGenerator.writeBooleanField("allowed_to_post", `object`.allowedToPost)
        // Null strings are left out entirely rather than written as JSON null.
        if (`object`.avatar != null) {
            jsonGenerator.writeStringField("avatar", `object`.avatar)
        }
        if (`object`.clubId != null) {
            jsonGenerator.writeStringField("club_id", `object`.clubId)
        }
        if (`object`.description != null) {
            jsonGenerator.writeStringField("descr", `object`.description)
        }
        jsonGenerator.writeNumberField("group_id", `object`.groupId)
        // These checks never fail for headerImage, language and name, which are non-null, so those
        // three keys are always written.
        if (`object`.headerImage != null) {
            jsonGenerator.writeStringField("header_image", `object`.headerImage)
        }
        // The boolean flags are written every time, false included, so a reader always sees these
        // keys.
        jsonGenerator.writeBooleanField("hide_memberlist", `object`.hideMemberlist)
        jsonGenerator.writeBooleanField("joinable", `object`.joinable)
        jsonGenerator.writeBooleanField("joined", `object`.joined)
        if (`object`.language != null) {
            jsonGenerator.writeStringField("language", `object`.language)
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        jsonGenerator.writeNumberField("nr_members", `object`.nrMembers)
        jsonGenerator.writeBooleanField("pending_invitation", `object`.pendingInvitation)
        // Closing only when this call opened the object keeps the braces balanced for a caller
        // that passed false.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
