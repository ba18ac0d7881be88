/*
 * Edits a client's general info by wrapping the shared ClientBasicInfoFragment in a
 * single-fragment activity. createFragment supplies the fragment and initContent does the
 * injection, and onCreate then sets that fragment as the presenter's view. After that the
 * presenter and the fragment talk directly, while this activity only relays save and back.
 * Presenter subscriptions follow the pause and resume cycle.
 */
package velrato.android.aldeno.presentation.screen.coach.client.edit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.base.FragmentWrapperActivity
import velrato.android.aldeno.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment
import velrato.android.aldeno.presentation.screen.coach.client.edit.presenter.EditClientBasicInfoPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class EditClientBasicInfoActivity : FragmentWrapperActivity() {

    @Inject lateinit var presenter: EditClientBasicInfoPresenter
    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper
    lateinit var clientBasicInfoFragment: ClientBasicInfoFragment

    override fun initToolbar() {
        super.initToolbar()
        displayCancel(toolbar)
        supportActionBar?.title = getString(R.string.client_info_general_info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // keyboardHelper and clientBasicInfoFragment are lateinit, so super.onCreate must already
        // have run initContent and createFragment, or these lines throw
        // UninitializedPropertyAccessException.
        keyboardHelper.attach(this)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById<RelativeLayout>(R.id.screen_container))

        presenter.view = clientBasicInfoFragment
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

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
        presenter.onResume()
    }

    override fun createFragment(): Fragment {
        // The fragment is kept in a field so that onCreate can hand the same instance to the
        // presenter.
        clientBasicInfoFragment = ClientBasicInfoFragment()
        return clientBasicInfoFragment
    }

    override fun initContent() {
        Injector.activityComponent(this).inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Unlike the address and bank screens, this screen inflates the menu into the passed menu
        // through menuInflater.
        menuInflater.inflate(R.menu.menu_edit_data, menu)
        return true
    }

    companion object
}
