/*
 * Converts activity definitions between three forms: server JSON models, SQLite ContentValues rows
 * and Cursor rows. The JSON and cursor paths both end in the ActivityDefinition constructor, which
 * takes its values by position, so the argument order in fromJsonModel and fromCursor must match
 * that constructor and each other. toContentValues writes the columns that fromCursor reads, so a
 * change to a column name, encoding or unit has to be made on both sides. Unknown activity type
 * ids come out as InvalidJsonModelException or InvalidCursorException, and the batch JSON path
 * drops such models instead of failing.
 */
package velrato.android.activity_core.domain.model.activitydefinition

import android.content.ContentValues
import android.database.Cursor

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.InvalidJsonModelException
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.util.BitFiddling
import velrato.android.logging.Logger

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Each definition built from JSON or from a cursor gets userDetails.avatarType as it is at call
 * time, not a stored value, so the same row can map differently for different users.
 */
class ActivityDefinitionMapper @Inject constructor() : Mapper(),
        Mapper.JsonModelMapper<ActivityDefinitionJsonModel, ActivityDefinition>,
        Mapper.ContentValuesMapper<ActivityDefinition>,
        Mapper.CursorMapper<ActivityDefinition> {

    /**
     * Filled by field injection after construction; calling fromJsonModel or fromCursor before
     * injection fails with UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * The result keeps input order and may be shorter than the input; an empty input gives an
     * empty list.
     */
    override fun fromJsonModels(jsonModels: List<ActivityDefinitionJsonModel>): List<ActivityDefinition> {
        val definitions = ArrayList<ActivityDefinition>()
        for (jsonModel in jsonModels) {
            // Models that cannot be mapped are skipped.
            val definition = try {
                // Only InvalidJsonModelException, which fromJsonModel raises for an unknown type
                // id, is skipped; any other exception escapes and abandons the whole batch.
                fromJsonModel(jsonModel)
            } catch (e: InvalidJsonModelException) {
                e.printStackTrace()
                null
            }
            if (definition != null) {
                definitions.add(definition)
            }
        }
        return definitions
    }

    /**
     * Builds one definition from a server model. Integer flags become booleans by comparing with
     * 1, so any other value such as 0 or 2 becomes false, and duration is read as seconds.
     */
    override fun fromJsonModel(jsonModel: ActivityDefinitionJsonModel): ActivityDefinition {
        try {
            // Throws for any id other than 0 or 1, which the catch below turns into
            // InvalidJsonModelException.
            val type = Type.fromId(jsonModel.type)
            val difficulty = Difficulty.fromInt(jsonModel.difficulty)

            // Each instruction is tagged with this activity's id; a null instruction list becomes
            // an empty list rather than null.
            val instructions = jsonModel.instructions?.mapTo(arrayListOf()) {
                ActivityInstruction(jsonModel.activityId, it)
            } ?: arrayListOf()
            val duration = Duration(jsonModel.duration, TimeUnit.SECONDS)
            // timeBased selects set type id 1, otherwise id 0.
            val setType = SetType.fromId(if (jsonModel.timeBased) 1 else 0)

            // Arguments are positional: availableOnKiosk and kioskRotation fill the slots that
            // fromCursor fills from has_3d_animation and avatar_rotation. The reps, timeReps and
            // restSets lists drop null entries, e.g. [10, null, 8] becomes [10, 8], while a null
            // list stays null.
            return ActivityDefinition(
                    jsonModel.activityId,
                    jsonModel.name,
                    jsonModel.description,
                    jsonModel.urlId,
                    jsonModel.addable == 1,
                    jsonModel.searchField,
                    type,
                    jsonModel.contentType,
                    difficulty,
                    jsonModel.equipment,
                    jsonModel.equipmentKeys,
                    jsonModel.primaryMuscleGroups,
                    jsonModel.primaryMuscleGroupsKeys,
                    jsonModel.secondaryMuscleGroups,
                    jsonModel.secondaryMuscleGroupsKeys,
                    duration,
                    jsonModel.video,
                    jsonModel.videoFemale,
                    jsonModel.img,
                    jsonModel.imgFemale,
                    jsonModel.thumb,
                    jsonModel.thumbFemale,
                    jsonModel.order,
                    jsonModel.gpsTrackable,
                    jsonModel.met,
                    jsonModel.clubId,
                    jsonModel.pro == 1,
                    jsonModel.usesWeights == 1,
                    jsonModel.readOnly == 1,
                    jsonModel.isClass == 1,
                    jsonModel.hasDistance == 1,
                    jsonModel.availableOnKiosk == 1,
                    jsonModel.kioskRotation,
                    jsonModel.avatarScale,
                    jsonModel.yogaExercise == 1,
                    jsonModel.standingAnimation == 1,
                    setType,
                    jsonModel.reps?.filterNotNull(),
                    jsonModel.timeReps?.filterNotNull(),
                    jsonModel.restSets?.filterNotNull(),
                    jsonModel.restAfterExercise,
                    jsonModel.youtubeId,
                    jsonModel.youtubeIdFemale,
                    userDetails.avatarType,
                    instructions,
                    jsonModel.externalContentId,
                    ActivityCategory.fromId(jsonModel.category),
                    jsonModel.deleted == 1
            )
        } catch (e: Type.UnknownActivityDefinitionType) {
            // Wrapping lets fromJsonModels recognise an unknown type and skip the model.
            throw InvalidJsonModelException(e)
        } catch (e: Exception) {
            // Any other failure is logged and rethrown unchanged, so callers see the original
            // exception type.
            Logger.logException(e)
            throw e
        }
    }

    /**
     * Booleans are stored as 1 or 0 and key lists as strings from joinCommaSeparated, which fromCursor
     * reads back with getStringList and getIntList.
     */
    override fun toContentValues(definition: ActivityDefinition): ContentValues {
        val values = ContentValues()
        val equipmentKeys = joinCommaSeparated(definition.equipmentKeys)
        val primaryMuscles = joinCommaSeparated(definition.primaryMuscleGroupKeys)
        val secondaryMuscles = joinCommaSeparated(definition.secondaryMuscleGroupKeys)
        val timeReps = joinCommaSeparated(definition.secondsInSets)
        val restSets = joinCommaSeparated(definition.restAfterSets)
        // Stored as whole seconds, matching the Duration built with TimeUnit.SECONDS in fromCursor
        // and fromJsonModel.
        val duration = definition.duration.getTotalSeconds()

        with(ActivityDefinitionTable) {
            values.put("actdefid", definition.remoteId)
            values.put("name", definition.name)
            values.put("name_safe", definition.nameSafe)
            values.put("description", definition.description)
            values.put("url_id", definition.urlId)
            values.put("addable", if (definition.isAddable) 1 else 0)
            values.put("search", definition.searchField)
            values.put("activitytype", definition.type.id)
            values.put("content_type", definition.contentType)
            values.put("difficulty", definition.difficulty.id)
            values.put("equipment", definition.equipment)
            values.put("equipment_keys", equipmentKeys)
            values.put("musc_prim", definition.primaryMuscleGroups)
            values.put("musc_prim_keys", primaryMuscles)
            values.put("musc_sec", definition.secondaryMuscleGroups)
            values.put("musc_sec_keys", secondaryMuscles)
            values.put("def_duration", duration)
            values.put("video", definition.maleVideoFileName)
            values.put("video_female", definition.femaleVideoFileName)
            values.put("still", definition.maleStillFileName)
            values.put("still_female", definition.femaleStillFileName)
            values.put("thumbnail", definition.maleThumbId)
            values.put("thumbnail_female", definition.femaleThumbId)
            values.put("ord", definition.order)
            // gps is stored as the raw integer, not reduced to 1 or 0, and is read back with
            // getInt.
            values.put("gps", definition.gpsTrackable)
            values.put("met", definition.met)
            // clubId is put as given; fromCursor reads a 0 here as no club.
            values.put("club_id", definition.clubId)
            values.put("pro", if (definition.isProOnly) 1 else 0)
            values.put("usesweights", if (definition.usesWeights) 1 else 0)
            values.put("readonly", if (definition.readOnly) 1 else 0)
            values.put("is_class", if (definition.isClass) 1 else 0)
            values.put("hasdistance", if (definition.hasDistance) 1 else 0)
            values.put("has_3d_animation", if (definition.has3dAnimation) 1 else 0)
            // fromCursor reads 0 in avatar_rotation or avatar_scale as null, so a value of exactly
            // 0 does not come back as 0.
            values.put("avatar_rotation", definition.avatarRotation)
            values.put("avatar_scale", definition.avatarScale)
            values.put("is_yoga_activity", if (definition.isYogaActivity) 1 else 0)
            values.put("is_standing_animation", if (definition.isStandingAnimation) 1 else 0)
            // Reps go in as a blob from BitFiddling.toBlob rather than a joined string; fromCursor
            // decodes def_reps with BitFiddling.fromBlob.
            values.put("def_reps", BitFiddling.toBlob(definition.repsInSets))
            values.put("def_rests_after_sets", restSets)
            values.put("rest_after_exercise", definition.restPeriodAfterExercise)
            values.put("youtube_id", definition.maleYoutubeId)
            values.put("youtube_id_female", definition.femaleYoutubeId)
            values.put("def_set_type", definition.setType.id)
            values.put("def_reps", BitFiddling.toBlob(definition.repsInSets))
            values.put("def_seconds_in_sets", timeReps)
            values.put("external_content_id", definition.externalVideoId)
            // A definition without a category writes a null category id.
            values.put("category", definition.category?.id)
            values.put("deleted", if (definition.deleted) 1 else 0)
        }

        return values
    }

    /**
     * Rebuilds a definition from the cursor's current row using the columns toContentValues
     * writes. Instructions are not part of the row, so the result always has an empty instruction
     * list.
     */
    override fun fromCursor(cursor: Cursor): ActivityDefinition {
        val intArray = ArrayList<Int>()
        // The reps blob is decoded first and copied element by element into a list of Int for the
        // constructor.
        val repsArray = BitFiddling.fromBlob(CursorHelper.getBlob(cursor, "def_reps"))
        for (i in repsArray) {
            intArray.add(i)
        }

        // name, url_id and search are required: a null there throws NullPointerException from !!,
        // which is not wrapped. A club_id of 0 becomes null, and an avatar_rotation or
        // avatar_scale of 0.0 becomes null, e.g. a stored scale of 0.0 reads back as no scale.
        try {
            return with(ActivityDefinitionTable) {
                ActivityDefinition(
                        CursorHelper.getLong(cursor, "actdefid"),
                        CursorHelper.getString(cursor, "name")!!,
                        CursorHelper.getString(cursor, "description"),
                        CursorHelper.getString(cursor, "url_id")!!,
                        CursorHelper.getBoolean(cursor, "addable"),
                        CursorHelper.getString(cursor, "search")!!,
                        Type.fromId(CursorHelper.getInt(cursor, "activitytype")),
                        CursorHelper.getInt(cursor, "content_type"),
                        Difficulty.fromInt(CursorHelper.getInt(cursor, "difficulty")),
                        CursorHelper.getString(cursor, "equipment"),
                        CursorHelper.getStringList(cursor, "equipment_keys"),
                        CursorHelper.getString(cursor, "musc_prim"),
                        CursorHelper.getStringList(cursor, "musc_prim_keys"),
                        CursorHelper.getString(cursor, "musc_sec"),
                        CursorHelper.getStringList(cursor, "musc_sec_keys"),
                        Duration(CursorHelper.getLong(cursor, "def_duration"), TimeUnit.SECONDS),
                        CursorHelper.getString(cursor, "video"),
                        CursorHelper.getString(cursor, "video_female"),
                        CursorHelper.getString(cursor, "still"),
                        CursorHelper.getString(cursor, "still_female"),
                        CursorHelper.getString(cursor, "thumbnail"),
                        CursorHelper.getString(cursor, "thumbnail_female"),
                        CursorHelper.getInt(cursor, "ord"),
                        CursorHelper.getInt(cursor, "gps"),
                        CursorHelper.getFloat(cursor, "met"),
                        if (CursorHelper.getLong(cursor, "club_id") != 0L) CursorHelper.getLong(cursor, "club_id") else null,
                        CursorHelper.getBoolean(cursor, "pro"),
                        CursorHelper.getBoolean(cursor, "usesweights"),
                        CursorHelper.getBoolean(cursor, "readonly"),
                        CursorHelper.getBoolean(cursor, "is_class"),
                        CursorHelper.getBoolean(cursor, "hasdistance"),
                        CursorHelper.getBoolean(cursor, "has_3d_animation"),
                        if (CursorHelper.getFloat(cursor, "avatar_rotation") != 0f) CursorHelper.getFloat(cursor, "avatar_rotation") else null,
                        if (CursorHelper.getFloat(cursor, "avatar_scale") != 0f) CursorHelper.getFloat(cursor, "avatar_scale") else null,
                        CursorHelper.getBoolean(cursor, "is_yoga_activity"),
                        CursorHelper.getBoolean(cursor, "is_standing_animation"),
                        SetType.fromId(CursorHelper.getInt(cursor, "def_set_type")),
                        intArray,
                        CursorHelper.getIntList(cursor, "def_seconds_in_sets"),
                        CursorHelper.getIntList(cursor, "def_rests_after_sets"),
                        CursorHelper.getInt(cursor, "rest_after_exercise"),
                        CursorHelper.getString(cursor, "youtube_id"),
                        CursorHelper.getString(cursor, "youtube_id_female"),
                        userDetails.avatarType,
                        emptyList(),
                        CursorHelper.getString(cursor, "external_content_id"),
                        ActivityCategory.fromId(CursorHelper.getString(cursor, "category")),
                        CursorHelper.getBoolean(cursor, "deleted")
                )
            }
        } catch (e: Type.UnknownActivityDefinitionType) {
            // Only an unknown activitytype id is reported as InvalidCursorException; other read
            // failures propagate unchanged.
            throw InvalidCursorException(e)
        }
    }

}
