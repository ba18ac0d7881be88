/*
 * Checks the account number typed into the bank form with a remote IBAN validation request and
 * mirrors the answer on the form as a valid or invalid marker plus the returned BIC. Each call
 * reads the account number as it stands at that moment.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo

import velrato.android.common.domain.ibanvalidation.IbanValidationRequester
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.base.Presenter
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ClientBankInfoPresenter @Inject constructor() :
    Presenter() {

    interface View {
        val accountNumber: String
        val accountHolder: String
        val holderPlace: String
        val bicCode: String
        fun setBicCode(bicCode: String)
        fun showInvalidIban()
        fun showValidIban()
    }

    @Inject
    lateinit var ibanValidationRequester: IbanValidationRequester

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    fun validateIban() {
        // Clearing first drops any earlier check still running, so a slower stale response cannot
        // overwrite the result for the latest input.
        subscriptions.clear()
        subscriptions.add(
            ibanValidationRequester.getIbanValidationResponse(view.accountNumber)
                .subscribeIoObserveMainSingle()
                .subscribeLogged { response ->
                    if (response.success) {
                        if (response.valid) {
                            view.showValidIban()
                        } else {
                            view.showInvalidIban()
                        }
                        // The BIC is written for both valid and invalid IBANs as long as success
                        // is true; when success is false nothing on the form changes.
                        view.setBicCode(response.bic)
                    }
                }
        )
    }
}
