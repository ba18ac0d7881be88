/*
 * Looks up activities marked deleted locally and passes the list through TaggedFunc1, tagged with
 * this task. The query selects rows from actinst where deleted equals 1 and both actinstid and
 * timestamp are set. Success is logged through OnSuccessLogTime, and any error from the query or
 * the mapping goes to OnSyncError.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.common.data.db.SqlQueryBuilder

import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

class SendDeletedActivities @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var activityRequester: ActivityRequester

    override fun call(singleSubscriber: SingleSubscriber<in Long>) {

        val onSuccessfulCallback = OnSuccessLogTime<Any>(singleSubscriber, "deleted activities deleted")
        val onError = OnSyncError(singleSubscriber)
        val repository = activityRepository
        val query = SqlQueryBuilder().selectAll()
        query.from("actinst")
        query.where("actinstid")
        // Rows lacking an actinstid are left out of the list passed on, as are rows lacking a
        // timestamp below.
        query.isNotNull()
        query.and(ActivityTable.DELETED).equalTo(1)
        query.and(ActivityTable.TIMESTAMP)
        query.isNotNull()
        // Only the success or error of the flatMapped Single matters here; both are forwarded to
        // singleSubscriber through the two wrapping callbacks.
        repository.find(query.build())
                .flatMap(TaggedFunc1(this, 5) as Func1<List<Activity>, Single<Any?>>)
                .subscribe(onSuccessfulCallback, onError)
    }
}
