/*
 * Routes every ZallaFen link through ExternalActionHandler.openUrl. openWebPage is an alias of
 * openUrl, and only openBannerUrl consults club features and preferences to pick the address.
 */
package velrato.android.features.zallafen.presentation.navigation

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.navigation.ExternalActionHandler
import javax.inject.Inject

/**
 * Opens the web pages of the ZallaFen devices. It needs no activity: the external action handler
 * starts the browser.
 */
class NavigatorZallaFen @Inject constructor() {

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    fun openUrl(url: String) {
        externalActionHandler.openUrl(url)
    }

    fun openWebPage(url: String) = openUrl(url)

    /**
     * A club with its own device shop sends the banner to that shop instead of [url].
     */
    fun openBannerUrl(url: String) {
        if (clubFeatures.hasAffiliateClubShopLink) {
            // The stored shop link wins; when the preference is absent, getString's default sends
            // the banner to url after all.
            openUrl(VelratoAppBase.prefs.getString("primary_club.neo_health_affiliate_club_shop_link", url))
        } else {
            openUrl(url)
        }
    }
}
