/*
 * Clean step that deletes every custom home screen settings entry and then resets the
 * CLUB_APP_SETTINGS timestamp.
 */
package velrato.android.aldeno.domain.cleaner.task.club

import javax.inject.Inject
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper
import velrato.android.common.domain.db.customhomescreensettings.operation.DeleteAllCustomHomeScreenSettings
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

/**
 * Removes the clubs' custom home screen settings.
 */
class ClubCustomHomeScreenSettingsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var customHomeScreenSettingsDataMapper: CustomHomeScreenSettingsDataMapper

    override suspend fun clean() {
        DeleteAllCustomHomeScreenSettings().execute()
        // This option is shared with ClubNavigationItemsCleanTask, so running either task resets
        // it for both kinds of data.
        resetTimestamp(CommonSyncTimestampTracker.Options.CLUB_APP_SETTINGS)
    }
}
