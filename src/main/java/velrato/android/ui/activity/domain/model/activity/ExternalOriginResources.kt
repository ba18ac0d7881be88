/*
 * Maps each external origin to the string resource that names it and the drawable shown for it.
 */
package velrato.android.ui.activity.domain.model.activity

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.aldeno.pro.teamwave.R

/**
 * The name and icon shown for the source of an activity that came from outside the app.
 */
object ExternalOriginResources {

    /**
     * This when has no else, so a new ExternalOrigin constant does not compile until it gets a
     * name here.
     */
    fun getSourceResId(externalOrigin: ExternalOrigin): Int = when (externalOrigin) {
        ExternalOrigin.GOOGLE_FIT -> R.string.google_fit_name
        ExternalOrigin.APPLE_HEALTH_KIT -> R.string.apple_health_kit_name
        ExternalOrigin.NEO_HEALTH_ONE -> R.string.neo_health_one_name
        ExternalOrigin.NEO_HEALTH_GO -> R.string.neo_health_go_name
        ExternalOrigin.NEO_HEALTH_ONYX -> R.string.neo_health_onyx_name
        ExternalOrigin.NEO_HEALTH_ONYX_SE -> R.string.neo_health_onyx_se_name
        ExternalOrigin.NEO_HEALTH_PULSE -> R.string.neo_health_pulse_name
        ExternalOrigin.FOD_VIDEO -> R.string.video_workout
    }

    /**
     * Only five origins have their own icon. The rest, such as APPLE_HEALTH_KIT, NEO_HEALTH_ONE
     * and FOD_VIDEO, fall back to the default activity icon, and because of the else a new
     * constant also compiles without an entry.
     */
    fun getSourceIconResId(externalOrigin: ExternalOrigin): Int = when (externalOrigin) {
        ExternalOrigin.GOOGLE_FIT -> R.drawable.ic_google_fit
        ExternalOrigin.NEO_HEALTH_GO -> R.drawable.neo_health_go_thumb
        ExternalOrigin.NEO_HEALTH_ONYX -> R.drawable.neo_health_onyx_thumb
        ExternalOrigin.NEO_HEALTH_ONYX_SE -> R.drawable.neo_health_onyx_se_thumb
        ExternalOrigin.NEO_HEALTH_PULSE -> R.drawable.neo_health_pulse_thumb
        else -> R.drawable.ic_activity_default
    }
}
