/*
 * Uploads activities that exist only on the device. It queries the actinst table for rows with no
 * actinstid, not deleted and with a timestamp, then posts each one and records the remote id it
 * gets back. SendActivitiesAsPostRequests builds one request chain per activity.
 * UpdateLocalActivityWithRemoteId turns each response into a database write, and a failed request
 * is routed through SyncActivityFunc back to onErrorResponse. The subscriber is completed by
 * OnSuccessLogTime or failed by OnSyncError.
 */
package velrato.android.activity_core.domain.sync.activity

import android.content.ContentValues
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.activity_core.domain.api.activity.request.ActivityApiRequestPost
import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activity.operation.UpdateActivitiesByLocalId
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

class SendUnSyncedActivities @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var activityRequester: ActivityRequester
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var activityRepository: ActivityRepository

    /**
     * Flat-maps one POST response into a Single for the matching database change. It is bound to
     * the activity whose request produced the response, so the write targets that local row.
     */
    inner class UpdateLocalActivityWithRemoteId constructor(val activity: Activity) : Func1<ApiResponse, Single<*>> {
        override fun call(response: ApiResponse): Single<*> {
            var deletedAndUnlinked: Single<*>

            // Stays null when the body is not JSON or lacks result.act_inst_id, because org.json
            // throws JSONException for a missing key; a null id selects the delete branch below.
            var actInstId: Long? = null
            try {
                val json = response.responseBody
                Logger.logWithTag(response.requestUrl, "Request URL")
                Logger.logWithTag(json, "Response JSON")

                val `object` = JSONObject(json).getJSONObject("result")

                actInstId = `object`.getLong("act_inst_id")
            } catch (e: JSONException) {
                // Response could not be parsed, no remote id is available
                Logger.logWithLoggerTag("Parse error : " + response.responseBody)
                Logger.recordException(e)
            }

            // There are three outcomes. If no id was parsed, the local activity is deleted through
            // the data mapper. A non-positive id such as 0 becomes an error Single that leaves
            // this flatMap and is caught by onErrorResumeNext; there onErrorResponse sees a plain
            // Throwable, not an HttpError, and yields Single.just(0). A positive id is written
            // back.
            if (actInstId == null) {
                deletedAndUnlinked = activityDataMapper.deleteActivity(activity)
            } else if (actInstId <= 0) {
                deletedAndUnlinked = Single.error<Int>(Throwable("Invalid activity remote id : " + actInstId))
            } else {
                val values = ContentValues()
                values.put("actinstid", actInstId)
                // Store the remote id and mark the activity as no longer dirty
                values.put(ActivityTable.DIRTY, 0)

                // Writes actinstid and clears DIRTY on the row with this activity's local id, so
                // the query in call (actinstid IS NULL) no longer selects it.
                deletedAndUnlinked = UpdateActivitiesByLocalId(activity, values).asSingle()
            }

            return deletedAndUnlinked
        }
    }

    /**
     * Sends every activity as a post request and zips the resulting requests.
     */
    inner class SendActivitiesAsPostRequests: Func1<Any, Single<*>> {
        override fun call(o: Any?): Single<*> {
            // The upstream find result arrives as Any and is cast unchecked to a list of
            // activities.
            val activities = o as List<Activity>
            // Builds one chain per activity: POST the serialized body, then store the remote id.
            // On any error it uses SyncActivityFunc with type 2, which matches neither named
            // handler constant and so calls back into onErrorResponse below.
            return activityRequester.zipSingles(activities.map { activity ->
                // Each chain ends in the Int count of its database write.
                (activityRequester.request(ActivityApiRequestPost(activityRequester.toRequestBody(activity))).flatMap(UpdateLocalActivityWithRemoteId(activity)).onErrorResumeNext { SyncActivityFunc(this, activity, 2).call(it) }) as Single<Int>
            })
        }

        /**
         * Chooses the recovery for a failed POST. An HttpError flagged isNotFoundOrRateLimited
         * deletes the local activity; any other error resolves to 0, so the chain still succeeds.
         */
        fun onErrorResponse(error: Throwable, activity: Activity): Single<*> {
            return if (error is HttpError && error.isNotFoundOrRateLimited) {
                activityDataMapper.deleteActivity(activity)
            } else {
                Single.just(0)
            }
        }
    }

    override fun call(singleSubscriber: SingleSubscriber<in Long>) {

        val onComplete = OnSuccessLogTime<Any>(singleSubscriber, "unsynced activities synced")
        val onError = OnSyncError(singleSubscriber)

        // Selects activities never given a remote id, skipping rows flagged DELETED and rows
        // without a TIMESTAMP.
        val builder = SqlQueryBuilder().selectAll().from("actinst").where("actinstid").isNull()
        builder.and(ActivityTable.DELETED).equalTo(0)
        builder.and(ActivityTable.TIMESTAMP).isNotNull()

        // The query and the zipped uploads run only when this Single is subscribed.
        // OnSuccessLogTime receives the zipped result, and OnSyncError receives any error from the
        // query or the zip.
        activityRepository
                .find(builder.build())
                .flatMap(SendActivitiesAsPostRequests())
                .subscribe(onComplete, onError)
    }

}
