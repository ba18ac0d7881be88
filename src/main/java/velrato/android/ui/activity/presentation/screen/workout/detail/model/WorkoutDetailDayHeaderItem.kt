/*
 * A list header for one workout day. Its id comes from dayIndex, and view type 4 sets it apart
 * from activity rows.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.adapter.ListItem

@StabilityInferred(parameters = 0)
public class WorkoutDetailDayHeaderItem public constructor(
    public val dayIndex: Int,
    public val dayLabel: String?,
    public val sortOrder: Int,
    public val duration: Duration
) : ListItem {

    /**
     * Day index 3 gives unique id 3.
     */
    public override val uniqueId: Long
        get() = dayIndex.toLong()

    public override fun getViewType(): Int = 4
}
