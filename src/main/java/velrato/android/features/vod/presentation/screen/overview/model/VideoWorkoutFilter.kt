package velrato.android.features.vod.presentation.screen.overview.model

import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem

/**
 * What the video list is filtered by: the search text and the selected categories, equipment,
 * intensities and duration. Empty lists and a null duration mean no filter.
 */
class VideoWorkoutFilter(
    var query: String? = null,
    var categories: List<BottomSheetFilterOptionItem> = listOf(),
    var equipment: List<FilterEquipmentItem> = listOf(),
    var intensities: List<BottomSheetFilterOptionItem> = listOf(),
    var duration: BottomSheetDurationFilterOptionItem? = null,
)
