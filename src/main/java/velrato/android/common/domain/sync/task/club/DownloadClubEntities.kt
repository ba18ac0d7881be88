/*
 * Used as a flatMap function: the Long it receives is ignored, and each call wraps the injected
 * OnSubscribe tasks in fresh Singles, which run only when the zip is subscribed.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import javax.inject.Inject
import rx.Single
import rx.functions.Func1

/**
 * Downloads the entities of the stored clubs side by side: banners, app settings and, when the
 * club has custom goals, its goals. Emits 0 when all are done.
 */
class DownloadClubEntities @Inject constructor() : Func1<Long, Single<Any>> {

    @Inject lateinit var clubBannerSyncTask: ClubBannerSyncTask

    @Inject lateinit var clubAppSettingsSyncTask: ClubAppSettingsSyncTask

    @Inject lateinit var clubGoalSyncTask: ClubGoalSyncTask

    @Inject lateinit var clubFeatures: ClubFeatures

    @Inject lateinit var userDetails: UserDetails

    override fun call(ignored: Long): Single<Any> {
        val downloads = mutableListOf<Single<*>>(
                Single.create(clubBannerSyncTask),
                Single.create(clubAppSettingsSyncTask))
        // The goals task joins only when the selected club id is above 0 and CUSTOM_GOALS is
        // enabled; otherwise just two downloads run.
        if (userDetails.selectedClubId > 0 && clubFeatures.isFeatureEnabled(ClubFeatureOption.CUSTOM_GOALS)) {
            downloads.add(Single.create(clubGoalSyncTask))
        }
        // zip waits for every download and fails as soon as one of them fails; the downloads'
        // values are dropped in favour of a constant 0.
        return Single.zip(downloads, ArgsToListFunc.CONSTANT_ZERO)
    }
}
