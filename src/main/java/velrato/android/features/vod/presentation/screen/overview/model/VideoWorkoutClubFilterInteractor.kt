/*
 * Builds the options of the club video filter sheet. Categories and levels come from scanning
 * every row of the video workout query and keeping the distinct column values. Their option ids
 * are the values fetchClubVideos in VideoWorkoutRetrieveInteractor turns back into filters.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import velrato.android.activity_core.domain.model.activitydefinition.ActivityCategory
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.ui.activity.domain.repository.ActivityQueryBuilder
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.ActivityFilterEquipmentItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Filter options of the club's video workouts, taken from the club video activity definitions.
 * Category options use the category's name resource as id, level options the difficulty id.
 */
class VideoWorkoutClubFilterInteractor @Inject constructor() {

    @Inject
    lateinit var equipmentItemRepository: ActivityFilterEquipmentItemRepository

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    suspend fun fetchEquipmentForFiltering(): List<FilterEquipmentItem> {
        // Equipment comes from the repository, through the video workout equipment query, instead
        // of from the row scan.
        return equipmentItemRepository.findEquipmentList(ActivityQueryBuilder(ActivityQueryBuilder.ResultType.EQUIPMENT_LIST_VIDEO_WORKOUT))
    }

    suspend fun fetchCategoriesForFiltering(): List<BottomSheetFilterOptionItem> {
        // Category ids that match no ActivityCategory are dropped; the rest are de-duplicated and
        // ordered by the enum's order. The name resource id becomes uniqueId because
        // fetchClubVideos compares it with each row's category name resource.
        return readColumnValues("category").mapNotNull { categoryId ->
            ActivityCategory.values().firstOrNull { it.id == categoryId }
        }.distinct().sortedBy { it.order }.map { category ->
            BottomSheetFilterOptionItem(category.nameResId.toLong(), resourceRetriever.getString(category.nameResId), false)
        }
    }

    suspend fun fetchLevelsForFiltering(): List<BottomSheetFilterOptionItem> {
        // Values that are not integers are dropped and ids sort ascending, so difficulty values
        // "3", "1", "3" give options 1 then 3. uniqueId is the difficulty id, which
        // fetchClubVideos passes back to Difficulty.fromInt.
        return readColumnValues("difficulty").mapNotNull { it.toIntOrNull() }.distinct().sorted().map { id ->
            val difficulty = Difficulty.fromInt(id)
            BottomSheetFilterOptionItem(difficulty.id.toLong(), resourceRetriever.getString(difficulty.titleResId), false)
        }
    }

    /**
     * The distinct values of one column over the club video workouts.
     */
    private suspend fun readColumnValues(column: String): List<String> {
        return withContext(Dispatchers.IO) {
            val cursor = CommonInjector.component().sqLiteDatabase()
                .rawQuery(ActivityQueryBuilder(ActivityQueryBuilder.ResultType.VIDEO_WORKOUT).buildQuery(), null)
            // Keeps the order in which values are first seen and drops repeats; null column values
            // are skipped.
            val values = LinkedHashSet<String>()
            cursor.use {
                while (it.moveToNext()) {
                    CursorHelper.getString(it, column)?.let { value -> values.add(value) }
                }
            }
            values.toList()
        }
    }
}
