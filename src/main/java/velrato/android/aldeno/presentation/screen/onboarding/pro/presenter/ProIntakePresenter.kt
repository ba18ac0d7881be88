/*
 * Presenter for the pro intake screen. It connects to Play Billing, loads the membership
 * inventory, checks purchase history and reports the trial price to its View. Billing results
 * arrive through ProIntakeBillingListener, which writes into this presenter's public fields.
 * Purchase outcomes come back through the BecomeProInteractor.Listener callbacks once the activity
 * registers this presenter as the interactor's listener.
 */
package velrato.android.aldeno.presentation.screen.onboarding.pro.presenter

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor
import velrato.android.logging.Logger

import javax.inject.Inject

import kotlinx.coroutines.launch

class ProIntakePresenter @Inject constructor() :
    ScreenPresenter(), BecomeProInteractor.Listener {

    interface View {
        fun launchSubscriptionPurchaseFlow(billingClient: BillingClient, flowParams: BillingFlowParams)
        fun setPrice(price: Long)

        fun showPurchaseConfirmation()
    }

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var proIabInteractor: ProIabInteractor
    @Inject lateinit var becomeProInteractor: BecomeProInteractor
    @Inject lateinit var userDetails: UserDetails

    lateinit var view: ProIntakePresenter.View
    /**
     * Set during loadFreeTrialMembership. ProIntakeBillingListener reads its membership SKU from
     * here.
     */
    var membershipInventory: ProIabInteractor.ProIabMembershipInventory? = null

    /**
     * Stays null when no client could be obtained, and ProIntakeActivity.onResume treats that as
     * the signal to load again.
     */
    var billingClient: BillingClient? = null

    /**
     * Only ProIntakeBillingListener writes this flag, from purchase-history replies.
     */
    var hasPurchased = false

    /**
     * The order matters. The history query runs only after membershipInventory is set, because the
     * listener reads the SKU from it. view must be assigned before this call because setPrice runs
     * inside the coroutine. A non-empty trials list is assumed to yield trial SKU details.
     */
    fun loadFreeTrialMembership() {
        // First we connect to the Play Service with a listener for purchase updates.
        val listener = ProIntakeBillingListener(this)

        scope.launch {
            billingClient = proIabInteractor.getBillingClient(listener)
            // Then we query the membership we want to buy.
            billingClient?.let {
                membershipInventory = proIabInteractor.getMembershipInventory(it)
                membershipInventory?.let {
                    // Look up earlier purchases of the membership
                    billingClient?.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, ProIntakeBillingListener(this@ProIntakePresenter))

                    if (!it.trials.isEmpty()) {
                        view.setPrice(it.getTrialSkuDetails()!!.priceAmountMicros)
                    }
                }
            }

            if(billingClient == null) {
                Logger.recordMessage("billingClient could not be retrieved")
            }
        }
    }

    override fun onPurchaseFailed() {

    }

    /**
     * The view call is launched in scope, in the same way as the loading work.
     */
    override fun onPurchaseSuccess() {
        scope.launch {
            view.showPurchaseConfirmation()
        }
    }
}
