/*
 * Reads the form fields from the View and keeps here what the form does not hold: the uploaded
 * image URL, the skills, the products and the chosen birthday. When saving, it combines both into
 * one WelriNex. A picked image arrives through onActivityResult, ImagePickerController and
 * uploadImage, which stores the new URL in profileImage. save validates every field and checks the
 * network. It then copies the values the form never edits from the profile the screen was opened
 * with and posts through WelriNexRemoteInteractor in presenterScope. view has to be set before any
 * of this runs.
 */
package velrato.android.aldeno.presentation.screen.coach.professionalprofile.presenter

import android.content.Intent
import android.graphics.Bitmap
import velrato.android.coaching.domain.model.welrinex.CoachSkill
import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.coaching.domain.model.welrinex.WelriNexProduct
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.validation.EmailValidator
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.model.WelriNexRemoteInteractor
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject

/**
 * Edits the coach's professional profile (the coach finder's card): picture, names, profession,
 * bio, skills, products and contact details. The saved profile goes back as the screen's result.
 */
class ProfessionalProfileEditorPresenter @Inject constructor() : ScreenPresenter(), ImagePickerController.ActivityStarter {

    interface View {
        val welriNex: WelriNex?
        val firstName: String
        val lastName: String
        val email: String
        val phoneNumber: String
        val bio: String
        val profession: String
        val link: String
        val dateFormat: DateFormat
        fun setProfileImage(coachImageUrl: String?)
        fun setFirstName(firstName: String)
        fun setLastName(lastName: String)
        fun setResultIntent(intent: Intent)
        fun addProductView(welriNexProduct: WelriNexProduct)
        fun setSkills(skills: MutableList<String>)
        fun clearSkills()
        fun showFirstNameError()
        fun showLastNameError()
        fun hideKeyboard()
        fun clearProducts()
        fun showDatePicker(birthdayCalendar: Calendar, birthdayTimestamp: Timestamp)
        fun removeProductView(index: Int)
        fun setBirthday(birthday: String)
        fun setEmail(email: String?)
        fun setPhoneNumber(phone: String?)
        fun setBio(bio: String?)
        fun setLink(link: String?)
        fun showAddEditProductDialog(product: WelriNexProduct)
        fun showProfessionError()
        fun focusProfession()
        fun showBirthdayError()
        fun setProfession(profession: String)
        fun showBioError()
        fun showMessage(message: String)
        fun setLoading(message: String)
        fun hideLoading()
        fun showEmailError()
        fun showImagePickDialog()
        fun showPictureLoader()
        fun finish()
    }

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var imagePickerController: ImagePickerController

    @Inject
    lateinit var bitmapResizer: BitmapResizer

    @Inject
    lateinit var userProfileImageInteractor: UserProfileImageInteractor

    @Inject
    lateinit var welriNexRemoteInteractor: WelriNexRemoteInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Must be assigned before any method here runs; every method reads it, and reading a lateinit
     * before assignment throws.
     */
    lateinit var view: View

    /**
     * Holds the image upload subscriptions.
     */
    val disposables = CompositeSubscription()

    /** The profile the screen was opened with; null for a coach without one. */
    var welriNex: WelriNex? = null

    /**
     * The image URL the saved profile will carry. A successful upload replaces it,
     * removeProfileImage sets it to null, and a failed upload leaves it as it was.
     */
    var profileImage: String? = null

    /**
     * save copies skills and products with toList, so the profile sent does not share these lists.
     */
    var skills: MutableList<CoachSkill> = ArrayList()

    var products: MutableList<WelriNexProduct> = ArrayList()

    /** True while the product dialog adds a product, false while it edits one. */
    var isAddingProduct = false

    /**
     * Seeds the date picker; while it is null, the picker opens at today.
     */
    private var birthday: Calendar? = null

    fun updateBirthday(calendar: Calendar) {
        birthday = calendar
        view.setBirthday(view.dateFormat.format(calendar.time))
    }

    fun editBirthday() {
        view.hideKeyboard()
        view.showDatePicker(birthday ?: Calendar.getInstance(), Timestamp.Factory.now())
    }

    fun onBirthdayFieldFocused() {
        view.hideKeyboard()
    }

    fun pickImage() {
        view.showImagePickDialog()
    }

    /**
     * Drops the profile image; the profile is then saved without one.
     */
    fun removeProfileImage() {
        profileImage = null
        view.setProfileImage(null)
    }

    fun addProduct() {
        isAddingProduct = true
        // A new product starts with an empty first value, a null second one and the currency sign
        // stored under primary_club.currency_sign.
        val currency = VelratoAppBase.prefs.getString("primary_club.currency_sign")
        view.showAddEditProductDialog(WelriNexProduct("", null, currency))
    }

    /**
     * Lets ImagePickerController start its intents through the navigator's activity; that activity
     * has to forward the results to onActivityResult below.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        navigator.activity.startActivityForResult(intent, requestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request codes the picker does not own are ignored here.
        if (!imagePickerController.isImageRequest(requestCode)) {
            return
        }
        imagePickerController.onActivityResult(requestCode, resultCode, data, object : ImagePickerController.Listener {
            override fun onImageReady(bitmap: Bitmap) {
                uploadImage(bitmap)
            }

            override fun onImageError() {
                view.showMessage(resourceRetriever.getString(R.string.upload_image_error))
            }
        })
    }

    private fun uploadImage(bitmap: Bitmap) {
        // The picture loader stays up until one of the callbacks sets the image again.
        view.showPictureLoader()
        disposables.add(
            userProfileImageInteractor.uploadProfileImage(bitmapResizer.resizeBitmap(bitmap))
                .subscribe({
                    // The new URL is taken from userDetails.avatarUrl, not from the value the
                    // upload emits.
                    profileImage = userDetails.avatarUrl
                    view.setProfileImage(profileImage)
                }, {
                    // On failure the previous image, or none, is shown again in place of the
                    // loader.
                    view.setProfileImage(profileImage)
                    view.showMessage(resourceRetriever.getString(R.string.upload_image_error))
                })
        )
    }

    fun save() {
        // Every check runs before the early return, so all invalid fields show their errors
        // together. A blank first name and an invalid email, for example, mark both fields at
        // once.
        var valid = true
        if (view.firstName.isBlank()) {
            view.showFirstNameError()
            valid = false
        }
        if (view.lastName.isBlank()) {
            view.showLastNameError()
            valid = false
        }
        if (view.profession.isBlank()) {
            view.showProfessionError()
            valid = false
        }
        // The email is optional, so an empty field passes. A field of spaces alone is not empty,
        // though, and goes to EmailValidator untrimmed.
        if (view.email.isNotEmpty() && !EmailValidator.isValid(view.email)) {
            view.showEmailError()
            valid = false
        }
        if (!valid) {
            return
        }
        // The network is checked after validation, so field errors still show while offline.
        if (!networkDetector.isConnected()) {
            view.showMessage(resourceRetriever.getString(R.string.error_no_network_connection))
            return
        }
        // Read once so the whole profile is built from one snapshot, and the fields the form does
        // not edit come from it. With no profile, the ids fall back to userDetails.profileUserId
        // and member id 0, the gender to userDetails.profileGender, and the action link to null
        // and disabled.
        val current = welriNex
        val profile = WelriNex(
            current?.userId ?: userDetails.profileUserId.toLong(),
            current?.memberId ?: 0L,
            view.firstName.trim(),
            view.lastName.trim(),
            view.profession.trim(),
            profileImage,
            current?.gender ?: userDetails.profileGender,
            view.bio.trim(),
            view.phoneNumber.trim(),
            view.email.trim(),
            view.link.trim(),
            current?.action_link,
            current?.action_link_label,
            current?.action_link_enabled ?: false,
            skills.toList(),
            products.toList()
        )
        // Both outcomes of the coroutine below call hideLoading to end the loading shown here.
        view.hideKeyboard()
        view.setLoading(resourceRetriever.getString(R.string.loading))
        presenterScope.launch {
            try {
                // null means the server rejected the save; exceptions thrown by the request land
                // in the catch below.
                val saved = welriNexRemoteInteractor.saveWelriNex(profile)
                view.hideLoading()
                if (saved != null) {
                    // The profile the server returned, not the one built above, becomes both the
                    // held profile and the screen's result.
                    welriNex = saved
                    val intent = Intent()
                    intent.putExtra(EXTRA_COACH_PROFILE, saved)
                    view.setResultIntent(intent)
                    view.finish()
                } else {
                    view.showMessage(resourceRetriever.getString(R.string.general_save_error))
                }
            } catch (t: Throwable) {
                view.hideLoading()
                view.showMessage(resourceRetriever.getString(R.string.general_save_error))
            }
        }
    }

    companion object {
        /** The saved profile in the result, as the coach detail screen reads it. */
        const val EXTRA_COACH_PROFILE = "extra_coach_profile"
    }
}
