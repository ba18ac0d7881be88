/*
 * Describes the Go device model to the app: whether it may be offered, where its last sync time
 * and MAC address are kept, which body metrics it produces, and the name pattern, resources and
 * buy link used to find and present it. The injected fields back the computed properties, so they
 * must be set before any property is read. Persistent values go through VelratoAppBase.prefs under
 * device.neo_health_go keys.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go

import android.content.pm.PackageManager
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.devices.ExternalConnection
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ZallaFenGo @Inject constructor() : ZallaFenDevice(), ExternalConnection.Syncable, ExternalConnection.BodyMetricsTrackable {

    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var packageManager: PackageManager
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever

    /**
     * Coaching users never get the device. Other logged-in users need the feature flag, which
     * defaults to off, while logged-out users always get true.
     */
    override val isEnabled: Boolean
        get() = !userDetails.hasCoachingFeatures() && if (userDetails.isLoggedIn)
            VelratoAppBase.prefs.getBoolean("feature.enable_neo_health_go", false)
        else
            true

    var lastSync: Timestamp
        get() {
            // Falls back to 0 millis when no sync was stored, so a device that has never synced
            // reports the epoch timestamp.
            val lastSyncMillis = VelratoAppBase.prefs.getLong("device.neo_health_go.last_sync", 0L)
            return Timestamp.fromMillis(lastSyncMillis)
        }
        set(lastSync) {
            VelratoAppBase.prefs.putLong("device.neo_health_go.last_sync", lastSync.toMillis())
        }

    override val lastSyncTimestamp: Timestamp
        get() = lastSync

    override fun isAvailable(): Boolean {
        // Requires Bluetooth LE hardware as well as isEnabled.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && isEnabled
    }

    /** Preference key of the daily step target set on the device. */
    val dailyTargetKey: String = "device.neo_health_go.daily_target"

    override val buyUrl: String
        get() = resourceRetriever.getString(R.string.neo_health_go_buy_url)

    override fun getBodyMetricTypes(): Array<String> {
        // These are the same five names JStyleServiceAction generates metrics under.
        return arrayOf("steps", "steps_distance", "steps_kcal", "hours_active", "hours_sleep")
    }

    override val macAddress: String get() {
        return VelratoAppBase.prefs.getString("device.neo_health_go.mac_address", "")
    }

    override val model: ZallaFenDevice.Model get() {
        return ZallaFenDevice.Model.GO
    }

    override val nameResId: Int get() {
        return R.string.neo_health_go_name
    }

    override val scanPattern: String get() {
        // Regular expression matching device names that begin with NH-GO; anything may follow the
        // prefix.
        return "^(NH-GO).*";
    }

    override val subtitleResId: Int get() {
        return R.string.neo_health_go_subtitle
    }

    override val thumbResId: Int get() {
        return R.drawable.neo_health_go_thumb
    }

    companion object
}
