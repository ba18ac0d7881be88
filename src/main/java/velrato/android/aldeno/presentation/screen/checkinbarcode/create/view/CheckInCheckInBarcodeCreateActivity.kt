/*
 * Screen where the user types a name and an id for a new check-in barcode. onCreate lays out the
 * view, injects dependencies, sets up the toolbar and system bars, wires the save button and hands
 * itself to the presenter as its view. The activity implements CheckInBarcodeCreateView by reading
 * and flagging its two BrandAwareEditText fields, and it clears the presenter's subscriptions on
 * pause.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.create.view

import app.click.ClickDispatcher
import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class CheckInCheckInBarcodeCreateActivity : BaseActivity(), CheckInBarcodeCreateView {

    @Inject lateinit var presenter: CheckInBarcodeCreatePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_check_in_barcode_create)

        // Injection must come before any later use of presenter, because presenter is a lateinit
        // field that is only filled here.
        Injector.obtain(this).inject(this)

        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        supportActionBar?.setTitle(R.string.check_in_barcode_create_title)
        displayCancel(findViewById<BrandAwareToolbar>(R.id.toolbar))

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById<LinearLayout>(R.id.screen_container))

        // Invalid input shows its message at the barcode id instead of saving.
        findViewById<BrandAwareRaisedButton>(R.id.button).setOnClickListener(ClickDispatcher(this, 16))

        // The presenter's success callback calls back into view, so this link is made during
        // onCreate.
        presenter.view = this
        showKeyboardOnStart()
    }

    override fun onPause() {
        super.onPause()
        // Drops any save still pending, so its callback cannot set a result or finish a paused
        // screen.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CHECK_IN_BARCODE_CREATE)
    }

    override fun getBarcodeName(): String {
        // A missing text yields an empty string rather than null.
        return findViewById<BrandAwareEditText>(R.id.barcode_name).text?.toString() ?: ""
    }

    override fun getBarcodeId(): String {
        return findViewById<BrandAwareEditText>(R.id.barcode_id).text?.toString() ?: ""
    }

    override fun setBarcodeIdError(errorMessage: String?) {
        // Passing null clears any error shown on the field.
        findViewById<BrandAwareEditText>(R.id.barcode_id).error = errorMessage
    }

    override fun showKeyboardOnStart() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    companion object
}
