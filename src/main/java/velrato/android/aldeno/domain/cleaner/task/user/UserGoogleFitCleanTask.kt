/*
 * Clean step that removes every preference whose key starts with "google_fit.". It touches no
 * database table.
 */
package velrato.android.aldeno.domain.cleaner.task.user

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import javax.inject.Inject

/**
 * Disconnects Google Fit: its connection flag, tip and last import time belong to the user.
 */
class UserGoogleFitCleanTask @Inject constructor() : RepoCleanTask() {

    override suspend fun clean() {
        VelratoAppBase.prefs.removeWithPrefix("google_fit.")
    }
}
