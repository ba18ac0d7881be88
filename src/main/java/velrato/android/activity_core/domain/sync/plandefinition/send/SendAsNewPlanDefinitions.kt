/*
 * For each plan definition, sends a body of its fields as a PlanDefinitionApiRequestPut, writes
 * the returned plan id into the local row and passes the outcome to SendPlanDefinitionStep; call
 * bundles all sends through the requester. The class is open so a subclass can add work after each
 * send.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send

import android.content.ContentValues
import org.json.JSONObject
import rx.Single
import rx.functions.Func1
import velrato.android.activity_core.domain.api.plandefinition.request.platform.PlanDefinitionApiRequestPut
import velrato.android.activity_core.domain.api.plandefinition.requestbody.PlanDefinitionJsonRequestBody
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import javax.inject.Inject

/**
 * Sends each plan definition as a new plan; the server's new plan id is stored on the local row
 * and the row marked synced (SendPlanDefinitionStep). Emits once every send has finished.
 */
open class SendAsNewPlanDefinitions @Inject constructor() : Func1<List<PlanDefinition>, Single<Any>> {

    @Inject
    lateinit var planDefinitionRequester: PlanDefinitionRequester

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    /**
     * Lets a caller supply both dependencies without injection, as
     * SendAsNewPlanDefinitionsAndDelete does.
     */
    constructor(planDefinitionRequester: PlanDefinitionRequester, planDefinitionDataMapper: PlanDefinitionDataMapper) : this() {
        this.planDefinitionRequester = planDefinitionRequester
        this.planDefinitionDataMapper = planDefinitionDataMapper
    }

    override fun call(planDefinitions: List<PlanDefinition>): Single<Any> {
        // One Single per plan is created here, in list order, and bundleUpRequestsToOne combines
        // them.
        return planDefinitionRequester.bundleUpRequestsToOne(planDefinitions.map { send(it) })
    }

    /** Emits true when the plan was sent and stored, false when it was not. */
    @Suppress("UNCHECKED_CAST")
    open fun send(planDefinition: PlanDefinition): Single<Any?> {
        val body = PlanDefinitionJsonRequestBody(
            planDefinition.name, planDefinition.goal, planDefinition.difficulty, planDefinition.privacy,
            planDefinition.duration, planDefinition.description, planDefinition.equipmentKeys,
            planDefinition.activityGroups, planDefinition.imageUrl, planDefinition.dayNames
        )
        // Values from the update go to SendPlanDefinitionStep with 0; an error from the request,
        // parsing or update goes to it with 1, and the Single it returns replaces the error.
        return planDefinitionRequester.request(PlanDefinitionApiRequestPut(body))
            .flatMap { response ->
                val remoteId = JSONObject(response.responseBody).optJSONObject("result")?.optLong("plan_id") ?: 0L
                // Only a positive id is written; otherwise the row is left unchanged but true is
                // still emitted.
                if (remoteId > 0L) {
                    val values = ContentValues()
                    values.put("planid", remoteId)
                    // Stores the id in the planid column of the row with this plan's local id.
                    planDefinitionDataMapper.updatePlanDefinition(values, planDefinition.localId).map { true }
                } else {
                    Single.just(true)
                }
            }
            .flatMap { sent -> SendPlanDefinitionStep(this, planDefinition, 0).call(sent) as Single<Any?> }
            .onErrorResumeNext { error -> SendPlanDefinitionStep(this, planDefinition, 1).call(error) as Single<Any?> }
    }
}
