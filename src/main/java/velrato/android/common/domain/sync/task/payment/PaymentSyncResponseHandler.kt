package velrato.android.common.domain.sync.task.payment

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.model.payment.IABPayment
import rx.functions.Func1

/**
 * Passes the payment through unchanged so the sync can count it.
 */
class PaymentSyncResponseHandler(val syncTask: IABPaymentSyncTask, val payment: IABPayment): Func1<ApiResponse, IABPayment>{
    override fun call(response: ApiResponse) = payment.also {
        // A receipt the server accepted no longer needs to be kept locally
        if (response.isSuccessful) {
            // Clearing to an empty string stops the next sync from sending this receipt again; a
            // rejected receipt stays for a retry.
            VelratoAppBase.prefs.saveString(it.storageKey, "")
        }
    }
}
