/*
 * Decides which display density the training activity list uses, saves the user's choice, and
 * builds a sample diary item for previewing it. A density saved in preferences takes precedence
 * over the default for the account type. The sample loads a fixed activity definition, replaces
 * its sets and coach note, and wraps it in an ActivityDiaryDayItem. That item carries the current
 * density.
 */
package velrato.android.ui.activity.presentation.screen.settings.training.model

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrainingSettingsDisplayDensityInteractor @Inject constructor() {

    @Inject
    lateinit var activityFactory: ActivityFactory

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * User defined settings have highest priority.
     * Then personal and coaching users have different default values.
     */
    fun getDisplayDensity(): DisplayDensity {
        // Example: with nothing saved, a user with coaching features gets ADVANCED and any other
        // user gets DEFAULT.
        return getSavedDisplayDensity()
            ?: if (userDetails.hasCoachingFeatures()) DisplayDensity.ADVANCED else DisplayDensity.DEFAULT
    }

    /**
     * Runs on the IO dispatcher because it loads the definition's info for today before building
     * the item.
     */
    suspend fun getExampleActivityItem(): ActivityDiaryDayItem = withContext(Dispatchers.IO) {
        // Fixed activity definition used to build the example item.
        val activityDefinitionWithDataId = 190L
        val activityInfo = RxJavaExtensionsUtils.runSingleAsync(
            ActivityFactory.loadInfosForDay(activityFactory, activityDefinitionWithDataId, Timestamp.now())
        )
        val activityFlowConfig = ActivityFlowConfig.Builder().build()
        val activity = activityInfo.activity!!
        // A fixed 20 kg is converted to the user's preferred unit, so the preview shows weights in
        // the unit the user sees elsewhere.
        val weight = userDetails.toPreferredUnit(Weight(20f, WeightUnit.KG))
        // Three descending rep sets (12, 10, 8) at the same weight, so the preview has several
        // rows to lay out.
        val strengthSets = listOf(
            StrengthSet(12, weight, SetType.REPS, 0),
            StrengthSet(10, weight, SetType.REPS, 1),
            StrengthSet(8, weight, SetType.REPS, 2)
        )
        activity.setType = SetType.REPS
        // Overwrites whatever sets the loaded activity had, so the preview always shows these
        // three sets.
        activity.sets = strengthSets.toMutableList()
        activity.coachNote = resourceRetriever.getString(R.string.display_density_example_note)

        val activityDefinition = activityInfo.definition
        val definitionInfo = ActivityEditableData.DefinitionInfo.fromDefinition(activityDefinition)
        // Built only after the set type, sets and note have been replaced on the activity.
        val activityEditableData = ActivityEditableData.fromActivity(activityFlowConfig, activity, definitionInfo)

        // Zero and false values mark this as a standalone item tied to no stored entry, plan or
        // workout.
        ActivityDiaryDayItem(
            activityId = 0L,
            planId = 0L,
            name = activityDefinition.name,
            subtitle = activityDefinition.equipment ?: "",
            description = "",
            isGrouped = false,
            groupPosition = null,
            isLocked = false,
            isExpanded = false,
            showCheckbox = false,
            iconResId = null,
            activity = activity,
            firstPlanInstanceId = 0L,
            secondPlanInstanceId = 0L,
            workoutId = activityDefinition.remoteId,
            editableData = activityEditableData,
            displayDensity = getDisplayDensity()
        )
    }

    /**
     * @return the saved DisplayDensity, or null when no saved id matches one.
     */
    fun getSavedDisplayDensity(): DisplayDensity? {
        // -1 is the fallback when nothing is stored; find then returns null unless some
        // DisplayDensity has that id, and any stored id that matches no value also gives null.
        val savedDisplayDensityId = VelratoAppBase.preferencesHelper().getInt(
            "usersettings.activity_list_item_display_density_option",
            -1
        )
        return DisplayDensity.values().find {
            it.id == savedDisplayDensityId
        }
    }

    fun saveDisplayDensity(displayDensity: DisplayDensity) {
        // Writes under the same key that getSavedDisplayDensity reads, so the saved density
        // overrides the account default from then on.
        VelratoAppBase.preferencesHelper().saveInt(
            "usersettings.activity_list_item_display_density_option",
            displayDensity.id
        )
    }
}
