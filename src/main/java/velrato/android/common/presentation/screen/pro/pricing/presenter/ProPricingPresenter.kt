/*
 * Drives a subscription pricing screen. attachView connects to billing through ProIabInteractor in
 * a coroutine and loads the membership inventory: the food-tracker set or the pro set, as
 * UserDetails decides. It then pushes prices, per-week prices and savings percentages to the View.
 * The billing client and inventory are kept in fields, so onPlanSelected can start a purchase only
 * after that load has filled them. The presenter registers itself as BecomeProInteractor's
 * listener, and a successful purchase comes back through onPurchaseSuccess.
 */
package velrato.android.common.presentation.screen.pro.pricing.presenter

import androidx.compose.runtime.internal.StabilityInferred

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor
import velrato.android.common.presentation.screen.pro.pricing.view.Duration
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import velrato.android.logging.Logger

import javax.inject.Inject

import kotlinx.coroutines.launch

import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
class ProPricingPresenter @Inject constructor() : ScreenPresenter(), BecomeProInteractor.Listener {

    /**
     * Injected fields and view are lateinit, so they must be set before attachView or any handler
     * runs, or reading them throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var proIabInteractor: ProIabInteractor

    @Inject
    lateinit var becomeProInteractor: BecomeProInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Screen contract the presenter drives: prices arrive as the store's formatted strings,
     * per-week values as plain doubles and savings as whole percentages.
     */
    interface View {
        fun showMonthlyPrice(price: String)
        fun showQuarterlyPrice(price: String)
        fun showYearlyPrice(price: String)
        fun showYearlySavings(percentageSaved: Int)
        fun showQuarterlySavings(percentageSaved: Int)
        fun showLoader()
        fun hideLoader()
        fun finish()
        fun showPaymentError()
        fun showMonthlyPricePerWeek(price: Double)
        fun showQuarterlyPricePerWeek(price: Double)
        fun showYearlyPricePerWeek(price: Double)
        fun showErrorLoadingPricesMessage()
        fun showPurchaseCancelled()
        fun showRestoreError()
        fun showPurchaseSuccess()
        fun showPricingScreen()
        fun hidePricingScreen()
        fun launchSubscriptionPurchaseFlow(billingClient: BillingClient, params: BillingFlowParams)
    }

    lateinit var view: View
    /**
     * Null until the coroutine in attachView loads an inventory; onPlanSelected reads it to pick
     * the SKU for a plan.
     */
    private var membershipInventory: ProIabInteractor.ProIabMembershipInventory? = null
    private var yearlySkuDetails: SkuDetails? = null
    private var pricesLoaded = false
    /**
     * Set from proIabInteractor.connect; it stays null if connecting fails, and then
     * onPlanSelected reports a payment error.
     */
    private var billingClient: BillingClient? = null

    fun attachView(view: View) {
        this.view = view
        // Registers before loading starts, so purchase results reach onPurchaseSuccess.
        becomeProInteractor.listener = this

        if (userDetails.isProMember) {
            this.view.finish()
        }

        this.view.showLoader()

        val purchasesUpdatedListener = PurchasesUpdatedListener { _, _ -> }

        scope.launch {
            // Suspends until connect returns; the rest of this block runs only after that, in
            // order.
            billingClient = proIabInteractor.connect(purchasesUpdatedListener)

            if (billingClient != null) {
                // Food-tracker builds load their own product set; all others load the pro set.
                membershipInventory = when(userDetails.isFoodTrackerApp) {
                    true -> proIabInteractor.loadFoodTrackerInventory(billingClient!!)
                    else -> proIabInteractor.loadProInventory(billingClient!!)
                }

                if (membershipInventory != null) {
                    this@ProPricingPresenter.view.hideLoader()

                    pricesLoaded = true

                    yearlySkuDetails = membershipInventory!!.yearlyMembership()

                    // Prices are shown only when the inventory has SKUs; with an empty one the
                    // loader is hidden and the screen gets neither prices nor an error message.
                    if (!membershipInventory!!.skus.isEmpty()) {
                        val monthlyProduct = membershipInventory!!.monthlyMembership()
                        val quarterlyProduct = membershipInventory!!.quarterlyMembership()
                        val yearlyProduct = membershipInventory!!.yearlyMembership()

                        this@ProPricingPresenter.view.showMonthlyPrice(monthlyProduct!!.price)
                        this@ProPricingPresenter.view.showQuarterlyPrice(quarterlyProduct!!.price)
                        this@ProPricingPresenter.view.showYearlyPrice(yearlyProduct!!.price)

                        // Price per week: three months and one quarter span 13 weeks, a year 52 weeks
                        val microsInThirteenWeeks = monthlyProduct.priceAmountMicros * 3 / 13.0 / 1000000
                        // Example: a monthly 9,990,000 micros gives 9.99 × 3 / 13 ≈ 2.31 a week, a
                        // quarterly 24,990,000 gives 24.99 / 13 ≈ 1.92, and a yearly 59,990,000
                        // gives 59.99 / 52 ≈ 1.15.
                        val microsInThirteenWeeksQuarterly = quarterlyProduct.priceAmountMicros / 13.0 / 1000000
                        val microsInThirteenWeeksYearly = yearlyProduct.priceAmountMicros.toDouble() / 52 / 1000000
                        this@ProPricingPresenter.view.showMonthlyPricePerWeek(microsInThirteenWeeks.toDouble())
                        this@ProPricingPresenter.view.showQuarterlyPricePerWeek(microsInThirteenWeeksQuarterly.toDouble())
                        this@ProPricingPresenter.view.showYearlyPricePerWeek(microsInThirteenWeeksYearly.toDouble())

                        // Take the monthly price and see how much more it would cost if you were to pay every month for a year
                        val monthlyMicrosMultipliedByTwelve = 12 * monthlyProduct.priceAmountMicros.toDouble()

                        // This is the price for one quarter (3 months) multiplied by 4 (12 months)
                        val quarterlyMicros = 4 * quarterlyProduct.priceAmountMicros.toDouble()

                        // This is the price for one year
                        val yearlyMicros = yearlyProduct.priceAmountMicros.toDouble()

                        // Work out the percentage difference between the quarterly and monthly price
                        val quarterlyPercentageHigher = 100.0 * (1 - quarterlyMicros / monthlyMicrosMultipliedByTwelve)
                        // Work out the percentage difference between the yearly and monthly price
                        val yearlyPercentageHigher = 100.0 * (1 - yearlyMicros / monthlyMicrosMultipliedByTwelve)

                        // Example: with monthly 9.99, quarterly 24.99 and yearly 59.99, twelve
                        // months cost 119.88. The year saves 1 − 59.99 / 119.88 ≈ 49.96 %, shown
                        // as 50, and four quarters (99.96) save ≈ 16.62 %, shown as 17. A plan
                        // dearer than twelve monthly payments gives a negative number.
                        this@ProPricingPresenter.view.showYearlySavings(yearlyPercentageHigher.roundToInt())
                        this@ProPricingPresenter.view.showQuarterlySavings(quarterlyPercentageHigher.roundToInt())
                    }
                } else {
                    // A connected client with no inventory ends the wait with an error message
                    // instead of prices.
                    this@ProPricingPresenter.view.hideLoader()
                    this@ProPricingPresenter.view.showErrorLoadingPricesMessage()
                }
            }

            if (billingClient == null) {
                // Only logged; the view gets no further call on this path.
                Logger.recordMessage("billingClient could not be retrieved")
            }
        }
    }

    /** Starts the Play purchase of the chosen plan; without loaded prices it cannot be bought. */
    fun onPlanSelected(duration: Duration) {
        // Copied into locals, so the null checks below hold for the values actually used even if
        // the fields change meanwhile.
        val client = billingClient
        val inventory = membershipInventory
        // Before the inventory loads, every choice yields null and goes to the error branch.
        val skuDetails = when (duration) {
            Duration.ONE_MONTH -> inventory?.monthlyMembership()
            Duration.THREE_MONTHS -> inventory?.quarterlyMembership()
            Duration.TWELVE_MONTHS -> inventory?.yearlyMembership()
        }
        if (client == null || skuDetails == null) {
            view.showPaymentError()
            return
        }
        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        // The View launches the flow, because BillingClient.launchBillingFlow needs an Activity,
        // which the View supplies.
        view.launchSubscriptionPurchaseFlow(client, params)
    }

    /** Opens the subscriptions of the user's Play account, where a membership bought elsewhere is managed. */
    fun onDeviceToPlayStore(activity: Activity) {
        try {
            // If no installed app can open the URL, startActivity throws
            // ActivityNotFoundException. It is logged, and the tap otherwise does nothing.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_SUBSCRIPTIONS_URL)))
        } catch (exception: ActivityNotFoundException) {
            Logger.recordException(exception)
        }
    }

    fun onCloseClicked() {
        view.finish()
    }

    override fun onPurchaseSuccess() {
        // Shown from a coroutine in the presenter's scope rather than directly inside the
        // interactor's callback.
        scope.launch {
            view.showPurchaseSuccess()
        }
    }

    override fun onPurchaseFailed() {}

    companion object {
        /**
         * The account subscription page on Play, opened with ACTION_VIEW.
         */
        private const val PLAY_STORE_SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions"
    }

}
