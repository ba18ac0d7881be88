/*
 * Click handler for the pro intake screen. Mode 0 goes to home and closes the screen; any other
 * mode starts a subscription purchase. The purchase path reads the presenter's membership
 * inventory and picks the two-year SKU when the presenter reports hasPurchased, or the yearly one
 * otherwise. It then builds billing flow params tagged with the encrypted profile user id and asks
 * the presenter's view to launch the flow.
 */
package app.onboarding.pro

import android.view.View
import com.android.billingclient.api.BillingFlowParams
import velrato.android.common.domain.encryption.Crypto
import velrato.android.aldeno.presentation.screen.onboarding.pro.view.ProIntakeActivity

@Suppress("utilityClassWithPublicConstructor")
class ProIntakeClickListener(
    private val activityInstance: ProIntakeActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (mode == 0) {
            activityInstance.navigator.openHome()
            // finish runs after openHome so the intake activity is removed once home has been
            // requested.
            activityInstance.finish()
            return
        }
        val inventory = activityInstance.presenter.membershipInventory
        if (inventory == null) {
            // Nothing to work with without an inventory
            return
        }
        // The chosen SKU can be null, for example when the inventory lacks the two-year details.
        val skuDetails = if (activityInstance.presenter.hasPurchased) inventory.twoYearSubscriptionSkuDetails else inventory.yearlySubscriptionSkuDetails
        // With no billing client or no SKU details, the click is silently ignored.
        if (activityInstance.presenter.billingClient != null && skuDetails != null) {
            val userDetails = activityInstance.presenter.userDetails

            // When launching the billingFlow, always specify the user that makes the purchase.
            val encryptedUser = Crypto.encrypt(userDetails.profileUserId.toString())
            val billingFlowParams = BillingFlowParams.newBuilder().apply {
                setSkuDetails(skuDetails)
                setObfuscatedAccountId(encryptedUser)
            }.build()

            activityInstance.presenter.view.launchSubscriptionPurchaseFlow(activityInstance.presenter.billingClient!!, billingFlowParams)
        }
    }
}
