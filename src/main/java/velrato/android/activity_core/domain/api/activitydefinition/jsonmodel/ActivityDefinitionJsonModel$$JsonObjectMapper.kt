package velrato.android.activity_core.domain.api.activitydefinition.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import app.crypto.DigestHelperUtils

class `ActivityDefinitionJsonModel$$JsonObjectMapper` : JsonMapper<ActivityDefinitionJsonModel>() {
    /**
     * Returns null, after skipping the current value, when the input is not an object, so callers
     * must handle a null model.
     */
    override fun parse(jsonParser: JsonParser): ActivityDefinitionJsonModel? {
        val instance = ActivityDefinitionJsonModel()
        // Advances to the first token when the parser has not been started yet.
        if (jsonParser.g() == null) {
            jsonParser.N()
        }
        return if (jsonParser.g() != JsonToken.START_OBJECT) {
            jsonParser.P()
            null
        } else {
            // Each round reads a key, moves to its value, stores it, then skips any children the
            // field handler left unread so the next key lines up.
            while (jsonParser.N() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.f()
                jsonParser.N()
                parseField(instance, fieldName, jsonParser)
                jsonParser.P()
            }
            instance
        }
    }

    override fun parseField(
        instance: ActivityDefinitionJsonModel,
        fieldName: String?,
        jsonParser: JsonParser,
    ) {
        // Unrecognised keys fall through every branch and are skipped by the caller's skip call.
        if ("addable" == fieldName) {
            instance.addable = jsonParser.B()
        } else if ("available_on_kiosk" == fieldName) {
            instance.availableOnKiosk = jsonParser.B()
        } else if ("avatar_scale" == fieldName) {
            instance.avatarScale =
                jsonParser
                    .z()
                    .toFloat()
        } else if ("category" == fieldName) {
            instance.category = jsonParser.H()
        } else if ("club_id" == fieldName) {
            // A JSON null leaves clubId null instead of becoming 0.
            instance.clubId =
                if (jsonParser.g() != JsonToken.VALUE_NULL) {
                    java.lang.Long.valueOf(
                        jsonParser.E(),
                    )
                } else {
                    null
                }
        } else if ("content_type" == fieldName) {
            instance.contentType = jsonParser.B()
        } else if ("order" == fieldName) {
            instance.order = jsonParser.B()
        } else if ("deleted" == fieldName) {
            instance.deleted = jsonParser.B()
        } else if ("description" == fieldName) {
            instance.description = jsonParser.H()
        } else if ("difficulty" == fieldName) {
            instance.difficulty = jsonParser.B()
        } else if ("duration" == fieldName) {
            instance.duration = jsonParser.E()
        } else if ("equipment" == fieldName) {
            instance.equipment = jsonParser.H()
        } else if ("equipment_keys" == fieldName) {
            // A non-array value, including null, clears the list instead of failing.
            if (jsonParser.g() == JsonToken.START_ARRAY) {
                val arrayList: ArrayList<String> = ArrayList<String>()
                // String arrays keep JSON nulls as null entries.
                while (jsonParser.N() != JsonToken.END_ARRAY) {
                    val str_value = jsonParser.H()
                    arrayList.add(str_value)
                }
                instance.equipmentKeys = arrayList
            } else {
                instance.equipmentKeys = null
            }
        } else if ("external_content_id" == fieldName) {
            instance.externalContentId = jsonParser.H()
        } else if ("gps_trackable" == fieldName) {
            instance.gpsTrackable = jsonParser.B()
        } else if ("has_distance" == fieldName) {
            instance.hasDistance = jsonParser.B()
        } else if ("id" == fieldName) {
            instance.activityId = jsonParser.E()
        } else if ("img" == fieldName) {
            instance.img = jsonParser.H()
        } else if ("img_female" == fieldName) {
            instance.imgFemale = jsonParser.H()
        } else if ("instructions" == fieldName) {
            if (jsonParser.g() == JsonToken.START_ARRAY) {
                val arrayList2: ArrayList<String> = ArrayList<String>()
                while (jsonParser.N() != JsonToken.END_ARRAY) {
                    val str_value2 = jsonParser.H()
                    arrayList2.add(str_value2)
                }
                instance.instructions = arrayList2
            } else {
                instance.instructions = null
            }
        } else if ("kiosk_rotation" == fieldName) {
            instance.kioskRotation = jsonParser.z().toFloat()
        } else if ("met" == fieldName) {
            instance.met = jsonParser.z().toFloat()
        } else if ("name" == fieldName) {
            instance.name = jsonParser.H()
        } else if ("primary_muscle_groups" == fieldName) {
            instance.primaryMuscleGroups = jsonParser.H()
        } else if ("primary_muscle_groups_keys" == fieldName) {
            if (jsonParser.g() == JsonToken.START_ARRAY) {
                val arrayList3: ArrayList<String> = ArrayList<String>()
                while (jsonParser.N() != JsonToken.END_ARRAY) {
                    val str_value3 = jsonParser.H()
                    arrayList3.add(str_value3)
                }
                instance.primaryMuscleGroupsKeys = arrayList3
            } else {
                instance.primaryMuscleGroupsKeys = null
            }
        } else if ("pro" == fieldName) {
            instance.pro = jsonParser.B()
        } else if ("read_only" == fieldName) {
            instance.readOnly = jsonParser.B()
        } else if ("reps" == fieldName) {
            if (jsonParser.g() == JsonToken.START_ARRAY) {
                // Null entries are kept in place so positions in reps stay aligned with their
                // sets, e.g. [10,null,8] stays three entries long.
                val arrayList4: ArrayList<Int?> = ArrayList<Int?>()
                while (jsonParser.N() != JsonToken.END_ARRAY) {
                    val int_value: Int? =
                        if (jsonParser.g() ==
                            JsonToken.VALUE_NULL
                        ) {
                            null
                        } else {
                            Integer.valueOf(
                                jsonParser.B(),
                            )
                        }
                    arrayList4.add(int_value)
                }
                instance.reps = arrayList4
            } else {
                instance.reps = null
            }
        } else if ("rest_after_exercise" == fieldName) {
            instance.restAfterExercise = jsonParser.B()
        } else if ("rest_period" == fieldName) {
            instance.restPeriod = jsonParser.B()
        } else if ("rest_sets" == fieldName) {
            if (jsonParser.g() == JsonToken.START_ARRAY) {
                val arrayList5: ArrayList<Int?> = ArrayList<Int?>()
                while (jsonParser.N() != JsonToken.END_ARRAY) {
                    val int_value2: Int? =
                        if (jsonParser.g() ==
                            JsonToken.VALUE_NULL
                        ) {
                            null
                        } else {
                            Integer.valueOf(
                                jsonParser.B(),
                            )
                        }
                    arrayList5.add(int_value2)
                }
                instance.restSets = arrayList5
            } else {
                instance.restSets = null
            }
        } else if ("is_class" == fieldName) {
            instance.isClass = jsonParser.B()
        } else if ("searchfield" == fieldName) {
            instance.searchField = jsonParser.H()
        } else if ("secondary_muscle_groups" == fieldName) {
            instance.secondaryMuscleGroups = jsonParser.H()
        } else if ("secondary_muscle_groups_keys" == fieldName) {
            if (jsonParser.g() == JsonToken.START_ARRAY) {
                val arrayList6: ArrayList<String> = ArrayList<String>()
                while (jsonParser.N() != JsonToken.END_ARRAY) {
                    val str_value4 = jsonParser.H()
                    arrayList6.add(str_value4)
                }
                instance.secondaryMuscleGroupsKeys = arrayList6
            } else {
                instance.secondaryMuscleGroupsKeys = null
            }
        } else if ("standing_animation" == fieldName) {
            instance.standingAnimation = jsonParser.B()
        } else if ("thumb" == fieldName) {
            instance.thumb = jsonParser.H()
        } else if ("thumb_female" == fieldName) {
            instance.thumbFemale = jsonParser.H()
        } else if ("time_based" == fieldName) {
            instance.timeBased = jsonParser.t()
        } else if ("time_reps" == fieldName) {
            if (jsonParser.g() == JsonToken.START_ARRAY) {
                val arrayList7: ArrayList<Int?> = ArrayList<Int?>()
                while (jsonParser.N() != JsonToken.END_ARRAY) {
                    val int_value3: Int? =
                        if (jsonParser.g() ==
                            JsonToken.VALUE_NULL
                        ) {
                            null
                        } else {
                            Integer.valueOf(
                                jsonParser.B(),
                            )
                        }
                    arrayList7.add(int_value3)
                }
                instance.timeReps = arrayList7
            } else {
                instance.timeReps = null
            }
        } else if ("type" == fieldName) {
            instance.type = jsonParser.B()
        } else if ("url_id" == fieldName) {
            instance.urlId = jsonParser.H()
        } else if ("uses_weights" == fieldName) {
            instance.usesWeights = jsonParser.B()
        } else if ("video" == fieldName) {
            instance.video = jsonParser.H()
        } else if ("video_female" == fieldName) {
            instance.videoFemale = jsonParser.H()
        } else if ("yoga_exercise" == fieldName) {
            instance.yogaExercise = jsonParser.B()
        } else if ("youtube_id" == fieldName) {
            instance.youtubeId = jsonParser.H()
        } else if ("youtube_id_female" == fieldName) {
            instance.youtubeIdFemale = jsonParser.H()
        }
    }

    override fun serialize(
        instance: ActivityDefinitionJsonModel,
        jsonGenerator: JsonGenerator,
        includeStartEndObject: Boolean,
    ) {
        // When false, the caller has already opened the enclosing object and will close it.
        if (includeStartEndObject) {
            jsonGenerator.B()
        }
        jsonGenerator.w("addable", instance.addable)
        jsonGenerator.w(
            "available_on_kiosk",
            instance.availableOnKiosk,
        )
        jsonGenerator.t("avatar_scale", instance.avatarScale)
        // Null strings are left out entirely rather than written as JSON null.
        if (instance.category != null) {
            jsonGenerator.E("category", instance.category)
        }
        if (instance.clubId != null) {
            jsonGenerator.z("club_id", instance.clubId!!.toLong())
        }
        jsonGenerator.w("content_type", instance.contentType)
        jsonGenerator.w("order", instance.order)
        jsonGenerator.w("deleted", instance.deleted)
        if (instance.description != null) {
            jsonGenerator.E("description", instance.description)
        }
        jsonGenerator.w("difficulty", instance.difficulty)
        jsonGenerator.z("duration", instance.duration)
        if (instance.equipment != null) {
            jsonGenerator.E("equipment", instance.equipment)
        }
        val stringList = instance.equipmentKeys
        if (stringList != null) {
            // Writes the field name and opens the array, then hands back an iterator over the
            // list; the array is closed after the loop.
            val iteratorE = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "equipment_keys", stringList)
            while (iteratorE.hasNext()) {
                val str = iteratorE.next() as String?
                if (str != null) {
                    jsonGenerator.C(str)
                }
            }
            jsonGenerator.e()
        }
        if (instance.externalContentId != null) {
            jsonGenerator.E(
                "external_content_id",
                instance.externalContentId,
            )
        }
        jsonGenerator.w("gps_trackable", instance.gpsTrackable)
        jsonGenerator.w("has_distance", instance.hasDistance)
        jsonGenerator.z("id", instance.activityId)
        if (instance.img != null) {
            jsonGenerator.E("img", instance.img)
        }
        if (instance.imgFemale != null) {
            jsonGenerator.E("img_female", instance.imgFemale)
        }
        val stringList2 = instance.instructions
        if (stringList2 != null) {
            val iteratorE2 = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "instructions", stringList2)
            while (iteratorE2.hasNext()) {
                val str2 = iteratorE2.next() as String?
                if (str2 != null) {
                    jsonGenerator.C(str2)
                }
            }
            jsonGenerator.e()
        }
        jsonGenerator.t("kiosk_rotation", instance.kioskRotation)
        jsonGenerator.t("met", instance.met)
        if (instance.name != null) {
            jsonGenerator.E("name", instance.name)
        }
        if (instance.primaryMuscleGroups != null) {
            jsonGenerator.E(
                "primary_muscle_groups",
                instance.primaryMuscleGroups,
            )
        }
        val stringListPmg = instance.primaryMuscleGroupsKeys
        if (stringListPmg != null) {
            val iteratorEPmg = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "primary_muscle_groups_keys", stringListPmg)
            while (iteratorEPmg.hasNext()) {
                val str3 = iteratorEPmg.next() as String?
                if (str3 != null) {
                    jsonGenerator.C(str3)
                }
            }
            jsonGenerator.e()
        }
        jsonGenerator.w("pro", instance.pro)
        jsonGenerator.w("read_only", instance.readOnly)
        val intList = instance.reps
        if (intList != null) {
            val intIter = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "reps", intList)
            while (intIter.hasNext()) {
                // Dropping nulls here shifts later positions: reps [10,null,8] is written as
                // [10,8].
                val num = intIter.next() as Int?
                if (num != null) {
                    jsonGenerator.n(num)
                }
            }
            jsonGenerator.e()
        }
        jsonGenerator.w(
            "rest_after_exercise",
            instance.restAfterExercise,
        )
        jsonGenerator.w("rest_period", instance.restPeriod)
        val intList2 = instance.restSets
        if (intList2 != null) {
            val intIter2 = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "rest_sets", intList2)
            while (intIter2.hasNext()) {
                val num2 = intIter2.next() as Int?
                if (num2 != null) {
                    jsonGenerator.n(num2)
                }
            }
            jsonGenerator.e()
        }
        jsonGenerator.w("is_class", instance.isClass)
        if (instance.searchField != null) {
            jsonGenerator.E("searchfield", instance.searchField)
        }
        if (instance.secondaryMuscleGroups != null) {
            jsonGenerator.E(
                "secondary_muscle_groups",
                instance.secondaryMuscleGroups,
            )
        }
        val stringListSmg = instance.secondaryMuscleGroupsKeys
        if (stringListSmg != null) {
            val iteratorESmg = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "secondary_muscle_groups_keys", stringListSmg)
            while (iteratorESmg.hasNext()) {
                val str4 = iteratorESmg.next() as String?
                if (str4 != null) {
                    jsonGenerator.C(str4)
                }
            }
            jsonGenerator.e()
        }
        jsonGenerator.w(
            "standing_animation",
            instance.standingAnimation,
        )
        if (instance.thumb != null) {
            jsonGenerator.E("thumb", instance.thumb)
        }
        if (instance.thumbFemale != null) {
            jsonGenerator.E("thumb_female", instance.thumbFemale)
        }
        jsonGenerator.d("time_based", instance.timeBased)
        val intList3 = instance.timeReps
        if (intList3 != null) {
            val intIter3 = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "time_reps", intList3)
            while (intIter3.hasNext()) {
                val num3 = intIter3.next() as Int?
                if (num3 != null) {
                    jsonGenerator.n(num3)
                }
            }
            jsonGenerator.e()
        }
        jsonGenerator.w("type", instance.type)
        if (instance.urlId != null) {
            jsonGenerator.E("url_id", instance.urlId)
        }
        jsonGenerator.w("uses_weights", instance.usesWeights)
        if (instance.video != null) {
            jsonGenerator.E("video", instance.video)
        }
        if (instance.videoFemale != null) {
            jsonGenerator.E(
                "video_female",
                instance.videoFemale,
            )
        }
        jsonGenerator.w("yoga_exercise", instance.yogaExercise)
        if (instance.youtubeId != null) {
            jsonGenerator.E("youtube_id", instance.youtubeId)
        }
        if (instance.youtubeIdFemale != null) {
            jsonGenerator.E(
                "youtube_id_female",
                instance.youtubeIdFemale,
            )
        }
        // Closes only the object this call opened.
        if (includeStartEndObject) {
            jsonGenerator.f()
        }
    }
}
