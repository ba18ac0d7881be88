/*
 * Reads and writes ActivityDefinitionJsonModel with Jackson's streaming parser and generator for
 * LoganSquare. parse walks one JSON object key by key and hands each value to parseField.
 * parseField matches the snake_case key and sets the matching property on a single mutable
 * instance, and unknown keys leave that instance untouched. serialize writes the same keys back:
 * it always emits the non-nullable numbers and booleans and leaves out null strings and null
 * lists. A numeric key that is absent or null reads as 0, so on the next write it appears as 0
 * rather than going missing.
 */
package velrato.android.activity_core.domain.api.activitydefinition.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ActivityDefinitionJsonModel$$JsonObjectMapper` : JsonMapper<ActivityDefinitionJsonModel>() {
    /**
     * Returns a new instance filled from the object at the current position, or null when the
     * value there is not an object. On return the parser sits on that object's END_OBJECT, so a
     * caller reading an enclosing array or object continues with nextToken.
     */
    override fun parse(jsonParser: JsonParser): ActivityDefinitionJsonModel? {
        val instance = ActivityDefinitionJsonModel()
        // A parser that has not been advanced yet has no current token, so this first nextToken
        // moves it onto the top-level value. A parser already positioned inside a larger document
        // is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value, such as a JSON null, a string or an array, is skipped whole so the
        // stream stays aligned, and the caller gets null instead of a half-filled model.
        return if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            null
        } else {
            // Each pass starts on a FIELD_NAME token and ends on the last token of that field's
            // value, so the next nextToken yields either the next name or the closing END_OBJECT.
            // An empty {} exits at once and returns an instance holding only its starting values.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                // Moves onto the value, so parseField sees the value token rather than the name.
                jsonParser.nextToken()
                parseField(instance, fieldName, jsonParser)
                // skipChildren acts only on START_OBJECT or START_ARRAY. Scalars, and arrays that
                // parseField has already read up to END_ARRAY, are left alone. An unknown key
                // holding an object or array, or a list key given an object, is skipped to its
                // matching end here; without this step the loop would read the nested keys as
                // fields of this model.
                jsonParser.skipChildren()
            }
            instance
        }
    }

    /**
     * Sets at most one property per call, chosen by an exact, case-sensitive key match. A key that
     * isn't listed, or a null fieldName, changes nothing. The parser is on the value token.
     * Scalars are read with Jackson's lenient getValueAs calls, which coerce text and fall back to
     * a default for null. When the same key appears twice, the later value replaces the earlier
     * one.
     */
    override fun parseField(
        instance: ActivityDefinitionJsonModel,
        fieldName: String?,
        jsonParser: JsonParser,
    ) {
        if ("addable" == fieldName) {
            // getValueAsInt gives 0 for a JSON null and 1 for true, and it parses numeric text, so
            // "addable":"1" and "addable":1 both store 1.
            instance.addable = jsonParser.getValueAsInt()
        } else if ("available_on_kiosk" == fieldName) {
            instance.availableOnKiosk = jsonParser.getValueAsInt()
        } else if ("avatar_scale" == fieldName) {
            // The double is narrowed to Float, so digits past about seven significant places are
            // lost: 1.23456789 is stored as roughly 1.2345679. A null reads as 0.
            instance.avatarScale =
                jsonParser
                    .getValueAsDouble()
                    .toFloat()
        } else if ("category" == fieldName) {
            // getValueAsString returns null for a JSON null and the text form of any other scalar,
            // so the number 7 becomes "7".
            instance.category = jsonParser.getValueAsString()
        } else if ("club_id" == fieldName) {
            // club_id is the one number that keeps null: a JSON null stores null instead of 0, and
            // serialize then leaves the key out. Any other token, numeric text included, goes
            // through getValueAsLong.
            instance.clubId =
                if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                    java.lang.Long.valueOf(
                        jsonParser.getValueAsLong(),
                    )
                } else {
                    null
                }
        } else if ("content_type" == fieldName) {
            instance.contentType = jsonParser.getValueAsInt()
        } else if ("order" == fieldName) {
            instance.order = jsonParser.getValueAsInt()
        } else if ("deleted" == fieldName) {
            instance.deleted = jsonParser.getValueAsInt()
        } else if ("description" == fieldName) {
            instance.description = jsonParser.getValueAsString()
        } else if ("difficulty" == fieldName) {
            instance.difficulty = jsonParser.getValueAsInt()
        } else if ("duration" == fieldName) {
            // Read as Long, so durations above Int.MAX_VALUE are kept, unlike the Int-typed
            // fields.
            instance.duration = jsonParser.getValueAsLong()
        } else if ("equipment" == fieldName) {
            instance.equipment = jsonParser.getValueAsString()
        } else if ("equipment_keys" == fieldName) {
            // Only a real array fills the list; a null, scalar or object value sets equipmentKeys
            // to null instead. The loop reads elements until the matching END_ARRAY, using
            // getValueAsString, so numeric elements are stored as their text.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val arrayList: ArrayList<String> = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val str_value = jsonParser.getValueAsString()
                    arrayList.add(str_value)
                }
                instance.equipmentKeys = arrayList
            } else {
                instance.equipmentKeys = null
            }
        } else if ("external_content_id" == fieldName) {
            instance.externalContentId = jsonParser.getValueAsString()
        } else if ("gps_trackable" == fieldName) {
            instance.gpsTrackable = jsonParser.getValueAsInt()
        } else if ("has_distance" == fieldName) {
            instance.hasDistance = jsonParser.getValueAsInt()
        } else if ("id" == fieldName) {
            // The JSON key "id" fills activityId, and serialize writes it back under "id".
            instance.activityId = jsonParser.getValueAsLong()
        } else if ("img" == fieldName) {
            instance.img = jsonParser.getValueAsString()
        } else if ("img_female" == fieldName) {
            instance.imgFemale = jsonParser.getValueAsString()
        } else if ("instructions" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val arrayList2: ArrayList<String> = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val str_value2 = jsonParser.getValueAsString()
                    arrayList2.add(str_value2)
                }
                instance.instructions = arrayList2
            } else {
                instance.instructions = null
            }
        } else if ("kiosk_rotation" == fieldName) {
            instance.kioskRotation = jsonParser.getValueAsDouble().toFloat()
        } else if ("met" == fieldName) {
            instance.met = jsonParser.getValueAsDouble().toFloat()
        } else if ("name" == fieldName) {
            instance.name = jsonParser.getValueAsString()
        } else if ("primary_muscle_groups" == fieldName) {
            instance.primaryMuscleGroups = jsonParser.getValueAsString()
        } else if ("primary_muscle_groups_keys" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val arrayList3: ArrayList<String> = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val str_value3 = jsonParser.getValueAsString()
                    arrayList3.add(str_value3)
                }
                instance.primaryMuscleGroupsKeys = arrayList3
            } else {
                instance.primaryMuscleGroupsKeys = null
            }
        } else if ("pro" == fieldName) {
            instance.pro = jsonParser.getValueAsInt()
        } else if ("read_only" == fieldName) {
            instance.readOnly = jsonParser.getValueAsInt()
        } else if ("reps" == fieldName) {
            // Integer lists keep JSON nulls as null entries, so [10,null,8] reads as three items.
            // Every other element goes through getValueAsInt.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val arrayList4: ArrayList<Int?> = ArrayList<Int?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val int_value: Int? =
                        if (jsonParser.getCurrentToken() ==
                            JsonToken.VALUE_NULL
                        ) {
                            null
                        } else {
                            Integer.valueOf(
                                jsonParser.getValueAsInt(),
                            )
                        }
                    arrayList4.add(int_value)
                }
                instance.reps = arrayList4
            } else {
                instance.reps = null
            }
        } else if ("rest_after_exercise" == fieldName) {
            instance.restAfterExercise = jsonParser.getValueAsInt()
        } else if ("rest_period" == fieldName) {
            instance.restPeriod = jsonParser.getValueAsInt()
        } else if ("rest_sets" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val arrayList5: ArrayList<Int?> = ArrayList<Int?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val int_value2: Int? =
                        if (jsonParser.getCurrentToken() ==
                            JsonToken.VALUE_NULL
                        ) {
                            null
                        } else {
                            Integer.valueOf(
                                jsonParser.getValueAsInt(),
                            )
                        }
                    arrayList5.add(int_value2)
                }
                instance.restSets = arrayList5
            } else {
                instance.restSets = null
            }
        } else if ("is_class" == fieldName) {
            instance.isClass = jsonParser.getValueAsInt()
        } else if ("searchfield" == fieldName) {
            // The key is "searchfield", all lowercase, unlike the property name searchField.
            instance.searchField = jsonParser.getValueAsString()
        } else if ("secondary_muscle_groups" == fieldName) {
            instance.secondaryMuscleGroups = jsonParser.getValueAsString()
        } else if ("secondary_muscle_groups_keys" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val arrayList6: ArrayList<String> = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val str_value4 = jsonParser.getValueAsString()
                    arrayList6.add(str_value4)
                }
                instance.secondaryMuscleGroupsKeys = arrayList6
            } else {
                instance.secondaryMuscleGroupsKeys = null
            }
        } else if ("standing_animation" == fieldName) {
            instance.standingAnimation = jsonParser.getValueAsInt()
        } else if ("thumb" == fieldName) {
            instance.thumb = jsonParser.getValueAsString()
        } else if ("thumb_female" == fieldName) {
            instance.thumbFemale = jsonParser.getValueAsString()
        } else if ("time_based" == fieldName) {
            // getValueAsBoolean gives true for true, for a non-zero integer or for the text
            // "true". It gives false for null and for anything else.
            instance.timeBased = jsonParser.getValueAsBoolean()
        } else if ("time_reps" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val arrayList7: ArrayList<Int?> = ArrayList<Int?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val int_value3: Int? =
                        if (jsonParser.getCurrentToken() ==
                            JsonToken.VALUE_NULL
                        ) {
                            null
                        } else {
                            Integer.valueOf(
                                jsonParser.getValueAsInt(),
                            )
                        }
                    arrayList7.add(int_value3)
                }
                instance.timeReps = arrayList7
            } else {
                instance.timeReps = null
            }
        } else if ("type" == fieldName) {
            instance.type = jsonParser.getValueAsInt()
        } else if ("url_id" == fieldName) {
            instance.urlId = jsonParser.getValueAsString()
        } else if ("uses_weights" == fieldName) {
            instance.usesWeights = jsonParser.getValueAsInt()
        } else if ("video" == fieldName) {
            instance.video = jsonParser.getValueAsString()
        } else if ("video_female" == fieldName) {
            instance.videoFemale = jsonParser.getValueAsString()
        } else if ("yoga_exercise" == fieldName) {
            instance.yogaExercise = jsonParser.getValueAsInt()
        } else if ("youtube_id" == fieldName) {
            instance.youtubeId = jsonParser.getValueAsString()
        } else if ("youtube_id_female" == fieldName) {
            instance.youtubeIdFemale = jsonParser.getValueAsString()
        }
    }

    /**
     * Writes every property under the same key that parseField reads it from. With
     * includeStartEndObject false only the fields are written, so a caller can put them inside an
     * object it opened itself and will close itself. The key order is fixed by the statements
     * below, not by the order of the input that was parsed.
     */
    override fun serialize(
        instance: ActivityDefinitionJsonModel,
        jsonGenerator: JsonGenerator,
        includeStartEndObject: Boolean,
    ) {
        if (includeStartEndObject) {
            jsonGenerator.writeStartObject()
        }
        // Non-nullable numbers are written even when they hold the starting 0, so an instance
        // parsed from {} serializes with "addable":0 and every other non-nullable numeric key
        // present.
        jsonGenerator.writeNumberField("addable", instance.addable)
        jsonGenerator.writeNumberField(
            "available_on_kiosk",
            instance.availableOnKiosk,
        )
        jsonGenerator.writeNumberField("avatar_scale", instance.avatarScale)
        // A nullable string is written only when it is set; a null is left out entirely rather
        // than written as JSON null.
        if (instance.category != null) {
            jsonGenerator.writeStringField("category", instance.category)
        }
        if (instance.clubId != null) {
            jsonGenerator.writeNumberField("club_id", instance.clubId!!.toLong())
        }
        jsonGenerator.writeNumberField("content_type", instance.contentType)
        jsonGenerator.writeNumberField("order", instance.order)
        jsonGenerator.writeNumberField("deleted", instance.deleted)
        if (instance.description != null) {
            jsonGenerator.writeStringField("description", instance.description)
        }
        jsonGenerator.writeNumberField("difficulty", instance.difficulty)
        jsonGenerator.writeNumberField("duration", instance.duration)
        if (instance.equipment != null) {
            jsonGenerator.writeStringField("equipment", instance.equipment)
        }
        // A null list leaves the key out, while an empty list writes []. parse maps a missing key
        // to null and [] to an empty list, so the difference survives a round trip.
        val stringList = instance.equipmentKeys
        if (stringList != null) {
            // Writes the field name and opens the array; the array is closed after the loop.
            jsonGenerator.writeFieldName("equipment_keys")
            jsonGenerator.writeStartArray()
            val iteratorE = stringList.iterator()
            while (iteratorE.hasNext()) {
                // Null entries are dropped from string lists, so ["a",null,"b"] is written as
                // ["a","b"] and the list is one item shorter on the next parse. The integer lists
                // below keep their nulls.
                val str = iteratorE.next() as String?
                if (str != null) {
                    jsonGenerator.writeString(str)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (instance.externalContentId != null) {
            jsonGenerator.writeStringField(
                "external_content_id",
                instance.externalContentId,
            )
        }
        jsonGenerator.writeNumberField("gps_trackable", instance.gpsTrackable)
        jsonGenerator.writeNumberField("has_distance", instance.hasDistance)
        jsonGenerator.writeNumberField("id", instance.activityId)
        if (instance.img != null) {
            jsonGenerator.writeStringField("img", instance.img)
        }
        if (instance.imgFemale != null) {
            jsonGenerator.writeStringField("img_female", instance.imgFemale)
        }
        val stringList2 = instance.instructions
        if (stringList2 != null) {
            jsonGenerator.writeFieldName("instructions")
            jsonGenerator.writeStartArray()
            val iteratorE2 = stringList2.iterator()
            while (iteratorE2.hasNext()) {
                val str2 = iteratorE2.next() as String?
                if (str2 != null) {
                    jsonGenerator.writeString(str2)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Floats are written as stored, that is, after the narrowing done in parseField.
        jsonGenerator.writeNumberField("kiosk_rotation", instance.kioskRotation)
        jsonGenerator.writeNumberField("met", instance.met)
        if (instance.name != null) {
            jsonGenerator.writeStringField("name", instance.name)
        }
        if (instance.primaryMuscleGroups != null) {
            jsonGenerator.writeStringField(
                "primary_muscle_groups",
                instance.primaryMuscleGroups,
            )
        }
        val stringListPmg = instance.primaryMuscleGroupsKeys
        if (stringListPmg != null) {
            jsonGenerator.writeFieldName("primary_muscle_groups_keys")
            jsonGenerator.writeStartArray()
            val iteratorEPmg = stringListPmg.iterator()
            while (iteratorEPmg.hasNext()) {
                val str3 = iteratorEPmg.next() as String?
                if (str3 != null) {
                    jsonGenerator.writeString(str3)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("pro", instance.pro)
        jsonGenerator.writeNumberField("read_only", instance.readOnly)
        val intList = instance.reps
        if (intList != null) {
            jsonGenerator.writeFieldName("reps")
            jsonGenerator.writeStartArray()
            val intIter = intList.iterator()
            while (intIter.hasNext()) {
                // Nulls are written in place, as parse keeps them: reps [10,null,8] is written
                // as [10,null,8].
                val num = intIter.next() as Int?
                if (num != null) {
                    jsonGenerator.writeNumber(num)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField(
            "rest_after_exercise",
            instance.restAfterExercise,
        )
        jsonGenerator.writeNumberField("rest_period", instance.restPeriod)
        val intList2 = instance.restSets
        if (intList2 != null) {
            jsonGenerator.writeFieldName("rest_sets")
            jsonGenerator.writeStartArray()
            val intIter2 = intList2.iterator()
            while (intIter2.hasNext()) {
                val num2 = intIter2.next() as Int?
                if (num2 != null) {
                    jsonGenerator.writeNumber(num2)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("is_class", instance.isClass)
        if (instance.searchField != null) {
            jsonGenerator.writeStringField("searchfield", instance.searchField)
        }
        if (instance.secondaryMuscleGroups != null) {
            jsonGenerator.writeStringField(
                "secondary_muscle_groups",
                instance.secondaryMuscleGroups,
            )
        }
        val stringListSmg = instance.secondaryMuscleGroupsKeys
        if (stringListSmg != null) {
            jsonGenerator.writeFieldName("secondary_muscle_groups_keys")
            jsonGenerator.writeStartArray()
            val iteratorESmg = stringListSmg.iterator()
            while (iteratorESmg.hasNext()) {
                val str4 = iteratorESmg.next() as String?
                if (str4 != null) {
                    jsonGenerator.writeString(str4)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField(
            "standing_animation",
            instance.standingAnimation,
        )
        if (instance.thumb != null) {
            jsonGenerator.writeStringField("thumb", instance.thumb)
        }
        if (instance.thumbFemale != null) {
            jsonGenerator.writeStringField("thumb_female", instance.thumbFemale)
        }
        // time_based is always written as a JSON boolean, even when the input held 1 or "true".
        jsonGenerator.writeBooleanField("time_based", instance.timeBased)
        val intList3 = instance.timeReps
        if (intList3 != null) {
            jsonGenerator.writeFieldName("time_reps")
            jsonGenerator.writeStartArray()
            val intIter3 = intList3.iterator()
            while (intIter3.hasNext()) {
                val num3 = intIter3.next() as Int?
                if (num3 != null) {
                    jsonGenerator.writeNumber(num3)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("type", instance.type)
        if (instance.urlId != null) {
            jsonGenerator.writeStringField("url_id", instance.urlId)
        }
        jsonGenerator.writeNumberField("uses_weights", instance.usesWeights)
        if (instance.video != null) {
            jsonGenerator.writeStringField("video", instance.video)
        }
        if (instance.videoFemale != null) {
            jsonGenerator.writeStringField(
                "video_female",
                instance.videoFemale,
            )
        }
        jsonGenerator.writeNumberField("yoga_exercise", instance.yogaExercise)
        if (instance.youtubeId != null) {
            jsonGenerator.writeStringField("youtube_id", instance.youtubeId)
        }
        if (instance.youtubeIdFemale != null) {
            jsonGenerator.writeStringField(
                "youtube_id_female",
                instance.youtubeIdFemale,
            )
        }
        // Closes the object only when this call opened it, which keeps the generator's nesting
        // balanced.
        if (includeStartEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}
