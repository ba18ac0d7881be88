/*
 * Provides the step that CoachClientActivitySyncTask wraps with Single.create. As a
 * Single.OnSubscribe, it runs its call once for every subscription and answers only through the
 * subscriber it is given.
 */
package velrato.android.aldeno.domain.sync.task.coach.activity

import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.coaching.domain.api.client.requester.CoachClientActivityRequester
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Downloads the selected coach client's activities and stores them.
 * The coach requester holds no call for this yet, so the step finishes with 0.
 */
class CoachClientDownloadActivities @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var activityRequester: ActivityRequester

    @Inject
    lateinit var dataMapper: ActivityDataMapper

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var coachClientActivityRequester: CoachClientActivityRequester

    /**
     * Succeeds synchronously and never calls onError, so the Single built on it always emits 0 on
     * the subscribing thread.
     */
    override fun call(subscriber: SingleSubscriber<in Number>) {
        subscriber.onSuccess(0)
    }
}
