/*
 * Handles a click on a club banner by recording an analytics action and then handing the banner's
 * link to the deep-link handler. Both view and item are lateinit, and item is read on every click,
 * so the screen must assign it before the banner can be clicked.
 */
package velrato.android.aldeno.presentation.screen.home.custom.presenter

import android.net.Uri
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler
import velrato.android.aldeno.presentation.screen.home.custom.model.ClubBannerItem

import javax.inject.Inject

class ClubBannerItemPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var deeplinkHandler: DeeplinkHandler

    lateinit var view: View
    lateinit var item: ClubBannerItem

    /**
     * Tracks the click and opens the banner's in-app link, or its web link when it has none.
     */
    fun onBannerClicked() {
        val parameters = AnalyticsParameterBuilder()
        parameters.addParameter(AnalyticsParameterEvent.CONTENT_ID, item.id.toString())
        // Reports the link that the code below will follow: an empty appLink falls back to link,
        // which may itself be empty.
        parameters.addParameter(AnalyticsParameterEvent.TARGET_LINK, if (item.appLink.isNotEmpty()) item.appLink else item.link)
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_CHS_BANNER_CLICK, parameters)

        // The app link takes priority over the web link. When both are empty the click is only
        // tracked and nothing opens.
        if (item.appLink.isNotEmpty()) {
            deeplinkHandler.handleDeepLink(Uri.parse(item.appLink), null)
        } else if (item.link.isNotEmpty()) {
            deeplinkHandler.handleWebUrl(item.link, null)
        }
    }

    interface View {

        fun setTitle(title: String)
        fun openLink(url: String)
        fun enableBanner()
        fun dismiss()
        fun getItem(): ClubBannerItem
        fun showRetry()
        fun hideBanner()
    }
}
