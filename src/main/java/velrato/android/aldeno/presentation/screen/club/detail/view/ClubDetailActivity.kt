/*
 * Shows a club's details, with its presenter driving the screen through the View callbacks to
 * fill, show and hide the name header, contact, opening-hours, services and location cards and the
 * add-club button. The club and the from-switcher flag come in as intent extras built by
 * createIntent and are read back by getClubItem and isFromClubSwitcher. onResume hands control to
 * the presenter and onPause clears its subscriptions. The switch-club menu entry opens the club
 * switcher, and a successful result from it is passed back to this screen's caller before the
 * screen closes.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import velrato.android.common.extensions.applyTopInsets
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.club.detail.model.ClubDetailItem
import velrato.android.aldeno.presentation.screen.club.detail.presenter.ClubDetailPresenter
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.aldeno.presentation.screen.club.detail.view.location.ClubLocationItem
import velrato.android.aldeno.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem
import velrato.android.aldeno.presentation.screen.club.detail.view.services.ClubServicesItem
import velrato.android.aldeno.presentation.screen.club.switcher.view.ClubSwitcherActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_club_detail.*

class ClubDetailActivity : BaseActivity(), ClubDetailPresenter.View {

    // Each showAddingClubDialog call replaces this reference, so dismissLoading only reaches the
    // most recently created dialog.
    var loadingDialog: LoadingDialog? = null

    @Inject
    lateinit var presenter: ClubDetailPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    // Renaming the property setter on the JVM keeps it from clashing with the overridden
    // setSwitchClubVisible(Boolean), which would otherwise have the same JVM signature.
    @set:JvmName("assignSwitchClubVisible")
    var switchClubVisible: Boolean = false

    override fun showServicesCard() {
        club_services_card.setVisible()
    }

    override fun setContactData(item: ClubContactItem) {
        club_contact_card.setData(item)
    }

    override fun setOpeningHoursData(item: ClubOpeninghoursItem) {
        club_openinghours_card.setData(item)
    }

    override fun setLocationData(item: ClubLocationItem) {
        club_location_card.setData(item)
    }

    override fun setClubNameData(item: ClubContactItem) {
        club_name_header.setData(item)
    }

    override fun setServicesData(item: ClubServicesItem) {
        club_services_card.setData(item)
        // Binding the services data also scrolls the page back to the top.
        scroll_view.smoothScrollTo(0, 0)
    }

    override fun hideOpeningHoursCard() {
        club_openinghours_card.setGone()
    }

    override fun hideServicesCard() {
        club_services_card.setGone()
    }

    override fun hideLocationCard() {
        club_location_card.setGone()
    }

    override fun showOpeningHoursCard() {
        club_openinghours_card.setVisible()
    }

    override fun showLocationCard() {
        club_location_card.setVisible()
    }

    override fun showAddClubButton() {
        add_club_button.setVisible()
    }

    override fun hideAddClubButton() {
        add_club_button.setGone()
    }

    override fun showAddingClubDialog() {
        val message = resources.getString(R.string.adding_club_to_my_clubs)
        // A new dialog is created on every call rather than reusing an earlier one.
        loadingDialog = dialogFactory.createLoadingDialog(message)
        loadingDialog?.show()
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        dialogFactory.createMessageDialog(message).show()
    }

    override fun getClubItem(): ClubDetailItem? {
        // The nullable cast yields null when the extra is missing, but a Serializable of another
        // type would throw ClassCastException.
        return intent.getSerializableExtra(EXTRA_CLUB) as ClubDetailItem?
    }

    override fun isFromClubSwitcher(): Boolean {
        // Defaults to false when the intent carries no flag.
        return intent.getBooleanExtra(EXTRA_FROM_CLUB_SWITCHER, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_club_detail)

        // Injection must run before anything touches the lateinit presenter or dialogFactory,
        // otherwise an UninitializedPropertyAccessException is thrown.
        val injector = Injector.getActivityComponent(this)
        injector.inject(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.club_info)
        displayBackArrow(toolbar)
        toolbar.setToolbarTopPadding()
        scroll_view.bindNestedScrollListener(toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)

        add_club_button.applyTopInsets()
        add_club_button.setOnClickListener {
            presenter.onAddClubClicked()
        }

        // Set up the location card with its embedded map
        val card = club_location_card
        val contentView = View.inflate(card.context, R.layout.view_holder_club_location_item, null)
        card.setContentView(contentView)
        // The Maps SDK is initialized before the MapView receives its first lifecycle call.
        MapsInitializer.initialize(card.context)
        // Passing null means the map never restores saved instance state.
        card.findViewById<MapView>(R.id.map).onCreate(null)
        // Forward the activity's lifecycle to the map view
        (card.activity as AppCompatActivity).lifecycle.addObserver(LifecycleEventObserver { _, event ->
            val mapView = card.findViewById<MapView>(R.id.map)
            // ON_CREATE and ON_ANY fall to the else branch because onCreate was already called by
            // hand above. The MapView is looked up again on each event instead of being captured.
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        })
        card.setTitle(card.resources.getString(R.string.location))
        // The views are attached to their presenters last, after the cards and toolbar are fully
        // set up.
        club_location_card.presenter.view = club_location_card
        presenter.view = this
    }

    override fun setSwitchClubVisible(visible: Boolean) {
        switchClubVisible = visible
        // Invalidating the menu makes the framework call onPrepareOptionsMenu again, which applies
        // the new flag to the switch-club item.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu resource is inflated through the toolbar, which was installed as the support
        // action bar in onCreate.
        toolbar.inflateMenu(R.menu.menu_club_detail)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // If the item is not found, nothing changes and the menu is prepared as usual.
        val item = menu?.findItem(R.id.menu_switch_club)
        item?.isVisible = switchClubVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the subscriptions stops presenter work while the screen is paused;
        // presenter.onResume runs again on return.
        presenter.subscriptions.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Request code 24 has to match the check in onActivityResult.
            item.itemId == R.id.menu_switch_club -> presenter.navigator.startActivityForResultWithTransition(Intent(presenter.navigator.getActivity(), ClubSwitcherActivity::class.java), 24, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only an OK result from the switcher is forwarded; cancelled or other results leave this
        // screen open.
        if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation runs after every finish, including the one triggered by a forwarded
        // switcher result.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object {

        /**
         * These keys are shared by createIntent and the getters that read the extras back.
         */
        const val EXTRA_CLUB: String = "extra_club_id"
        const val EXTRA_FROM_CLUB_SWITCHER: String = "extra_is_from_club_switcher"

        /**
         * club may be null, in which case getClubItem later returns null.
         */
        fun createIntent(context: Context, club: ClubDetailItem?, isFromClubSwitcher: Boolean): Intent {
            val intent = Intent(context, ClubDetailActivity::class.java)
            intent.putExtra(EXTRA_CLUB, club)
            intent.putExtra(EXTRA_FROM_CLUB_SWITCHER, isFromClubSwitcher)
            return intent
        }
    }
}
