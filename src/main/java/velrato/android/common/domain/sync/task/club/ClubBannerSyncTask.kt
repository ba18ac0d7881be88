/*
 * Serves as a Single's OnSubscribe, so every subscription runs call once: it requests the banners,
 * swaps the stored set for them, and hands success or failure to the subscriber through the shared
 * sync callbacks. handleBanners lives in the companion with @JvmStatic so Java can reach it as a
 * static method.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.domain.api.banner.requester.BannerRequester
import velrato.android.common.domain.db.banner.BannerDataMapper
import velrato.android.common.domain.db.banner.operation.DeleteAllBanners
import velrato.android.common.domain.db.banner.operation.InsertBanners
import velrato.android.common.domain.model.banner.Banner
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Downloads the banners of the user's clubs and replaces the stored ones with them.
 */
class ClubBannerSyncTask @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var requester: BannerRequester

    @Inject lateinit var bannerDataMapper: BannerDataMapper

    override fun call(subscriber: SingleSubscriber<in Long>) {
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(
                subscriber,
                "club banners downloaded : sync task finished",
                CommonSyncTimestampTracker.Options.BANNER)

        // The request and the database work form one chain, so a failed request stops before
        // anything is deleted.
        requester.requestBanners()
                .flatMap { banners -> handleBanners(this, banners) }
                .subscribe(onSuccess, OnSyncError(subscriber))
    }

    companion object {
        /**
         * Replaces every stored banner with the downloaded ones; emits the number inserted.
         */
        @JvmStatic
        fun handleBanners(task: ClubBannerSyncTask, banners: List<Banner>): Single<Int> {
            // Fails fast when the mapper was not injected
            task.bannerDataMapper
            // The delete runs first and the insert starts only after the delete succeeds, so a
            // failed delete leaves the old banners in place, and an empty download leaves the
            // table empty.
            return DeleteAllBanners().asSingle()
                    .flatMap { InsertBanners(banners).asSingle() }
        }
    }
}
