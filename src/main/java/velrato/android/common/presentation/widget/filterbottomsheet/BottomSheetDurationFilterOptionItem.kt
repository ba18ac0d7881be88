package velrato.android.common.presentation.widget.filterbottomsheet

import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder

/**
 * One option of a duration filter sheet: its id and label, the duration it stands for (null for
 * "any duration") and whether it is selected. The sheet itself shows [filterOptionItem].
 */
class BottomSheetDurationFilterOptionItem(
    val filterId: Long,
    val title: String,
    val durationOption: WorkoutQueryBuilder.WorkoutDurationOption?,
    var isSelected: Boolean = false,
) {

    constructor(filterId: Int, title: String, durationOption: WorkoutQueryBuilder.WorkoutDurationOption?, isSelected: Boolean) :
        this(filterId.toLong(), title, durationOption, isSelected)

    val filterOptionItem: BottomSheetFilterOptionItem
        get() = BottomSheetFilterOptionItem(filterId, title, isSelected)

    /**
     * A single-day duration within a range of minutes: DurationOption(range) builds it, a null
     * range means any length.
     */
    object DurationOption {
        operator fun invoke(range: MinutesRange?): WorkoutQueryBuilder.WorkoutDurationOption =
            WorkoutQueryBuilder.WorkoutDurationOption(isAnyDuration = true, durationOption = range)

        /** Minutes from [min] to [max]; a null end is open. */
        data class MinutesRange(override val min: Int?, override val max: Int?) : WorkoutQueryBuilder.MinutesRange
    }
}
