/*
 * Fills a bank form from the selected client and saves the form back into that same client.
 * onResume loads the client, keeps it and copies account number, holder, place and BIC into
 * view.getBankForm(). onSaveClicked copies the form into the kept object, stores it with
 * editClient and then finishes. view must be set before onResume.
 */
package velrato.android.aldeno.presentation.screen.coach.client.edit.presenter

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.executeInWith
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.aldeno.presentation.screen.coach.client.edit.model.EditCoachClientInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Edits the bank details of the selected client: the form is filled on resume and the values are
 * stored on save.
 */
class EditClientBankPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun getBankForm(): CoachClientBankForm
        fun finish()
    }

    @Inject
    lateinit var editCoachClientInteractor: EditCoachClientInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /**
     * Holds the client from the last load and is changed in place on save. It stays null until the
     * load answers, and saving before then returns without doing anything.
     */
    private var client: CoachClient? = null

    fun onResume() {
        analyticsInteractor.trackScreen(AnalyticsScreen.EDIT_CLIENT_BANK)
        // This runs on every resume, so values typed before leaving the screen are replaced by the
        // stored ones.
        subscriptions.executeInWith(editCoachClientInteractor.getCurrentClient()) { coachClient ->
            client = coachClient
            val form = view.getBankForm()
            // Null fields show as empty text in the form.
            form.setAccountNumber(coachClient.accountNumber ?: "")
            form.setAccountHolder(coachClient.accountHolder ?: "")
            form.setHolderPlace(coachClient.accountPlace ?: "")
            form.setBicCode(coachClient.bicCode ?: "")
        }
    }

    fun onSaveClicked() {
        val coachClient = client ?: return
        val form = view.getBankForm()
        coachClient.accountNumber = form.accountNumber
        coachClient.accountHolder = form.accountHolder
        // The form's holderPlace is stored in the model's accountPlace.
        coachClient.accountPlace = form.holderPlace
        coachClient.bicCode = form.bicCode
        // view.finish runs only after editClient emits, so the screen closes only once the edit is
        // written.
        subscriptions.executeInWith(editCoachClientInteractor.editClient(coachClient)) { view.finish() }
    }
}
