/*
 * Turns a Play Billing purchase update into an outcome. Only purchases in the PURCHASED state
 * count. Each of them is acknowledged if it has not been already and is recorded through
 * IABPaymentDataMapper with its raw JSON, and the listener then hears a single success or failure
 * for the whole batch.
 */
package velrato.android.common.presentation.screen.pro.pricing.model

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.model.payment.IABPayment
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import javax.inject.Inject

/**
 * Handles the purchases Play Billing reports: a purchased (not pending) membership is
 * acknowledged and stored, and the listener hears whether the purchase went through.
 */
class BecomeProInteractor @Inject constructor() {

    interface Listener {
        fun onPurchaseSuccess()
        fun onPurchaseFailed()
    }

    @Inject
    lateinit var iabPaymentDataMapper: IABPaymentDataMapper

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * A null listener means outcomes are dropped; the purchases are still acknowledged and
     * recorded.
     */
    var listener: Listener? = null

    fun handlePurchases(purchases: List<Purchase>?, billingClient: BillingClient) {
        // A null list counts as empty, and pending purchases are dropped, so a batch holding only
        // a pending purchase is reported as failed.
        val purchased = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (purchased.isEmpty()) {
            listener?.onPurchaseFailed()
            return
        }
        for (purchase in purchased) {
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // The acknowledgement runs asynchronously and its response is not inspected, so
                // the success call below does not wait for it.
                billingClient.acknowledgePurchase(params) { }
            }
            // Purchases that were already acknowledged are recorded as well, so handling the same
            // purchase again records it again.
            iabPaymentDataMapper.trackPurchase(IABPayment(PAYMENT_DATA_KEY, purchase.originalJson))
        }
        // Success is reported once, however many purchases were handled.
        listener?.onPurchaseSuccess()
    }

    companion object {
        /** The preference under which the profile's payment data is kept. */
        private const val PAYMENT_DATA_KEY = "profile.prefs_profile_payment_data"
    }
}
