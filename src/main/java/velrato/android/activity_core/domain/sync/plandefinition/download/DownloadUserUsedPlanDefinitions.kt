/*
 * Requests the used plan definitions from the stored used timestamp on and stores them by its own
 * rules instead of through InsertOrDeletePlanDefinitions, then lets the success handler move the
 * timestamp on.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download

import rx.Single
import rx.SingleSubscriber
import velrato.android.activity_core.domain.api.plandefinition.request.platform.PlanDefinitionApiRequestGet
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/**
 * Downloads the plan definitions the user has used (scheduled or trained) since the last sync.
 * A plan already stored keeps its local row and local changes: only plans not known yet or
 * unchanged locally are written; plans the server marks deleted are removed.
 */
class DownloadUserUsedPlanDefinitions @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var planDefinitionRequester: PlanDefinitionRequester

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    override fun call(subscriber: SingleSubscriber<in Number>) {
        val options = CommonSyncTimestampTracker.Options.PLAN_DEFINITION_USED
        val request = PlanDefinitionApiRequestGet(CommonSyncTimestampTracker.loadTimestamp(options), mapOf("used" to "1"))
        // runBlocking makes the suspend store finish inside map, blocking the thread the response
        // arrives on; its row count becomes the emitted value.
        planDefinitionRequester.requestPlanDefinitions(request)
            .map { planDefinitions -> runBlocking { store(planDefinitions) } }
            .subscribe(CommonOnSuccessUpdateSyncTimestamp(subscriber, "used plan definitions downloaded", options), OnSyncError(subscriber))
    }

    private suspend fun store(planDefinitions: List<PlanDefinition>): Int {
        val (deleted, kept) = planDefinitions.partition { it.deleted }
        // An empty deleted list skips the call and counts as 0 rows.
        var count = if (deleted.isEmpty()) 0 else planDefinitionDataMapper.deletePlanDefinitions(deleted)
        // A kept plan without a remote id is dropped, as it cannot be matched to a stored row. For
        // kept plans A without a remote id, B matching a dirty row, C a clean row and D none, only
        // C and D are inserted.
        val toInsert = kept.filter { planDefinition ->
            val remoteId = planDefinition.remoteId ?: return@filter false
            // One lookup per kept plan, run in order.
            val stored = planDefinitionRepository.findByRemoteIdAsync(remoteId)
            if (stored != null) {
                if (stored.dirty) return@filter false
                // Copying the local id ties the write to the existing row; it changes the
                // downloaded object itself.
                planDefinition.localId = stored.localId
            }
            true
        }
        if (toInsert.isNotEmpty()) {
            count += InsertPlanDefinitions(toInsert).execute()
        }
        // Deleted rows plus inserted rows, e.g. 1 + 2 = 3.
        return count
    }
}
