package velrato.android.common.domain.api.user.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Maps UserClubMemberJsonModel to and from snake_case JSON keys; the keys here must match those
 * used in serialize.
 */
class `UserClubMemberJsonModel$$JsonObjectMapper` : JsonMapper<UserClubMemberJsonModel>() {

    override fun parse(jsonParser: JsonParser?): UserClubMemberJsonModel? {
        val objInstance = UserClubMemberJsonModel()
        // A null current token means nothing has been consumed yet, so the parser is moved once
        // before the object check.
        if (jsonParser!!.g() == null) {
            jsonParser.N()
        }
        // Any value other than an object, including JSON null, yields null rather than an empty
        // model.
        if (jsonParser.g() !== JsonToken.START_OBJECT) {
            jsonParser.P()
            return null
        }
        // Reads key/value pairs until the closing brace; keys that match no field are passed on
        // and leave the model unchanged.
        while (jsonParser.N() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.f()
            jsonParser.N()
            // parseField runs with the parser on the value, after the key has been read and the
            // parser moved past it.
            parseField(objInstance, fieldName, jsonParser)
            jsonParser.P()
        }
        return objInstance
    }

    override fun parseField(objInstance: UserClubMemberJsonModel?, fieldName: String?, jsonParser: JsonParser?) {
        // Each key is tested separately; at most one branch matches, and an unknown key matches
        // none.
        when ("club_id" == fieldName) {
            true -> objInstance!!.clubId = jsonParser!!.E() // UserClubMemberJsonModel.clubId
        }

        when ("external_member_id" == fieldName) {
            true -> objInstance!!.externalMemberId = jsonParser!!.H() // UserClubMemberJsonModel.externalMemberId
        }

        when ("member_id" == fieldName) {
            true -> objInstance!!.memberId = jsonParser!!.E() // UserClubMemberJsonModel.memberId
        }

        when ("member_pro" == fieldName) {
            true -> {
                // JSON null is checked first so it becomes null instead of being read as a
                // boolean.
                if (jsonParser!!.g() != JsonToken.VALUE_NULL) {
                    objInstance!!.memberPro = jsonParser.t() // UserClubMemberJsonModel.memberPro
                } else {
                    objInstance!!.memberPro = null
                }
            }
        }

        when ("own_member_id" == fieldName) {
            true -> objInstance!!.ownMemberId = jsonParser!!.H() // UserClubMemberJsonModel.ownMemberId
        }

        when ("super_club_id" == fieldName) {
            true -> objInstance!!.superClubId = jsonParser!!.E() // UserClubMemberJsonModel.superClubId
        }
    }

    /**
     * writeStartAndEnd is false when the caller has already opened the object, so the fields can
     * be embedded in it.
     */
    override fun serialize(objInstance: UserClubMemberJsonModel?, jsonGenerator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator!!.B()
        }

        // Ids are always written, so an absent id is sent back as 0.
        jsonGenerator!!.z("club_id", objInstance!!.clubId)

        // Null strings and booleans are left out entirely instead of being written as JSON null.
        if (objInstance.externalMemberId != null) {
            jsonGenerator.E("external_member_id", objInstance.externalMemberId)
        }

        jsonGenerator.z("member_id", objInstance.memberId)

        if (objInstance.memberPro != null) {
            jsonGenerator.d("member_pro", objInstance.memberPro!!)
        }

        if (objInstance.ownMemberId != null) {
            jsonGenerator.E("own_member_id", objInstance.ownMemberId)
        }

        jsonGenerator.z("super_club_id", objInstance.superClubId)
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
