/*
 * Wipes both definition tables and refills them from JSON models. Each model's fields go into one
 * reused ContentValues, whose key set is turned once into a positional activitydef INSERT run
 * through execSQL. Instruction strings go through a single compiled statement. A failing row or
 * instruction is logged and skipped, so the loop runs to the end. The elapsed time is logged, and
 * the result is the input list size.
 */
package velrato.android.activity_core.domain.db.activitydefinition.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.util.BitFiddling
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger
import javax.inject.Inject

class ReplaceAllActivityDefinitions(
    val jsonModels: List<ActivityDefinitionJsonModel>
) : AsyncDatabaseTransaction() {

    @Inject
    lateinit var activityDefinitionMapper: ActivityDefinitionMapper

    init {
        DaggerActivityCoreDatabaseOperationComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .build()
            .inject(this)
    }

    override fun countAffected(): Int {
        // Both tables are emptied before inserting, instructions first, so afterwards they hold
        // only the given models.
        database.delete("instructions", null, null)
        database.delete("activitydef", null, null)

        val start = System.currentTimeMillis()

        // One ContentValues is reused for every model, and each pass overwrites the same keys, so
        // the key set and the column list never change between iterations.
        val cv = ContentValues()
        var cvQuery: String? = null
        val instrSQL = "INSERT INTO instructions (actdefid, description) VALUES (?,?)"
        // Compiled once and rebound for each instruction, so this SQL is parsed a single time for
        // the whole load.
        val statement = database.compileStatement(instrSQL)
        var current: ActivityDefinitionJsonModel
        var name_no_garbage: String
        var equipmentKeysString: String?
        var primMuscKeysString: String?
        var secMuscKeysString: String?
        var timeRepsKeysString: String?
        var restSetsKeysString: String?

        for (jsonModel in jsonModels) {
            current = jsonModel
            with(jsonModel) {
                // name_safe keeps only ASCII letters, digits and spaces, then collapses runs of
                // spaces: "Café  Run!" becomes "Caf Run".
                name_no_garbage = name.replace("[^A-Za-z0-9 ]".toRegex(), "")
                name_no_garbage = name_no_garbage.replace(" +".toRegex(), " ")
                // Key lists are stored as comma-joined text, so [3, 7] gives "3,7"; a null list
                // stays null and is written as NULL.
                equipmentKeysString = current.equipmentKeys?.joinToString(",")
                primMuscKeysString = current.primaryMuscleGroupsKeys?.joinToString(",")
                secMuscKeysString = current.secondaryMuscleGroupsKeys?.joinToString(",")
                timeRepsKeysString = current.timeReps?.joinToString(",")
                restSetsKeysString = current.restSets?.joinToString(",")

                cv.put("actdefid", activityId)
                cv.put("name", name)
                cv.put("name_safe", name_no_garbage)
                cv.put("description", description)
                cv.put("url_id", urlId)
                cv.put("addable", addable)
                cv.put("search", searchField)
                cv.put("activitytype", type)
                cv.put("content_type", contentType)
                cv.put("difficulty", difficulty)
                cv.put("equipment", equipment)
                cv.put("equipment_keys", equipmentKeysString)
                cv.put("musc_prim", primaryMuscleGroups)
                cv.put("musc_prim_keys", primMuscKeysString)
                cv.put("musc_sec", secondaryMuscleGroups)
                cv.put("musc_sec_keys", secMuscKeysString)
                cv.put("def_duration", duration)
                cv.put("video", video)
                cv.put("video_female", videoFemale)
                cv.put("still", img)
                cv.put("still_female", imgFemale)
                cv.put("thumbnail", thumb)
                cv.put("thumbnail_female", thumbFemale)
                cv.put("ord", order)
                cv.put("gps", gpsTrackable)
                cv.put("met", met)
                cv.put("club_id", clubId)
                cv.put("pro", pro)
                cv.put("usesweights", usesWeights)
                cv.put("readonly", readOnly)
                cv.put("is_class", isClass)
                cv.put("hasdistance", hasDistance)
                cv.put("has_3d_animation", availableOnKiosk)
                cv.put("avatar_rotation", kioskRotation)
                cv.put("avatar_scale", avatarScale)
                cv.put("is_yoga_activity", yogaExercise)
                cv.put("is_standing_animation", standingAnimation)
                // Null entries are dropped from reps before the list goes to BitFiddling.toBlob
                // for the def_reps column.
                cv.put("def_reps", BitFiddling.toBlob(reps?.filterNotNull()))
                cv.put("def_rests_after_sets", restSetsKeysString)
                cv.put("rest_after_exercise", restAfterExercise)
                cv.put("youtube_id", youtubeId)
                cv.put("youtube_id_female", youtubeIdFemale)
                cv.put("def_set_type", if (timeBased) 1 else 0)
                cv.put("def_seconds_in_sets", timeRepsKeysString)
                cv.put("external_content_id", externalContentId)
                cv.put("category", category)
                cv.put("deleted", deleted)

                // The insert statement is built once from the column names of the first model
                if (cvQuery == null) {
                    val cols = cv.keySet()
                    val colStr = cols.joinToString(",")
                    val qm = cols.joinToString(",") { "?" }
                    cvQuery = "INSERT INTO activitydef " + "($colStr) VALUES ($qm)"
                }

                // Values are read in the same keySet() order used for the column list, so each ?
                // matches its column as long as the key order stays stable.
                val objs = arrayOfNulls<Any>(cv.size())
                for ((i, key) in cv.keySet().withIndex()) {
                    objs[i] = cv.get(key)
                }
                // A failed row insert is only logged, so one bad model does not abort the rest,
                // and its instructions are still inserted.
                try {
                    database.execSQL(cvQuery, objs)
                } catch (e: Throwable) {
                    Logger.recordException(e)
                }

                // Each instruction is bound as (activityId, text) and executed; clearBindings
                // resets the statement for the next one.
                current.instructions?.forEach {
                    try {
                        statement.bindLong(1, activityId.toLong())
                        statement.bindString(2, it)
                        statement.execute()
                        statement.clearBindings()
                    } catch (e: Throwable) {
                        Logger.recordException(e)
                    }
                }
            }
        }
        Logger.logWithLoggerTag("Preloader activity inserting activities time: ${System.currentTimeMillis() - start}ms")

        // This is the number of models given, not the number of rows that were actually inserted.
        return jsonModels.size
    }
}
