/*
 * Wraps the insert of one plan as an RxJava Func1 so it can be used in a Single chain. It runs
 * InsertPlanDefinitions over a one-element list and then emits the plan it was given.
 */
package velrato.android.activity_core.domain.db.plandefinition.actions

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject
import rx.Single
import rx.functions.Func1

class InsertPlanAction : Func1<PlanDefinition, Single<PlanDefinition>> {

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    /**
     * Injection has to run at construction, because the lateinit field throws if it is read before
     * it is set.
     */
    init {
        val component = DaggerActivityCoreDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.inject())
                .build()
        component.inject(this)
    }

    /**
     * The Single emits the same object that was passed in. InsertPlanDefinitions writes the new
     * localId into that object, so a stored plan comes out carrying its local id.
     */
    override fun call(planDefinition: PlanDefinition): Single<PlanDefinition>
            = InsertPlanDefinitions(listOf(planDefinition)).asSingle().map { _ -> planDefinition }
}
