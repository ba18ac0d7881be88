/*
 * Holds the item mapper and builds SQL column names qualified by the activitydef and actinst
 * aliases.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject

@StabilityInferred(parameters = 0)
public class WorkoutDetailActivityItemRepository @Inject public constructor() {

    @Inject
    public lateinit var activityItemMapper: WorkoutDetailActivityItemMapper

    /**
     * For example, "name" becomes "activitydef.name".
     */
    public fun withActivityDefinitionPrefix(column: String): String =
        "activitydef." + column

    public fun withActivityInstancePrefix(column: String): String = "actinst." + column
}
