/*
 * Shows the coach's membership tiers and lets the coach buy one, while CoachMembershipPresenter
 * does the loading and buying. onCreate injects the fields and builds the toolbar, and only then
 * hands the activity to the presenter. The presenter then calls back through the View methods to
 * show the loader, the tier buttons or an error dialog, or to close with RESULT_OK. A tier click
 * goes back to the presenter with this activity and the chosen SkuDetails. onDestroy tells the
 * presenter the view is gone.
 */
package velrato.android.aldeno.presentation.screen.coach.membership.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.SkuDetails
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.membership.presenter.CoachMembershipPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/** The coach-app membership tiers: the current one and a buy button for each other tier. */
class CoachMembershipActivity : BaseActivity(), CoachMembershipPresenter.View {

    @Inject
    lateinit var presenter: CoachMembershipPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before anything reads presenter or dialogFactory, since both are
        // lateinit and throw if read unassigned.
        Injector.activityComponent(this).inject(this)
        setContentView(R.layout.activity_coach_membership)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.manage_membership)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
        // This comes last so the layout and toolbar exist before the presenter can call
        // showLoading or showTiers.
        presenter.onViewCreated(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onViewDestroyed()
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
    }

    override fun showTiers(tiers: List<SkuDetails>, current: CoachMembership.Type) {
        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
        findViewById<TextView>(R.id.coach_membership_current).text =
            getString(R.string.coach_membership_current, current.simpleName)
        val container = findViewById<LinearLayout>(R.id.coach_membership_tiers)
        // Clearing first makes a repeated showTiers call replace the buttons instead of adding a
        // second set.
        container.removeAllViews()
        for (sku in tiers) {
            // Every tier gets a button, the owned one too. The owned tier is found by matching the
            // SKU id against current.androidTechnicalName, and its button is disabled. With three
            // SKUs where the second matches, three buttons appear and only the second is greyed
            // out.
            val owned = sku.sku == current.androidTechnicalName
            container.addView(Button(this).apply {
                text = getString(R.string.coach_membership_tier_price, sku.title, sku.price)
                isEnabled = !owned
                setOnClickListener { presenter.onTierClicked(this@CoachMembershipActivity, sku) }
            })
        }
    }

    override fun showNetworkError() {
        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
        dialogFactory.createMessageDialog(getString(R.string.error_action_requires_network)).show()
    }

    override fun showStoreUnavailable() {
        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
        dialogFactory.createMessageDialog(getString(R.string.coach_membership_store_unavailable)).show()
    }

    override fun showPurchaseFailed() {
        dialogFactory.createMessageDialog(getString(R.string.coach_membership_purchase_failed)).show()
    }

    override fun close() {
        // Only this path sets RESULT_OK; the toolbar's up arrow just finishes, so the caller then
        // sees Android's default RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        fun constructIntent(context: Context) = Intent(context, CoachMembershipActivity::class.java)
    }
}
