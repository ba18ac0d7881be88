/*
 * Account tab for coaches, shown inside the bottom navigation. onViewCreated injects dependencies
 * and links the presenter. onResume refreshes each card, tracks the screen and subscribes to
 * profile image clicks, and onPause pauses the card presenters and clears those subscriptions. A
 * picked image is resized, uploaded and published on the profile picker bus. Bottom navigation
 * callbacks set `wasSelected`, and isReady reports that flag so analytics fire only for a selected
 * tab.
 */
package velrato.android.aldeno.presentation.screen.coach.home.account.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.coach.CoachHomeAccountAction
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.feedback.ActionDialogClickListener
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.home.account.presenter.CoachHomeAccountPresenter
import velrato.android.aldeno.presentation.screen.home.me.view.club.AccountClubView
import velrato.android.aldeno.presentation.screen.home.me.view.devices.DevicesConnectionsWidget
import velrato.android.aldeno.presentation.screen.home.me.view.profile.ProfilePickerBus
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.presentation.widget.card.accountnavigation.view.AccountNavigationCard
import velrato.android.aldeno.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard
import velrato.android.aldeno.presentation.widget.card.fitnessapp.view.FitnessAppCard
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class CoachHomeAccountFragment : Fragment(), BottomNavigationItem.BottomNavItemView, CoachHomeAccountPresenter.View {

    /**
     * refreshIcon and notifyChanged set this flag to true, hideTitle sets it to false, and isReady
     * reads it.
     */
    private var wasSelected = false

    @Inject
    lateinit var presenter: CoachHomeAccountPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coach_home_account, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu would not be invoked.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens here rather than in onCreate, so `presenter` stays uninitialised until
        // the view exists, which is why notifyChanged checks isInitialized.
        Injector.obtain(this).inject(this)
        configureToolbar()

        // The view is linked only after injection has created the presenter.
        presenter.view = this
    }

    fun configureToolbar() {
        // Skipped when detached or before the view exists; the !! calls inside throw if the layout
        // lacks the toolbar or scroll view.
        if (view == null) return
        activity?.let {
            (activity as AppCompatActivity).setSupportActionBar(view?.findViewById(R.id.toolbar))
            (activity as AppCompatActivity).supportActionBar!!.setTitle(R.string.account)
            this.view?.findViewById<NestedScrollView>(R.id.scroll_view)!!.bindNestedScrollListener(view?.findViewById<View>(R.id.toolbar)!!)
        }
    }

    override fun onResume() {
        super.onResume()

        // onResume runs after onViewCreated, so the view exists. Each !! throws only if the layout
        // lacks that id.
        view?.findViewById<CoachUserProfileCard>(R.id.user_profile_card)!!.refreshVisibility()

        view?.findViewById<AccountClubView>(R.id.club_account_card)!!.refreshVisibility()

        view?.findViewById<AccountNavigationCard>(R.id.navigation_card)!!.refreshVisibility()

        view?.findViewById<FitnessAppCard>(R.id.fitnessapp_card)!!.refreshVisibility()

        view?.findViewById<DevicesConnectionsWidget>(R.id.devices_and_connections_widget)!!.refresh()

        presenter.trackScreen()

        // The subscription is added on every resume and cleared in onPause, so only one is active
        // while the fragment is resumed.
        presenter.subscriptions.add(presenter.profilePickerBus.subscribe(ProfilePickerBus.sProfileImageClickedObservable, CoachHomeAccountAction(presenter, 0)))
    }

    override fun onPause() {
        super.onPause()

        view?.findViewById<CoachUserProfileCard>(R.id.user_profile_card)!!.presenter.onPause()

        view?.findViewById<AccountClubView>(R.id.club_account_card)!!.presenter.onPause()

        view?.findViewById<AccountNavigationCard>(R.id.navigation_card)!!.presenter.onPause()

        view?.findViewById<FitnessAppCard>(R.id.fitnessapp_card)!!.presenter.onPause()

        // Clearing also cancels any upload subscription added in onActivityResult that is still
        // running.
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated onto the toolbar view instead of into the `menu` argument.
        view?.findViewById<BrandAwareToolbar>(R.id.toolbar)!!.inflateMenu(R.menu.menu_settings)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item falls through to the default handling.
        if (item.itemId == R.id.settings) {
            presenter.navigator.openSettings()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showImageUploadError() {
        Toast.makeText(context, resources.getString(R.string.upload_image_error), Toast.LENGTH_LONG).show()
    }

    override fun showImagePickOptions() {
        // The string array is copied into an ArrayList to hand to createListDialog.
        val itemArray: Array<out String> = resources.getStringArray(R.array.image_pick_options)
        val items: ArrayList<String> = ArrayList(itemArray.asList())
        val dialog = dialogFactory.createListDialog(items, ActionDialogClickListener(this, 2), null)
        dialog.show()
    }

    override fun showNetworkRequiredError() {
        val text = resources.getString(R.string.error_action_requires_network)
        val dialog = dialogFactory.createMessageDialog(text)
        dialog.show()
    }

    override fun refreshUserProfileCard() {
        view?.findViewById<CoachUserProfileCard>(R.id.user_profile_card)!!.refreshVisibility()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The local copy is the presenter that the anonymous listener below captures.
        val presenter = presenter

        // Results with other request codes get only the superclass handling.
        if (presenter.imagePickerController.isImageRequest(requestCode)) {
            presenter.imagePickerController.onActivityResult(requestCode, resultCode, data, object : ImagePickerController.Listener {
                override fun onImageError() {
                    presenter.view.showImageUploadError()
                }

                override fun onImageReady(bitmap: Bitmap) {
                    val resizedProfileBitmap = presenter.bitmapResizer.resizeBitmap(bitmap)

                    // Two actions built with different mode numbers serve as the success and error
                    // handlers. The lambda passes the throwable on to the error action.
                    val success = CoachHomeAccountAction(presenter, 1)
                    val error = CoachHomeAccountAction(presenter, 2)
                    presenter.subscriptions.add(presenter.userProfileImageInteractor.uploadProfileImage(resizedProfileBitmap).subscribe(success, { throwable -> error.call(throwable) }))

                    // The resized bitmap is published right away, before the upload finishes, so
                    // subscribers receive it even if the upload later fails.
                    ProfilePickerBus.sNewProfileImagePickedObservable.onNext(resizedProfileBitmap)
                }


            })
        }
    }

    override fun isReady(): Boolean {
        return wasSelected
    }

    override fun refreshIcon() {
        wasSelected = true
    }

    override fun hideTitle() {
        wasSelected = false
    }

    /**
     * setTitle, resetState and clearSelection have no effect on this screen.
     */
    override fun setTitle(title: String) {
    }

    override fun resetState() {
    }

    override fun clearSelection() {
    }

    /**
     * Marks the tab as selected and configures the toolbar, which is skipped while the view is
     * null. The screen is tracked only once injection has happened.
     */
    override fun notifyChanged() {
        wasSelected = true
        configureToolbar()
        if (::presenter.isInitialized) {
            presenter.trackScreen()
        }
    }

    companion object {
        val INITIAL_STATE = 0
    }
}
