/*
 * Clean step that works only on preferences: each key starting with the given prefix is removed.
 * No table or sync timestamp is touched.
 */
package velrato.android.aldeno.domain.cleaner.task.user

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import javax.inject.Inject

/**
 * Forgets the ZallaFen devices of the user: their pairing, settings and last sync time are kept
 * in the prefs under "device.neo_health_".
 */
class UserZallaFenCleanTask @Inject constructor() : RepoCleanTask() {

    override suspend fun clean() {
        VelratoAppBase.prefs.removeWithPrefix("device.neo_health_")
    }
}
