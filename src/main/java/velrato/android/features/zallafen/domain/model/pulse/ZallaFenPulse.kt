/*
 * Describes the Pulse heart rate strap as a ZallaFen device: where it shows up, whether this
 * install may offer it, and which pairing data it keeps. Its values come from the injected user
 * details, package manager and resource retriever, plus app preferences. They are read on every
 * access rather than cached, so a change of login, feature flag or stored address is seen the next
 * time a property is read.
 */
package velrato.android.features.zallafen.domain.model.pulse

import android.content.pm.PackageManager
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The Pulse heart rate strap. It talks the standard Bluetooth LE heart rate profile, so it only
 * stores its MAC address when paired.
 */
class ZallaFenPulse @Inject constructor() : ZallaFenDevice() {

    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var packageManager: PackageManager
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var userDetails: UserDetails

    /**
     * Coaching users never see this device; logged-in users need the club's Pulse feature.
     */
    override val isEnabled: Boolean
        get() = !userDetails.hasCoachingFeatures() && if (userDetails.isLoggedIn)
            /**
             * Logged-in users see the strap only when this preference flag is true; when it was
             * never written, the false default hides it.
             */
            VelratoAppBase.prefs.getBoolean("feature.enable_neo_health_pulse", false)
        else
            true

    /**
     * Both checks must hold, so a phone without Bluetooth LE support never offers the strap,
     * whatever the flags say.
     */
    override fun isAvailable(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && isEnabled
    }

    override val buyUrl: String
        get() = resourceRetriever.getString(R.string.neo_health_pulse_buy_url)

    override val macAddress: String
        get() = VelratoAppBase.prefs.getString("device.neo_health_pulse.mac_address", "")

    override val model: Model
        get() = Model.PULSE

    override val nameResId: Int
        get() = R.string.neo_health_pulse_name

    // Only advertised names that start with NH-PULSE match.
    override val scanPattern: String
        get() = "^(NH-PULSE).*"

    override val subtitleResId: Int
        get() = R.string.neo_health_pulse_subtitle

    override val thumbResId: Int
        get() = R.drawable.neo_health_pulse_thumb
}
