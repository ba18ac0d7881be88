/*
 * Converts one club membership between JSON and UserClubMemberJsonModel with a streaming Jackson
 * parser and generator. parse walks the object one key at a time and hands each value to
 * parseField, which sets the matching property and ignores unknown keys. serialize writes the
 * properties back in alphabetical key order. The three Long ids are always written, while the two
 * string ids and memberPro are left out when null, so a read-then-write cycle drops keys whose
 * values were null.
 */
package velrato.android.common.domain.api.user.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `UserClubMemberJsonModel$$JsonObjectMapper` : JsonMapper<UserClubMemberJsonModel>() {

    override fun parse(jsonParser: JsonParser?): UserClubMemberJsonModel? {
        val objInstance = UserClubMemberJsonModel()
        // A fresh parser has no current token yet, so it is advanced once; a parser already on an
        // object, as when a parent mapper passes in an array element, is used from that token.
        if (jsonParser!!.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as a number inside an array, gives null;
        // skipChildren skips the whole value only when it is an array.
        if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(objInstance, fieldName, jsonParser)
            // Skips any object or array value that parseField did not read, such as an unknown key
            // holding a nested object, so the next nextToken reaches the following key or the
            // closing brace.
            jsonParser.skipChildren()
        }
        return objInstance
    }

    override fun parseField(objInstance: UserClubMemberJsonModel?, fieldName: String?, jsonParser: JsonParser?) {
        when ("club_id" == fieldName) {
            // getValueAsLong returns 0 for a null or non-numeric value, so a null club_id leaves
            // 0, the same as an absent one.
            true -> objInstance!!.clubId = jsonParser!!.getValueAsLong() // UserClubMemberJsonModel.clubId
            else -> {}
        }

        when ("external_member_id" == fieldName) {
            true -> objInstance!!.externalMemberId = jsonParser!!.getValueAsString() // UserClubMemberJsonModel.externalMemberId
            else -> {}
        }

        when ("member_id" == fieldName) {
            true -> objInstance!!.memberId = jsonParser!!.getValueAsLong() // UserClubMemberJsonModel.memberId
            else -> {}
        }

        when ("member_pro" == fieldName) {
            true -> {
                // memberPro is nullable, so an explicit JSON null is kept as null instead of being
                // turned into false by getValueAsBoolean.
                if (jsonParser!!.currentToken() != JsonToken.VALUE_NULL) {
                    objInstance!!.memberPro = jsonParser.getValueAsBoolean() // UserClubMemberJsonModel.memberPro
                } else {
                    objInstance!!.memberPro = null
                }
            }
            else -> {}
        }

        when ("own_member_id" == fieldName) {
            true -> objInstance!!.ownMemberId = jsonParser!!.getValueAsString() // UserClubMemberJsonModel.ownMemberId
            else -> {}
        }

        when ("super_club_id" == fieldName) {
            true -> objInstance!!.superClubId = jsonParser!!.getValueAsLong() // UserClubMemberJsonModel.superClubId
            else -> {}
        }
    }

    /**
     * When writeStartAndEnd is false the caller has already opened the object and closes it
     * itself.
     */
    override fun serialize(objInstance: UserClubMemberJsonModel?, jsonGenerator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }

        jsonGenerator!!.writeNumberField("club_id", objInstance!!.clubId)

        if (objInstance.externalMemberId != null) {
            jsonGenerator.writeStringField("external_member_id", objInstance.externalMemberId)
        }

        jsonGenerator.writeNumberField("member_id", objInstance.memberId)

        if (objInstance.memberPro != null) {
            jsonGenerator.writeBooleanField("member_pro", objInstance.memberPro!!)
        }

        if (objInstance.ownMemberId != null) {
            jsonGenerator.writeStringField("own_member_id", objInstance.ownMemberId)
        }

        jsonGenerator.writeNumberField("super_club_id", objInstance.superClubId)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
