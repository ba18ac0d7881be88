/*
 * Loads an activity with its definition and that definition's instructions, and combines them into
 * ActivityInfo objects. It offers RxJava Single pipelines and coroutine suspend functions. The Rx
 * paths zip three queries through ZipIntoActivityInfo, which puts the instruction list on the
 * definition before wrapping it with the activity. The coroutine paths switch to Dispatchers.IO
 * and run the definition and instruction queries at the same time with async. The three
 * repositories are injected into lateinit fields, so they must be set before any method runs.
 */
package velrato.android.activity_core.domain.model.activityinfo

import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import rx.Single
import rx.functions.Func1
import rx.functions.Func3
import rx.internal.util.ScalarSynchronousSingle
import rx.schedulers.Schedulers
import javax.inject.Inject

class ActivityInfoRepository @Inject constructor() {

    @Inject
    lateinit var activityRepository: ActivityRepository
    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository
    @Inject
    lateinit var activityInstructionRepository: ActivityInstructionRepository

    /**
     * A missing activity gives a Single that emits null, not an error. Both scheduler calls keep
     * the lookup and everything downstream on the IO scheduler.
     */
    fun findByActivityLocalId(localId: Long): Single<ActivityInfo?> {
        return activityRepository.findByLocalId(localId)
                .flatMap(FindDefinitionAndConstructActivityInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
    }

    /**
     * The found activity is wrapped as an already-completed Single so it can join the three-way
     * zip next to the two lookups that are still pending.
     */
    inner class FindDefinitionAndConstructActivityInfo : Func1<Activity?, Single<out ActivityInfo?>> {
        override fun call(activity: Activity?): Single<out ActivityInfo?> {
            if (activity == null) {
                return ScalarSynchronousSingle.create<ActivityInfo?>(null)
            }
            // The activity's definition id keys both the definition query and the instruction
            // query.
            val activityId = activity.activityDefinitionId

            return Single.zip<Activity, ActivityDefinition?, List<ActivityInstruction>, ActivityInfo>(
                    ScalarSynchronousSingle.create<Activity>(activity),
                    activityDefinitionRepository.findById(activityId),
                    activityInstructionRepository.findByActivityDefinition(activityId),
                    ZipIntoActivityInfo())
        }
    }

    inner class ZipIntoActivityInfo : Func3<Activity, ActivityDefinition?, List<ActivityInstruction>, ActivityInfo> {
        override fun call(activity: Activity, definition: ActivityDefinition?, instructions: List<ActivityInstruction>): ActivityInfo {
            // The definition lookup must emit a non-null value, or the !! throws inside the zip.
            // The instruction list is written onto the definition object itself.
            definition!!.instructions = instructions
            return ActivityInfo(activity, definition)
        }
    }

    /**
     * The three queries are zipped side by side. The definition id comes from the caller and is
     * not read from the activity.
     */
    fun findByActivityAndDefinitionIds(localId: Long, definitionId: Long): Single<ActivityInfo?> {
        return Single.zip<Activity, ActivityDefinition?, List<ActivityInstruction>, ActivityInfo>(
                activityRepository.findByLocalId(localId).flatMap(ActivityQueryMapper.ACTIVITY_SINGLE as Func1<Activity, Single<Activity>>),
                activityDefinitionRepository.findById(definitionId),
                activityInstructionRepository.findByActivityDefinition(definitionId),
                ZipIntoActivityInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
    }

    companion object {

        suspend fun findByActivityLocalIds(repository: ActivityInfoRepository, activityLocalIds: List<Long>): List<ActivityInfo> {
            // Instructions are not loaded for this lookup
            val includeInstructions = false
            return withContext(Dispatchers.IO) {
                // A null result is treated as no activities, which gives an empty list.
                val activities = repository.activityRepository.findByLocalIdsAsync(activityLocalIds) ?: emptyList()
                // Duplicates are removed so each definition is fetched once. For example,
                // definition ids [5, 5, 7] become [5, 7].
                val activityIds = activities.map { it.activityDefinitionId }.distinct()

                var definitions = emptyList<ActivityDefinition>()
                var instructions = emptyList<ActivityInstruction>()

                // Each query is added to this list as a Deferred, so the instruction query can be
                // left out while awaitAll still waits on everything that was started.
                val deferreds = mutableListOf<Deferred<Unit>>()
                deferreds.add(async {
                    definitions = repository.activityDefinitionRepository.findAllByRemoteIdAsync(activityIds)
                })
                if (includeInstructions) {
                    deferreds.add(async {
                        instructions = repository.activityInstructionRepository.findByActivityDefinitionsAsync(activityIds)
                    })
                }
                deferreds.awaitAll()

                if (includeInstructions) {
                    // Each definition gets only the instructions whose activityDefinitionId
                    // matches its remoteId.
                    definitions.forEach { definition ->
                        definition.instructions = instructions.filter { it.activityDefinitionId == definition.remoteId }
                    }
                }

                activities.map { activity ->
                    val activityId = activity.activityDefinitionId
                    // The output has one entry per activity, in the same order. If no definition
                    // has a matching remoteId, first throws NoSuchElementException.
                    val definition = definitions.first { it.remoteId == activityId }
                    ActivityInfo(activity, definition)
                }
            }
        }
    }

    suspend fun findByActivityLocalIdAsync(activityLocalId: Long): ActivityInfo {
        return withContext(Dispatchers.IO) {
            // The activity must exist. Its definition id drives both lookups below.
            val activity = activityRepository.findByLocalIdAsync(activityLocalId)!!
            var instructions: List<ActivityInstruction>? = null
            var definition: ActivityDefinition? = null
            // Both lookups run at the same time and write to captured variables. Those variables
            // are read only after awaitAll returns.
            awaitAll(
                    async { instructions = activityInstructionRepository.findByActivityDefinitionAsync(activity.activityDefinitionId) },
                    async { definition = activityDefinitionRepository.findByRemoteIdAsync(activity.activityDefinitionId) }
            )
            // Both lookups must return non-null, or the !! throws.
            definition!!.instructions = instructions!!

            ActivityInfo(activity, definition!!)
        }
    }
}
