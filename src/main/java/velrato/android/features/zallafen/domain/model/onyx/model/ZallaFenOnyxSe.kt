/*
 * Describes the Onyx SE scale in the same way as the Onyx class, but with its own preference keys,
 * resource ids and the Model.ONYX_SE tag. Its enable flag, sync time and MAC address are therefore
 * stored separately from the Onyx scale's. It adds a check for whether the running Android version
 * needs location services. It reports eleven body metric types and has no daily activity level
 * setting.
 */
package velrato.android.features.zallafen.domain.model.onyx.model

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

class ZallaFenOnyxSe @Inject constructor() : ZallaFenDevice(), ExternalConnection.Syncable, ExternalConnection.BodyMetricsTrackable {

    @Inject
    lateinit var clubFeatures : ClubFeatures

    @Inject
    lateinit var packageManager: PackageManager

    @Inject
    lateinit var userDetails : UserDetails

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Same rule as ZallaFenOnyx but with its own flag key, so the two scales are switched on
     * separately.
     */
    override val isEnabled: Boolean get() {
        return if (userDetails.isLoggedIn) {
            // Defaults to false when unset, so a logged-in user sees the SE scale only after the
            // flag is turned on.
            VelratoAppBase.pref.getOrSetBoolean("feature.enable_neo_health_onyx_se", false)
        } else {
            true
        }
    }

    override val lastSyncTimestamp: Timestamp get() {
        // Reads its own sync key, and gives the epoch (0 millis) if the SE scale has never synced.
        return Timestamp.factory.fromMillis(VelratoAppBase.pref.getLong("device.neo_health_onyx_se.last_sync", 0))
    }

    fun hasBluetoothLe(): Boolean {
        // Returns true only when the phone has BLE hardware and the SE scale is enabled by the
        // rule above.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && isEnabled
    }

    override val buyUrl: String get() {
        return resourceRetriever.getString(R.string.neo_health_onyx_se_buy_url)
    }

    override fun getBodyMetricTypes(): Array<String> {
        // Eleven keys: the Onyx list without daily_calorie_advice.
        return arrayOf(
                "weight",
                "bmi",
                "fat",
                "fat_free_mass",
                "fat_mass",
                "visceral",
                "muscle_perc",
                "musclemass",
                "bonemass_percent",
                "bonemass",
                "bodywater")
    }

    override val macAddress: String get() {
        // Empty string when no SE address has been saved, and independent of the Onyx address.
        return VelratoAppBase.pref.getStringOrDefault("device.neo_health_onyx_se.mac_address", "")
    }

    /**
     * Bluetooth LE scans need location turned on before Android 12.
     */
    fun requiresLocationServices(): Boolean {
        // For example, SDK 30 gives true and SDK 31 (S) or higher gives false.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S
    }

    // The scale is found through its SDK scan, not by matching advertised names.
    override val scanPattern: String? = null

    override val model: Model get() {
        return Model.ONYX_SE
    }

    override val nameResId: Int get() {
        return R.string.neo_health_onyx_se_name
    }

    fun getDisplayName(): String {
        return ""
    }

    override val subtitleResId: Int get() {
        // Uses the same subtitle resource as the Onyx scale; only the name, buy link and thumbnail
        // resources differ.
        return R.string.neo_health_onyx_subtitle
    }

    override val thumbResId: Int get() {
        return R.drawable.neo_health_onyx_se_thumb
    }
}
