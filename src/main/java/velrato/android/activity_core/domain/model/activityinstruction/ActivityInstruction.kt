package velrato.android.activity_core.domain.model.activityinstruction

import java.io.Serializable

/**
 * One instruction line of an activity definition (a row of the instruction table: actdefid,
 * description).
 */
data class ActivityInstruction(
    val activityDefinitionId: Long,
    val text: String,
) : Serializable
