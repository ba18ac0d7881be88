/*
 * Hosts the client bank-details form for editing, with an injected presenter doing the work and
 * reading the form through getBankForm. onCreate sets the layout, injects, configures the toolbar,
 * registers this activity as the view and then marks the window secure. Save in the menu is
 * forwarded to the presenter, subscriptions are cleared on pause, and on resume the menu is
 * invalidated before the presenter resumes.
 */
package velrato.android.aldeno.presentation.screen.coach.client.edit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.aldeno.presentation.screen.coach.client.edit.presenter.EditClientBankPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_edit_client_bank.*
import javax.inject.Inject

class EditClientBankActivity : BaseActivity(), EditClientBankPresenter.View {

    @Inject
    lateinit var presenter: EditClientBankPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_client_bank)
        val injector = Injector.activityComponent(this)
        injector.inject(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        toolbar.title = getString(R.string.client_info_bank_details)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        presenter.view = this

        // This runs at the end of onCreate, so the flag is set before the window is first shown.
        applySecureFlag()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated straight into the toolbar rather than into the passed menu, and
        // returning true lets it be displayed.
        toolbar.inflateMenu(R.menu.menu_edit_data)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            presenter.onSaveClicked()
            return true
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    // Keeps the bank details out of screenshots and the recent apps preview
    fun applySecureFlag() {
        window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onPause() {
        super.onPause()
        // Cancels pending presenter work so nothing updates the form while the screen is paused.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
        presenter.onResume()
    }

    override fun getBankForm(): CoachClientBankForm {
        return bank_form
    }

    companion object
}
