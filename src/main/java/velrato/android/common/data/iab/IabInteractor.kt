/*
 * Wraps Play Billing callbacks in suspend functions. getBillingClient configures the injected
 * builder and starts a connection. It resumes with the client when setup succeeds, or with null on
 * failure or disconnect. querySubscriptions takes that connected client and asks for subscription
 * details for the given SKUs, resuming with the list or null. The builder is a single injected
 * field, so every getBillingClient call sets its listener on the same builder before building.
 */
package velrato.android.common.data.iab

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import velrato.android.common.domain.model.payment.IABSubscription
import velrato.android.logging.Logger
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class IabInteractor @Inject constructor() {

    @Inject
    lateinit var billingClientBuilder: BillingClient.Builder

    /**
     * A continuation can resume only once, and a second resume throws IllegalStateException. This
     * can happen when a disconnect follows setup, so both listener methods catch it and the later
     * event is dropped.
     */
    suspend fun getBillingClient(purchasesUpdatedListener: PurchasesUpdatedListener) = suspendCoroutine<BillingClient?> { continuation ->

        billingClientBuilder.setListener(purchasesUpdatedListener)
        billingClientBuilder.enablePendingPurchases()

        // A new client is built on each call, carrying the listener set above.
        val billingClient = billingClientBuilder.build()
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {

                try {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        continuation.resume(billingClient)
                    } else {
                        // The response code goes into the recorded message, and the caller sees
                        // only null.
                        Logger.recordException(Throwable("IabInteractor Billing Setup Failed : ${billingResult.responseCode}"))
                        continuation.resume(null)
                    }
                } catch (e: IllegalStateException) {
                    // Continuation was already resumed
                }
            }

            override fun onBillingServiceDisconnected() {
                Logger.logWithLoggerTag("IabInteractor Billing Setup Disconnected")
                try {
                    continuation.resume(null)
                } catch (e: IllegalStateException) {
                    // Continuation was already resumed
                }
            }
        })
    }

    /**
     * Only the SKU strings from each IABSubscription are sent, and the type is fixed to
     * subscriptions.
     */
    suspend fun querySubscriptions(billingClient: BillingClient, skus: List<IABSubscription>) = suspendCoroutine<List<SkuDetails>?> { continuation ->

        val skuList = skus.map { iabSubscription ->
            return@map iabSubscription.sku
        }

        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        billingClient.querySkuDetailsAsync(params, object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetails: MutableList<SkuDetails>?) {
                val responseCode = billingResult.responseCode
                // A null list delivered with OK is passed through, so null can mean either a
                // failed query or that case.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    continuation.resume(skuDetails)
                } else {
                    Logger.logWithLoggerTag("Billing Setup Failed : $responseCode")
                    continuation.resume(null)
                }
            }
        })
    }
}
