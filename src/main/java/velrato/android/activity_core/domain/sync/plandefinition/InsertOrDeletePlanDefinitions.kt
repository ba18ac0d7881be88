/*
 * Splits a downloaded batch by its deleted flag, removes the flagged plans by remote id and writes
 * the rest, then emits the sum of both row counts. As a Func1 it can be passed straight to flatMap
 * after a request.
 */
package velrato.android.activity_core.domain.sync.plandefinition

import rx.Single
import rx.functions.Func1
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.operation.DeletePlanDefinitionsByRemoteId
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import javax.inject.Inject

/**
 * Stores downloaded plan definitions: the ones the server marks deleted are removed by remote id,
 * the others inserted or updated. Emits the number of rows touched.
 */
class InsertOrDeletePlanDefinitions @Inject constructor() : Func1<List<PlanDefinition>, Single<Int>> {

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    override fun call(planDefinitions: List<PlanDefinition>): Single<Int> {
        // partition keeps input order in both lists. For 5 plans with 2 flagged, 2 go to the
        // delete and 3 to the insert, and the emitted count is the sum of the rows each reports.
        val (deleted, kept) = planDefinitions.partition { it.deleted }
        // zip emits only after both operations emitted, and an error from either fails it without
        // a count.
        return Single.zip(
            DeletePlanDefinitionsByRemoteId(deleted).asSingle(),
            InsertPlanDefinitions(kept).asSingle()
        ) { deletedCount, insertedCount -> deletedCount.toInt() + insertedCount.toInt() }
    }
}
