/*
 * Clean step that deletes all stored banners and then resets the BANNER sync timestamp.
 */
package velrato.android.aldeno.domain.cleaner.task.club

import javax.inject.Inject
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.banner.BannerDataMapper
import velrato.android.common.domain.db.banner.operation.DeleteAllBanners
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

/**
 * Removes the club banners.
 */
class ClubBannersCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var bannerDataMapper: BannerDataMapper

    override suspend fun clean() {
        // The operation is built without arguments, so every banner row is removed, not only those
        // of one club.
        DeleteAllBanners().execute()
        resetTimestamp(CommonSyncTimestampTracker.Options.BANNER)
    }
}
