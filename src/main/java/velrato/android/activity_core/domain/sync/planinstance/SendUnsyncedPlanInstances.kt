/*
 * Uploads every locally dirty plan instance to the server as an RxJava Single source and blocks
 * the subscribing thread until the work ends. On subscription, call loads the dirty instances from
 * the repository and runs sendUnsyncedPlanInstance on each through forEachParallel. Each upload
 * stores the id returned by the server, or deletes the local row when no id can be read. An
 * instance is marked clean after a successful response or a 404 or 420 status. Any error reaching
 * call is logged and reported through OnSyncError instead of the success timing.
 */
package velrato.android.activity_core.domain.sync.planinstance

import android.content.ContentValues
import velrato.android.activity_core.domain.api.planinstance.request.PlanInstanceApiRequestPut
import velrato.android.activity_core.domain.api.planinstance.requestbody.PlanInstanceJsonRequestBody
import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.operation.SetRemotePlanInstanceId
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository
import velrato.android.activity_core.domain.db.planinstance.operation.DeletePlanInstancesByLocalId
import velrato.android.activity_core.domain.db.planinstance.operation.UpdatePlanInstance
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.extensions.forEachParallel
import velrato.android.common.extensions.runSingleAsync
import velrato.android.logging.Logger
import java.io.PrintWriter
import java.io.StringWriter
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber

class SendUnsyncedPlanInstances : Single.OnSubscribe<Number> {

    @Inject
    lateinit var planInstanceDataMapper: PlanInstanceDataMapper

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var planInstanceRepository: PlanInstanceRepository

    @Inject
    lateinit var planInstanceRequester: PlanInstanceRequester

    @Inject
    constructor()

    /**
     * Uploads one instance and records the outcome. A failed response with any other status leaves
     * the instance dirty.
     */
    private suspend fun sendUnsyncedPlanInstance(planInstance: PlanInstance) {
        planInstanceRequester.ensureReady()
        val json = PlanInstanceJsonRequestBody(planInstance)
        // runSingleAsync suspends until the request's Single emits. The PUT always carries remote
        // id 0, and the real id is read from the response body.
        val response = runSingleAsync(planInstanceRequester
            .executeApiRequest(PlanInstanceApiRequestPut(body = json, instanceRemoteId = 0)))

        if (response.isSuccessful) {
            // Unparsable JSON, or a body without result.plan_instance_id, gives null instead of
            // throwing. For example, {"result":{}} leads to the delete branch below.
            val planInstanceRemoteId: Long? = try {
                val jsonString = response.responseBody
                Logger.logWithTag(response.requestUrl, "Request URL")
                Logger.logWithTag(jsonString, "Response JSON")
                val jsonResponse = JSONObject(jsonString)
                val result = jsonResponse.getJSONObject("result")
                result.getLong("plan_instance_id")
            } catch (e: JSONException) {
                Logger.recordException(e)
                null
            }

            if (planInstanceRemoteId != null) {
                // Errors while storing the id are logged with their stack trace and not rethrown.
                // The instance is still marked clean, and the other uploads go on.
                try {
                    updateRemoteIds(planInstance, planInstanceRemoteId)
                } catch (error: Throwable) {
                    val builder = StringBuilder()
                    builder.append("Something went wrong when updating plan instance remote id's ")
                    builder.append("planInstance remote id: ").append(planInstance.remoteId)
                    builder.append(" error: ")
                    val result = StringWriter()
                    val printWriter = PrintWriter(result)
                    error.printStackTrace(printWriter)
                    printWriter.flush()
                    val stringWriterString = result.toString()
                    builder.append(stringWriterString)
                    Logger.recordMessage(builder.toString())
                }
            } else {
                // Fails early when the data mapper has not been injected
                planInstanceDataMapper
                // Without a usable remote id, the local row is removed. markAsClean still runs
                // after it.
                DeletePlanInstancesByLocalId(listOf(planInstance)).execute()
            }

            planInstanceDataMapper.markAsClean(planInstance)
        }
        // These two statuses are treated as final, so the instance stops counting as dirty even
        // though nothing was stored.
        if (response.statusCode == 404 || response.statusCode == 420) {
            planInstanceDataMapper.markAsClean(planInstance)
        }
    }

    /**
     * Writes the server id into the local plan instance row, then applies it through
     * SetRemotePlanInstanceId. Callers catch anything it throws.
     */
    suspend fun updateRemoteIds(
        planInstance: PlanInstance,
        planInstanceRemoteId: Long
    ) {
        val mapper = planInstanceDataMapper
        // Zero or negative ids are rejected. For example, an id of 0 throws "Invalid plan instance
        // remote id : 0", which reaches only the log in the caller.
        if (planInstanceRemoteId <= 0L) {
            throw Throwable("Invalid plan instance remote id : $planInstanceRemoteId")
        }
        val values = ContentValues()
        values.put("plan_inst_id", planInstanceRemoteId)
        // A null localId throws here, before any database write.
        val localId: Long = planInstance.localId!!
        // Sets plan_inst_id on the row whose _id equals localId.
        UpdatePlanInstance(
            values,
            mapper.buildWhereClause("_id", localId),
            mapper.getSelectionArgs(localId)
        ).execute()

        // Fails early when the activity data mapper has not been injected
        activityDataMapper
        // Runs only after the plan instance row update has returned without error.
        SetRemotePlanInstanceId(planInstance, planInstanceRemoteId).execute()
    }

    /**
     * Runs when the Single is subscribed and blocks that thread until every dirty instance has
     * been handled.
     */
    override fun call(subscriber: SingleSubscriber<in Number>) {
        val delegate = OnSuccessLogTime<Number>(subscriber, "user unsynced plan instances synced")
        val onErrorDelegate = OnSyncError(subscriber)

        runBlocking {
            try {
                planInstanceRepository
                    .findDirty()
                    .forEachParallel { sendUnsyncedPlanInstance(it) }

                // Success and its timing are reported only after the whole loop completes.
                delegate.call()
            } catch (error: Throwable) {
                // An exception from loading or sending ends the run here, and the subscriber gets
                // the error instead of a success.
                Logger.recordException(error)
                onErrorDelegate.call(error)
            }
        }
    }
}
