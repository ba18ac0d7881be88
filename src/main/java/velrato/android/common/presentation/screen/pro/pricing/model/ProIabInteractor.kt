/*
 * Reads Play Billing subscription details and wraps them in a ProIabMembershipInventory, which
 * picks memberships by billing period or by free trial. connect stores the billing client it gets,
 * and refresh later uses that stored client to pass owned subscriptions on to BecomeProInteractor.
 * Which subscriptions are queried depends on whether the app is the food tracker.
 */
package velrato.android.common.presentation.screen.pro.pricing.model

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import velrato.android.common.data.iab.IabInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.payment.IABSubscription
import javax.inject.Inject

/**
 * Reads the pro membership subscriptions on offer from Play Billing. Without a connected billing
 * client there is no inventory, and nothing can be bought.
 */
class ProIabInteractor @Inject constructor() {

    /** The subscriptions on offer, told apart by their billing period. */
    class ProIabMembershipInventory(val skus: List<SkuDetails>) {
        /**
         * Periods are ISO 8601 durations, as Play Billing reports them, and "P1M" is one month.
         * Each lookup returns the first match, or null when none exists.
         */
        fun monthlyMembership(): SkuDetails? = skus.firstOrNull { it.subscriptionPeriod == "P1M" }
        fun quarterlyMembership(): SkuDetails? = skus.firstOrNull { it.subscriptionPeriod == "P3M" }
        fun yearlyMembership(): SkuDetails? = skus.firstOrNull { it.subscriptionPeriod == "P1Y" }

        /** The yearly membership; the pro intake offers it to users who have not bought before. */
        val yearlySubscriptionSkuDetails: SkuDetails?
            get() = yearlyMembership()

        /** The two-year membership; the pro intake offers it to users who have bought before. */
        val twoYearSubscriptionSkuDetails: SkuDetails?
            get() = skus.firstOrNull { it.subscriptionPeriod == "P2Y" }

        /** The memberships offered with a free trial. */
        val trials: List<SkuDetails>
            get() = skus.filter { it.freeTrialPeriod.isNotEmpty() }

        /**
         * A sku counts as a trial when its freeTrialPeriod string is not empty.
         */
        fun getTrialSkuDetails(): SkuDetails? = trials.firstOrNull()

        /** The membership the pro intake offers: the trial membership, else the first one. */
        fun getMembershipSkuDetails(): SkuDetails? = getTrialSkuDetails() ?: skus.firstOrNull()
    }

    @Inject
    lateinit var iabInteractor: IabInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var becomeProInteractor: BecomeProInteractor

    /**
     * The client is stored by connect and read by refresh, and it stays null until connect has
     * run.
     */
    private var billingClient: BillingClient? = null

    suspend fun connect(purchasesUpdatedListener: PurchasesUpdatedListener): BillingClient? =
        iabInteractor.getBillingClient(purchasesUpdatedListener).also { billingClient = it }

    suspend fun getBillingClient(purchasesUpdatedListener: PurchasesUpdatedListener): BillingClient? =
        connect(purchasesUpdatedListener)

    suspend fun loadProInventory(billingClient: BillingClient): ProIabMembershipInventory? =
        loadInventory(billingClient, IABSubscription.values().filter {
            // Pro inventory means every IABSubscription whose sku starts with the pro prefix.
            it.sku.startsWith(IABSubscription.SIGNATURE_PREFIX_PRO_SUBSCRIPTION)
        })

    /** The food tracker app sells every subscription that is neither pro nor coaching. */
    suspend fun loadFoodTrackerInventory(billingClient: BillingClient): ProIabMembershipInventory? =
        loadInventory(billingClient, IABSubscription.values().filter {
            // The test purchase entry is excluded here along with the pro and coaching prefixes.
            it != IABSubscription.TEST_PURCHASED &&
                !it.sku.startsWith(IABSubscription.SIGNATURE_PREFIX_PRO_SUBSCRIPTION) &&
                !it.sku.startsWith(IABSubscription.SIGNATURE_PREFIX_COACHING_MEMBERSHIP_SUBSCRIPTION)
        })

    suspend fun getMembershipInventory(billingClient: BillingClient): ProIabMembershipInventory? =
        if (userDetails.isFoodTrackerApp) loadFoodTrackerInventory(billingClient) else loadProInventory(billingClient)

    /** Hands the purchases the user already owns to the become-pro interactor again. */
    fun refresh() {
        // Before connect, refresh does nothing.
        val client = billingClient ?: return
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, purchases ->
            if (purchases.isNotEmpty()) {
                becomeProInteractor.handlePurchases(purchases, client)
            }
        }
    }

    private suspend fun loadInventory(billingClient: BillingClient, subscriptions: List<IABSubscription>): ProIabMembershipInventory? {
        // A null query result gives a null inventory. An empty list gives an inventory whose
        // lookups all return null.
        val skuDetails = iabInteractor.querySubscriptions(billingClient, subscriptions) ?: return null
        return ProIabMembershipInventory(skuDetails)
    }
}
