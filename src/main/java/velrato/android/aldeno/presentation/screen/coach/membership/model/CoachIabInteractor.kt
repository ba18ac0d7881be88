/*
 * Wraps Play Billing for the coach membership tiers. connect obtains a BillingClient and keeps it
 * in billingClient, loadMembershipSkus queries the subscription details of every tier except FREE,
 * and handlePurchases acknowledges finished purchases. handlePurchases needs the stored
 * billingClient, so connect has to run first. The presenter supplies both the purchase listener
 * and the success listener.
 */
package velrato.android.aldeno.presentation.screen.coach.membership.model

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import app.billing.BillingConfigCallback
import velrato.android.common.data.iab.IabInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.model.club.CoachMembership
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Buys the coach-app membership tiers through Play Billing. A purchase counts only once Play
 * has acknowledged it: BillingConfigCallback then stores the tier and tells the listener.
 */
class CoachIabInteractor @Inject constructor() {

    interface PurchaseSuccessListener {
        fun onPurchaseSuccessful(purchase: Purchase)
        fun onPurchaseFailed(purchase: Purchase)
    }

    @Inject lateinit var iabInteractor: IabInteractor
    @Inject lateinit var coachMembershipInteractor: CoachMembershipInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var iabPaymentDataMapper: IABPaymentDataMapper

    /**
     * Null until connect runs, and also when getBillingClient gives null.
     */
    var billingClient: BillingClient? = null

    suspend fun connect(purchasesUpdatedListener: PurchasesUpdatedListener): BillingClient? =
        iabInteractor.getBillingClient(purchasesUpdatedListener).also { billingClient = it }

    /** The paid tiers on offer; null when Play does not answer. */
    suspend fun loadMembershipSkus(billingClient: BillingClient) = suspendCoroutine<List<SkuDetails>?> { continuation ->
        val skus = CoachMembership.Type.values().filter { it != CoachMembership.Type.FREE }.map { it.androidTechnicalName }
        // The tiers are requested as subscriptions, with each type's technical name used as its
        // SKU id.
        val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.SUBS).build()
        // The coroutine suspends until Play answers, and any response code other than OK resumes
        // it with null.
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetails ->
            continuation.resume(if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) skuDetails else null)
        }
    }

    /** Acknowledges each bought tier; the answer goes to BillingConfigCallback. */
    fun handlePurchases(purchases: List<Purchase>?, listener: PurchaseSuccessListener?) {
        // Without a connected client, nothing is acknowledged and no listener is called.
        val client = billingClient ?: return
        // A null list counts as empty, and only purchases in the PURCHASED state are acknowledged,
        // each with its own callback.
        purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { purchase ->
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            client.acknowledgePurchase(params, BillingConfigCallback(this, purchase, listener))
        }
    }
}
