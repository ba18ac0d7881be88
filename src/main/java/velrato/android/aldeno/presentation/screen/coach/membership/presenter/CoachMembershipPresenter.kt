/*
 * Runs the membership screen. onViewCreated connects to Play Billing with this presenter as the
 * purchase listener and loads the tier prices, onTierClicked starts the store's purchase flow, and
 * onPurchasesUpdated passes accepted purchases to CoachIabInteractor for acknowledgement. The
 * acknowledgement's answer returns through the success listener methods, where a success starts a
 * club sync and closes the screen. onViewCreated has to come first because it sets the view, and
 * onViewDestroyed ends the billing connection.
 */
package velrato.android.aldeno.presentation.screen.coach.membership.presenter

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.launch
import velrato.android.common.data.AppPackage
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachIabInteractor
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachMembershipInteractor
import javax.inject.Inject

/**
 * Shows the coach-app tiers with their store prices and the current one; a bought tier is
 * acknowledged, stored, and the club is synced again.
 */
class CoachMembershipPresenter @Inject constructor() : Presenter(), PurchasesUpdatedListener,
    CoachIabInteractor.PurchaseSuccessListener {

    @Inject lateinit var coachIabInteractor: CoachIabInteractor
    @Inject lateinit var coachMembershipInteractor: CoachMembershipInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var appPackage: AppPackage

    lateinit var view: View

    interface View {
        fun showLoading()
        fun showTiers(tiers: List<SkuDetails>, current: CoachMembership.Type)
        fun showNetworkError()
        fun showStoreUnavailable()
        fun showPurchaseFailed()
        fun close()
    }

    fun onViewCreated(view: View) {
        this.view = view
        analyticsInteractor.trackScreen(AnalyticsScreen.COACH_MEMBERSHIPS)
        // When offline, no billing connection is started, so a later onTierClicked shows the store
        // as unavailable unless a client was connected before.
        if (!networkDetector.isConnected()) {
            view.showNetworkError()
            return
        }
        view.showLoading()
        // skus is null both when no BillingClient was obtained and when the price query failed,
        // and either case shows the store as unavailable.
        presenterScope.launch {
            val client = coachIabInteractor.connect(this@CoachMembershipPresenter)
            val skus = client?.let { coachIabInteractor.loadMembershipSkus(it) }
            if (skus == null) {
                view.showStoreUnavailable()
            } else {
                view.showTiers(skus, coachMembershipInteractor.getMembershipType())
            }
        }
    }

    fun onTierClicked(activity: Activity, skuDetails: SkuDetails) {
        // Without a client, the return of showStoreUnavailable's Unit ends the method, so the
        // purchase flow never starts.
        val client = coachIabInteractor.billingClient ?: return view.showStoreUnavailable()
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
    }

    override fun onPurchasesUpdated(billingResult: com.android.billingclient.api.BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // This presenter is also the success listener, so the acknowledgement's answer comes
            // back to onPurchaseSuccessful or onPurchaseFailed.
            coachIabInteractor.handlePurchases(purchases, this)
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel is silent, and every other non-OK code shows the purchase failure.
            view.showPurchaseFailed()
        }
    }

    override fun onPurchaseSuccessful(purchase: Purchase) {
        // Starts a club sync and closes the screen without waiting for the sync.
        syncWorkerManager.startWorker(FitnessSyncWorkerType.CLUB_SYNC.type)
        view.close()
    }

    override fun onPurchaseFailed(purchase: Purchase) {
        view.showPurchaseFailed()
    }

    fun onViewDestroyed() {
        // Ends the connection opened in onViewCreated; when there is no client, the safe call does
        // nothing.
        coachIabInteractor.billingClient?.endConnection()
    }
}
