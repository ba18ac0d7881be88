/*
 * Pushes local edits of activities that already have a remote id. It selects actinst rows with
 * actinstid set, DIRTY equal to 1, DELETED equal to 0 and a timestamp. Each row is sent as a PUT
 * addressed by its activityInstanceId, and the per-activity chains are combined by zipSingles.
 * SendUpdatedActivityFunc handles both the success and the error path of each request, reaching
 * back into this class's activityDataMapper.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.activity_core.domain.api.activity.request.ActivityApiRequestPut
import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

class SendUpdatedActivities @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var activityRequester: ActivityRequester
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var activityRepository: ActivityRepository

    override fun call(singleSubscriber: SingleSubscriber<in Long>) {
        val onComplete = OnSuccessLogTime<Any>(singleSubscriber, "updated activities updated")
        val onError = OnSyncError(singleSubscriber)

        val builder = SqlQueryBuilder().selectAll().from("actinst")
                .where("actinstid").isNotNull()
        builder.and(ActivityTable.DIRTY).equalTo(1)
        builder.and(ActivityTable.DELETED).equalTo(0)
        val localRepoActivitiesToSync = builder.and(ActivityTable.TIMESTAMP).isNotNull()
                .build()
        // activityInstanceId!! relies on the actinstid IS NOT NULL filter above. A successful
        // response calls unmarkAsDeleted for the activity, and so does an HttpError flagged
        // isNotFoundOrRateLimited. Any other error resolves to 0, so the chain still succeeds.
        activityRepository
                .find(localRepoActivitiesToSync)
                .flatMap { activities ->
                    activityRequester.zipSingles(activities.map { activity ->
                        // Each chain ends in the Int count of its database write.
                        (activityRequester.request(ActivityApiRequestPut(activityRequester.toRequestBody(activity), activity.activityInstanceId!!)).flatMap(SendUpdatedActivityFunc(this, activity, SyncActivityFunc.RESPONSE_SUCCESS_HANDLER)).onErrorResumeNext { SendUpdatedActivityFunc(this, activity, SyncActivityFunc.RESPONSE_ERROR_HANDLER).call(it) }) as Single<Int>
                    })
                }
                .subscribe(onComplete, onError)
    }

}
