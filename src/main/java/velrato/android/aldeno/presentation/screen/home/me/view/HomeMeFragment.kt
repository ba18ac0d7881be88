/*
 * Fragment for the Me tab of the bottom navigation. `onCreate` injects the presenter,
 * `onViewCreated` attaches this fragment as the presenter's view, and pull-to-refresh queues a
 * full sync. The `resumed` flag is set when the tab is shown and cleared by `notifyChanged`. It
 * gates screen tracking and card refreshes. Image changes flow from the profile-click bus to an
 * options dialog, then to the picker controller and `onActivityResult`. From there the bitmap is
 * resized, uploaded and published. Subscriptions added on resume are cleared on pause.
 */
package velrato.android.aldeno.presentation.screen.home.me.view

import android.content.DialogInterface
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
import androidx.fragment.app.Fragment
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.home.me.presenter.HomeMePresenter
import velrato.android.aldeno.presentation.screen.home.me.presenter.HomeMeRxCallback
import velrato.android.aldeno.presentation.screen.home.me.view.profile.ProfilePickerBus
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import rx.functions.Action1
import kotlinx.android.synthetic.main.fragment_home_me.*

class HomeMeFragment : Fragment(),
    HomeMePresenter.HomeAccountView, BottomNavigationItem.BottomNavItemView {

    @Inject
    lateinit var presenter: HomeMePresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    // This starts false, so a resume before the tab has been shown neither tracks nor refreshes.
    private var resumed = false

    companion object {}

    override fun hideTitle() {
        // It jumps to the top first, and then a negative fling keeps the scroll moving toward the
        // top. The `?.` calls skip both steps when there is no view.
        scroll_view?.scrollTo(0, 0)
        scroll_view?.fling(-5000)
    }

    private fun setupToolbar() {
        // `activity` is null while detached; the cast throws if the host is not an
        // `AppCompatActivity`.
        if(activity != null) {
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setTitle(R.string.me)
            toolbar.setToolbarTopPadding()
        }
    }

    override fun refreshCards() {
        // A null here means the layout is not inflated, and the other cards below are assumed to
        // come from the same layout.
        if (club_account_view != null) {
            club_account_view.refreshVisibility()
            me_profile_header.refreshVisibility()
            body_composition_view.refreshVisibility()
            history_card.refreshVisibility()
            achievement_card.refreshVisibility()
            progress_card.refreshVisibility()
            pro_promotion_card.refreshVisibility()
            devices_and_connections_widget.refresh()
        }
    }

    override fun showUploadError() {
        Toast.makeText(activity, R.string.upload_profile_image_error, Toast.LENGTH_SHORT).show()
    }

    override fun refreshProductsCard() {
        my_products_view?.refreshVisibility()
    }

    override fun refreshProfileHeader() {
        me_profile_header.refreshVisibility()
    }

    override fun hideRefreshing() {
        swipe_refresh?.isRefreshing = false
    }

    override fun refreshIcon() {
        setupToolbar()
        (activity as BaseActivity?)?.setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        // The flag is set before the presenter calls so that `trackScreen` sees true.
        resumed = true
        // This can run before `onCreate` injects the presenter.
        if (this::presenter.isInitialized) {
            presenter.run {
                view.refreshCards()
                view.refreshProductsCard()
                presenter.trackScreen()
            }
        }
    }

    override fun clearSelection() {
        // no-op
    }

    override fun setTitle(title: String) {
        // no-op
    }

    override fun resetState() {
        // no-op
    }

    override fun showImagePickOptions() {
        // The dialog position goes straight to the controller, so the order of this array decides
        // which action runs.
        val options = ArrayList(resources.getStringArray(R.array.image_pick_options).toList())
        val dialog = dialogFactory.createListDialog(
                options,
                DialogInterface.OnClickListener { _, position -> presenter.imagePickerController.onImagePickOptionSelected(position, presenter) },
                null)
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored, and `super` is not called for them.
        if(presenter.imagePickerController.isImageRequest(requestCode)) {
            presenter.imagePickerController.onActivityResult(requestCode, resultCode, data, object : ImagePickerController.Listener {
                override fun onImageReady(bitmap: Bitmap) {
                    // One resized bitmap is both uploaded and published on the bus.
                    val scaledBitmap = presenter.bitmapResizer.resizeBitmap(bitmap)
                    // Kind 1 handles the `Boolean` result, and kind 2 handles a thrown error.
                    val success = HomeMeRxCallback(presenter, 1)
                    val error = HomeMeRxCallback(presenter, 2)
                    // Adding the subscription to the presenter's composite means `onPause`
                    // unsubscribes it.
                    presenter.subscriptions.add(presenter.userProfileImageInteractor.uploadProfileImage(scaledBitmap).subscribe(success, Action1<Throwable> { error.call(it) }))
                    // This is published without waiting for the upload; on failure the callbacks
                    // refresh the header and show the error.
                    ProfilePickerBus.sNewProfileImagePickedObservable.onNext(scaledBitmap)
                }

                override fun onImageError() {
                    presenter.view.showUploadError()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // Injection happens here, ahead of `onViewCreated` and `onResume`, which both use the
        // presenter.
        val component = Injector.fragmentComponent(this)
        component.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The items are added to the toolbar, which `setupToolbar` set as the support action bar.
        toolbar.inflateMenu(R.menu.menu_settings)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_me, container, false)
    }

    override fun notifyChanged() {
        // This pairs with `refreshIcon`; afterwards tracking and `onResume` refreshes stay off
        // until the tab is shown again.
        resumed = false
    }

    override fun isTabResumed(): Boolean {
        return resumed
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.settings -> {
                presenter.navigator.openSettings()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // `onResume` adds a new click subscription every time, so clearing here stops duplicates
        // from piling up across resumes.
        presenter.subscriptions.clear()
        presenter.view.hideRefreshing()
        // The child cards' own subscriptions are released alongside the presenter's.
        club_account_view.presenter.subscriptions.clear()
        body_composition_view.presenter.subscriptions.clear()
        history_card.presenter.subscriptions.clear()
        me_profile_header.presenter.subscriptions.clear()
        progress_card.presenter
    }

    override fun onResume() {
        super.onResume()

        // Kind 0 makes each profile-image click open the pick options dialog.
        presenter.subscriptions.add(presenter.profilePickerBus.subscribe(ProfilePickerBus.sProfileImageClickedObservable, HomeMeRxCallback(presenter, 0)))
        presenter.trackScreen()

        // Lifecycle resume alone does not refresh the cards; the tab must also be the one shown.
        if (presenter.view.isTabResumed()) {
            presenter.view.refreshCards()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // The sync callbacks in the presenter stop the spinner.
        swipe_refresh.setOnRefreshListener { presenter.queueFullSync() }
        progress_card.setTargetDestination(ProgressCard.Destination.PROGRESS_OVERVIEW)

        // This must come before the next line and before `onResume`, because both read
        // `presenter.view`.
        presenter.view = this
        presenter.view.refreshCards()
    }
}
