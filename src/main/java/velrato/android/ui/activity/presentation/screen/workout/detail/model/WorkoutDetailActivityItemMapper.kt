/*
 * Builds one WorkoutDetailActivityItem from the current cursor row. First ActivityMapper reads the
 * Activity. Then the activity type, the equipment MET and the user's weight go to
 * ActivityCalorieCalculator, which computes a duration and then the calories. The remaining fields
 * come from ActivityItemMapper's column getters and CursorHelper.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import android.database.Cursor
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityItemMapper
import javax.inject.Inject

@StabilityInferred(parameters = 0)
public class WorkoutDetailActivityItemMapper @Inject public constructor() :
    ActivityItemMapper(),
    Mapper.CursorMapper<WorkoutDetailActivityItem> {

    @Inject
    public lateinit var activityMapper: ActivityMapper

    @Inject
    public lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    /**
     * The cursor must sit on a row that has the activity columns plus met, musc_prim_keys,
     * musc_sec_keys and the day id.
     */
    public override fun fromCursor(cursor: Cursor): WorkoutDetailActivityItem {
        // This read is outside the try, so its exceptions reach the caller unwrapped.
        val activity: Activity = activityMapper.fromCursor(cursor)

        // Only an unknown activity type becomes InvalidCursorException; every other exception
        // passes through as it is.
        try {
            return activity.let {
                // Type.fromId throws UnknownActivityDefinitionType for an id it does not know, and
                // the catch below handles it.
                val activityDefinitionType: Type = Type.fromId(getActivityType(cursor))
                val metFromEquipment = CursorHelper.getFloat(cursor, "met")
                val userWeight: UserWeight = activityCalorieCalculator.userDetails.userWeight
                // A UserWeight is used directly as a Weight; only its value is passed on.
                val weight: Weight = userWeight
                // The duration depends on the activity and its type, and the calories depend on
                // that duration's total seconds.
                val duration: Duration = activityCalorieCalculator.durationCalculator.calculate(
                    activity,
                    activityDefinitionType,
                    false
                )
                // Calories come from the weight value, the duration in seconds and the MET read
                // from the row.
                val burnedCalories: Int = activityCalorieCalculator.computeCalories(
                    weight.value,
                    duration.getTotalSeconds(),
                    metFromEquipment
                )

                // Several arguments take columns whose names differ from the parameter: endTime
                // gets the definition id and durationMinutes gets burned calories.
                WorkoutDetailActivityItem(
                    activityId = getActivityId(cursor),
                    endTime = getActivityDefinitionId(cursor),
                    name = getName(cursor),
                    subtitle = getSets(cursor),
                    description = getEquipment(cursor),
                    thumbnailUrl = getActivityThumbnail(cursor),
                    selectable = isPro(cursor),
                    sortIndex = CursorHelper.getInt(cursor, ActivityTable.DAY_ID),
                    primaryMuscleKeys = CursorHelper.getStringList(cursor, "musc_prim_keys"),
                    secondaryMuscleKeys = CursorHelper.getStringList(cursor, "musc_sec_keys"),
                    activityType = activityDefinitionType,
                    durationMinutes = burnedCalories,
                    activity = activity
                )
            }
        } catch (e: Type.UnknownActivityDefinitionType) {
            throw InvalidCursorException(e)
        }
    }
}
