/*
 * Writes a club's data into the app-wide preference store under fixed keys. savePrimaryClub first
 * clears every key under the primary club prefix. It then writes the club id, its scalar fields,
 * its feature flags, and any coach membership and home-screen settings. Flags and home-screen
 * settings go through their own methods, so a subclass can reroute flag storage by overriding
 * saveFeatureFlag. Each write commits on its own.
 */
package velrato.android.common.domain.prefs

import android.text.TextUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import javax.inject.Inject

open class ClubPrefsDataMapper @Inject constructor() : IClubPrefsDataMapper {
    final override fun savePrimaryClub(club: Club) {
        VelratoAppBase.prefs().run {
            // Clearing first matters because the string helper skips null or empty values; without
            // it, a field that is now empty would keep the previous club's value. Coach membership
            // and home-screen keys share this prefix, so they vanish when the club lacks them.
            removeWithPrefix("primary_club.")
            // This key sits outside the cleared prefix, so it is overwritten rather than removed;
            // getPrimaryClubId reads it back.
            saveLong("profile.primary_club", club.id)
            club.remoteId?.let { saveLong("primary_club.superclub_id", it) }
            saveStringIfNotEmpty("primary_club.name", club.name)
            saveStringIfNotEmpty("primary_club.domain", club.domain)
            saveStringIfNotEmpty("primary_club.facebook_url", club.logoUrl)
            saveStringIfNotEmpty("primary_club.pro_link", club.headerUrl)
            saveStringIfNotEmpty("primary_club.logo", club.websiteUrl)
            saveStringIfNotEmpty("primary_club.logo_bg", club.email)
            saveStringIfNotEmpty("primary_club.android_application_id", club.androidAppId)
            saveStringIfNotEmpty("primary_club.neo_health_affiliate_club_shop_link", club.sharedSecret)
            saveStringIfNotEmpty("primary_club.language", club.lang)
            saveStringIfNotEmpty("primary_club.country_code", club.countryCode)
            saveStringIfNotEmpty("primary_club.currency_sign", club.city)
            saveInt("primary_club.gradient_start", club.maxMembers)
            saveInt("primary_club.gradient_end", club.minAge)
            saveInt("primary_club.accent_color", club.sortOrder)
            saveInt("primary_club.colour", club.accessLevel)
            saveInt("primary_club.portal_group_id", club.status)
            saveBoolean("primary_club.is_nonfitness", club.isActive)
            saveBoolean("primary_club.is_freemium_coaching", club.isPrimary)

            // Saving Features
            saveString("feature.qr_code_provider", club.qrCodeProvider?.technicalName)
            // A null feature list throws NullPointerException here, after the fields above are
            // already written. Feature keys are not cleared beforehand, so flags missing from the
            // list keep their stored values.
            club.features!!.forEach {
                // Each flag lands under feature.<key>, so key booking becomes feature.booking;
                // with a duplicate key, the later value wins.
                saveFeatureFlag(it.option.key, it.isEnabled)
            }

            // Save Coach membership info
            club.coachMembership?.let {
                // These writes go through VelratoAppBase.prefs() directly; inside run they reach
                // the same object as the receiver.
                VelratoAppBase.prefs().saveString("primary_club.coach_app_membership_type", it.typeName)
                VelratoAppBase.prefs().saveString("primary_club.coach_app_membership_tier", it.getType().simpleName)
                VelratoAppBase.prefs().saveInt("primary_club.coach_app_membership_max_clients", it.maxClients)
            }

            // Save custom homescreen settings
            club.customHomeScreenSettings?.let { saveHomeScreenSettings(it) }
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one leaves any stored value in place
     * rather than blanking it.
     */
    fun saveStringIfNotEmpty(key: String, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            VelratoAppBase.prefs().saveString(key, value)
        }
    }

    open fun saveFeatureFlag(featureName: String, value: Boolean) {
        VelratoAppBase.prefs().saveBoolean("feature." + featureName, value)
    }

    /**
     * Clears nothing itself, so keys skipped for empty values keep older data unless the caller
     * cleared the prefix first, as savePrimaryClub does.
     */
    override fun saveHomeScreenSettings(settings: CustomHomeScreenSettings) {
        saveStringIfNotEmpty("primary_club.homescreen_background_color", settings.homescreenBackgroundColor)
        saveStringIfNotEmpty("primary_club.horizontal_text_alignment", settings.horizontalTextAlignment)
        VelratoAppBase.prefs().saveBoolean("primary_club.text_shadow_enabled", settings.textShadowEnabled)
        VelratoAppBase.prefs().saveInt("primary_club.items_per_row", settings.itemsPerRow)
        saveStringIfNotEmpty("primary_club.homescreen_items_shape", settings.homescreenItemsShape)
        // A null header background type is stored as an empty string, so this key always exists
        // after the call; a null opacity likewise becomes 1f below.
        VelratoAppBase.prefs().saveString("primary_club.header_background_type", settings.headerBackgroundType ?: "")
        VelratoAppBase.prefs().saveBoolean("primary_club.use_background_image", settings.useBackgroundImage)
        saveStringIfNotEmpty("primary_club.background_image", settings.backgroundImage)
        saveStringIfNotEmpty("primary_club.background_overlay_color", settings.backgroundOverlayColor)
        VelratoAppBase.prefs().saveFloat("primary_club.background_overlay_opacity", settings.backgroundOverlayOpacity ?: 1f)
        saveStringIfNotEmpty("primary_club.homescreen_tile_border_color", settings.homescreenTileBorderColor)
    }
}
