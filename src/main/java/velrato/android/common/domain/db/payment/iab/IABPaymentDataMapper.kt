package velrato.android.common.domain.db.payment.iab

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.payment.IABPayment
import velrato.android.common.domain.model.payment.IABSubscription
import javax.inject.Inject

class IABPaymentDataMapper @Inject constructor() {

    /**
     * Keeps the receipt under its key until the payment sync has sent it, and records the purchase.
     */
    fun insert(iabPayment: IABPayment) {
        VelratoAppBase.prefs.putString(iabPayment.storageKey, iabPayment.dataJson)
        trackPurchase(iabPayment)
    }

    fun trackPurchase(iabPayment: IABPayment) {

        // Purchases of the test SKU are never saved to preferences; all other SKUs store orderId
        // with sku.
        if (IABSubscription.TEST_PURCHASED.sku != iabPayment.sku) {
            VelratoAppBase.Companion.prefs().savePurchase(iabPayment.orderId, iabPayment.sku)
        }
    }
}
