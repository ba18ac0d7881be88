/*
 * Adapts the shared progress logging screen for this app. Dependencies come from the app injector,
 * and finishing plays a slide-out-to-the-right animation. createComponent opens a banner URL, and
 * each metric type passed to setBodyMetricType can reveal a device promotion banner.
 */
package velrato.android.aldeno.presentation.screen.progress.log

import android.view.View

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.setVisible
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class FitnessProgressLoggingActivity : ProgressLoggingActivity() {

    companion object

    @Inject
    lateinit var navigatorZallaFen: NavigatorZallaFen

    @Inject
    lateinit var zallaFenOnyx: ZallaFenOnyx

    @Inject
    lateinit var zallaFenOnyxSe: ZallaFenOnyxSe

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    override fun createComponent() {
        navigatorZallaFen.openBannerUrl(getString(R.string.neo_health_onyx_banner_url))
    }

    override fun finish() {
        super.finish()
        // Set after super.finish() so that this exit animation replaces the default transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun setBodyMetricType(bodyMetricType: String) {
        // The two device objects are combined with OR for enabled and connected, but only
        // zallaFenOnyx supplies the supported metric types.
        val isEnabled = zallaFenOnyx.isEnabled || zallaFenOnyxSe.isEnabled
        val hasSupportedMetric = zallaFenOnyx.getBodyMetricTypes().any { it == bodyMetricType }
        val isConnected = zallaFenOnyx.hasMacAddress() || zallaFenOnyxSe.hasMacAddress()
        // Example: a logged-in user without coaching, in a club that is not freemium and has no
        // affiliate shop link, gets false here, so no banner.
        val openPromotion = !userDetails.hasCoachingFeatures() &&
                (!userDetails.isLoggedIn || clubFeatures.isFreemiumCoaching || clubFeatures.hasAffiliateClubShopLink)

        // All four conditions must hold to show the banner. Nothing here hides it again, so a
        // banner shown for one metric stays visible.
        if (isEnabled && hasSupportedMetric && !isConnected && openPromotion) {
            findViewById<View>(R.id.neo_health_banner).setVisible()
        }
    }

    override fun injectDependencies() {
        Injector.get(this).inject(this)
    }
}
