/*
 * Runs the food plan sync by always uploading locally changed plans and downloading plans unless
 * the user's permissions rule it out. Both jobs are merged and run on the IO scheduler. Their
 * values are discarded, completion reports success through a timing logger, and an error from
 * either job goes to the sync error handler.
 */
package velrato.android.common.domain.sync.task.foodplan

import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import javax.inject.Inject

class FoodPlanSyncTask @Inject constructor() : SyncTask() {
    @Inject
    lateinit var downloadFoodPlans: DownloadFoodPlans
    @Inject
    lateinit var sendUnSyncedFoodPlans: SendUnSyncedFoodPlans
    @Inject
    lateinit var syncPermissionInteractor: SyncPermissionInteractor

    override fun sync(): Single<Number> {
        return Single.create(SyncFoodPlans())
    }

    inner class SyncFoodPlans : Single.OnSubscribe<Number> {
        override fun call(subscriber: SingleSubscriber<in Number>) {
            var fromFoodPlans: Single<Long>
            // Download is skipped, with 0 emitted, only for a club member with no pro access and
            // no nutrition access whose club has the nutrition feature disabled. If any one of
            // those grants access, the download runs.
            if ((syncPermissionInteractor.userDetails.isClubMember() && !syncPermissionInteractor.userDetails.hasProAccess() && !syncPermissionInteractor.userDetails.hasNutritionAccess() && !syncPermissionInteractor.clubFeatures.isFeatureEnabled(ClubFeatureOption.NUTRITION))) {
                fromFoodPlans = Single.just(0L)
            } else {
                fromFoodPlans = Single.create(downloadFoodPlans)
            }
            val tracker = OnSuccessLogTime<Number>(subscriber, "food plan sync task finished")
            Single.merge(Single.create(sendUnSyncedFoodPlans), fromFoodPlans)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Function1Action({ v -> }), OnSyncError(subscriber), tracker)
        }
    }
}
