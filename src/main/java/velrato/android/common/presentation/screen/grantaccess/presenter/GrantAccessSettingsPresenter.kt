/*
 * Drives the grant-access settings screen: it loads the current access state, lets the user grant
 * or revoke access, and pushes each outcome to the View. Each action shows a loader or progress
 * state, runs its request in presenterScope, then hides that state. On failure it shows the raw
 * HTTP message as an error; on success it passes the end time to showAccessUntil. showAccessUntil
 * sets isAccessGranted, which handleSwitchClick reads later. The lateinit view must be assigned
 * before any method runs.
 */
package velrato.android.common.presentation.screen.grantaccess.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.screen.grantaccess.model.SupportAccessInteractor
import velrato.android.common.presentation.screen.grantaccess.requestbody.SupportAccessRequestBody
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class GrantAccessSettingsPresenter @Inject constructor() : ScreenPresenter() {

    lateinit var view: View

    @Inject
    lateinit var supportAccessInteractor: SupportAccessInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    var subscriptions = CompositeSubscription()

    /** Whether the last answer showed access as granted; decides which prompt a switch tap opens. */
    var isAccessGranted = false

    /**
     * Only asks the view for a prompt; no request is made here.
     */
    fun handleSwitchClick() {
        if (isAccessGranted) view.showRevokeButton() else view.showGrantButton()
    }

    fun grantAccess() {
        view.showProgress()

        presenterScope.launch {
            val grantResponse = supportAccessInteractor.grant()
            if (grantResponse.isSuccessful) {
                // A missing body, result or access_until falls back to 0 seconds, and
                // showAccessUntil then decides by isInFuture.
                showAccessUntil(this@GrantAccessSettingsPresenter, Timestamp.Factory.fromSeconds(grantResponse.body()?.result?.access_until ?: 0))
                view.hideProgress()
            } else {
                view.hideProgress()
                view.showError(grantResponse.raw().message)
            }
        }
    }

    fun revokeAccess() {
        view.showProgress()

        presenterScope.launch {
            // Calls the API directly with false and does not inspect the response, so the screen
            // switches to revoked once the call returns, whatever its status.
            supportAccessInteractor.apiClient.supportAccessApi.put(supportAccessInteractor.getUserId(), SupportAccessRequestBody(false))
            view.hideProgress()
            isAccessGranted = false
            view.showAccessRevoked()
        }
    }

    fun loadGrantAccessDetails() {
        view.hideAccessDetails()
        view.showDetailsLoader()

        presenterScope.launch {
            val getResponse = supportAccessInteractor.getAccessGrantedUntil()
            if (getResponse.isSuccessful) {
                view.hideLoader()
                view.showAccessDetails()

                showAccessUntil(this@GrantAccessSettingsPresenter, Timestamp.Factory.fromSeconds(getResponse.body()?.result?.access_until ?: 0))
            } else {
                view.hideLoader()
                view.showError(getResponse.raw().message)
            }
        }

        // Runs immediately, because launch does not wait for the load to finish.
        analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_GRANT_ACCESS)
    }

    companion object {
        /**
         * Takes the presenter explicitly. An end time an hour ahead sets isAccessGranted true and
         * shows the granted-until date; a past time sets it false and shows revoked.
         */
        @JvmStatic
        fun showAccessUntil(presenter: GrantAccessSettingsPresenter, accessUntil: Timestamp) {
            presenter.isAccessGranted = accessUntil.isInFuture()
            if (accessUntil.isInFuture()) {
                presenter.view.showAccessGrantedUntil(accessUntil)
            } else {
                presenter.view.showAccessRevoked()
            }
        }
    }

    /**
     * The loader pair serves the details load, and the progress pair serves grant and revoke.
     */
    interface View {
        fun showAccessDetails()
        fun hideAccessDetails()
        fun showDetailsLoader()
        fun hideLoader()

        fun showProgress()
        fun hideProgress()
        fun showError(message: String)

        fun showAccessGrantedUntil(until: Timestamp)
        fun showAccessRevoked()

        fun showGrantButton()
        fun showRevokeButton()
    }
}
