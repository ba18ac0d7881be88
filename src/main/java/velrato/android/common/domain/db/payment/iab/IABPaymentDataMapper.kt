package velrato.android.common.domain.db.payment.iab

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.payment.IABPayment
import velrato.android.common.domain.model.payment.IABSubscription
import javax.inject.Inject

class IABPaymentDataMapper @Inject constructor() {

    fun trackPurchase(iabPayment: IABPayment) {

        // Purchases of the test SKU are never saved to preferences; all other SKUs store orderId
        // with sku.
        if (IABSubscription.TEST_PURCHASED.sku != iabPayment.sku) {
            VelratoAppBase.Companion.prefs().savePurchase(iabPayment.orderId, iabPayment.sku)
        }
    }
}
