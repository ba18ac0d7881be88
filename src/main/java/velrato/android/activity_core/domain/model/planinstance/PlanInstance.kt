package velrato.android.activity_core.domain.model.planinstance

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

/**
 * A plan definition scheduled for a user from startDate to endDate: a row of the plan_instance
 * table. localId is the row id, remoteId the server's plan_inst_id.
 */
class PlanInstance(
    var localId: Long?,
    var remoteId: Long?,
    var remotePlanDefinitionId: Long?,
    var localPlanDefinitionId: Long?,
    var startDate: Timestamp,
    var endDate: Timestamp,
    var userId: Long?,
    var deleted: Boolean,
    var dirty: Boolean,
) : Serializable {

    /** A plan instance must name its plan definition, locally or on the server. */
    fun isValid(): Boolean = remotePlanDefinitionId != null || localPlanDefinitionId != null
}
