/*
 * Bundles the user details, analytics and view callbacks that the pro features activity fills in
 * and then calls through.
 */
package velrato.android.common.presentation.screen.pro.features.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import javax.inject.Inject

class ProFeaturesPresenter @Inject constructor(

) : ScreenPresenter() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Assigned by the activity late in onCreate; reading it earlier throws, as with any unset
     * lateinit.
     */
    lateinit var view: View

    interface View {
        fun adjustLayout()
        fun openProPricing()
        fun finish()
    }

}
