/*
 * Shows the selected client's personal data in ClientBasicInfoView and saves changes back to it.
 * onResume loads the client, fills the view and converts the stored birthday string to a Date.
 * onSaveClicked validates through verifyStep, copies trimmed values, the locale's language, the
 * gender when the club shows it, and the birthday formatted back to a string. It then stores the
 * client with editClient and finishes.
 */
package velrato.android.aldeno.presentation.screen.coach.client.edit.presenter

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.executeInWith
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.screen.coach.client.edit.model.EditCoachClientInteractor
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import rx.subscriptions.CompositeSubscription
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Edits the basic info of the selected client in the form shared with the add-client flow.
 */
class EditClientBasicInfoPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var editCoachClientInteractor: EditCoachClientInteractor

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    lateinit var view: ClientBasicInfoView

    val subscriptions = CompositeSubscription()

    /**
     * Kept from the last load and changed in place on save; null until the load answers, so an
     * early save does nothing.
     */
    private var client: CoachClient? = null

    fun onResume() {
        analyticsInteractor.trackScreen(AnalyticsScreen.EDIT_CLIENT_BASIC_INFO)
        subscriptions.executeInWith(editCoachClientInteractor.getCurrentClient()) { coachClient ->
            client = coachClient
            view.setFirstName(coachClient.firstName)
            view.setLastName(coachClient.lastName)
            view.setEmail(coachClient.email ?: "")
            view.setPhoneNumber(coachClient.phoneMobile ?: "")
            // A null gender leaves the view's current selection unchanged.
            coachClient.gender?.let { view.setGender(it) }
            // Birthdays are stored as English day-month-year strings.
            coachClient.birthday?.let { birthday ->
                try {
                    // Parsed with the same DateFormat and English locale that onSaveClicked writes
                    // with, so a saved birthday reads back as the same date.
                    SimpleDateFormat(DateFormatter.DateFormat._01_01_1970_HYPHENATED.format, Locale.ENGLISH)
                        .parse(birthday)
                        ?.let { view.setBirthDate(it) }
                } catch (e: ParseException) {
                    // An unreadable birthday leaves the field empty.
                }
            }
        }
    }

    fun onSaveClicked() {
        val coachClient = client ?: return
        // A non-null result from verifyStep means the input failed validation; nothing is written
        // and the screen stays open.
        if (view.verifyStep() != null) {
            return
        }
        // Values are trimmed, so "  Ann " is stored as "Ann".
        coachClient.firstName = view.getFirstName().trim()
        coachClient.lastName = view.getLastName().trim()
        coachClient.email = view.getEmail().trim()
        coachClient.phoneMobile = view.getPhoneNumber().trim()
        // Only the language code is kept; for example, a Locale of nl_NL stores "nl".
        coachClient.language = view.getLocale().language
        // When the club hides gender options, the stored gender keeps its value instead of being
        // overwritten by the view.
        if (!clubFeatures.isGenderOptionsHidden) {
            coachClient.gender = view.getGender()
        }
        // A cleared birth date stores null and removes the birthday. Otherwise the Date's millis
        // become a Timestamp, formatted in English with the same format onResume parses.
        coachClient.birthday = view.getBirthDate()?.let {
            dateFormatter.formatEnglish(DateFormatter.DateFormat._01_01_1970_HYPHENATED, Timestamp.Factory.fromMillis(it.time))
        }
        subscriptions.executeInWith(editCoachClientInteractor.editClient(coachClient)) { view.finish() }
    }
}
