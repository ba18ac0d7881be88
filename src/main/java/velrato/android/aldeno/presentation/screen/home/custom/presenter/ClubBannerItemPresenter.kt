package velrato.android.aldeno.presentation.screen.home.custom.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler
import velrato.android.aldeno.presentation.screen.home.custom.model.ClubBannerItem

import javax.inject.Inject

/**
 * Only injected collaborators and the view contract are declared here; view and item must be
 * assigned before use.
 */
class ClubBannerItemPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var deeplinkHandler: DeeplinkHandler

    lateinit var view: View
    lateinit var item: ClubBannerItem

    /**
     * Contract the banner view implements so the presenter can show, open, dismiss or hide the
     * banner.
     */
    interface View {

        fun setTitle(title: String)
        fun openLink(url: String)
        fun onBannerClicked()
        fun dismiss()
        fun getItem(): ClubBannerItem
        fun hideRetry()
        fun hideBanner()
    }
}
