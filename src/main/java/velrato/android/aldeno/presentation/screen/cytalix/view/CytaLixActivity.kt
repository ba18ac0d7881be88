/*
 * Hosts the compose-post screen, where the user writes text, optionally attaches an image and
 * sends it to their own feed, another user or a group. The activity is the View of
 * CytaLixPresenter: onCreate injects dependencies, loads the target type, id and name from intent
 * extras into the presenter, and falls back to the signed-in user when they are unusable. Group
 * targets show a fixed label; other targets get a spinner whose entries open user or group search
 * screens. The results of those searches return through onActivityResult, which retargets the
 * presenter. The send menu item either uploads the picked bitmap first or posts the text directly,
 * and a progress dialog blocks repeat sends while it is showing.
 */
package velrato.android.aldeno.presentation.screen.cytalix.view

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.logging.Logger
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.base.FitnessBaseActivity
import velrato.android.aldeno.presentation.screen.cytalix.presenter.CytaLixPresenter
import velrato.android.aldeno.presentation.screen.ixretix._page.group.model.SearchGroupsItem
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_compose_post.*
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import javax.inject.Inject

/**
 * Besides the presenter View, it implements the image picker's starter and listener so the picker
 * can launch its own intents and hand back a bitmap through onImageReady or onImageError.
 */
class CytaLixActivity : FitnessBaseActivity(), CytaLixPresenter.View, ImagePickerController.ActivityStarter, ImagePickerController.Listener {

    @Inject
    lateinit var imagePickerController: ImagePickerController

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var presenter: CytaLixPresenter

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    /**
     * Assigned only in setupSpinner, so refreshTargets (via addUserTarget or addGroupTarget)
     * requires setupSpinner to have run first.
     */
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Stays null until the first showProgress; onOptionsItemSelected uses it as the guard against
     * double sends.
     */
    private var progressDialog: ProgressDialog? = null
    private var sharedIntent: Boolean = false
    /**
     * A non-null value means an image is attached, and sending uploads it before posting.
     */
    private var pickedBitmap: Bitmap? = null
    /**
     * setupSpinner replaces this with a fresh list and wraps that same instance in the adapter, so
     * later in-place edits appear after notifyDataSetChanged.
     */
    private var targets: ArrayList<String> = arrayListOf()

    override fun showTargetName(targetName: String) {
        UIExtensionsUtils.setVisible(findViewById(R.id.to_text_view))
        (findViewById<TextView>(R.id.to_text_view)).text = targetName
    }

    /**
     * Prepending puts the new target at position 0, which refreshTargets then selects.
     */
    override fun addGroupTarget(groupname: String) {
        targets.add(0, groupname)
        refreshTargets()
    }

    override fun addUserTarget(userName: String) {
        targets.add(0, userName)
        refreshTargets()
    }

    /**
     * Caps the list at four entries by dropping index 1, the previous head. For example,
     * [P0,P1,P2,P3] plus N becomes [N,P0,P1,P2,P3], then [N,P1,P2,P3]; adding M next gives
     * [M,N,P1,P2,P3], then [M,P1,P2,P3].
     */
    private fun refreshTargets() {
        if (targets.size > 4) {
            targets.removeAt(1)
        }
        adapter.notifyDataSetChanged()
        findViewById<Spinner>(R.id.to_spinner).setSelection(0)
    }

    override fun getEntityType(): Type {
        // A missing or null EXTRA_TYPE yields OWN_USER.
        return intent.getSerializableExtra(EXTRA_TYPE) as Type? ?: Type.OWN_USER
    }

    override fun setResultEntity(entityType: Type, id: Int) {
        // Returned with RESULT_OK so the caller receives the type and id of the entity that was
        // posted to.
        val intent = Intent()
        intent.putExtra(RESULTS_EXTRA_ENTITY_TYPE, entityType)
        intent.putExtra(RESULTS_EXTRA_ENTITY_ID, id)
        setResult(Activity.RESULT_OK, intent)
    }

    override fun showSendError(s: String?) {
        // Kotlin string concatenation turns a null s into the text "null" in the message.
        val snackbar = Snackbar.make(
            findViewById(R.id.post),
            resources.getString(R.string.social_sending_post_error) + " Error: " + s,
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
    }

    override fun dismissProgress() {
        if (progressDialog != null) {
            // The reference is kept after dismissal; the send guard checks isShowing, so a
            // dismissed dialog allows another send.
            progressDialog!!.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Two sources arrive here: the user/group search screen and the image picker's own request
        // codes.
        if (requestCode == REQUEST_CODE_SOCIAL_SEARCH) {
            if (intent != null) {
                // The search screen reports a user or a group pick through resultCode rather than
                // RESULT_OK, and passes the item as a Gson JSON string.
                if (resultCode == SOCIAL_SEARCH_TYPE_USER_NAME) {
                    val userItem: UserListItem = Gson().fromJson(
                        intent.getStringExtra(CytaLixActivity.EXTRA_SOCIAL_SEARCH_USER), UserListItem::class.java
                    )
                    presenter.apply {
                        targetType = Type.ANOTHER_USER
                        targetId = userItem.userId
                        targetName = userItem.displayName
                        loadUserTarget()
                    }
                } else if (resultCode == SOCIAL_SEARCH_TYPE_GROUP_NAME) {
                    val groupItem: SearchGroupsItem = Gson().fromJson(
                        intent.getStringExtra(CytaLixActivity.EXTRA_SOCIAL_SEARCH_GROUP), SearchGroupsItem::class.java
                    )
                    presenter.apply {
                        targetType = Type.GROUP
                        targetId = groupItem.id
                        targetName = groupItem.name
                        loadGroupTarget()
                    }
                }
            } else {
                // Returning without data, for example by backing out, resets the spinner to its
                // first entry.
                findViewById<Spinner>(R.id.to_spinner).setSelection(0)
            }
        } else if (imagePickerController.isImageRequest(requestCode)) {
            // The picker reports its outcome back to this activity as listener, ending in
            // onImageReady or onImageError.
            imagePickerController.onActivityResult(requestCode, resultCode, intent, this)
            presenter.view.hideImagePicker()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the synthetic view properties (toolbar, image, username,
        // scroll_view) are accessed below.
        setContentView(R.layout.activity_compose_post)

        // Must come before keyboardHelper, imageLoader and presenter are used.
        Injector.get(this).inject(this)
        keyboardHelper.bind(this)
        setSupportActionBar(toolbar)

        displayCancel(toolbar)

        supportActionBar!!.setTitle(R.string.social_post_title)
        UIExtensionsUtils.setToolbarTopPadding(toolbar)
        UIExtensionsUtils.bindNestedScrollListener(scroll_view, toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        imageLoader.loadThumbnail(
            userDetails.avatarUrl, ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64
        ).centerCrop().into(image)

        username.text = userDetails.fullName

        val intent = intent
        val action = intent.action
        val type = intent.type

        // Share intents are handled only when testServer() returns true and a MIME type is
        // present; sharedIntent is then exposed to the presenter through isSharedIntent.
        if (VelratoAppBase.get().testServer() && Intent.ACTION_SEND == action && type != null) {

            sharedIntent = true

            if ("text/plain" == type) {
                val sharedTextData = intent.getStringExtra(Intent.EXTRA_TEXT)

                if (sharedTextData != null && sharedTextData.isNotEmpty()) {
                    findViewById<EditText>(R.id.post).setText(sharedTextData)
                }
            } else if (type.startsWith("image/")) {
                // The shared image is decoded in onCreate with getBitmap; an IOException shows the
                // upload-error snackbar and leaves no image attached.
                val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                if (imageUri != null) {
                    try {
                        val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
                        onImageReady(bitmap)
                    } catch (e: IOException) {
                        showUploadError()
                    }

                }
            }
        }

        findViewById<View>(R.id.camera_button).setOnClickListener { openCamera() }
        findViewById<View>(R.id.gallery_button).setOnClickListener { openGallery() }
        findViewById<View>(R.id.close_image).setOnClickListener { hideImage() }

        // The view is set before the apply block because the block reads view.
        presenter.view = this
        presenter.apply {
            targetId = getExtraId()
            targetType = view.getEntityType()
            targetName = view.getExtraName()

            // check if params are viable
            if (targetId <= 0 || targetType == Type.OWN_USER) {
                // sane defaults
                targetType = Type.OWN_USER
                targetId = userDetails.userId
                targetName = userDetails.fullName
            }

            when {
                // A group target gets a fixed label instead of a selectable spinner.
                targetType == Type.GROUP -> {
                    view.showTargetName(targetName)
                    view.hideImagePicker()
                }
                else -> {
                    // Every non-group target gets the spinner; only ANOTHER_USER also loads its
                    // target details, since OWN_USER needs nothing further.
                    view.setupSpinner()
                    when (targetType) {
                        Type.GROUP -> loadGroupTarget()
                        Type.ANOTHER_USER -> loadUserTarget()
                        Type.OWN_USER -> Unit
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbar.inflateMenu(R.menu.menu_compose)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // True when no dialog has been shown yet or the last one is no longer visible; a tap while
        // it is showing falls through to super.
        val progressFinished = progressDialog == null || !progressDialog!!.isShowing

        val id = item.itemId
        if (id == R.id.send && progressFinished) {
            val text = findViewById<TextView>(R.id.post).text
            // Empty text ignores the tap, yet the event is still consumed by returning true.
            if (text != null && !text.isEmpty()) {
                presenter.apply {
                    analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_COMMUNITY_POST)
                    val bitmap = view.getPickedBitmap()
                    if (bitmap != null) {
                        try {
                            // Results arrive asynchronously at onImageUploaded or
                            // onImageUploadFailed; only a synchronous throw from starting the
                            // upload is caught here, and it returns before any progress dialog is
                            // shown.
                            imageUploadRequester
                                .uploadImage(bitmap)
                                .subscribe(
                                    { response -> onImageUploaded(response) },
                                    { error -> onImageUploadFailed(error) }
                                )
                        } catch (throwable: Throwable) {
                            Logger.recordException(throwable)
                            view.showUploadError()
                            return true
                        }
                    } else {
                        postText()
                    }

                    // Progress shows in both paths once the upload or the post has started.
                    view.showProgress()
                    view.hideKeyboard()
                }
            }
            return true
        }

        // Other items, such as the toolbar's cancel action, get the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        presenter.apply {
            analyticsInteractor.trackScreen(AnalyticsScreen.COMPOSE_POST)
        }
    }

    override fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the post field's window token, so it works regardless of which view has focus.
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.post).windowToken, 0)
    }

    override fun onImageReady(bitmap: Bitmap) {
        // Shows the preview and stores the bitmap that the next send will upload.
        UIExtensionsUtils.setVisible(findViewById(R.id.image_holder))
        (findViewById<ImageView>(R.id.post_image)).setImageBitmap(bitmap)
        pickedBitmap = bitmap
    }

    override fun onImageError() {
        hideImage()
    }

    override fun hideImage() {
        UIExtensionsUtils.setGone(findViewById(R.id.image_holder))
        // Clearing the bitmap makes the next send post text only.
        pickedBitmap = null
    }

    override fun showProgress() {
        // Indeterminate and not cancelable; each call replaces the stored reference.
        progressDialog = ProgressDialog.show(
            this,
            resources.getString(R.string.please_wait),
            resources.getString(R.string.social_sending_post),
            true
        )
    }

    override fun setupSpinner() {
        // populate from default list
        (findViewById<Spinner>(R.id.to_spinner)).also {
            UIExtensionsUtils.setVisible(it)

            // Facility-member-only users see the spinner but cannot change its selection.
            if (userDetails.isFacilityMemberOnly) {
                findViewById<Spinner>(R.id.to_spinner).isEnabled = false
            }
        }

        // These resource strings are the spinner's initial entries before any searched target is
        // prepended.
        val postToOptions = resources
            .getStringArray(R.array.post_to_options)

        targets = ArrayList(postToOptions.asList())
        adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            targets
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        (findViewById<Spinner>(R.id.to_spinner)).adapter = adapter
        (findViewById<Spinner>(R.id.to_spinner)).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // The position meaning depends on canPostToOthers. When it is true, 0 opens or hides
            // the picker by target type, 1 hides it, 2 opens user search and 3 calls
            // openIxreTix(true, true). When it is false, each action shifts down one position: 0
            // hides, 1 opens user search and 2 calls openIxreTix. Any other position does nothing.
            override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
                presenter.apply {
                    when {
                        (position == 0) && canPostToOthers() -> {
                            if (targetType == Type.GROUP) {
                                view.hideImagePicker()
                            } else {
                                view.openImagePicker()
                            }
                        }
                        ((position == 0) && !canPostToOthers()) ||
                            ((position == 1) && canPostToOthers()) -> view.hideImagePicker()
                        ((position == 1) && !canPostToOthers()) ||
                            ((position == 2) && canPostToOthers()) -> navigator.openSearchUsers(true)
                        ((position == 2) && !canPostToOthers()) ||
                            ((position == 3) && canPostToOthers()) -> navigator.openIxreTix(true, true)
                    }
                }
            }

            // Nothing to reset here; the current presenter target stays as it is.
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    override fun getPickedBitmap(): Bitmap? {
        return pickedBitmap
    }

    override fun openGallery() {
        imagePickerController.pickFromGallery(this)
    }

    override fun showUploadError() {
        val snackbar = Snackbar.make(
            findViewById(R.id.post),
            R.string.upload_image_error,
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
    }

    override fun openCamera() {
        imagePickerController.takePhoto(this)
    }

    override fun hideImagePicker() {
        UIExtensionsUtils.setVisible(findViewById(R.id.image_pick_holder))
    }

    override fun getPostText(): String {
        return findViewById<EditText>(R.id.post).text.toString()
    }

    override fun getSelectedSpinnerPosition(): Int {
        return findViewById<Spinner>(R.id.to_spinner).selectedItemPosition
    }

    override fun getExtraName(): String {
        // A missing name becomes an empty string rather than null.
        return intent.getStringExtra(EXTRA_NAME) ?: ""
    }

    override fun getExtraId(): Int {
        // Defaults to 0, which fails the targetId > 0 check in onCreate.
        return intent.getIntExtra(EXTRA_ID, 0)
    }

    override fun openImagePicker() {
        UIExtensionsUtils.setGone(findViewById(R.id.image_pick_holder))
    }

    override val coroutineScope: CoroutineScope
        get() = this.lifecycleScope

    override val isSharedIntent: Boolean
        get() = sharedIntent

    /**
     * Put into intent extras as a Serializable, which an enum is.
     */
    enum class Type {
        OWN_USER,
        ANOTHER_USER,
        GROUP
    }

    companion object {
        private const val EXTRA_TYPE = "extra_type"
        const val EXTRA_NAME = "extra_name"
        private const val EXTRA_ID = "extra_id"
        const val RESULTS_EXTRA_ENTITY_TYPE = "result_extra_entity_type"
        const val RESULTS_EXTRA_ENTITY_ID = "result_extra_entity_id"
        /**
         * Identifies the search screen's result in onActivityResult; the two result codes below
         * distinguish a user pick from a group pick.
         */
        const val REQUEST_CODE_SOCIAL_SEARCH = 8
        const val EXTRA_SOCIAL_SEARCH_USER = "extra_social_search_item"
        const val EXTRA_SOCIAL_SEARCH_GROUP = "extra_social_search_item"
        const val SOCIAL_SEARCH_TYPE_USER_NAME = 601
        const val SOCIAL_SEARCH_TYPE_GROUP_NAME = 602
    }
}
