/*
 * Repository whose result pairs a list of equipment names with a list of equipment keys; it adds
 * no methods of its own.
 */
package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.common.data.db.Repository

import javax.inject.Inject

class PlanDefinitionEquipmentRepository @Inject constructor(): Repository<PlanDefinitionEquipmentRepository.Result>() {

    data class Result(
        val equipment: List<String>,
        val equipmentKeys: List<String>
    )
}
