/*
 * Builds filter option lists for the video catalogue from JSON strings kept as string sets in the
 * app preferences. Each call reads the set, parses every entry with a freshly built Moshi adapter
 * and maps it to a UI item. Nothing is cached, so a change to a stored set shows up on the next
 * call. Equipment options are read from their own preference key and get a text key through
 * equipmentKeysById, while categories, instructors and intensities go through getOptions, keyed by
 * Type.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import com.squareup.moshi.Moshi
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.features.vod.domain.api.jsonmodel.CategoryJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.DifficultyJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.EquipmentJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.InstructorJsonModel
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class VideoWorkoutVodFilterInteractor @Inject constructor() {

    companion object {
        /**
         * Maps equipment ids found in the stored JSON to text keys; ids missing here get a
         * generated key in getEquipmentFilterOptions.
         */
        val equipmentKeysById = mapOf(
            1 to "bosu",
            2 to "bicycle",
            3 to "dumbbells",
            4 to "exercise_mat",
            5 to "jump_rope",
            6 to "kettlebell",
            7 to "medicine_ball",
            8 to "resistance_band",
            9 to "exercise_ball",
            10 to "aerobic_step",
            11 to "suspension_trainer",
            12 to "yoga_mat",
            13 to "foam_roller",
            14 to "tennis_ball",
            15 to "barbell",
            16 to "weight_plate",
            17 to "boxing_gloves",
            18 to "sandbag",
            19 to "trampoline",
        )
    }

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Returns the injected field unchanged. Being lateinit, it throws
     * UninitializedPropertyAccessException if read before injection.
     */
    fun resourceRetrieverOrNull() : ResourceRetriever {
        return resourceRetriever
    }

    /**
     * Each key names the preference string set that holds that filter's JSON entries.
     */
    enum class Type(val key: String) {
        CATEGORY("video_on_demand.category_options_json"),
        INSTRUCTOR("video_on_demand.instructor_options_json"),
        INTENSITY("video_on_demand.difficulty_options_json")
    }

    fun getEquipmentFilterOptions(): List<FilterEquipmentItem> {
        // The "without_equipment" option always comes first, ahead of the sorted stored entries,
        // and is present even when the set is empty.
        val options = mutableListOf(FilterEquipmentItem("without_equipment", resourceRetrieverOrNull().getString(R.string.filter_option_equipment_none)))
        val jsonStrings = VelratoAppBase.prefs().getStringSet("video_on_demand.equipment_options_json", emptySet())

        val adapter = Moshi.Builder().build().adapter(EquipmentJsonModel::class.java)
        // An entry that parses to null makes the !! throw, so one such string fails the whole
        // list.
        val sorted = jsonStrings.map { adapter.fromJson(it)!! }.sortedBy { it.name }
        sorted.forEach { model ->
            val key = equipmentKeysById[model.ID] ?: "unknown_key_${model.ID}"
            options.add(FilterEquipmentItem(key, model.name))
        }
        return options
    }

    fun getOptions(type: Type): List<BottomSheetFilterOptionItem> {
        return when (type) {
            Type.CATEGORY -> {
                val jsonStrings = VelratoAppBase.prefs().getStringSet(Type.CATEGORY.key, emptySet())
                val adapter = Moshi.Builder().build().adapter(CategoryJsonModel::class.java)
                jsonStrings.map{ jsonString ->
                    val model = adapter.fromJson(jsonString)!!
                    // Ids are widened to Long, and every option starts unselected.
                    BottomSheetFilterOptionItem(model.ID.toLong(), model.name, false)
                }.sortedBy { it.name }.sortedWith(
                    // Category 174 goes first and 152 last, the rest is ordered by id
                    compareBy(
                        {
                            // sortedWith is stable, so the earlier name sort only decides order
                            // among items with equal ids. Example: ids 152, 10, 174, 3 get ranks
                            // 1, 0, -1, 0 and end up as 174, 3, 10, 152.
                            when (it.uniqueId) {
                                152L -> 1
                                174L -> -1
                                else -> 0
                            }
                        },
                        { it.uniqueId }
                    )
                )
            }
            Type.INSTRUCTOR -> {
                val jsonStrings = VelratoAppBase.prefs().getStringSet(Type.INSTRUCTOR.key, emptySet())
                val adapter = Moshi.Builder().build().adapter(InstructorJsonModel::class.java)
                jsonStrings.map { jsonString ->
                    val model = adapter.fromJson(jsonString)!!
                    // Falls back to the first name when no full name is stored.
                    val fullName = model.fullName ?: model.firstName
                    BottomSheetFilterOptionItem(model.ID.toLong(), fullName, false)
                }.sortedBy { it.name }
            }
            // Unlike categories, intensity options are ordered by name alone.
            Type.INTENSITY -> {
                val jsonStrings = VelratoAppBase.prefs().getStringSet(Type.INTENSITY.key, emptySet())
                val adapter = Moshi.Builder().build().adapter(DifficultyJsonModel::class.java)
                jsonStrings.map { jsonString ->
                    val model = adapter.fromJson(jsonString)!!
                    BottomSheetFilterOptionItem(model.ID.toLong(), model.name, false)
                }.sortedBy { it.name }
            }
        }
    }
}
