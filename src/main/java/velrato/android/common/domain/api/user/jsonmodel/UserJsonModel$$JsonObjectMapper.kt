package velrato.android.common.domain.api.user.jsonmodel

import app.crypto.DigestHelperUtils
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Maps UserJsonModel to and from snake_case JSON keys; the key for userId is "id".
 */
class `UserJsonModel$$JsonObjectMapper` : JsonMapper<UserJsonModel>() {

    companion object {

        /**
         * The nested mapper is looked up once and shared, so each member_ids element is handled by
         * the same UserClubMemberJsonModel mapper.
         */
        private val userClubMemberJsonModelMapper = LoganSquare.mapperFor(UserClubMemberJsonModel::class.java)
    }

    override fun parse(jsonParser: JsonParser?): UserJsonModel? {
        val objInstance = UserJsonModel()
        // A null current token means nothing has been consumed yet, so the parser is moved once
        // before the object check.
        if (jsonParser!!.g() == null) {
            jsonParser.N()
        }
        // A non-object value, such as JSON null or an array, returns null instead of a partly
        // filled model.
        if (jsonParser.g() !== JsonToken.START_OBJECT) {
            jsonParser.P()
            return null
        }
        // Loops until the closing brace; unrecognised keys fall through parseField without any
        // effect.
        while (jsonParser.N() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.f()
            jsonParser.N()
            parseField(objInstance, fieldName, jsonParser)
            jsonParser.P()
        }
        return objInstance
    }

    /**
     * Keys are compared one after another; a duplicate key in the input means the last value wins.
     */
    override fun parseField(objInstance: UserJsonModel?, fieldName: String?, jsonParser: JsonParser?) {
        when ("activated" == fieldName) {
            true -> objInstance!!.activated = jsonParser!!.B() // UserJsonModel.activated
        }

        when ("admin_club_ids" == fieldName) {
            true -> {
                // A non-array value keeps the default empty list
                if (jsonParser!!.g() == JsonToken.START_ARRAY) {
                    var list = ArrayList<Int?>()
                    while (jsonParser.N() !== JsonToken.END_ARRAY) {
                        // Null array items are kept as null entries, so the list length matches
                        // the JSON array.
                        if (jsonParser.g() == JsonToken.VALUE_NULL) {
                            list.add(null)
                            continue
                        }
                        list.add(jsonParser.B())
                    }
                    objInstance!!.adminClubIds = list  // UserJsonModel.adminClubIds
                }
            }
        }

        when ("birthday" == fieldName) {
            true -> objInstance!!.birthday = jsonParser!!.H() // UserJsonModel.birthday
        }

        when ("city" == fieldName) {
            true -> objInstance!!.city = jsonParser!!.H() // UserJsonModel.city
        }

        when ("club_ids" == fieldName) {
            true -> {
                // When the value is not an array, clubIds keeps its previous value, which is the
                // empty default.
                if (jsonParser!!.g() == JsonToken.START_ARRAY) {
                    var list = ArrayList<Int?>()
                    while (jsonParser.N() !== JsonToken.END_ARRAY) {
                        if (jsonParser.g() == JsonToken.VALUE_NULL) {
                            list.add(null)
                            continue
                        }
                        list.add(jsonParser.B())
                    }
                    objInstance!!.clubIds = list  // UserJsonModel.clubIds
                }
            }
        }

        when ("coach_club_ids" == fieldName) {
            true -> {
                if (jsonParser!!.g() == JsonToken.START_ARRAY) {
                    var list = ArrayList<Int?>()
                    while (jsonParser.N() !== JsonToken.END_ARRAY) {
                        if (jsonParser.g() == JsonToken.VALUE_NULL) {
                            list.add(null)
                            continue
                        }
                        list.add(jsonParser.B())
                    }
                    objInstance!!.coachClubIds = list  // UserJsonModel.coachClubIds
                }
            }
        }

        when ("content_language" == fieldName) {
            true -> objInstance!!.contentLanguage = jsonParser!!.H() // UserJsonModel.contentLanguage
        }

        when ("country" == fieldName) {
            true -> objInstance!!.country = jsonParser!!.H() // UserJsonModel.country
        }

        when ("cover_photo" == fieldName) {
            true -> objInstance!!.coverPhoto = jsonParser!!.H() // UserJsonModel.coverPhoto
        }

        when ("email" == fieldName) {
            true -> objInstance!!.email = jsonParser!!.H() // UserJsonModel.email
        }

        when ("employee_club_ids" == fieldName) {
            true -> {
                if (jsonParser!!.g() == JsonToken.START_ARRAY) {
                    var list = ArrayList<Int?>()
                    while (jsonParser.N() !== JsonToken.END_ARRAY) {
                        if (jsonParser.g() == JsonToken.VALUE_NULL) {
                            list.add(null)
                            continue
                        }
                        list.add(jsonParser.B())
                    }
                    objInstance!!.employeeClubIds = list  // UserJsonModel.employeeClubIds
                }
            }
        }

        when ("firstname" == fieldName) {
            true -> objInstance!!.firstname = jsonParser!!.H() // UserJsonModel.firstname
        }

        when ("fitness_points" == fieldName) {
            true -> objInstance!!.fitnessPoints = jsonParser!!.E() // UserJsonModel.fitnessPoints
        }

        when ("gender" == fieldName) {
            true -> objInstance!!.gender = jsonParser!!.H() // UserJsonModel.gender
        }

        when ("has_coach" == fieldName) {
            true -> objInstance!!.hasCoach = jsonParser!!.t() // UserJsonModel.hasCoach
        }

        // The JSON key is "id", mapped to userId; serialize writes it back under "id".
        when ("id" == fieldName) {
            true -> objInstance!!.userId = jsonParser!!.E() // UserJsonModel.userId
        }

        when ("language" == fieldName) {
            true -> objInstance!!.language = jsonParser!!.H() // UserJsonModel.language
        }

        when ("lastname" == fieldName) {
            true -> objInstance!!.lastname = jsonParser!!.H() // UserJsonModel.lastname
        }

        when ("length" == fieldName) {
            // The value is read as a wider number and narrowed, so precision beyond Float is lost;
            // for example, 180.123456789 becomes about 180.12346.
            true -> objInstance!!.length = jsonParser!!.z().toFloat() // UserJsonModel.length
        }

        when ("length_unit" == fieldName) {
            true -> objInstance!!.lengthUnit = jsonParser!!.H() // UserJsonModel.lengthUnit
        }

        when ("member_ids" == fieldName) {
            true -> {
                // Each array element is handed to the nested mapper, which returns null for
                // non-object elements, so those become null entries.
                if (jsonParser!!.g() == JsonToken.START_ARRAY) {
                    var list = ArrayList<UserClubMemberJsonModel?>()
                    while (jsonParser.N() !== JsonToken.END_ARRAY) {
                        list.add(userClubMemberJsonModelMapper.parse(jsonParser))
                    }
                    objInstance!!.memberIds = list  // UserJsonModel.memberIds
                }
            }
        }

        when ("nr_followers" == fieldName) {
            true -> objInstance!!.nrFollowers = jsonParser!!.B() // UserJsonModel.nrFollowers
        }

        when ("nr_following" == fieldName) {
            true -> objInstance!!.nrFollowing = jsonParser!!.B() // UserJsonModel.nrFollowing
        }

        when ("nr_likes" == fieldName) {
            true -> objInstance!!.nrLikes = jsonParser!!.B() // UserJsonModel.nrLikes
        }

        when ("pro" == fieldName) {
            true -> objInstance!!.pro = jsonParser!!.B() // UserJsonModel.pro
        }

        when ("selected_bodymetrics" == fieldName) {
            true -> {
                // Unlike the id lists, JSON nulls are not checked for here, so each element goes
                // straight to the string read.
                if (jsonParser!!.g() == JsonToken.START_ARRAY) {
                    var list = ArrayList<String>()
                    while (jsonParser.N() !== JsonToken.END_ARRAY) {
                        list.add(jsonParser.H())
                    }
                    objInstance!!.selectedBodymetrics = list  // UserJsonModel.selectedBodymetrics
                }
            }
        }

        when ("timestamp_edit" == fieldName) {
            true -> objInstance!!.timestampEdit = jsonParser!!.E() // UserJsonModel.timestampEdit
        }

        when ("timezone" == fieldName) {
            true -> objInstance!!.timezone = jsonParser!!.H() // UserJsonModel.timezone
        }

        when ("total_kcal" == fieldName) {
            true -> objInstance!!.totalKcal = jsonParser!!.E() // UserJsonModel.totalKcal
        }

        when ("total_km" == fieldName) {
            true -> objInstance!!.totalKm = jsonParser!!.E() // UserJsonModel.totalKm
        }

        when ("total_min" == fieldName) {
            true -> objInstance!!.totalMin = jsonParser!!.E() // UserJsonModel.totalMin
        }

        when ("user_avatar" == fieldName) {
            true -> objInstance!!.userAvatar = jsonParser!!.H() // UserJsonModel.userAvatar
        }

        when ("username" == fieldName) {
            true -> objInstance!!.username = jsonParser!!.H() // UserJsonModel.username
        }

        when ("username_url" == fieldName) {
            true -> objInstance!!.usernameUrl = jsonParser!!.H() // UserJsonModel.usernameUrl
        }

        when ("weight" == fieldName) {
            // Narrowed to Float in the same way as length.
            true -> objInstance!!.weight = jsonParser!!.z().toFloat() // UserJsonModel.weight
        }

        when ("weight_unit" == fieldName) {
            true -> objInstance!!.weightUnit = jsonParser!!.H() // UserJsonModel.weightUnit
        }
    }

    /**
     * writeStartAndEnd false lets a caller embed these fields in an object it has already opened.
     */
    override fun serialize(objInstance: UserJsonModel?, jsonGenerator: JsonGenerator?,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator!!.B()
        }

        // Primitive fields are always written, so missing inputs are sent back as their 0 or false
        // defaults.
        jsonGenerator!!.w("activated", objInstance!!.activated)

        // Null entries are skipped when writing, so [1, null, 2] is written as [1, 2] and the list
        // does not round-trip exactly.
        if (objInstance.adminClubIds != null) {
            val iterator = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "admin_club_ids", objInstance.adminClubIds)
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != null) {
                    jsonGenerator.n(item)
                }
            }
            // Closes the array whose opening is written by writeFieldAndIterate.
            jsonGenerator.e()
        }

        if (objInstance.birthday != null) {
            jsonGenerator.E("birthday", objInstance.birthday)
        }

        if (objInstance.city != null) {
            jsonGenerator.E("city", objInstance.city)
        }

        if (objInstance.clubIds != null) {
            val iterator = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "club_ids", objInstance.clubIds)
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != null) {
                    jsonGenerator.n(item)
                }
            }
            jsonGenerator.e()
        }

        if (objInstance.coachClubIds != null) {
            val iterator = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "coach_club_ids", objInstance.coachClubIds)
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != null) {
                    jsonGenerator.n(item)
                }
            }
            jsonGenerator.e()
        }

        if (objInstance.contentLanguage != null) {
            jsonGenerator.E("content_language", objInstance.contentLanguage)
        }

        if (objInstance.country != null) {
            jsonGenerator.E("country", objInstance.country)
        }

        if (objInstance.coverPhoto != null) {
            jsonGenerator.E("cover_photo", objInstance.coverPhoto)
        }

        if (objInstance.email != null) {
            jsonGenerator.E("email", objInstance.email)
        }

        if (objInstance.employeeClubIds != null) {
            val iterator = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "employee_club_ids", objInstance.employeeClubIds)
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != null) {
                    jsonGenerator.n(item)
                }
            }
            jsonGenerator.e()
        }

        if (objInstance.firstname != null) {
            jsonGenerator.E("firstname", objInstance.firstname)
        }

        jsonGenerator.z("fitness_points", objInstance.fitnessPoints)

        if (objInstance.gender != null) {
            jsonGenerator.E("gender", objInstance.gender)
        }

        // Always written, so an absent has_coach is sent back as false.
        jsonGenerator.d("has_coach", objInstance.hasCoach)

        jsonGenerator.z("id", objInstance.userId)

        if (objInstance.language != null) {
            jsonGenerator.E("language", objInstance.language)
        }

        if (objInstance.lastname != null) {
            jsonGenerator.E("lastname", objInstance.lastname)
        }

        jsonGenerator.t("length", objInstance.length)

        if (objInstance.lengthUnit != null) {
            jsonGenerator.E("length_unit", objInstance.lengthUnit)
        }

        // Nested members are written with their own braces (writeStartAndEnd true), and null
        // entries are dropped.
        if (objInstance.memberIds != null) {
            val iterator = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "member_ids", objInstance.memberIds)
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != null) {
                    userClubMemberJsonModelMapper.serialize(item, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }

        jsonGenerator.w("nr_followers", objInstance.nrFollowers)

        jsonGenerator.w("nr_following", objInstance.nrFollowing)

        jsonGenerator.w("nr_likes", objInstance.nrLikes)

        jsonGenerator.w("pro", objInstance.pro)

        // Null strings in the list are not written.
        if (objInstance.selectedBodymetrics != null) {
            val iterator = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "selected_bodymetrics", objInstance.selectedBodymetrics)
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != null) {
                    jsonGenerator.C(item)
                }
            }
            jsonGenerator.e()
        }

        jsonGenerator.z("timestamp_edit", objInstance.timestampEdit)

        if (objInstance.timezone != null) {
            jsonGenerator.E("timezone", objInstance.timezone)
        }

        jsonGenerator.z("total_kcal", objInstance.totalKcal)

        jsonGenerator.z("total_km", objInstance.totalKm)

        jsonGenerator.z("total_min", objInstance.totalMin)

        if (objInstance.userAvatar != null) {
            jsonGenerator.E("user_avatar", objInstance.userAvatar)
        }

        // Always true here, since username is non-null with a default of "", so an empty string is
        // written when the key was never received.
        if (objInstance.username != null) {
            jsonGenerator.E("username", objInstance.username)
        }

        if (objInstance.usernameUrl != null) {
            jsonGenerator.E("username_url", objInstance.usernameUrl)
        }

        jsonGenerator.t("weight", objInstance.weight)

        if (objInstance.weightUnit != null) {
            jsonGenerator.E("weight_unit", objInstance.weightUnit)
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
