/*
 * Assembles what the activity detail screen needs for one activity on the Default dispatcher.
 * createActivityData first obtains the activity, either building a fresh one from the definition
 * or loading the stored one. It then loads the definition and its instructions, derives editable
 * data, maps the definition's equipment into display items and returns them together as Result. A
 * missing activity is logged and yields null instead of a Result.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipment
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipmentMapper
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityInfoToActivity
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dependencies arrive by field injection; as lateinit properties they must be injected before
 * createActivityData runs, or any access throws UninitializedPropertyAccessException.
 */
class ActivityDetailInteractor @Inject constructor() {
    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    @Inject
    lateinit var activityInstructionRepository: ActivityInstructionRepository

    @Inject
    lateinit var activityEquipmentMapper: ActivityEquipmentMapper

    @Inject
    lateinit var activityFactory: ActivityFactory

    suspend fun createActivityData(
        activityLocalId: Long,
        activityDefinitionRemoteId: Long,
        config: ActivityFlowConfig
    ): Result? = withContext(Dispatchers.Default) {
        // Any local id of 0 or below takes the factory path; for example, 0 yields an activity
        // built from the definition's infos for the current moment.
        val activity = if (activityLocalId <= 0L) {
            // No stored activity yet: create one from the definition
            RxJavaExtensionsUtils.runSingleAsync(
                ActivityFactory.loadInfosForDay(activityFactory, activityDefinitionRemoteId, Timestamp.factory.now())
                .map(ActivityInfoToActivity)
            ) as Activity
        } else {
            RxJavaExtensionsUtils.runSingleAsync(activityRepository.findByLocalId(activityLocalId))
        }

        // Logs the ids and selected day for diagnosis, then records a message and returns null, so
        // callers must handle a missing activity.
        if (activity == null) {
            Logger.logWithLoggerTag("Activity Local Id : " + activityLocalId)
            Logger.logWithLoggerTag("Activity Definition Remote Id : " + activityDefinitionRemoteId)
            // With no timestamp in the flow config, the day is logged as 0 millis.
            Logger.logWithLoggerTag("Selected day : " + (config.timestamp?.toMillis() ?: 0L) + " millis");
            Logger.recordMessage("Local Activity is missing")
            return@withContext null
        }

        val activityDefinition = RxJavaExtensionsUtils.runSingleAsync(activityDefinitionRepository.findById(activityDefinitionRemoteId))
        val instructions = RxJavaExtensionsUtils.runSingleAsync(activityInstructionRepository.findByActivityDefinition(activityDefinitionRemoteId))
        // The definition must exist, since !! throws otherwise; its instructions are attached
        // before DefinitionInfo is derived from it.
        activityDefinition!!.instructions = instructions

        val definitionInfo = ActivityEditableData.DefinitionInfo.fromDefinition(activityDefinition)
        val editableData = ActivityEditableData.fromActivity(config, activity, definitionInfo)
        var equipmentList: List<ActivityEquipment> = emptyList()

        // Equipment is parsed only for a non-empty key list; keys k1 and k2 are passed as "k1,k2"
        // along with the equipment text, or an empty string when that text is null. Otherwise the
        // list stays empty.
        if (activityDefinition.equipmentKeys != null && !activityDefinition.equipmentKeys!!.isEmpty()) {
            equipmentList = activityEquipmentMapper.parseEquipment(
                activityDefinition.equipment ?: "",
                activityDefinition.equipmentKeys!!.joinToString(",")
            )
        }
        // Each parsed equipment keeps only its technical name and display name in its detail item.
        Result(editableData, activityDefinition, equipmentList.map {
            ActivityDetailEquipmentItem(it.technicalName, it.name)
        })
    }

    class Result(
        val editableData: ActivityEditableData,
        val definition: ActivityDefinition,
        val equipmentItems: List<ActivityDetailEquipmentItem>
    )
}
