/*
 * Extends each new-plan send with DeletePlanDefinitionStep, built from explicitly passed
 * dependencies instead of injection.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send

import rx.Single
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition

/**
 * Sends changed plan definitions as new plans and, once a send succeeded, deletes the old copy on
 * the server (DeletePlanDefinitionStep).
 */
class SendAsNewPlanDefinitionsAndDelete(
    planDefinitionRequester: PlanDefinitionRequester,
    planDefinitionDataMapper: PlanDefinitionDataMapper
) : SendAsNewPlanDefinitions(planDefinitionRequester, planDefinitionDataMapper) {

    @Suppress("UNCHECKED_CAST")
    override fun send(planDefinition: PlanDefinition): Single<Any?> {
        // The delete step receives whatever super.send emitted, including a value produced for an
        // error, while an error super.send still signals skips it.
        return super.send(planDefinition)
            .flatMap { sent -> DeletePlanDefinitionStep(this, planDefinition, 1).call(sent) as Single<Any?> }
    }
}
