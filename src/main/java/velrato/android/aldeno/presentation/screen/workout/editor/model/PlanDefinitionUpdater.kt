/*
 * Combines an equipment lookup result with a map of activity types into an updated plan
 * definition, serving as an RxJava Func2 combining function. It changes the plan definition given
 * at construction: equipment names and keys are written first, then the durations of the given
 * activities are summed into the plan's duration. Those durations come from the editor's duration
 * calculator. The same instance is returned, so anyone holding the constructor's object sees the
 * changes.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

import android.text.TextUtils

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionEquipmentRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.conversion.Duration

import java.util.concurrent.TimeUnit

import rx.functions.Func2

class PlanDefinitionUpdater(
    val planDefinition: PlanDefinition,
    val editor: WorkoutEditorModel,
    val activities: List<Activity>
) : Func2<PlanDefinitionEquipmentRepository.Result, Map<Long, Type?>, PlanDefinition> {

    override fun call(result: PlanDefinitionEquipmentRepository.Result, activityTypes: Map<Long, Type?>): PlanDefinition {
        val planDefinition = this.planDefinition
        val editor = this.editor
        val activities = this.activities

        val equipment = result.equipment
        // A null or empty list clears the field; otherwise the names are joined with a comma and
        // space, e.g. Mat and Bands give "Mat, Bands".
        if (equipment == null || equipment.isEmpty()) {
            planDefinition.equipment = null
        } else {
            val equipmentString = TextUtils.join(", ", equipment)
            planDefinition.equipment = equipmentString
        }
        planDefinition.markModified()
        planDefinition.equipmentKeys = result.equipmentKeys
        planDefinition.markModified()

        val activityTypeMap = activityTypes.toMap()
        var totalDurationInSeconds = 0L
        for (activity in activities) {
            // Activities whose definition id is missing from the map, or maps to null, are skipped
            // and add nothing; e.g. two typed activities of 90 s and 30 s give a total of 120 s.
            val type = activityTypeMap[activity.activityDefinitionId] ?: continue
            val durationObject = editor.activityDurationCalculator.calculate(activity, type, true)
            totalDurationInSeconds += durationObject.getTotalSeconds().toLong()
        }

        planDefinition.duration = Duration(totalDurationInSeconds, TimeUnit.SECONDS).getTotalSeconds().toLong()
        planDefinition.markModified()

        return planDefinition
    }
}
