/*
 * Lets a coach edit a professional profile: name, picture, birthday, profession, bio, skills,
 * products and contact fields. The activity implements the presenter's View interface, sends user
 * actions to the injected presenter and is driven back through that interface. The presenter owns
 * the editable state (products, skills, profile image, the adding flag), and the product
 * container's children mirror presenter.products, so list and view edits are made together.
 * onCreate fills the form from a JSON extra when present, else from user details, after
 * presenter.view is set; saving starts from the toolbar menu.
 */
package velrato.android.aldeno.presentation.screen.coach.professionalprofile.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager

import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson

import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.coaching.domain.model.welrinex.WelriNexProduct
import velrato.android.coaching.domain.model.welrinex.CoachSkill
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.applyBottomInsets
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.feedback.ActionDialogClickListener
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.dialog.message.MessageDialog
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.presenter.ProfessionalProfileEditorPresenter
import velrato.android.aldeno.presentation.widget.coachproduct.CoachProductItemView
import velrato.android.aldeno.presentation.widget.dialog.coachfinder.AddEditProductDialog
import velrato.android.aldeno.presentation.widget.spinner.MultiSelectSpinner
import velrato.android.aldeno.pro.teamwave.R


import kotlinx.android.synthetic.main.activity_professional_profile_editor.*

import java.text.DateFormat
import java.util.Calendar

import javax.inject.Inject

class ProfessionalProfileEditorActivity : BaseActivity(), ProfessionalProfileEditorPresenter.View {
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper
    /**
     * Holds only the most recently created loading dialog; hideLoading dismisses this one.
     */
    private var loadingDialog: LoadingDialog? = null
    @Inject lateinit var presenter: ProfessionalProfileEditorPresenter
    /**
     * Display names of every CoachSkill in values() order, so spinner indices line up with
     * CoachSkill positions, which onItemsSelected relies on.
     */
    private val skillNames = ArrayList<String>()

    @Inject lateinit var imageLoader: ImageLoader

    override val welriNex: WelriNex?
        get() {
            // Parsed from the extra on every read, so each access builds a new object, and the
            // result is null when the extra is absent; onCreate reads it once and hands that
            // instance to the presenter.
            val json = intent.getStringExtra(ProfessionalProfileEditorActivity.EXTRA_COACH_PROFILE);
            json?.let {
                return Gson().fromJson(json, WelriNex::class.java)
            }
            return null
        }

    override fun setProfileImage(coachImageUrl: String?) {
        coachImageUrl?.let {
            // A null URL leaves the current image as it is; the neutral drawable is the
            // placeholder while the picture loads.
            imageLoader
                    .loadThumbnail(coachImageUrl, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220)
                    .placeholder(R.drawable.ic_gender_neutral)
                    .into(profile_picture)
            // Hides the progress indicator that showPictureLoader made visible; with a null URL it
            // stays as it was.
            picture_loader.visibility = View.GONE
        }
    }

    override fun setFirstName(firstName: String) {
        first_name.setText(firstName)
    }

    override fun setLastName(lastName: String) {
        last_name.setText(lastName)
    }

    override fun setResultIntent(intent: Intent) {
        // Only stores the result; the caller receives it when the activity finishes.
        setResult(RESULT_OK, intent)
    }

    override fun addProductView(welriNexProduct: WelriNexProduct) {
        val coachProductView = CoachProductItemView(this, welriNexProduct, object : CoachProductItemView.Listener {
            override fun onEditClicked(product: WelriNexProduct) {
                // Marks the dialog as an edit, so onProductConfirmed replaces the entry instead of
                // appending it.
                presenter.isAddingProduct = false
                presenter.view.showAddEditProductDialog(product)
            }

            override fun onDeleteClicked(product: WelriNexProduct) {
                // Falls back to the first product when no match is found
                val index = presenter.products.indexOf(product).coerceAtLeast(0)
                // One index is used for both the list and the container, which holds only while
                // product views are the leading children in presenter.products order.
                presenter.products.removeAt(index)
                presenter.view.removeProductView(index)
            }
        })
        // The last child of the container is not a product view, so new products go before it
        val marginBottomIndex = my_products_container.childCount - 1
        // Example: with two product views plus the trailing child, childCount is 3, so the new
        // view goes at index 2, after the existing products and still before the trailing child.
        my_products_container.addView(coachProductView, marginBottomIndex)
    }

    override fun setSkills(skills: MutableList<String>) {
        skills_spinner.selection = skills
    }

    override fun clearSkills() {
        skills_spinner.selection = ArrayList()
    }

    override fun showFirstNameError() {
        first_name.error = getString(R.string.field_mandatory)
    }

    override fun showLastNameError() {
        last_name.error = getString(R.string.field_mandatory)
    }

    override fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Nothing is hidden when no view holds focus, because the window token is taken from the
        // focused view.
        currentFocus?.let { inputManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }
    }

    override fun clearProducts() {
        (1..(findViewById<LinearLayout>(R.id.my_products_container).childCount - 1)).forEach {
            (findViewById<LinearLayout>(R.id.my_products_container).getChildAt(it - 1) as CoachProductItemView).clear()
        }
    }

    override fun showDatePicker(birthdayCalendar: Calendar, birthdayTimestamp: Timestamp) {
        val datePickerDialog = dialogFactory.createDatePickerDialog()
        datePickerDialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // The listener gets a plain Dialog?, so it is cast back to read the chosen
                // calendar.
                val datePicker = dialog as DatePickerDialog
                presenter.updateBirthday(datePicker.calendar)
                // After a confirmed date, input moves on to the profession field.
                presenter.view.focusProfession()
                datePicker.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        // The starting calendar is set before show() so the picker opens on the current birthday;
        // the timestamp is the latest date that can be picked.
        datePickerDialog.calendar = birthdayCalendar
        datePickerDialog.setMaxDate(birthdayTimestamp.toMillis())
        datePickerDialog.accentColor = accentColor
        datePickerDialog.show()
    }

    override fun removeProductView(index: Int) {
        // The transition is started on product_holder before the removal so the layout change is
        // captured, then ended on the same root right after it.
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.product_holder))
        findViewById<LinearLayout>(R.id.my_products_container).removeViewAt(index)
        TransitionManager.endTransitions(findViewById<ConstraintLayout>(R.id.product_holder))
    }

    override fun setBirthday(birthday: String) {
        findViewById<EditText>(R.id.birthday).setText(birthday)
    }

    /**
     * Each getter reads the field's text at call time, so the presenter sees edits up to that
     * moment; an empty field gives an empty string.
     */
    override val firstName: String
        get() = findViewById<TextInputEditText>(R.id.first_name).text.toString()

    override val email: String
        get() = findViewById<EditText>(R.id.email).text.toString()

    override val phoneNumber: String
        get() = findViewById<EditText>(R.id.phone_number).text.toString()

    override fun setEmail(email: String?) {
        findViewById<EditText>(R.id.email).setText(email)
    }

    override fun setPhoneNumber(phone: String?) {
        findViewById<EditText>(R.id.phone_number).setText(phone)
    }

    override val bio: String
        get() = findViewById<EditText>(R.id.bio).text.toString()

    override fun setBio(bio: String?) {
        findViewById<EditText>(R.id.bio).setText(bio)
    }

    override fun setLink(link: String?) {
        findViewById<EditText>(R.id.link).setText(link)
    }

    override val profession: String
        get() = findViewById<EditText>(R.id.profession).text.toString()

    override fun showAddEditProductDialog(product: WelriNexProduct) {
        // Kept because the listener's own parameter shadows product; indexOf compares with equals,
        // so the edit path finds the entry that was opened.
        val originalProduct = product
        val listener = object : AddEditProductDialog.Listener {
            override fun onProductConfirmed(product: WelriNexProduct) {
                // The flag is read when the user confirms, not when the dialog opens.
                if (presenter.isAddingProduct) {
                    presenter.products.add(product)
                    presenter.view.addProductView(product)
                } else {
                    val index = presenter.products.indexOf(originalProduct)
                    // When the original is no longer in the list, indexOf gives -1 and the list is
                    // left unchanged, but the views are still rebuilt below.
                    if (index >= 0) presenter.products[index] = product
                    (0 until my_products_container.childCount).map { my_products_container.getChildAt(it) }
                        .filterIsInstance<CoachProductItemView>().forEach { my_products_container.removeView(it) }
                    // Every product view was removed just above, so re-adding all products in list
                    // order makes the container match presenter.products again after a replace.
                    presenter.products.forEach { presenter.view.addProductView(it) }
                }
            }
        }
        val addCarDialog = AddEditProductDialog.newInstance(product, listener)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Added as a fragment with no back-stack entry; commitAllowingStateLoss lets the commit
        // run even after state has been saved, and then the dialog can be lost if the activity is
        // recreated.
        fragmentTransaction.disallowAddToBackStack()
        fragmentTransaction.add(addCarDialog, "Product")
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun showProfessionError() {
        findViewById<EditText>(R.id.profession).error = getString(R.string.field_mandatory)
    }

    override fun focusProfession() {
        findViewById<EditText>(R.id.profession).requestFocus()
    }

    override val lastName: String
        get() = findViewById<EditText>(R.id.last_name).text.toString()

    override fun showBirthdayError() {
        findViewById<EditText>(R.id.birthday).error = getString(R.string.field_mandatory)
    }

    override fun setProfession(profession: String) {
        findViewById<EditText>(R.id.profession).setText(profession)
    }

    override fun showBioError() {
        findViewById<EditText>(R.id.bio).error = getString(R.string.field_mandatory)
    }

    override fun showMessage(message: String) {
        MessageDialog(this, null, message).show()
    }

    override fun setLoading(message: String) {
        // Each call builds a new dialog and overwrites the stored reference.
        loadingDialog = LoadingDialog(this, message)
        loadingDialog?.let {
            it.indicatorColor = accentColor.color
            // Not cancelable, so it stays until hideLoading dismisses it.
            it.setCancelable(false)
            it.show()
        }
    }

    override val link: String
        get() = findViewById<EditText>(R.id.link).text.toString()

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showEmailError() {
        findViewById<EditText>(R.id.email).error = getString(R.string.email_invalid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_professional_profile_editor)
        // Injection runs after setContentView and before any injected lateinit field is read;
        // reading keyboardHelper or presenter earlier would throw.
        Injector.get(this).inject(this)
        keyboardHelper.attachTo(this)
        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        supportActionBar?.title = getString(R.string.professional_profile)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        coach_profile_content_holder.applyBottomInsets()

        // Inappropriate input guard
        val noEmojiType = InputFilterType.NO_EMOJI
        // Each field gets a character cap, e.g. 50 for names and 3000 for the bio; email uses the
        // EMAIL type instead of NO_EMOJI, and the phone field has only its 42-character cap.
        first_name.filters = arrayOf(CustomInputFilter(noEmojiType), InputFilter.LengthFilter(50))
        last_name.filters = arrayOf(CustomInputFilter(noEmojiType), InputFilter.LengthFilter(50))
        findViewById<EditText>(R.id.profession).filters = arrayOf(CustomInputFilter(noEmojiType), InputFilter.LengthFilter(40))
        findViewById<EditText>(R.id.bio).filters = arrayOf(CustomInputFilter(noEmojiType), InputFilter.LengthFilter(3000))
        findViewById<EditText>(R.id.email).filters = arrayOf(CustomInputFilter(InputFilterType.EMAIL), InputFilter.LengthFilter(60))
        findViewById<EditText>(R.id.phone_number).filters = arrayOf(InputFilter.LengthFilter(42))
        findViewById<EditText>(R.id.link).filters = arrayOf(CustomInputFilter(noEmojiType), InputFilter.LengthFilter(100))
        CoachSkill.values().forEach { skill ->
            skillNames.add(resources.getString(skill.nameResId))
        }
        skills_spinner.items = skillNames
        skills_spinner.listener = object : MultiSelectSpinner.OnMultipleItemsSelectedListener {
            override fun onItemsSelected(selectedIndices: List<Int>) {
                // The selection is rebuilt from scratch on each callback. Example: indices [0, 2]
                // give the first and third CoachSkill values, because skillNames was filled in
                // values() order.
                presenter.skills = ArrayList()
                if (selectedIndices.isNotEmpty()) {
                    CoachSkill.values().forEachIndexed { index, skill ->
                        if (selectedIndices.contains(index)) {
                            presenter.skills.add(skill)
                        }
                    }
                }
                // With nothing selected the spinner is reset to the empty selection as well.
                if (presenter.skills.isEmpty()) {
                    presenter.view.clearSkills()
                }
            }

            override fun onSelectionCleared() {
                // Only resets the spinner when the presenter already has no skills;
                // presenter.skills itself is not changed here.
                if (presenter.skills.isEmpty()) {
                    presenter.view.clearSkills()
                }
            }

            override fun onStringsSelected(selected: List<String>) {
                /* NO OP */
            }
        }
        skills_spinner.setEmptyText(resources.getString(R.string.none))
        profile_picture.setOnClickListener { presenter.pickImage() }
        // The keyboard is not shown on focus; clicks go to presenter.editBirthday instead.
        birthday.showSoftInputOnFocus = false
        birthday.setOnClickListener { presenter.editBirthday() }
        // Runs only when the field gains focus.
        birthday.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) presenter.onBirthdayFieldFocused() }
        add_product_holder.setOnClickListener { presenter.addProduct() }

        // Must come before every presenter.view call below, since those calls go through this
        // reference.
        presenter.view = this
        val welriNex = this.welriNex
        presenter.welriNex = welriNex
        welriNex?.let {
            presenter.profileImage = it.thumbId
            presenter.view.setProfileImage(presenter.profileImage)
            presenter.view.setFirstName(it.firstName)
            presenter.view.setLastName(it.lastName)
            // Both branches seed the birthday from the current time; the profile's own fields are
            // not used for it here.
            Timestamp.Factory.now().let { now -> presenter.updateBirthday(now.toCalendar(now)) }
            presenter.view.setProfession(it.jobTitle)
            presenter.view.setBio(it.bio)
            presenter.skills = it.skills.toMutableList()
            if (presenter.skills.isEmpty()) {
                presenter.view.clearSkills()
            } else {
                // The spinner takes display names, so each stored CoachSkill is turned back into
                // its string through the presenter's resourceRetriever.
                val skillNames = ArrayList<String>(presenter.skills.size)
                presenter.skills.forEach {
                    skillNames.add(presenter.resourceRetriever.getString(it.nameResId))
                }
                presenter.view.setSkills(skillNames)
            }
            presenter.products = it.products.toMutableList()
            // Each view is inserted before the trailing child, so container order equals list
            // order.
            presenter.products.forEach { presenter.view.addProductView(it) }
            presenter.view.setEmail(it.email)
            presenter.view.setPhoneNumber(it.phone)
            presenter.view.setLink(it.link)
        } ?: run {
            // Without a profile extra, name and picture come from the presenter's user details and
            // skills are cleared; products are not set in this branch.
            presenter.profileImage = presenter.userDetails.avatarUrl
            presenter.view.setProfileImage(presenter.profileImage)
            presenter.view.setFirstName(presenter.userDetails.firstName)
            presenter.view.setLastName(presenter.userDetails.lastName)
            Timestamp.Factory.now().let { now -> presenter.updateBirthday(now.toCalendar(now)) }
            presenter.view.clearSkills()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated into the toolbar; its save item is handled in
        // onOptionsItemSelected.
        toolbar.inflateMenu(R.menu.menu_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            presenter.save()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_PROFILE_EDITOR)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only when the activity is finishing.
        presenter.disposables.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The presenter receives every result, whatever the request code.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the slide-down animation applies to this activity's exit.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
    }

    override fun showImagePickDialog() {
        // Option labels come from a string array resource; the spread copies them into a mutable
        // list for the dialog.
        val imageOptions = arrayListOf(*resources.getStringArray(R.array.image_pick_options))
        dialogFactory.createListDialog(imageOptions, ActionDialogClickListener(this, 4), null).show()
    }

    override fun showPictureLoader() {
        // The current image is cleared while the loader shows; setProfileImage hides the loader
        // again.
        findViewById<RoundedImageView>(R.id.profile_picture).setImageDrawable(null)
        picture_loader.visibility = View.VISIBLE
    }

    override val dateFormat: DateFormat
        get() {
            // Uses the date format of the device's current locale and settings.
            return android.text.format.DateFormat.getDateFormat(applicationContext)
        }

    companion object {
        /**
         * Key under which callers put the profile JSON read by the welriNex getter.
         */
        const val EXTRA_COACH_PROFILE = "extra_coach_profile"
    }
}
