/*
 * Handles the outcome of one activity PUT from SendUpdatedActivities, using that instance's
 * activityDataMapper. With type RESPONSE_SUCCESS_HANDLER the response is ignored and
 * unmarkAsDeleted runs; any other type treats the argument as a Throwable.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.api.errorhandling.HttpError
import rx.Single
import rx.functions.Func1

class SendUpdatedActivityFunc(private val activities: SendUpdatedActivities, private val activity: Activity, private val type: Int) : Func1<Any, Single<*>> {

    override fun call(o: Any): Single<*> {
        return when (type) {
            SyncActivityFunc.RESPONSE_SUCCESS_HANDLER -> activities.activityDataMapper.unmarkAsDeleted(activity)
            else -> {
                val error = o as Throwable
                // Only an HttpError flagged isNotFoundOrRateLimited gets the same unmarkAsDeleted
                // call. Every other error becomes Single.just(0), which keeps the request chain
                // successful.
                if (error is HttpError && error.isNotFoundOrRateLimited) {
                    activities.activityDataMapper.unmarkAsDeleted(activity)
                } else {
                    Single.just(0)
                }
            }
        }
    }

}
