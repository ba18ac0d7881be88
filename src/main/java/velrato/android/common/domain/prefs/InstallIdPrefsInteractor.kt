/*
 * Supplies a per-install identifier: a random UUID created on first request and read back from
 * preferences after that.
 */
package velrato.android.common.domain.prefs

import velrato.android.common.VelratoAppBase
import java.util.UUID

class InstallIdPrefsInteractor {

    fun getInstallId(): String {
        val existingId = VelratoAppBase.prefs().getStringOrDefault("install_id", "")
        // An empty stored value counts as missing, so a new id is generated and saved.
        return if (existingId.isEmpty()) {
            val newId = UUID.randomUUID().toString()
            VelratoAppBase.prefs().saveString("install_id", newId)
            newId
        } else {
            existingId
        }
    }
}
