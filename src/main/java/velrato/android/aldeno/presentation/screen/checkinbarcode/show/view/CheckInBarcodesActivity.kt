/*
 * Shows each check-in barcode as a page of a ViewPager, with a circle indicator bound to the same
 * pager. The remove button asks the presenter for the delete dialog, and the toolbar's add item
 * opens the create screen for a result. onCreate must inject, build the adapter and set
 * presenter.view before the first load, because the load's callback lands in showBarcodes, which
 * writes to the adapter. When the create screen returns, the list is reloaded, or the screen
 * closes if no barcodes exist. Pausing clears the presenter's subscriptions.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.circlepageindicator.CirclePageIndicator
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity
import velrato.android.aldeno.presentation.screen.checkinbarcode.show._page.view.CheckInBarcodeFragment
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter
import javax.inject.Inject

class CheckInBarcodesActivity : BaseActivity(), CheckInBarcodesView {

    @Inject
    lateinit var presenter: CheckInBarcodesPresenter

    /**
     * Assigned in onCreate before the first load; showBarcodes would fail on an uninitialized
     * adapter.
     */
    lateinit var adapter: CheckInBarcodesPagerAdapter

    /**
     * Builds one fragment per barcode in list order, so pager index equals list index, which the
     * delete listener relies on; an empty list gives an empty pager.
     */
    override fun showBarcodes(barcodes: MutableList<CheckInBarcode>) {
        val fragments = ArrayList<Fragment>()
        for (barcode in barcodes) {
            val fragment = CheckInBarcodeFragment.newInstance(barcode)
            fragments.add(fragment)
        }

        // The whole fragment list is replaced and then announced, e.g. three barcodes with the
        // middle one deleted reload as two pages.
        adapter.fragments = fragments
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(velrato.android.aldeno.pro.teamwave.R.layout.activity_check_in_barcodes)

        // Must run before any presenter use below, since presenter is a lateinit injected field.
        Injector.getActivityComponent(this).inject(this)

        setSupportActionBar(findViewById<velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar>(velrato.android.aldeno.pro.teamwave.R.id.toolbar))
        supportActionBar?.setTitle(velrato.android.aldeno.pro.teamwave.R.string.check_in_barcodes_title)
        displayBackArrow(findViewById<velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar>(velrato.android.aldeno.pro.teamwave.R.id.toolbar))

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        setNavigationBarColor(
            velrato.android.aldeno.pro.teamwave.R.color.white_fifty_percent_alpha,
            findViewById<ConstraintLayout>(velrato.android.aldeno.pro.teamwave.R.id.root_view)
        )

        // Created before loadBarcodes so a result arriving on the main thread finds the adapter
        // ready.
        adapter = CheckInBarcodesPagerAdapter(supportFragmentManager)
        findViewById<androidx.viewpager.widget.ViewPager>(velrato.android.aldeno.pro.teamwave.R.id.pager).adapter =
                adapter
        // Binds the indicator to the same pager so its dots follow the page count and selection.
        findViewById<CirclePageIndicator>(velrato.android.aldeno.pro.teamwave.R.id.indicator).setViewPager(
            findViewById<androidx.viewpager.widget.ViewPager>(velrato.android.aldeno.pro.teamwave.R.id.pager)
        )
        findViewById<CirclePageIndicator>(velrato.android.aldeno.pro.teamwave.R.id.indicator).setStrokeColor(
            ContextCompat.getColor(
                this,
                velrato.android.aldeno.pro.teamwave.R.color.fg_text_primary
            )
        )
        findViewById<CirclePageIndicator>(velrato.android.aldeno.pro.teamwave.R.id.indicator).setFillColor(
            ContextCompat.getColor(
                this,
                velrato.android.aldeno.pro.teamwave.R.color.fg_text_primary
            )
        )
        // Deletion starts here but happens only after the user confirms in the dialog.
        findViewById<android.widget.TextView>(velrato.android.aldeno.pro.teamwave.R.id.remove_button).setOnClickListener {
            presenter.showDeleteCheckinBarcodeWarningDialog()
        }

        UIExtensionsUtils.applyTopInsets(findViewById<android.widget.TextView>(velrato.android.aldeno.pro.teamwave.R.id.remove_button))

        // Set before loading because the presenter's success callback calls the view.
        presenter.view = this
        presenter.loadBarcodes()
    }

    override fun onCreateOptionsMenu(menu : Menu) : Boolean {
        // The menu is inflated straight into the toolbar rather than through the passed menu;
        // returning true still reports the menu as handled.
        findViewById<velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar>(velrato.android.aldeno.pro.teamwave.R.id.toolbar).inflateMenu(
            velrato.android.aldeno.pro.teamwave.R.menu.menu_checkin_bar_codes
        )
        return true
    }

    override fun onOptionsItemSelected(item : MenuItem) : Boolean {
        return when (item.itemId) {
            velrato.android.aldeno.pro.teamwave.R.id.add -> {
                // Started for a result under the request code that onActivityResult checks for.
                presenter.navigator.startActivityForResultWithTransition(
                    Intent(
                        presenter.navigator.getActivity(),
                        CheckInCheckInBarcodeCreateActivity::class.java
                    ),
                    REQUEST_CODE_CHECK_IN_BARCODE_SCAN,
                    null
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getCurrentPage() : Int {
        // Pager index of the visible page, used by the delete listener to pick the barcode.
        return findViewById<androidx.viewpager.widget.ViewPager>(velrato.android.aldeno.pro.teamwave.R.id.pager).currentItem
    }

    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        if (requestCode == REQUEST_CODE_CHECK_IN_BARCODE_SCAN) {
            // Any result code other than RESULT_OK, including a cancel, counts as no barcode
            // created.
            val result = resultCode == Activity.RESULT_OK

            // A created barcode reloads the list; without one, leave when no barcodes are left.
            if (result) {
                presenter.loadBarcodes()
            } else {
                // Example: with no barcodes, opening the create screen and backing out closes this
                // screen too.
                if (presenter.getInteractor.barcodes.isEmpty()) {
                    presenter.navigator.finishActivity()
                }
            }
        } else {
            // Other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CHECK_IN_BARCODE)
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribes any pending load or delete, so their callbacks never reach the view after
        // pausing.
        presenter.compositeSubscription.clear()
    }

    override fun finish() {
        super.finish()
        // Runs on every finish, including finishActivity from onActivityResult, so leaving this
        // screen always uses this animation pair.
        overridePendingTransition(
            velrato.android.aldeno.pro.teamwave.R.anim.push_in_from_background_right,
            velrato.android.aldeno.pro.teamwave.R.anim.push_out_to_right
        )
    }

    companion object {
        /**
         * Compared in onActivityResult to recognise the create screen's result.
         */
        const val REQUEST_CODE_CHECK_IN_BARCODE_SCAN = 4

        /**
         * Builds a plain intent for this screen with no extras.
         */
        fun createIntent(context: android.content.Context): Intent = Intent(context, CheckInBarcodesActivity::class.java)
    }
}
