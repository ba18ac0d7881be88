/*
 * Presenter for a club member's credit detail screen. On attach it reads the credit from the view,
 * picks which edit controls to show from the unlimited flag and the add/subtract permission, then
 * loads the past year of credit history in a coroutine. The pending edit lives in creditChange and
 * selectedDate, which updateCreditDisplay and saveChanges read. attachView must run before the
 * other methods because it sets the lateinit view and credit. saveChanges sends the change through
 * the edit interactor's requester and finishes the view on a successful response.
 */
package velrato.android.aldeno.presentation.screen.coach.credit.presenter

import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItem
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.screen.coach.credit.model.ClubMemberCreditEditInteractor
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.abs

class ClubMemberCreditDetailPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var memberPermissionsRepository: MemberPermissionsRepository
    @Inject
    lateinit var clubMemberCreditEditInteractor: ClubMemberCreditEditInteractor
    @Inject
    lateinit var clubMemberCreditApiRequester: ClubMemberCreditApiRequester
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View
    lateinit var credit: ClubMemberCredit

    /**
     * Signed pending delta, not yet saved: positive adds credits, negative subtracts, zero means
     * no edit. With creditAmount 10 and creditChange -3, the balance shown is 7.
     */
    var creditChange = 0
    /**
     * Stays null until a caller sets it; showDate then falls back to the current time, and
     * saveChanges sends no date.
     */
    var selectedDate: Calendar? = null

    fun attachView(view: View) {
        this.view = view
        credit = view.credit

        view.showMemberName(credit.serviceName)

        // For unlimited credits this branch shows no balance or history panel, but the history
        // request below still runs.
        if (credit.creditUnlimited) {
            view.hideAddButton()
            view.hideChangeInput()
            view.hideSubmitButton()
        } else {
            // Editing controls depend on the member's permission to add or subtract credits.
            if (memberPermissionsRepository.hasPermission(MemberPermissionsOption.ADD_OR_SUBTRACT_CREDITS)) {
                view.showAddButton()
                view.showChangeInput()
                view.showSubmitButton()
            } else {
                view.hideAddButton()
                view.hideChangeInput()
                view.showNoPermissionMessage()
            }

            view.showHistoryPanel()
            updateCreditDisplay()
        }

        // Runs in presenterScope. Any exception from the request is passed to the view as its
        // message text through showError.
        presenterScope.launch {
            try {
                // History of the past year
                val fromDate = Timestamp.Factory.startOfDayOffset(-365)
                // fromDate is the start of the day 365 days before today, so only the last year of
                // entries is requested.
                val history = clubMemberCreditApiRequester.getCreditHistory(
                    credit.clubId,
                    credit.memberId,
                    credit.serviceType,
                    fromDate
                )

                if (history.isEmpty()) {
                    view.showEmptyHistory()
                } else {
                    view.showCreditHistory(history)
                }
            } catch (t: Throwable) {
                view.showError(t.message ?: "")
            }
        }
    }

    fun updateCreditDisplay() {
        view.resetBalanceView()
        // Previews the balance after the pending change; with an amount of 10 and a change of 5 it
        // shows 15.
        view.showBalance(credit.creditAmount + creditChange)

        // Chooses labels and states by the sign of creditChange: positive, negative, or zero.
        when {
            creditChange > 0 -> {
                view.showChangeInput()
                view.showIncreaseAmount(creditChange)

                view.showAddedLabel()

                view.showCreditDetails()

                view.showConfirmation()
                view.showPositiveHint()
            }

            creditChange < 0 -> {
                view.showChangeInput()
                // The decrease is passed as a magnitude, so a change of -4 is shown as 4.
                view.showDecreaseAmount(abs(creditChange))
                view.showChangeSection()

                view.showSubtractedLabel()
                view.showConfirmation()

                view.showDoneState()
            }

            else -> {
                // With no change the input is hidden and the section ends up shown again, since
                // showChangeSection runs after hideChangeSection.
                view.hideChangeInput()
                view.hideChangeSection()
                view.showChangeSection()

                view.showCreditDetails()
                view.showNeutralState()
                view.showDoneState()
            }
        }
    }

    fun saveChanges() {
        presenterScope.launch {
            try {
                view.showProgress()

                // Converts the chosen calendar to a Timestamp through its epoch millis; null when
                // no date was picked.
                val date: Timestamp? = selectedDate?.let {
                    Timestamp.Factory.fromMillis(it.timeInMillis)
                }

                // A date is only sent along when credits are added
                val response = if (creditChange > 0) {
                    // view.description is read at save time, so it holds whatever the user typed
                    // up to that moment.
                    clubMemberCreditEditInteractor.clubMemberCreditApiRequester.modifyCredit(credit, creditChange, view.description, date)
                } else {
                    clubMemberCreditEditInteractor.clubMemberCreditApiRequester.modifyCredit(credit, creditChange, view.description, null)
                }
                // Progress is hidden before the response is checked, so both outcomes leave no
                // spinner.
                view.hideProgress()
                if (response.isSuccessful) {
                    view.finish()
                } else {
                    view.showSaveError()
                }
            } catch (t: Throwable) {
                // A thrown exception shows the same save error as an unsuccessful response.
                view.hideProgress()
                view.showSaveError()
            }
        }
    }

    fun showDate() {
        // The current-time fallback is only shown; selectedDate is not updated here.
        val timeCalendar = if (selectedDate != null) selectedDate!! else {
            with(Timestamp.Factory.now()) {
                toCalendar(this)
            }
        }
        view.showDate(timeCalendar)
    }

    /**
     * Contract the screen implements. The presenter reads credit and description from it and
     * drives all visibility through its show and hide calls.
     */
    interface View {

        val credit: ClubMemberCredit
        val dateFormat2: DateFormat?

        fun showMemberName(name: String)
        fun showBalance(balance: Int)

        fun showAddedLabel()
        fun showSubtractedLabel()
        fun showNeutralState()
        fun showPositiveHint()
        fun showDoneState()

        fun showConfirmation()

        fun showIncreaseAmount(increase: Int)
        fun showDecreaseAmount(decrease: Int)

        fun resetBalanceView()

        fun showDate(date: Calendar)
        val description: String
        fun showProgress()
        fun hideProgress()
        fun showAddButton()
        fun hideAddButton()
        fun showSubmitButton()
        fun hideSubmitButton()
        fun showChangeInput()
        fun hideChangeInput()
        fun showChangeSection()
        fun hideChangeSection()

        fun showEmptyHistory()

        fun showNote(note: String?)

        fun showHistoryPanel()

        fun showCreditHistory(history: List<ClubMemberCreditHistoryItem>)

        fun showNoPermissionMessage()

        fun showCreditDetails()

        fun showError(message: String)

        fun showSaveError()

        fun finish()
    }
}
