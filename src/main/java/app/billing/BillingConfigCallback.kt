/*
 * Decides, once a config fetch has finished, whether the fetched container goes on to the next
 * step. Separately, it turns a Play Billing acknowledgement result into logging, a payment record,
 * stored membership preferences and a call to the purchase listener. In then(), the two tasks held
 * at construction are checked in order: a failed or empty fetch stops with a finished Task of
 * false, and so does a fetched container whose c matches a successfully loaded one. Otherwise the
 * fetched container is handed on through remoteConfig.d. In the acknowledgement path, target must
 * be the Purchase, mode the CoachIabInteractor and field an optional listener.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.a_2
import com.google.firebase.remoteconfig.internal.ConfigContainer
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.domain.model.payment.IABPayment
import velrato.android.common.domain.model.payment.IABSubscription
import velrato.android.logging.Logger
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachIabInteractor
import org.json.JSONObject

/**
 * One class serves two unrelated callbacks; mode, target and field hold different types per
 * interface, and each method casts them and throws on a mismatch.
 */
class BillingConfigCallback(
    val mode: Any?,
    val target: Any?,
    val field: Any?
) : Continuation<Any?, Any?>, AcknowledgePurchaseResponseListener {
    // Continuation
    override fun then(generationTask: Task<Any?>): Any? {
        val remoteConfig = mode as FirebaseRemoteConfig
        val task1 = target as Task<*>
        val task2 = field as Task<*>

        // A failed fetch, or one with a null result, returns an already finished Task holding
        // false, and remoteConfig.d is never called.
        return if (!task1.isSuccessful || task1.result == null) {
            Tasks.forResult(false)
        } else {
            val fetchedContainer = task1.result as ConfigContainer

            // If the second task failed or holds null, the comparison is skipped and the fetched
            // container goes on. Only a non-null second container whose c equals the fetched c
            // stops with false.
            if (task2.isSuccessful) {
                val activeContainer = task2.result as ConfigContainer?
                if (activeContainer != null && fetchedContainer.c == activeContainer.c) {
                    return Tasks.forResult(false)
                }
            }

            // Only the fetched container is passed to c, and onSuccessTask then receives remoteConfig.b and
            // a_2(remoteConfig).
            remoteConfig.d
                .c(fetchedContainer)
                .onSuccessTask(remoteConfig.b, a_2(remoteConfig))
        }
    }

    // AcknowledgePurchaseResponseListener
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        when {
            // These three codes end the call with no logging, no preference change and no
            // callback, so the listener in field hears nothing back.
            responseCode == BillingClient.BillingResponseCode.USER_CANCELED ||
                    responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
                    responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Skip
            }
            responseCode == BillingClient.BillingResponseCode.ERROR ||
                    responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ||
                    responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE ||
                    responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                // On failure, the code, the raw purchase JSON and the SKU list are logged under
                // separate tags before the exception is recorded and onPurchaseFailed is called.
                // The cast of field is nullable, so a null field skips the callback.
                val purchase = target as Purchase
                val responseCodeString = responseCode.toString()

                Logger.logWithTag(responseCodeString, "Response Code")
                Logger.logWithTag(purchase.originalJson, "OriginalJson")
                Logger.logWithTag(
                    purchase.skus.toString(),
                    "Skus"
                )
                Logger.recordException(Throwable("Billing Error!"))
                (field as CoachIabInteractor.PurchaseSuccessListener?)?.onPurchaseFailed(purchase)
            }
            else -> {
                // Success
                val purchase = target as Purchase

                // Throws JSONException if originalJson is not valid JSON.
                val jsonObject = JSONObject(purchase.originalJson)
                // The cast here also smart-casts mode for its later uses in this branch.
                // JSONObject.put replaces any existing developerPayload value with the prefix
                // followed by the user id.
                val developerPayload = IABSubscription.SIGNATURE_PREFIX_COACHING_MEMBERSHIP_SUBSCRIPTION + (mode as CoachIabInteractor).userDetails.userId
                jsonObject.put("developerPayload", developerPayload)

                val payment =
                    IABPayment("coach.coach_membership_payment_data", jsonObject.toString())
                Logger.logWithLoggerTag("Purchase successful : $payment")
                mode.iabPaymentDataMapper.trackPurchase(payment)
                Logger.logWithLoggerTag("Purchase successful : $purchase")

                // Throws when the membership interactor has not been injected yet
                mode.coachMembershipInteractor

                // first() throws NoSuchElementException if the purchase lists no SKUs.
                val androidTechnicalName = purchase.skus.first()

                // A SKU that matches no membership type falls back to FREE, so FREE's values are
                // stored instead of the call failing.
                val membershipType = CoachMembership.Type.values()
                    .firstOrNull { it.androidTechnicalName == androidTechnicalName } ?: CoachMembership.Type.FREE
                // All three preferences come from the same type, so they stay consistent. They are
                // written before onPurchaseSuccessful, so the listener can already read them.
                VelratoAppBase.prefs.setString("primary_club.coach_app_membership_type", membershipType.androidTechnicalName)
                VelratoAppBase.prefs.setString("primary_club.coach_app_membership_tier", membershipType.simpleName)
                VelratoAppBase.prefs.setInt("primary_club.coach_app_membership_max_clients", membershipType.maxClients)

                (field as CoachIabInteractor.PurchaseSuccessListener?)?.onPurchaseSuccessful(purchase)
            }
        }
    }
}
