/*
 * Couples a duration choice with the generic filter row the sheet shows for it. The secondary
 * constructor takes the row index as the id and turns a null range into a null durationOption.
 * isSelected is mutable and part of the data class equality. filterOptionItem copies it each time
 * it is read, so an earlier copy does not follow later changes.
 */
package velrato.android.common.presentation.widget.filterbottomsheet

import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder

/**
 * One choice of the duration filter sheet: its title and the workout duration it filters on; a
 * null duration option stands for any duration.
 */
data class BottomSheetDurationFilterOptionItem(
    val filterId: Long,
    val title: String,
    val durationOption: WorkoutQueryBuilder.WorkoutDurationOption?,
    var isSelected: Boolean = false,
) {

    /** A single-day duration choice at [index] of the list; a null range means any duration. */
    constructor(index: Int, title: String, durationOption: DurationOption, isSelected: Boolean) : this(
        index.toLong(),
        title,
        durationOption.range?.let { WorkoutQueryBuilder.WorkoutDurationOption(isAnyDuration = true, durationOption = it) },
        isSelected
    )

    /** The row shown for this choice in the generic filter sheet. */
    val filterOptionItem: BottomSheetFilterOptionItem
        get() = BottomSheetFilterOptionItem(filterId, title, isSelected)

    /**
     * Wraps an optional minutes range for the secondary constructor.
     */
    class DurationOption(val range: MinutesRange?) {

        /** Workout minutes from [min] to [max]; a null end is open. */
        data class MinutesRange(override val min: Int?, override val max: Int?) : WorkoutQueryBuilder.MinutesRange
    }
}
