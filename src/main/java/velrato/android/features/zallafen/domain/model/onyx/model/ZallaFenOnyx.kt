/*
 * Describes the Onyx body scale as a syncable device that tracks body metrics. Its enable flag,
 * last sync time, saved MAC address and chosen daily activity level are read from app preferences.
 * Bluetooth LE support is checked through the injected PackageManager, and the buy link comes from
 * string resources. The lateinit fields must be injected before any getter that uses them is
 * called, because reading one before injection throws. Names, images and the Model.ONYX tag come
 * from fixed resource ids.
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

class ZallaFenOnyx @Inject constructor() : ZallaFenDevice(), ExternalConnection.Syncable, ExternalConnection.BodyMetricsTrackable {
    @Inject
    lateinit var clubFeatures : ClubFeatures

    @Inject
    lateinit var packageManager: PackageManager

    @Inject
    lateinit var userDetails : UserDetails

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    override val isEnabled: Boolean get() {
        // When no user is logged in this returns true without reading the flag. For a logged-in
        // user the preference decides, and it counts as false when unset.
        return if (userDetails.isLoggedIn) {
            VelratoAppBase.pref.getOrSetBoolean("feature.enable_neo_health_onyx", false)
        } else {
            true
        }
    }

    override val lastSyncTimestamp: Timestamp get() {
        // Falls back to 0 millis, the epoch, when no sync time has been saved.
        return Timestamp.factory.fromMillis(VelratoAppBase.pref.getLong("device.neo_health_onyx.last_sync", 0))
    }

    fun hasBluetoothLe(): Boolean {
        // The BLE hardware check runs first, so isEnabled, and with it userDetails, is read only
        // on devices that have BLE.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && isEnabled
    }

    override val buyUrl: String get() {
        return resourceRetriever.getString(R.string.neo_health_onyx_buy_url)
    }

    fun getDailyActivityLevel() : ZallaFenOnyxActivityLevel? {
        // The default id is 1, which matches LEVEL_TWO.
        val currentActivityLevelId = VelratoAppBase.pref.getOrSetInt("device.neo_health_onyx.daily_target",
                1)
        // A stored 0 gives LEVEL_ONE and a stored 1 gives LEVEL_TWO. Any other id, such as 5,
        // finds no match and is replaced below.
        var currentActivityLevel = ZallaFenOnyxActivityLevel.values().firstOrNull{
            return@firstOrNull it.id == currentActivityLevelId
        }
        // Unknown stored id: fall back to the default level and store it
        if (currentActivityLevel == null) {
            currentActivityLevel = ZallaFenOnyxActivityLevel.LEVEL_TWO
            VelratoAppBase.pref.saveInt("device.neo_health_onyx.daily_target", currentActivityLevel.id)
        }

        // Never null in practice, because an unmatched id has just been replaced with LEVEL_TWO.
        return currentActivityLevel
    }

    override fun getBodyMetricTypes(): Array<String> {
        // Twelve metric keys. The SE model reports the same keys except daily_calorie_advice.
        return arrayOf(
                "weight",
                "bmi",
                "fat",
                "fat_free_mass",
                "fat_mass",
                "visceral",
                "muscle_perc",
                "musclemass",
                "daily_calorie_advice",
                "bonemass_percent",
                "bonemass",
                "bodywater")
    }

    override val macAddress: String get() {
        // Uses an empty string when no address has been saved for this scale.
        return VelratoAppBase.pref.getStringOrDefault("device.neo_health_onyx.mac_address", "")
    }

    // The scale is found through its SDK scan, not by matching advertised names.
    override val scanPattern: String? = null

    override val model: Model get() {
        return Model.ONYX
    }

    override val nameResId: Int get() {
        return R.string.neo_health_onyx_name
    }

    fun getDisplayName(): String {
        return "Onyx Scale"
    }

    override val subtitleResId: Int get() {
        return R.string.neo_health_onyx_subtitle
    }

    override val thumbResId: Int get() {
        return R.drawable.neo_health_onyx_thumb
    }
}
