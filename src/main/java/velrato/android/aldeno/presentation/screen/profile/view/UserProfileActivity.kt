/*
 * Shows a user's profile on a header-image screen: a paged list, a cover image, a floating button,
 * and a menu to block, unblock or report the user. The injected presenter drives the screen
 * through the View callbacks, which set three menu flags and then call invalidateOptionsMenu so
 * onPrepareOptionsMenu reads them. Bus subscriptions are added to the presenter's subscriptions in
 * onResume and cleared in onPause, so they live only while the screen is in the foreground. Picked
 * images come back through onActivityResult, where they are resized, uploaded and published on the
 * bitmap subject.
 */
package velrato.android.aldeno.presentation.screen.profile.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.extensions.applyStartInsets
import velrato.android.common.extensions.setGone
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.feedback.ActionDialogClickListener
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.reporting.ReportPresenter
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.screen.profile.UserProfileBus
import velrato.android.aldeno.presentation.screen.profile.presenter.PresenterCallback
import velrato.android.aldeno.presentation.screen.profile.presenter.UserProfilePresenter
import velrato.android.aldeno.presentation.widget.headerimageview.DimensionRatio
import velrato.android.aldeno.presentation.widget.headerimageview.HeaderImageViewActivity
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.user_profile_button_layout.*
import javax.inject.Inject

class UserProfileActivity : HeaderImageViewActivity(), UserProfilePresenter.View, ImagePickerController.ActivityStarter {

    @Inject lateinit var presenter: UserProfilePresenter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var imagePickerController: ImagePickerController

    /**
     * Both are assigned in setupViews, so setItems and clearMessages throw
     * UninitializedPropertyAccessException if called before it.
     */
    lateinit var adapter: UserProfileAdapter
    lateinit var paginationHandler: RecyclerViewPaginationHandler

    override val dimensionRatio: DimensionRatio
        get() = DimensionRatio.TWO_BY_ONE

    /**
     * All three start false, so the block, unblock and report items stay hidden until a presenter
     * callback enables them.
     */
    var canBlockUser = false
    var canUnblockUser = false
    var canReportUser = false

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because the presenter field is lateinit and unset
        // until inject runs.
        Injector.activityComponent(this).inject(this)
        presenter.attachView(this)
    }

    override fun initContent() {

        inflateButton(R.layout.user_profile_button_layout)

        // When the profile buttons are not shown, the button container gets start insets instead.
        if (!userDetails.canShowProfileButtons()) {
            button_container.applyStartInsets()
        }

        // Clicks on the floating button go to a DispatchingClickListener built with this activity
        // and the value 12.
        fab_button.setOnClickListener(DispatchingClickListener(this, 12))
    }

    override fun setupViews() {

        val layoutManager = LinearLayoutManager(this)

        val recyclerView = getRecyclerView()
        recyclerView.layoutManager = layoutManager
        adapter = UserProfileAdapter()
        recyclerView.adapter = adapter

        // Loads the next page of 10 items when the end of the list is reached
        paginationHandler = RecyclerViewPaginationHandler(recyclerView, layoutManager, 10)
        paginationHandler.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {

            // The offset from the pagination handler goes unchanged to the presenter.
            override fun onNextPage(offset: Int) {
                presenter.loadNextPage(offset)
            }
        })
    }

    override fun clearMessages() {
        // Resetting the handler makes paging start again from the beginning of the list.
        paginationHandler.reset()
    }

    override fun setItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun setName(userDisplayname: String) {
        setToolbarTitle(userDisplayname)
    }

    override fun setAvatar(imageId: String) {
        showCoverImage(imageId, R.drawable.workout_fallback_image)
    }

    override fun showEditProfile() {

        val menuOptions = resources.getStringArray(R.array.image_pick_options).toList()
        val menuList = ArrayList<String>().apply { addAll(menuOptions) }
        // The dialog lists the image_pick_options strings, and taps go to an
        // ActionDialogClickListener built with this activity and the value 7.
        val dialog = dialogFactory.createListDialog(menuList, ActionDialogClickListener(this, 7), null)

        dialog.show()
    }

    /**
     * Starts picking from the gallery through the controller, with this activity as the starter;
     * the result returns in onActivityResult.
     */
    override fun hideProgress() = imagePickerController.pickFromGallery(this)

    /**
     * Starts taking a photo through the controller; the result returns in onActivityResult like a
     * gallery pick.
     */
    override fun showProgress() = imagePickerController.takePhoto(this)

    /**
     * Also reached through presenter.view when the image picker reports an error.
     */
    override fun hideLoading() {
        Toast.makeText(this, R.string.upload_profile_image_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Enables only the report item and leaves the block and unblock flags unchanged.
     */
    override fun refreshHeader() {
        canReportUser = true
        invalidateOptionsMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        menu.findItem(R.id.menu_block_user).isVisible = canBlockUser
        menu.findItem(R.id.menu_unblock_user).isVisible = canUnblockUser
        menu.findItem(R.id.menu_report).isVisible = canReportUser

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menu_block_user -> {
                // reloadData runs right after the block call, with nothing here waiting on a
                // result from it.
                presenter.blockUserInteractor.blockUser(presenter.userProfile.userId)
                presenter.reloadData()
                return true
            }
            R.id.menu_unblock_user -> {
                presenter.blockUserInteractor.unblockUser(presenter.userProfile.userId)
                presenter.reloadData()
                return true
            }
            R.id.menu_report -> {
                // The Int user id is widened to Long for the report call.
                presenter.reportPresenter.report(ReportPresenter.Type.USER, presenter.userProfile.userId.toLong())
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun showFollowButton() {

        // Block and unblock are always set opposite to each other, so at most one of them is
        // visible.
        canBlockUser = true
        canUnblockUser = false
        invalidateOptionsMenu()
    }

    override fun showBlockedState() {

        canUnblockUser = true
        canBlockUser = false
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_user_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun showActions() {
        // This removes the floating button with setGone, while hideActions calls the button's own
        // hide.
        fab_button.setGone()
    }

    override fun hideActions() {
        fab_button.hide()
    }

    override fun onResume() {
        super.onResume()

        // Both subscriptions are added again on every resume because onPause clears them.
        presenter.subscriptions.add(presenter.userProfileBus.subscribe(UserProfileBus.headerItemSubject, PresenterCallback(presenter, 1)))

        presenter.subscriptions.add(presenter.userProfileBus.subscribe(UserProfileBus.headerItemUpdateSubject, PresenterCallback(presenter, 0)))

        presenter.trackScreen()
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results of request codes 9 and 18 reload the profile
        when {
            requestCode == 9 -> presenter.reloadData()
            requestCode == 18 -> presenter.reloadData()
            // The image check comes after codes 9 and 18, so those two codes always reload and
            // never reach the image controller.
            imagePickerController.isImageRequest(requestCode) -> {
                imagePickerController.onActivityResult(requestCode, resultCode, data, object : ImagePickerController.Listener {
                    override fun onImageReady(image: Bitmap) {
                        // The resized bitmap is both uploaded and published, so listeners get the
                        // same image that is sent to the server.
                        val resizedImage = presenter.bitmapResizer.resizeBitmap(image)
                        presenter.subscriptions.add(
                            presenter.imageInteractor.uploadProfileImage(resizedImage)
                                .subscribe(PresenterCallback(presenter, 3), { PresenterCallback(presenter, 4).call(it) })
                        )
                        // The image is published after the upload subscription is created, and
                        // nothing here withdraws it if the upload then fails.
                        UserProfileBus.bitmapSubject.onNext(resizedImage)
                    }

                    override fun onImageError() {
                        presenter.view.hideLoading()
                    }
                })
            }
        }
    }

    override val viewedUserId: Int
        get() = intent.getIntExtra("extra_user_id", 0)
}
