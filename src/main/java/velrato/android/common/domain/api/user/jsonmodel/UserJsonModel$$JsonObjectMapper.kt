/*
 * Converts a user profile between JSON and UserJsonModel with a streaming Jackson parser and
 * generator, and hands each entry of the member_ids array to the club membership mapper. parse
 * walks the top-level object key by key, moving to each value and passing it to parseField.
 * parseField checks the key against every known name and fills the matching property; unknown keys
 * match no check and are skipped. serialize writes the keys back in alphabetical order. It always
 * emits the numeric and boolean fields and the lists, and leaves out null strings and null list
 * entries, so a read-then-write cycle can drop both.
 */
package velrato.android.common.domain.api.user.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `UserJsonModel$$JsonObjectMapper` : JsonMapper<UserJsonModel>() {

    companion object {

        /**
         * Looked up once when the class is loaded and shared by every parse and serialize call, so
         * nested memberships use one mapper instance and need no lookup per element.
         */
        private val userClubMemberJsonModelMapper = LoganSquare.mapperFor(UserClubMemberJsonModel::class.java)
    }

    override fun parse(jsonParser: JsonParser?): UserJsonModel? {
        val objInstance = UserJsonModel()
        // Only a parser with no current token is advanced; one already on START_OBJECT, as when it
        // is handed an element from an enclosing structure, starts from that token.
        if (jsonParser!!.currentToken() == null) {
            jsonParser.nextToken()
        }
        // A top-level value that is not an object, such as an array or null, returns null;
        // skipChildren consumes the whole value when it is an array, so the parser is left past
        // it.
        if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a FIELD_NAME token; the loop ends on the matching END_OBJECT and
        // leaves the parser there for the caller.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            // Moves from the key to its value, which is the token parseField reads.
            jsonParser.nextToken()
            parseField(objInstance, fieldName, jsonParser)
            // For a scalar or an array already read by parseField, the parser is not on an opening
            // token and this does nothing; for an unknown key whose value is an object or array,
            // it skips the whole value so the next key is found.
            jsonParser.skipChildren()
        }
        return objInstance
    }

    override fun parseField(objInstance: UserJsonModel?, fieldName: String?, jsonParser: JsonParser?) {
        // Every key is compared against each name in turn; the names are distinct, so at most one
        // branch assigns, and an unknown key leaves the object unchanged.
        when ("activated" == fieldName) {
            // getValueAsInt returns 0 for a null or non-numeric value, so activated then becomes
            // 0, the same as its default.
            true -> objInstance!!.activated = jsonParser!!.getValueAsInt() // UserJsonModel.activated
            else -> {}
        }

        when ("admin_club_ids" == fieldName) {
            true -> {
                // A non-array value keeps the default empty list
                if (jsonParser!!.currentToken() == JsonToken.START_ARRAY) {
                    // Elements are read one token at a time until END_ARRAY; for example [4, null,
                    // 7] becomes the list 4, null, 7 and leaves the parser on END_ARRAY, so the
                    // skipChildren after parseField has nothing left to skip.
                    var list = ArrayList<Int?>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                            list.add(null)
                            continue
                        }
                        list.add(jsonParser.getValueAsInt())
                    }
                    // The property is replaced only after the whole array is read, so if reading
                    // throws partway the property keeps its earlier list.
                    objInstance!!.adminClubIds = list  // UserJsonModel.adminClubIds
                }
            }
            else -> {}
        }

        when ("birthday" == fieldName) {
            true -> objInstance!!.birthday = jsonParser!!.getValueAsString() // UserJsonModel.birthday
            else -> {}
        }

        when ("city" == fieldName) {
            true -> objInstance!!.city = jsonParser!!.getValueAsString() // UserJsonModel.city
            else -> {}
        }

        // Read the same way as admin_club_ids, including null entries for JSON nulls.
        when ("club_ids" == fieldName) {
            true -> {
                if (jsonParser!!.currentToken() == JsonToken.START_ARRAY) {
                    var list = ArrayList<Int?>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                            list.add(null)
                            continue
                        }
                        list.add(jsonParser.getValueAsInt())
                    }
                    objInstance!!.clubIds = list  // UserJsonModel.clubIds
                }
            }
            else -> {}
        }

        when ("coach_club_ids" == fieldName) {
            true -> {
                if (jsonParser!!.currentToken() == JsonToken.START_ARRAY) {
                    var list = ArrayList<Int?>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                            list.add(null)
                            continue
                        }
                        list.add(jsonParser.getValueAsInt())
                    }
                    objInstance!!.coachClubIds = list  // UserJsonModel.coachClubIds
                }
            }
            else -> {}
        }

        when ("content_language" == fieldName) {
            true -> objInstance!!.contentLanguage = jsonParser!!.getValueAsString() // UserJsonModel.contentLanguage
            else -> {}
        }

        when ("country" == fieldName) {
            true -> objInstance!!.country = jsonParser!!.getValueAsString() // UserJsonModel.country
            else -> {}
        }

        when ("cover_photo" == fieldName) {
            true -> objInstance!!.coverPhoto = jsonParser!!.getValueAsString() // UserJsonModel.coverPhoto
            else -> {}
        }

        when ("email" == fieldName) {
            true -> objInstance!!.email = jsonParser!!.getValueAsString() // UserJsonModel.email
            else -> {}
        }

        when ("employee_club_ids" == fieldName) {
            true -> {
                if (jsonParser!!.currentToken() == JsonToken.START_ARRAY) {
                    var list = ArrayList<Int?>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                            list.add(null)
                            continue
                        }
                        list.add(jsonParser.getValueAsInt())
                    }
                    objInstance!!.employeeClubIds = list  // UserJsonModel.employeeClubIds
                }
            }
            else -> {}
        }

        when ("firstname" == fieldName) {
            true -> objInstance!!.firstname = jsonParser!!.getValueAsString() // UserJsonModel.firstname
            else -> {}
        }

        when ("fitness_points" == fieldName) {
            // Long fields use getValueAsLong, which also turns a numeric string such as "42" into
            // 42 and gives 0 for null.
            true -> objInstance!!.fitnessPoints = jsonParser!!.getValueAsLong() // UserJsonModel.fitnessPoints
            else -> {}
        }

        when ("gender" == fieldName) {
            true -> objInstance!!.gender = jsonParser!!.getValueAsString() // UserJsonModel.gender
            else -> {}
        }

        when ("has_coach" == fieldName) {
            // getValueAsBoolean also converts numbers and strings and gives false for null, so a
            // null has_coach reads as false.
            true -> objInstance!!.hasCoach = jsonParser!!.getValueAsBoolean() // UserJsonModel.hasCoach
            else -> {}
        }

        // The JSON key id fills userId, the only key here that is not its property name in
        // snake_case.
        when ("id" == fieldName) {
            true -> objInstance!!.userId = jsonParser!!.getValueAsLong() // UserJsonModel.userId
            else -> {}
        }

        when ("language" == fieldName) {
            true -> objInstance!!.language = jsonParser!!.getValueAsString() // UserJsonModel.language
            else -> {}
        }

        when ("lastname" == fieldName) {
            true -> objInstance!!.lastname = jsonParser!!.getValueAsString() // UserJsonModel.lastname
            else -> {}
        }

        when ("length" == fieldName) {
            // The value is read as a double and narrowed to Float, so 180.5 stays exact while a
            // value such as 72.1 keeps only float precision; a non-numeric value gives 0.0.
            true -> objInstance!!.length = jsonParser!!.getValueAsDouble().toFloat() // UserJsonModel.length
            else -> {}
        }

        when ("length_unit" == fieldName) {
            true -> objInstance!!.lengthUnit = jsonParser!!.getValueAsString() // UserJsonModel.lengthUnit
            else -> {}
        }

        when ("member_ids" == fieldName) {
            true -> {
                if (jsonParser!!.currentToken() == JsonToken.START_ARRAY) {
                    var list = ArrayList<UserClubMemberJsonModel?>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        // For an object element the nested parse returns with the parser on its
                        // END_OBJECT, so the next nextToken reaches the following element; a
                        // non-object element such as 5 makes the nested parse return null, which
                        // is added as a null entry.
                        list.add(userClubMemberJsonModelMapper.parse(jsonParser))
                    }
                    // As with the Int lists, a member_ids value that is not an array leaves
                    // memberIds as it was.
                    objInstance!!.memberIds = list  // UserJsonModel.memberIds
                }
            }
            else -> {}
        }

        when ("nr_followers" == fieldName) {
            true -> objInstance!!.nrFollowers = jsonParser!!.getValueAsInt() // UserJsonModel.nrFollowers
            else -> {}
        }

        when ("nr_following" == fieldName) {
            true -> objInstance!!.nrFollowing = jsonParser!!.getValueAsInt() // UserJsonModel.nrFollowing
            else -> {}
        }

        when ("nr_likes" == fieldName) {
            true -> objInstance!!.nrLikes = jsonParser!!.getValueAsInt() // UserJsonModel.nrLikes
            else -> {}
        }

        when ("pro" == fieldName) {
            true -> objInstance!!.pro = jsonParser!!.getValueAsInt() // UserJsonModel.pro
            else -> {}
        }

        when ("selected_bodymetrics" == fieldName) {
            true -> {
                if (jsonParser!!.currentToken() == JsonToken.START_ARRAY) {
                    var list = ArrayList<String>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        // Entries are read with getValueAsString, so a number element 3 is stored
                        // as the string "3".
                        list.add(jsonParser.getValueAsString())
                    }
                    objInstance!!.selectedBodymetrics = list  // UserJsonModel.selectedBodymetrics
                }
            }
            else -> {}
        }

        when ("timestamp_edit" == fieldName) {
            true -> objInstance!!.timestampEdit = jsonParser!!.getValueAsLong() // UserJsonModel.timestampEdit
            else -> {}
        }

        when ("timezone" == fieldName) {
            true -> objInstance!!.timezone = jsonParser!!.getValueAsString() // UserJsonModel.timezone
            else -> {}
        }

        when ("total_kcal" == fieldName) {
            true -> objInstance!!.totalKcal = jsonParser!!.getValueAsLong() // UserJsonModel.totalKcal
            else -> {}
        }

        when ("total_km" == fieldName) {
            true -> objInstance!!.totalKm = jsonParser!!.getValueAsLong() // UserJsonModel.totalKm
            else -> {}
        }

        when ("total_min" == fieldName) {
            true -> objInstance!!.totalMin = jsonParser!!.getValueAsLong() // UserJsonModel.totalMin
            else -> {}
        }

        when ("user_avatar" == fieldName) {
            true -> objInstance!!.userAvatar = jsonParser!!.getValueAsString() // UserJsonModel.userAvatar
            else -> {}
        }

        when ("username" == fieldName) {
            true -> objInstance!!.username = jsonParser!!.getValueAsString() // UserJsonModel.username
            else -> {}
        }

        when ("username_url" == fieldName) {
            true -> objInstance!!.usernameUrl = jsonParser!!.getValueAsString() // UserJsonModel.usernameUrl
            else -> {}
        }

        when ("weight" == fieldName) {
            true -> objInstance!!.weight = jsonParser!!.getValueAsDouble().toFloat() // UserJsonModel.weight
            else -> {}
        }

        when ("weight_unit" == fieldName) {
            true -> objInstance!!.weightUnit = jsonParser!!.getValueAsString() // UserJsonModel.weightUnit
            else -> {}
        }
    }

    override fun serialize(objInstance: UserJsonModel?, jsonGenerator: JsonGenerator?,
                           writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false the caller has already opened the object and closes it, so
        // these fields are written into an object the caller controls.
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }

        // Primitive properties are written on every call, even while they hold their defaults, so
        // a key missing from the input comes back as 0, 0.0 or false.
        jsonGenerator!!.writeNumberField("activated", objInstance!!.activated)

        // An empty list still writes the key with an empty array.
        if (objInstance.adminClubIds != null) {
            jsonGenerator.writeArrayFieldStart("admin_club_ids")
            val iterator = objInstance.adminClubIds!!.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Null entries are left out, so a list read as 4, null, 7 is written as [4,7].
                if (item != null) {
                    jsonGenerator.writeNumber(item)
                }
            }
            // Closes the array opened by writeArrayFieldStart.
            jsonGenerator.writeEndArray()
        }

        if (objInstance.birthday != null) {
            jsonGenerator.writeStringField("birthday", objInstance.birthday)
        }

        if (objInstance.city != null) {
            jsonGenerator.writeStringField("city", objInstance.city)
        }

        if (objInstance.clubIds != null) {
            jsonGenerator.writeArrayFieldStart("club_ids")
            val iterator = objInstance.clubIds!!.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != null) {
                    jsonGenerator.writeNumber(item)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (objInstance.coachClubIds != null) {
            jsonGenerator.writeArrayFieldStart("coach_club_ids")
            val iterator = objInstance.coachClubIds!!.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != null) {
                    jsonGenerator.writeNumber(item)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (objInstance.contentLanguage != null) {
            jsonGenerator.writeStringField("content_language", objInstance.contentLanguage)
        }

        if (objInstance.country != null) {
            jsonGenerator.writeStringField("country", objInstance.country)
        }

        if (objInstance.coverPhoto != null) {
            jsonGenerator.writeStringField("cover_photo", objInstance.coverPhoto)
        }

        if (objInstance.email != null) {
            jsonGenerator.writeStringField("email", objInstance.email)
        }

        if (objInstance.employeeClubIds != null) {
            jsonGenerator.writeArrayFieldStart("employee_club_ids")
            val iterator = objInstance.employeeClubIds!!.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != null) {
                    jsonGenerator.writeNumber(item)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (objInstance.firstname != null) {
            jsonGenerator.writeStringField("firstname", objInstance.firstname)
        }

        jsonGenerator.writeNumberField("fitness_points", objInstance.fitnessPoints)

        if (objInstance.gender != null) {
            jsonGenerator.writeStringField("gender", objInstance.gender)
        }

        jsonGenerator.writeBooleanField("has_coach", objInstance.hasCoach)

        // userId goes back out under the key id, mirroring parseField.
        jsonGenerator.writeNumberField("id", objInstance.userId)

        if (objInstance.language != null) {
            jsonGenerator.writeStringField("language", objInstance.language)
        }

        if (objInstance.lastname != null) {
            jsonGenerator.writeStringField("lastname", objInstance.lastname)
        }

        jsonGenerator.writeNumberField("length", objInstance.length)

        if (objInstance.lengthUnit != null) {
            jsonGenerator.writeStringField("length_unit", objInstance.lengthUnit)
        }

        if (objInstance.memberIds != null) {
            jsonGenerator.writeArrayFieldStart("member_ids")
            val iterator = objInstance.memberIds!!.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != null) {
                    // true makes the membership mapper open and close its own object, one per
                    // array entry; null entries, including those parsed from non-object elements,
                    // are left out.
                    userClubMemberJsonModelMapper.serialize(item, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        jsonGenerator.writeNumberField("nr_followers", objInstance.nrFollowers)

        jsonGenerator.writeNumberField("nr_following", objInstance.nrFollowing)

        jsonGenerator.writeNumberField("nr_likes", objInstance.nrLikes)

        jsonGenerator.writeNumberField("pro", objInstance.pro)

        if (objInstance.selectedBodymetrics != null) {
            jsonGenerator.writeArrayFieldStart("selected_bodymetrics")
            val iterator = objInstance.selectedBodymetrics!!.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Null strings in the list are dropped, so the array holds only string values.
                if (item != null) {
                    jsonGenerator.writeString(item)
                }
            }
            jsonGenerator.writeEndArray()
        }

        jsonGenerator.writeNumberField("timestamp_edit", objInstance.timestampEdit)

        if (objInstance.timezone != null) {
            jsonGenerator.writeStringField("timezone", objInstance.timezone)
        }

        jsonGenerator.writeNumberField("total_kcal", objInstance.totalKcal)

        jsonGenerator.writeNumberField("total_km", objInstance.totalKm)

        jsonGenerator.writeNumberField("total_min", objInstance.totalMin)

        if (objInstance.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", objInstance.userAvatar)
        }

        if (objInstance.username != null) {
            jsonGenerator.writeStringField("username", objInstance.username)
        }

        if (objInstance.usernameUrl != null) {
            jsonGenerator.writeStringField("username_url", objInstance.usernameUrl)
        }

        // weight is written as a Float number, so a value parsed from 72.1 comes back as its float
        // approximation instead of the original text.
        jsonGenerator.writeNumberField("weight", objInstance.weight)

        if (objInstance.weightUnit != null) {
            jsonGenerator.writeStringField("weight_unit", objInstance.weightUnit)
        }
        // Closes the object only when this call opened it, matching the check at the start.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
