/*
 * Turns the player's items into one Single that looks up each item's stored activity and emits all
 * of them together.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerItem
import javax.inject.Inject
import rx.Single
import rx.functions.FuncN

/**
 * Loads the activities the player plays.
 */
class ActivityPlayerRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var activityInfoRepository: ActivityInfoRepository

    /**
     * One info per player item, in the items' order. Items without a stored activity are left out.
     */
    fun getActivityInfos(playerItems: List<ActivityPlayerItem>): Single<List<ActivityInfo>> {
        // Items whose localId is null are dropped before any lookup. For localIds 5, null, 7 this
        // makes two lookups, whose results zip back in the order 5, 7.
        val singles = playerItems.mapNotNull { it.localId }.map { activityInfoRepository.findByActivityLocalId(it) }
        if (singles.isEmpty()) {
            return Single.just(emptyList())
        }
        // Zip waits for every lookup and fails if any one of them fails. A lookup result that is
        // null is dropped from the list.
        return Single.zip(singles, FuncN { results -> results.mapNotNull { it as ActivityInfo? } })
    }
}
