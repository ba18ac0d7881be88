/*
 * Hosts the two-step add-client wizard on a StepperLayout and serves as the view for
 * AddClientPresenter. Step 0 is the basic-info page and step 1 a fragment holding the address and
 * bank forms; back presses walk backwards through the steps. When the stepper completes, the
 * callback collects every field from both steps, builds a CoachClient, stores it locally, posts it
 * remotely and marks it not dirty, then closes and opens the new client's detail screen. Leaving
 * the screen cancels a running save.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.stepstone.stepper.StepperLayout
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.contact.ContactRetriever
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.AddClientPresenter
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.AddClientAdvancedInfoFragment
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_add_client.*
import javax.inject.Inject

class AddClientActivity : BaseActivity(), AddClientPresenter.View {

    override val contactDetails: ContactRetriever.ContactDetails?
        get() {
            // Read from the launching intent on each access; with no extra present it is null, and
            // the cast to a nullable type passes that null through.
            return intent.getSerializableExtra(EXTRA_CONTACT_DATA) as ContactRetriever.ContactDetails?
        }

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    @Inject
    lateinit var presenter: AddClientPresenter

    @Inject
    lateinit var navigator: Navigator

    // TODO: Review name. CoachClientBasicInfoView?
    override val basicInfoView: ClientBasicInfoView
        get() {
            // Step 0 must implement ClientBasicInfoView, otherwise the cast throws.
            val step = stepperLayout.adapter.findStep(0)
            return step as ClientBasicInfoView
        }

    override val addressView: ClientAddressPresenter.View
        get() {
            val step: AddClientAdvancedInfoFragment = stepperLayout.adapter.findStep(1) as AddClientAdvancedInfoFragment
            // The form is looked up inside the fragment's view, so the advanced step must have
            // created its view already; a null view or a missing id makes this non-null cast
            // throw.
            val layout = step.view?.findViewById<View>(R.id.address_form) as ClientAddressPresenter.View
            return layout
        }

    override val bankInfoView: ClientBankInfoPresenter.View
        get() {
            val step: AddClientAdvancedInfoFragment = stepperLayout.adapter.findStep(1) as AddClientAdvancedInfoFragment
            // Same lookup as the address form, keyed by the bank form's id.
            val layout = step.view?.findViewById<View>(R.id.bank_form) as ClientBankInfoPresenter.View
            return layout
        }

    companion object {
        private const val EXTRA_CONTACT_DATA = "extra_contact_details"
    }

    override fun onBackPressed() {
        // Goes through presenter.view, which is this activity once onCreate has run. From step 1
        // this moves to step 0; on step 0 the activity finishes.
        with(presenter.view) {
            val position = currentStepPosition
            if (position > 0) currentStepPosition = position - 1
            else finish()
        }
    }

    override var currentStepPosition: Int
        get() = stepperLayout.currentStepPosition
        set(value) {
            stepperLayout.currentStepPosition = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_client)
        // Injection runs before keyboardHelper and the other injected fields are first used just
        // below.
        Injector.activityComponent(this).inject(this)

        keyboardHelper.attach(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)

        toolbar.title = getString(R.string.coach_create_client)
        toolbar.setToolbarTopPadding()

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.bg_screen_primary, screen_container)

        stepperLayout.setAdapter(AddClientStepperAdapter(supportFragmentManager, this))
        stepperLayout.setListener(object : StepperLayout.StepperListener {
            override fun onReturn() {
            }

            override fun onError() {
            }

            // Each step change reports the newly shown step, in addition to the report made in
            // onResume.
            override fun onStepSelected() {
                presenter.trackScreen()
            }

            override fun onCompleted() {
                with(presenter) {
                    // The keyboard is hidden whether or not the save goes ahead.
                    view.hideKeyboard()

                    if (networkDetector.isConnected()) {
                        // Disabling the button keeps a second tap from starting another save; only
                        // the error path enables it again, since success closes the screen.
                        view.disableCompleteButton()

                        val basicInfoLayout = view.basicInfoView
                        val addressLayout = view.addressView
                        val bankLayout = view.bankInfoView

                        // A missing birth date stays null; otherwise it is formatted with
                        // DateFormatter's English hyphenated format.
                        val birthDate = basicInfoLayout.getBirthDate()?.let {
                            val timestamp = Timestamp.Factory.fromMillis(it.time)
                            dateFormatter.formatEnglish(DateFormatter.DateFormat._01_01_1970_HYPHENATED, timestamp)
                        }
                        // Arguments are positional: the club id comes from the primary club in
                        // preferences, every text field taken from the forms is trimmed, only the
                        // language code of the chosen locale is kept, and the creation timestamp
                        // is taken now.
                        val coachClient = CoachClient(
                            null,
                            null,
                            null,
                            VelratoAppBase.prefs.getPrimaryClubId(),
                            0f,
                            0f,
                            null,
                            basicInfoLayout.getFirstName().trim(),
                            basicInfoLayout.getLastName().trim(),
                            basicInfoLayout.getPhoneNumber().trim(),
                            null,
                            basicInfoLayout.getEmail().trim(),
                            birthDate,
                            basicInfoLayout.getLocale().language,
                            addressLayout.streetName.trim(),
                            addressLayout.streetExtra.trim(),
                            addressLayout.zipcode.trim(),
                            addressLayout.city.trim(),
                            addressLayout.selectedCountryCode.trim(),
                            basicInfoLayout.getGender(),
                            bankLayout.accountNumber.trim(),
                            bankLayout.accountHolder.trim(),
                            bankLayout.holderPlace.trim(),
                            bankLayout.bicCode.trim(),
                            false,
                            null,
                            null,
                            null,
                            true,
                            true,
                            Timestamp.Factory.now(),
                            null)
                        // The three steps run in order, each only after the previous one emits:
                        // local replace, remote post, then clearing the dirty flag. Each step uses
                        // the coachClient built above rather than the previous step's result, and
                        // any failure skips the remaining steps and lands in the error handler.
                        subscriptions.add(
                            coachClientDataMapper.replace(coachClient)
                                .flatMap { remoteInteractor.postCoachClient(coachClient) }
                                .flatMap { coachClientDataMapper.updateCoachClientNotDirty(coachClient) }
                                .subscribeIoObserveMainSingle()
                                .subscribe(
                                    {
                                        view.closeScreen()
                                    },
                                    {
                                        // Any failure in the chain, local or remote, is reported
                                        // as a network error after the button is re-enabled for a
                                        // retry.
                                        view.enableCompleteButton()
                                        view.showNetworkError()
                                    }
                                )
                        )
                    } else {
                        // Offline, nothing is saved and the button stays enabled.
                        view.showNetworkError()
                    }
                }
            }
        })

        // Every stepper callback and onBackPressed read presenter.view, so this must be set before
        // any of them can fire.
        presenter.view = this

        // Initially we need to display the complete button
        enableCompleteButton()

        // Show the advanced info immediately if possible
        stepperLayout.post {
            // Posting defers the check until the stepper has been laid out; with contact details
            // from the intent the wizard skips straight to step 1.
            if (contactDetails != null) {
                currentStepPosition = 1
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the current step whenever the screen comes back to the foreground.
        presenter.trackScreen()
    }

    override fun onPause() {
        super.onPause()
        // Clearing unsubscribes a running save chain, so neither its success nor its error handler
        // runs once the screen is paused.
        presenter.subscriptions.clear()
    }

    override fun closeScreen() {
        // Finishes this screen without animation before opening the client detail.
        navigator.finishWithoutAnimation()
        // The new client's detail screen opens with the offer to invite the client.
        navigator.openCoachClientDetail(clearTop = false, showClientInvitationDialog = true)
    }

    override fun enableCompleteButton() {
        // Enabled and disabled states also swap the button colour between the accent and the
        // disabled background.
        stepperLayout.setCompleteButtonEnabled(true)
        stepperLayout.setCompleteButtonColor(ContextCompat.getColor(this, R.color.accent))
    }

    override fun disableCompleteButton() {
        stepperLayout.setCompleteButtonEnabled(false)
        stepperLayout.setCompleteButtonColor(ContextCompat.getColor(this, R.color.button_background_disabled))
    }

    override fun showNetworkError() {
        // Used both when offline and for any failed save.
        val offlineDialogMessage = resources.getString(R.string.error_action_requires_network)
        dialogFactory.createMessageDialog(offlineDialogMessage).show()
    }

    override fun hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
