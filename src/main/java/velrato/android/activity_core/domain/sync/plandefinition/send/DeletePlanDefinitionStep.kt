package velrato.android.activity_core.domain.sync.plandefinition.send

import velrato.android.activity_core.domain.api.plandefinition.request.platform.PlanDefinitionApiRequestDelete
import velrato.android.activity_core.domain.db.plandefinition.operation.DeletePlanDefinitionsByLocalId
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

/**
 * Kind 0 removes the local plan definition after its delete request, any other kind sends a delete request
 * when the preceding step succeeded.
 */
class DeletePlanDefinitionStep(val owner: Any, val planDefinition: PlanDefinition, val kind: Int) : Func1<Any?, Any?> {
    override fun call(value: Any?): Any? {
        when (kind) {
            // Kind 0 is used by the delete sync, where the owner must be a
            // SendDeletedPlanDefinitions.
            0 -> {
                val sendDeletedPlanDefinitions = owner as SendDeletedPlanDefinitions
                // Fails when the data mapper was not injected
                sendDeletedPlanDefinitions.planDefinitionDataMapper
                // Removes the local row; its result is what the bundled request emits.
                return DeletePlanDefinitionsByLocalId(listOf(planDefinition)).asSingle()
            }
            else -> {
                // Any other kind needs a SendAsNewPlanDefinitionsAndDelete owner, or the cast
                // throws.
                val sendAsNewPlanDefinitions: SendAsNewPlanDefinitions = owner as SendAsNewPlanDefinitionsAndDelete
                // A null value throws here, because the cast is non-nullable.
                val isUpdateSuccessful = value as Boolean
                // The old server copy is deleted only after the update succeeded, so a failed
                // update never loses it.
                if (isUpdateSuccessful) {
                    return sendAsNewPlanDefinitions.planDefinitionRequester.request(PlanDefinitionApiRequestDelete(planDefinition))
                        .map(ResultMapper.ALWAYS_TRUE_RESPONSE)
                }
                return ScalarSynchronousSingle.create(false)
            }
        }
    }
}
