/*
 * Holds an activity and its definition in a form the edit screens can read and change, built from
 * an Activity plus a definition snapshot. fromActivity is the usual entry point: it fills the
 * editable fields from the activity and may first switch the shared flow config to read-only. Only
 * the scalar fields and setType are var; sets are replaced by building a new instance through
 * copyWithSets. The flow config object is passed by reference, so any read-only change
 * fromActivity makes is visible to every holder of that config.
 */
package velrato.android.activity_core.domain.model.activityeditabledata

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Energy
import velrato.android.common.data.unit.EnergyUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.aldeno.pro.teamwave.R
import java.io.Serializable

/**
 * Data representation for activity data that can be edited.
 * Flow config determines which parts of this are actually editable or display only.
 */
data class ActivityEditableData(
    val activity: ActivityInfo,
    val definition: DefinitionInfo,
    val flowConfig: ActivityFlowConfig,
    val sets: List<StrengthSet>,
    var setType: SetType,
    var duration: Duration,
    var restPeriodAfterExercise: Int?,
    var distance: Distance,
    var speed: Velocity,
    var kcal: Energy?,
    var workoutNote: String?,
    var personalNote: String?,
    var isDone: Boolean
) : Serializable {

    /**
     * Evaluated once when the instance is built, so a later change to flowConfig.showHeader is not
     * picked up until a new instance is made, for example through copyWithSets.
     */
    val isWeightsEditable = flowConfig.showHeader && definition.usesWeights

    /** The definition snapshot; the name most callers read it under. */
    val definitionInfo: DefinitionInfo
        get() = definition

    /**
     * Identifies which stored or external activity is being edited; activityLocalId is null when
     * the activity has no local id.
     */
    data class ActivityInfo(
        val activityLocalId: Long?,
        val externalOrigin: ExternalOrigin?,
        val externalActivityId: String?,
        val plannedFor: Timestamp?
    ) : Serializable {
        /** Data recorded through the day by an outside source (an external origin) comes with it. */
        fun hasIntradayData(): Boolean = externalOrigin != null
    }

    /**
     * A serializable copy of the definition fields the edit flow needs, so the full
     * ActivityDefinition does not have to travel with the data.
     */
    data class DefinitionInfo(
        val remoteId: Long,
        val name: String,
        val type: Type,
        val difficulty: Difficulty,
        val isProOnly: Boolean,
        val usesWeights: Boolean,
        val hasDistance: Boolean,
        val selectedAvatarThumb: String?,
        val readOnly: Boolean,
        val met: Float,
        val clubId: Long,
        /** The RPE scale the definition is rated on; 0 when it has none (no definition here has one). */
        val rpeScaleType: Int = 0
    ) : Serializable {
        companion object {
            /**
             * A missing clubId becomes 0, and rpeScaleType is left at its default.
             */
            fun fromDefinition(definition: ActivityDefinition): DefinitionInfo {
                return DefinitionInfo(
                    remoteId = definition.remoteId,
                    name = definition.name,
                    type = definition.type,
                    difficulty = definition.difficulty,
                    isProOnly = definition.isProOnly,
                    usesWeights = definition.usesWeights,
                    hasDistance = definition.hasDistance,
                    selectedAvatarThumb = definition.thumbId,
                    readOnly = definition.readOnly,
                    met = definition.met,
                    clubId = definition.clubId ?: 0
                )
            }
        }

        /**
         * Both type checks are computed on first access and cached; type is a val, so the cached
         * value cannot go stale.
         */
        val isTypeCardio by lazy { type == Type.CARDIO }
        val isTypeStrength by lazy { type == Type.STRENGTH }
    }

    /**
     * Reads the current setType on each access, so it follows later assignments to the var.
     */
    val isTimeBased: Boolean
        get() = setType == SetType.SECONDS

    /**
     * Returns false for any definition that does not use weights, whatever the sets hold; a set
     * whose weight is exactly 0f makes the whole result false.
     */
    fun allSetsHaveWeight(): Boolean {
        return if (!definition.usesWeights) {
            false
        } else {
            // With usesWeights true and an empty set list, all returns true.
            sets.all { it.weight.value != 0f }
        }
    }

    companion object {
        fun fromActivity(flowConfig: ActivityFlowConfig, activity: Activity, definitionInfo: DefinitionInfo): ActivityEditableData {
            // Runs only when the config is not already read-only, so a read-only message the
            // caller set beforehand is kept.
            if (!flowConfig.isReadOnly) {
                // If this activity definition is read only, override flow config read only to ensure
                // that the user has no edit permissions to this activity.
                if (definitionInfo.readOnly) {
                    // This writes to the caller's flowConfig object itself, not to a copy.
                    flowConfig.isReadOnly = true
                    flowConfig.readOnlyMessage = R.string.activity_read_only_message_definition
                }

                // If this activity is an external one, mark it as read only
                if (activity.externalOrigin != null) {
                    // Checked after the definition rule, so when both apply the external-source
                    // message is the one that stays.
                    flowConfig.isReadOnly = true
                    flowConfig.readOnlyMessage = R.string.activity_read_only_message_external_source
                }
            }

            // kcal is always non-null here, because activity.kcal is wrapped in Energy in
            // kilocalories.
            return ActivityEditableData(
                activity = ActivityInfo(
                    activityLocalId = activity.id,
                    externalOrigin = activity.externalOrigin,
                    externalActivityId = activity.externalActivityId,
                    plannedFor = activity.timestamp
                ),
                definition = definitionInfo,
                flowConfig = flowConfig,
                sets = activity.sets,
                setType = activity.setType,
                duration = activity.duration,
                restPeriodAfterExercise = activity.restAfterExercise,
                distance = activity.distance,
                speed = activity.velocity,
                kcal = Energy(activity.kcal, EnergyUnit.KCAL),
                workoutNote = activity.coachNote,
                personalNote = activity.personalNote,
                isDone = activity.isDone
            )
        }

        /**
         * Keeps every other field, passes on the same flowConfig reference and recomputes
         * isWeightsEditable. For example, replacing three sets with two changes nothing else on
         * the result.
         */
        fun copyWithSets(activityEditableData: ActivityEditableData, sets: List<StrengthSet>): ActivityEditableData {
            return with(activityEditableData) {
                ActivityEditableData(
                    activity = activity,
                    definition = definition,
                    flowConfig = flowConfig,
                    sets = sets,
                    setType = setType,
                    duration = duration,
                    restPeriodAfterExercise = restPeriodAfterExercise,
                    distance = distance,
                    speed = speed,
                    kcal = kcal,
                    workoutNote = workoutNote,
                    personalNote = personalNote,
                    isDone = isDone
                )
            }
        }
    }
}
