/*
 * Clean step that deletes every stored navigation item and then resets the CLUB_APP_SETTINGS
 * timestamp.
 */
package velrato.android.aldeno.domain.cleaner.task.club

import javax.inject.Inject
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper
import velrato.android.common.domain.db.navigationitem.operation.DeleteAllNavigationItems
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

/**
 * Removes the clubs' navigation items.
 */
class ClubNavigationItemsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var navigationItemDataMapper: NavigationItemDataMapper

    override suspend fun clean() {
        DeleteAllNavigationItems().execute()
        // ClubCustomHomeScreenSettingsCleanTask resets this same option, so the two tasks share
        // one timestamp.
        resetTimestamp(CommonSyncTimestampTracker.Options.CLUB_APP_SETTINGS)
    }
}
