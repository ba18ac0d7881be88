/*
 * Clears the user from two stores, the user_info table and the "profile." prefs written by
 * UserDataMapper.saveUser, and resets two sync timestamps.
 */
package velrato.android.common.domain.cleaner.task.user

import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.injection.CommonInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Removes the stored user rows and the user's profile prefs (log-in, auth type, user id) and resets
 * the user and user settings timestamps, so the next sync fetches the user again.
 */
class UserCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var context: Context

    override suspend fun clean() {
        // Only the table delete is moved to the IO dispatcher; the prefs and timestamp steps run
        // on the caller's context after it returns.
        withContext(Dispatchers.IO) {
            // A null where clause deletes every row.
            CommonInjector.component().sqLiteDatabase().delete("user_info", null, null)
        }
        VelratoAppBase.prefs.removeWithPrefix("profile.")
        resetTimestamp(CommonSyncTimestampTracker.Options.USER)
        resetTimestamp(CommonSyncTimestampTracker.Options.USER_SETTINGS)
    }
}
