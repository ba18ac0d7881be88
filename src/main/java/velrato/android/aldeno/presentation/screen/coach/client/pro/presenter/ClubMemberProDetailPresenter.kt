/*
 * Runs a screen for viewing and editing a coached client's Pro period. loadProData must come
 * first: it sets the lateinit view and coachClient, decides isPro, and seeds startDate and endDate
 * through updateStartDate and updateEndDate, which also refresh the view. The date picker, the
 * limit calculation and the period summary all read those two calendars. saveUpdatedProStatus
 * turns them into timestamps and chains the interactor calls, then reports the result to the view.
 * Save subscriptions are collected in subscriptions.
 */
package velrato.android.aldeno.presentation.screen.coach.client.pro.presenter

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.screen.coach.client.pro.model.CoachClientUpdateProInteractor

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

import rx.Single
import rx.subscriptions.CompositeSubscription

class ClubMemberProDetailPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var coachClientUpdateProInteractor: CoachClientUpdateProInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View
    lateinit var coachClient: CoachClient
    /**
     * This value picks the save branch: true keeps or edits the Pro period, and false ends it.
     */
    var isPro = false

    var startDate: Calendar = Calendar.getInstance()
    /**
     * Null means there is no end date, and updateEndDate hides the end date field in that case.
     */
    var endDate: Calendar? = null

    val subscriptions = CompositeSubscription()

    /**
     * The start is not checked against endDate here; only the end picker limit uses it.
     */
    fun updateStartDate(start: Calendar) {
        this.startDate = start
        view.setStartDateText(start.time)
    }

    /**
     * A null end clears the text and hides the end date, while a non-null end shows its selector.
     */
    fun updateEndDate(end: Calendar?) {
        this.endDate = end
        view.setEndDateText(end?.time)
        if (end == null) {
            view.hideEndDate()
        } else {
            view.showEndDateSelector()
        }
    }

    /**
     * Gives the earliest allowed end date: one day after whichever is later, the start or now. For
     * example, a start 3 days ahead gives a limit 4 days ahead, while a start in the past gives
     * now plus 1 day.
     */
    fun getEndDateLimit(): Timestamp {
        if (startDate.after(Calendar.getInstance())) {
            val oneDayAfterStartDate = Calendar.getInstance()
            oneDayAfterStartDate.timeInMillis = startDate.timeInMillis
            oneDayAfterStartDate.add(Calendar.DAY_OF_YEAR, 1)

            return Timestamp.fromMillis(oneDayAfterStartDate.timeInMillis)
        } else {
            val tomorrow = Calendar.getInstance()
            tomorrow.add(Calendar.DAY_OF_YEAR, 1)

            return Timestamp.fromMillis(tomorrow.timeInMillis)
        }
    }

    fun showDatePickers() {
        // A local copy lets the nullable property smart-cast to non-null.
        val endDate = endDate
        if (endDate != null) {
            view.showDatePicker(endDate, getEndDateLimit())
        } else {
            // With no end date set, the picker opens at the limit date itself.
            val endDateLimit = getEndDateLimit()

            val today = Calendar.getInstance()
            today.timeInMillis = endDateLimit.toMillis()
            view.showDatePicker(today, endDateLimit)
        }
    }

    fun saveUpdatedProStatus() {
        view.showLoadingIndicator()

        val onSuccess = { _: Boolean ->
            view.hideLoadingIndicator()
            view.showSaveSuccess()
        }
        val onError = { _: Throwable ->
            view.hideLoadingIndicator()
            view.showSaveError()
        }

        val interactor = coachClientUpdateProInteractor
        val client = this.coachClient
        val start = this.startDate
        val end = this.endDate
        // A start in the past is replaced by the current time, so a start of yesterday is saved as
        // now.
        val proStart = if (start.before(Calendar.getInstance())) Timestamp.now() else Timestamp.fromMillis(start.timeInMillis)
        val proEnd = if (end != null) Timestamp.fromMillis(end.timeInMillis) else null

        // In the Pro branch, the client is saved as it is, then given the new dates, sent to the
        // server, and saved again, so the first save stores the old dates. In the other branch,
        // updateProStatus ends Pro and sends the request before the save. Single.just(false) only
        // starts each chain, and its value is ignored.
        val observable = if (isPro) {
            Single.just(false).flatMap { interactor.saveProStatus(client) }
                    .flatMap {
                        client.proStart = proStart
                        client.proEnd = proEnd
                        interactor.requestProUpdate(client)
                    }
                    .flatMap { interactor.saveProStatus(client) }
        } else {
            Single.just(false).flatMap { interactor.updateProStatus(client) }
                    .flatMap { interactor.saveProStatus(client) }
        }

        // onSuccess receives the true emitted by the final saveProStatus, and any failure along
        // the chain goes to onError.
        subscriptions.add(observable.applySchedulers()
                .subscribe(onSuccess, onError)
        )
    }

    fun showProPeriod() {
        val startDate = this.startDate
        val endDate = this.endDate
        // The shown period ends the day before endDate, so an end on day N is shown as day N-1.
        val dayBeforeEndDate = if (endDate != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = endDate.timeInMillis
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            calendar
        } else {
            null
        }
        // The updated argument is the current time, not a stored modification time.
        view.showProPeriod(
                startDate,
                Timestamp.now(),
                if (dayBeforeEndDate != null) Timestamp.fromMillis(dayBeforeEndDate.timeInMillis) else null
        )
    }

    /**
     * The view is stored before the coroutine starts. If no client is found, nothing is shown and
     * coachClient stays uninitialized, so later calls that read it would throw.
     */
    fun loadProData(view: View) {
        this.view = view
        presenterScope.launch {
            val coachClient = coachClientRepository.findByLocalMemberId(view.getClubMemberId())
            if (coachClient != null) {
                this@ClubMemberProDetailPresenter.coachClient = coachClient
                val screenView = this@ClubMemberProDetailPresenter.view

                // The picture comes from shared preferences, not from the loaded client.
                screenView.showPicture(VelratoAppBase.prefs.getString("selected_coach_client.picture", ""))

                // A Pro status that starts in the future counts as Pro as well
                isPro = coachClient.isPro || coachClient.proStart?.isInFuture() == true

                if (isPro) {
                    screenView.showProFields()
                    screenView.showProDetails()
                    screenView.showStartDateSelector()

                    val proStart = coachClient.proStart
                    // A Pro client with no stored start shows today's date as the start.
                    updateStartDate(proStart?.toCalendar() ?: Calendar.getInstance())

                    val proEnd = coachClient.proEnd
                    updateEndDate(proEnd?.toCalendar())
                } else {
                    screenView.hideProFields()
                    screenView.hideProStatus()
                    screenView.showNoProMessage()

                    // A client who is not Pro starts from now with no end date, which also hides
                    // the end date field.
                    val now = Calendar.getInstance()
                    updateStartDate(now)
                    updateEndDate(null)
                }
            }
        }
    }

    interface View {

        fun getClubMemberId(): Long

        fun showProDetails()
        fun hideProFields()
        fun showNoProMessage()
        fun hideProStatus()
        fun hideContent()
        fun showDatePicker(date: Calendar, limit: Timestamp)
        fun showStartDateSelector()
        fun showEndDateSelector()
        fun hideEndDate()
        fun showSaveError()
        fun showSaveSuccess()
        fun showContent()
        fun showLoadingIndicator()
        fun hideLoadingIndicator()
        fun showPicture(picture: String)
        fun setStartDateText(startDate: Date?)
        fun setEndDateText(endDate: Date?)
        fun showProPeriod(start: Calendar, updated: Timestamp, end: Timestamp?)
        fun hideProPeriod()
        fun showProFields()
        fun hideEndDateSelector()
        fun hideProDetails()
        fun showLoadingIndicator2()
        fun showStartOnDateDialog(selectedDate: Calendar, minimumDate: Timestamp, endDate: Timestamp?)
        fun showEndDateDialog(startDate: Calendar, minimumDate: Timestamp)
    }
}
