/*
 * Handles Play Billing callbacks for the pro intake screen and writes the results back into the
 * presenter it was built with. History replies set hasPurchased by matching product ids against
 * the membership SKU, and purchase updates are passed on to the presenter's BecomeProInteractor.
 */
package velrato.android.aldeno.presentation.screen.onboarding.pro.presenter

import org.json.JSONObject
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

class ProIntakeBillingListener(val presenter: ProIntakePresenter) :
    PurchaseHistoryResponseListener, PurchasesUpdatedListener {
    override fun onPurchaseHistoryResponse(result: BillingResult, list: List<PurchaseHistoryRecord>?) {
        // Only an OK reply with at least one record touches hasPurchased; a failed reply or empty
        // history keeps the old value. After the reset, a null SKU leaves the flag false.
        if (result.responseCode == BillingResponseCode.OK && list != null && list.isNotEmpty()) {
            presenter.hasPurchased = false
            val sku = presenter.membershipInventory?.getMembershipSkuDetails()?.sku
            if (sku != null) {
                list.forEach {
                    val productIds = ArrayList<String>()
                    // A record's raw JSON carries either a productIds array or a single productId.
                    // For example, productIds ["a","b"] with SKU "b" sets the flag to true.
                    val json = JSONObject(it.originalJson)
                    if (json.has("productIds")) {
                        json.optJSONArray("productIds")?.let { array ->
                            (0 until array.length()).mapTo(productIds) {
                                array.optString(it)
                            }
                        }
                    } else if (json.has("productId")) {
                        productIds.add(json.optString("productId"))
                    }

                    if (productIds.contains(sku)) {
                        presenter.hasPurchased = true
                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        // The call expects billingClient to be set already by loadFreeTrialMembership. The result
        // code is not checked before the handoff.
        presenter.becomeProInteractor.handlePurchases(list, presenter.billingClient!!)
    }
}
