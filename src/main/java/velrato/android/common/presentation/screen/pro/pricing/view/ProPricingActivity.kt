/*
 * Shows a subscription pricing screen and acts as the presenter's View. It wires three plan
 * buttons, an action button and a close icon to presenter calls, then carries out the presenter's
 * callbacks: filling price texts, toggling highlight backgrounds, swapping a loader for the
 * buttons, showing dialogs and launching the Play Billing flow. onCreate sets the layout before
 * injecting, and the view is attached to the presenter only after listeners, texts and insets are
 * ready. Finishing with RESULT_OK ends the screen after a purchase is confirmed.
 */
package velrato.android.common.presentation.screen.pro.pricing.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.applyHorizontalInsets
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.makeVisible
import velrato.android.common.extensions.postToParent
import velrato.android.common.extensions.setGone
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.pro.pricing.presenter.ProPricingPresenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.confirmationpro.ConfirmationProDialog
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.activity_pro_pricing.*

import javax.inject.Inject

class ProPricingActivity : BaseActivity(), ProPricingPresenter.View {

    @Inject
    lateinit var presenter: ProPricingPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_pricing)
        // Injection must come before any presenter or dialogFactory use, because both are lateinit
        // and throw if read while unset.
        CommonInjector.from(this).injectProPricingActivity(this)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.black_fifty_percent_alpha, screen_container)
        close_icon.postToParent()

        quarter_button.setOnClickListener { presenter.onPlanSelected(Duration.THREE_MONTHS) }
        month_button.setOnClickListener { presenter.onPlanSelected(Duration.ONE_MONTH) }
        year_button.setOnClickListener { presenter.onPlanSelected(Duration.TWELVE_MONTHS) }
        action_button.setOnClickListener { presenter.onDeviceToPlayStore(this@ProPricingActivity) }
        close_icon.setOnClickListener { presenter.onCloseClicked() }

        // getQuantityString chooses the plural form from the quantity and also passes it as the
        // format argument, so 12 picks the plural form and prints 12.
        twelve_months_text.text = resources.getQuantityString(R.plurals.month, 12, 12)
        quarter_text.text = resources.getQuantityString(R.plurals.month, 3, 3)
        month_text.text = resources.getQuantityString(R.plurals.month, 1, 1)

        scroll_view.applyEndInsets()
        close_icon.applyHorizontalInsets()

        // Attached last, so any callback from the presenter reaches widgets that are already set
        // up.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume rather than onCreate, so each return to the screen is counted, not
        // only its creation.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.PRO_PRICING)
    }

    override fun showErrorLoadingPricesMessage() = dialogFactory.createMessageDialogFromResource(R.string.error_retrieving_prices).show()

    override fun showMonthlyPrice(price: String) = price_month.setText(price)

    override fun showPricingScreen() {
        // RESULT_OK lets an activity that started this one for a result tell this exit apart from
        // a plain back press.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun hidePricingScreen() {
        three_months_background_gradient.makeInvisible()
        month_background_gradient.makeInvisible()
        most_popular_unselected_background.makeVisible()
        most_popular_selected_background.makeInvisible()
    }

    override fun showPaymentError() {
        month_background_gradient.makeVisible()
    }

    override fun showMonthlyPricePerWeek(pricePerWeek: Double) {
        // "%.2f" rounds to two decimals (1.234 becomes "1.23") and follows the default locale, so
        // the separator may be a comma.
        price_month_week.text = resources.getString(R.string.per_week, String.format("%.2f", pricePerWeek))
    }

    override fun showQuarterlyPrice(price: String) = price_quarter.setText(price)

    override fun showQuarterlySavings(savings: Int) {
        price_quarter_savings.text = resources.getString(R.string.become_pro_saving, savings)
    }

    override fun showQuarterlyPricePerWeek(pricePerWeek: Double) {
        price_quarter_week.text = resources.getString(R.string.per_week, String.format("%.2f", pricePerWeek))
    }

    override fun showYearlyPrice(price: String) = price_year.setText(price)

    override fun showYearlySavings(savings: Int) {
        price_year_savings.text = resources.getString(R.string.become_pro_saving, savings)
    }

    override fun showYearlyPricePerWeek(pricePerWeek: Double) {
        price_year_week.text = resources.getString(R.string.per_week, String.format("%.2f", pricePerWeek))
    }

    override fun showPurchaseCancelled() {
        three_months_background_gradient.makeVisible()
    }

    override fun showPurchaseSuccess() {
        // Both dialog buttons route through presenter.view to showPricingScreen, so either choice
        // finishes the activity with RESULT_OK.
        val listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.view.showPricingScreen()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                presenter.view.showPricingScreen()
            }
        }
        val dialog = ConfirmationProDialog(listener)
        dialog.showAllowingStateLoss(this)
    }

    override fun showRestoreError() {
        most_popular_unselected_background.makeInvisible()
        most_popular_selected_background.makeVisible()
    }

    override fun showLoader() {
        // setGone takes the plan and action buttons out of the layout, so nothing can be bought
        // while loading; hideLoader reverses each step.
        loader.makeVisible()
        year_button.setGone()
        quarter_button.setGone()
        month_button.setGone()
        action_button.setGone()
    }

    override fun hideLoader() {
        loader.setGone()
        year_button.makeVisible()
        quarter_button.makeVisible()
        month_button.makeVisible()
        action_button.makeVisible()
    }

    override fun launchSubscriptionPurchaseFlow(client: BillingClient, params: BillingFlowParams) {
        // The activity hosts the Play purchase UI; the outcome goes to the BillingClient's
        // purchases listener, not back through this method.
        client.launchBillingFlow(this, params)
    }
}
