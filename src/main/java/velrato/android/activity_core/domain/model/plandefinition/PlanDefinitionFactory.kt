/*
 * Both methods first ask the repository for the next order value. They then hand it to
 * PlanDefinitionCreator, together with either the plan to copy or the list of goals. The result
 * arrives as an rx Single. A null from the creator fails that Single with a NullPointerException
 * through !!.
 */
package velrato.android.activity_core.domain.model.plandefinition

import app.plans.PlanDefinitionCreator
import rx.Single
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/**
 * Builds the user's own plan definitions; each new plan is placed after the user's other plans.
 */
class PlanDefinitionFactory @Inject constructor() {

    /**
     * These are field injected, so they must be set before either create method runs; otherwise
     * lateinit access throws.
     */
    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    /** A private copy of the plan, without its activities, ordered after the user's plans. */
    fun createCopy(planDefinition: PlanDefinition): Single<PlanDefinition> =
        planDefinitionRepository.getNextOrder()
            .map { order -> PlanDefinitionCreator(this, 1).call(planDefinition, order)!! }

    /** A new plan of the user's ("New workout", the first goal), ordered after the user's plans. */
    fun createNew(): Single<PlanDefinition> =
        Single.zip(planDefinitionRepository.getNextOrder(), goalRetrieveInteractor.getGoals()) { order, goals ->
            PlanDefinitionCreator(this, 0).call(order, goals)!!
        }
}
