/*
 * Uploads locally stored in-app purchase receipts to the server and clears each one the server
 * accepts. Calling sync() only builds a Single: the preferences are read and the requests made
 * when it is subscribed to, and each subscription reads them again. SyncIABPayments turns each
 * non-empty receipt into a PUT request whose response goes to PaymentSyncResponseHandler, which
 * clears that receipt's key on success. The requests are zipped, and a count or an error is passed
 * to the subscriber.
 */
package velrato.android.common.domain.sync.task.payment

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.iabpayment.request.IABPaymentApiRequestPut
import velrato.android.common.domain.api.iabpayment.requestbody.IABPaymentJsonRequestBody
import velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.db.payment.iab.IABPaymentRepository
import velrato.android.common.domain.model.payment.IABPayment
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.common.extensions.zipAll
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

@StabilityInferred(parameters = 0)
class IABPaymentSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var iabPaymentRepository: IABPaymentRepository
    /**
     * Sends the PUT request for each receipt; its response stream is mapped back to the IABPayment
     * it was made for.
     */
    @Inject lateinit var iabPaymentRequester: IABPaymentRequester
    @Inject lateinit var iabPaymentDataMapper: IABPaymentDataMapper

    override fun sync(): Single<Number> {
        Logger.logWithLoggerTag("Run iab payment sync task")
        return Single.create(SyncIABPayments())
    }

    inner class SyncIABPayments : Single.OnSubscribe<Number> {

        override fun call(singleSubscriber: SingleSubscriber<in Number>) {
            val onSuccess = OnSuccessLogTime<Any>(singleSubscriber, "iab payment sync task finished")
            val onSyncError = OnSyncError(singleSubscriber)

            // Preference keys under which purchase receipts are kept until the server has them
            val localReceiptKeys = listOf("profile.prefs_profile_payment_data", "coach.coach_membership_payment_data")

            // A missing key or an empty value produces no IABPayment, so a receipt cleared after
            // an accepted upload is not sent again.
            val localReceipts = mutableListOf<IABPayment>().also { receipts ->
                localReceiptKeys.forEach { key ->
                    val storedJson = VelratoAppBase.prefs.getString(key, "")
                    if (storedJson.isNotEmpty()) {
                        receipts.add(IABPayment(key, storedJson))
                    }
                }
            }
            // For example, if only the coach key holds JSON, one request is built. If it succeeds,
            // that key is set to empty and the next run sends nothing. If it fails, the JSON is
            // kept and sent again on the next run.
            val requests = localReceipts.map { payment ->
                iabPaymentRequester.executeApiRequest(IABPaymentApiRequestPut(IABPaymentJsonRequestBody(payment.dataJson)))
                    .map(PaymentSyncResponseHandler(this@IABPaymentSyncTask, payment))
            }

            // The success value is the number of payments in the zipped result, not the number the
            // server accepted. Any error goes to onSyncError instead.
            requests
                .zipAll()
                .map { payments -> payments.size }
                .subscribe(onSuccess, onSyncError)
        }
    }
}
