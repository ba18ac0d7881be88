/*
 * Carries the injected collaborators and the subscription container that the add-client activity
 * uses when saving a new client, and reports the visible wizard step to analytics. The activity
 * assigns itself as view in onCreate and reads remoteInteractor, coachClientDataMapper,
 * dateFormatter and networkDetector from its stepper completion callback, so view must be set
 * before trackScreen or any other view access runs.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.presenter

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.contact.ContactRetriever
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class AddClientPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var remoteInteractor: AddCoachClientRemoteInteractor
    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var networkDetector: NetworkDetector
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Holds the in-flight save chain; the activity clears it on pause, which unsubscribes that
     * chain so none of its callbacks reach the view afterwards.
     */
    val subscriptions = CompositeSubscription()

    lateinit var view: View

    /**
     * Implemented by AddClientActivity, whose three form views come from the pages of its stepper.
     */
    interface View {

        var currentStepPosition: Int

        val basicInfoView: ClientBasicInfoView
        val addressView: ClientAddressPresenter.View
        val bankInfoView: ClientBankInfoPresenter.View

        fun closeScreen()

        fun finish()

        val contactDetails: ContactRetriever.ContactDetails?

        fun enableCompleteButton()
        fun disableCompleteButton()

        fun showNetworkError()

        fun hideKeyboard()
    }

    fun trackScreen() {
        // Position 0 maps to the basic-info screen; 1 or any other position, including a negative
        // one, maps to the advanced-info screen.
        val screen = when (view.currentStepPosition) {
            0 -> AnalyticsScreen.COACH_ADD_CLIENT_BASIC_INFO
            else -> AnalyticsScreen.COACH_ADD_CLIENT_ADVANCED_INFO
        }
        analyticsInteractor.trackScreen(screen)
    }
}
