/*
 * Routes a request outcome to a database action chosen by type, casting target to the caller that
 * type belongs to.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.api.errorhandling.HttpError
import rx.Single
import rx.functions.Func1

/**
 * Handles the responses of activity sync requests, the handler is chosen by [type].
 */
class SyncActivityFunc(private val target: Any, private val activity: Activity, private val type: Int) : Func1<Any, Single<*>> {

    /**
     * Types 0 and 1 expect target to be a SendDeletedActivities. On success the activity is
     * deleted; on error it is deleted only for an HttpError flagged isNotFoundOrRateLimited, and
     * otherwise the result is 0. Any other type, such as the 2 passed by
     * SendActivitiesAsPostRequests, expects that inner class and delegates to its onErrorResponse.
     * A target of the wrong class throws ClassCastException.
     */
    override fun call(o: Any): Single<*> {
        return when (type) {
            RESPONSE_SUCCESS_HANDLER -> (target as SendDeletedActivities).activityDataMapper.deleteActivity(activity)
            RESPONSE_ERROR_HANDLER -> {
                val sendDeletedActivities = target as SendDeletedActivities
                val error = o as Throwable
                if (error is HttpError && error.isNotFoundOrRateLimited) {
                    sendDeletedActivities.activityDataMapper.deleteActivity(activity)
                } else {
                    Single.just(0)
                }
            }
            // Error handler of the post requests for unsynced activities
            else -> (target as SendUnSyncedActivities.SendActivitiesAsPostRequests).onErrorResponse((o as Throwable), activity)
        }
    }

    /**
     * Only two type values are named; every other value falls to the else branch.
     */
    companion object {

        const val RESPONSE_SUCCESS_HANDLER = 0
        const val RESPONSE_ERROR_HANDLER = 1
    }

}
