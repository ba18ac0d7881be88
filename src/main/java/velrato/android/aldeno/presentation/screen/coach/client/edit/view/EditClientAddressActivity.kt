/*
 * Hosts the client address form in an edit screen and hands all logic to an injected presenter.
 * onCreate builds the layout, injects, sets up the toolbar and finally registers this activity as
 * the presenter's view, which then reads the form through getAddressForm. The save menu item goes
 * to the presenter, the presenter's subscriptions are cleared in onPause, and onResume calls the
 * presenter again.
 */
package velrato.android.aldeno.presentation.screen.coach.client.edit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.aldeno.presentation.screen.coach.client.edit.presenter.EditClientAddressPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_edit_client_address.*
import javax.inject.Inject

class EditClientAddressActivity : BaseActivity(), EditClientAddressPresenter.View {

    @Inject
    lateinit var presenter: EditClientAddressPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_client_address)
        // Injection must happen before the presenter is used below, because it is a lateinit
        // field.
        val injector = Injector.activityComponent(this)
        injector.inject(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        toolbar.title = getString(R.string.client_info_address)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        presenter.view = this
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbar.inflateMenu(R.menu.menu_edit_data)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save is consumed here, while the home arrow goes back but still falls through to the
        // superclass.
        if (item.itemId == R.id.menu_save) {
            presenter.onSaveClicked()
            return true
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Drops running subscriptions while the screen is hidden, and onResume lets the presenter
        // start again.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
        presenter.onResume()
    }

    override fun getAddressForm(): CoachClientAddressForm {
        return address_form
    }

    companion object
}
