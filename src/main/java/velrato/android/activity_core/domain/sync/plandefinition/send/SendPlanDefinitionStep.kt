/*
 * Both branches end in a Single, so each instance fits a flatMap or an error-resumption step for
 * one plan definition. The data mapper is read from the given SendAsNewPlanDefinitions when call
 * runs.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send

import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.api.errorhandling.HttpError
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

/**
 * Kind 0 handles the result of sending a plan definition, any other kind handles an error of that send.
 */
class SendPlanDefinitionStep(val sendAsNewPlanDefinitions: SendAsNewPlanDefinitions, val planDefinition: PlanDefinition, val kind: Int) : Func1<Any?, Any?> {
    override fun call(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A null result is treated as false before it is handed on with the tag 10.
                val isSuccessful = value as Boolean?
                return sendAsNewPlanDefinitions.planDefinitionDataMapper
                    .markPlanDefinitionSynced(planDefinition).map(TaggedFunc1(
                    isSuccessful ?: false, 10
                ))
            }
            else -> {
                val httpError = value as Throwable
                // A status from 400 to 499, such as 404, marks the definition synced and yields
                // false. Any other error, such as a 500 or a non-HTTP throwable, yields false and
                // leaves the row untouched.
                if (httpError is HttpError && httpError.httpResponse.statusCode in 400..499) {
                    return sendAsNewPlanDefinitions.planDefinitionDataMapper
                        .markPlanDefinitionSynced(planDefinition).map(ResultMapper.ALWAYS_FALSE)
                }
                return ScalarSynchronousSingle.create(false)
            }
        }
    }
}
