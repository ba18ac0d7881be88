/*
 * Describes the Google Fit connection. It decides whether the user may use it and whether it is
 * offered, and it keeps the enabled flag and last-sync time in the shared app preferences under
 * google_fit keys. userDetails and clubFeatures come from field injection. isAllowedForUser and
 * isAvailable must therefore run only after injection, because reading an unset lateinit field
 * throws.
 */
package velrato.android.aldeno.domain.model.connection.googlefit

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.devices.ExternalConnection
import velrato.android.common.domain.model.club.ClubFeatures
import javax.inject.Inject

class GoogleFit @Inject constructor() : ExternalConnection(), ExternalConnection.Syncable {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    override val lastSyncTimestamp: Timestamp
        get() {
            // Defaults to 0 when no sync has been stored, which gives a timestamp of zero
            // milliseconds.
            val lastSyncTimeMillis = VelratoAppBase.prefs.getLong("google_fit.last_sync", 0)
            return Timestamp.Factory.fromMillis(lastSyncTimeMillis)
        }

    override fun isAllowedForUser(): Boolean {
        // Users who have coaching features are excluded.
        return !userDetails.hasCoachingFeatures()
    }

    override fun isAvailable(): Boolean {
        // The club's activity calendar must be enabled and the user must also be allowed.
        return clubFeatures.isActivityCalendarEnabled && isAllowedForUser()
    }

    fun isConnectionEnabled(): Boolean {
        // Defaults to false, so the connection counts as off until the flag is set to true.
        return VelratoAppBase.prefs.getBoolean("google_fit.connection_enabled", false)
    }

    fun disableConnection() {
        VelratoAppBase.prefs.setBoolean("google_fit.connection_enabled", false)
    }

    /** Stores now as the time of the last finished Google Fit read. */
    fun updateLastSyncTimeToNow() {
        // Stored in milliseconds, matching how lastSyncTimestamp reads it back.
        VelratoAppBase.prefs.setLong("google_fit.last_sync", Timestamp.Factory.now().toMillis())
    }

}
