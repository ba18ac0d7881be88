/*
 * Offers feedback actions. It loads the current club, shows the options list and then, through
 * ActionDialogClickListener, opens help, composes a bug or feature e-mail, or opens the store
 * page. showFeedbackOptionsDialog must run first because it fills club, which buildFeedbackBody
 * and openHelpPage read. Until then club is null, and the body falls back to fixed club values.
 * All dependencies are field-injected and must be set before any method is called.
 */
package velrato.android.common.presentation.widget.dialog.feedback

import android.app.Activity
import android.os.Build

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.model.club.Club
import velrato.android.common.extensions.runSingleAsync
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.aldeno.pro.teamwave.R

import java.util.Locale

import kotlinx.coroutines.launch

import javax.inject.Inject

class FeedbackOptionsPresenter @Inject constructor() : Presenter() {
    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubRepository: ClubRepository

    /**
     * Null until injectClub completes; cached for use in the mail body and the help-page check.
     */
    var club: Club? = null

    /**
     * Loads the current club for the feedback mail, then lists help, bug report, feature request
     * and app store, in the order ActionDialogClickListener case 0 handles them.
     */
    fun showFeedbackOptionsDialog() {
        // Runs in presenterScope, so the list dialog appears only after the club lookup has
        // returned.
        presenterScope.launch {
            injectClub()
            val items = activity.resources.getStringArray(R.array.feedback_options).toList()
            dialogFactory.createListDialog(items, ActionDialogClickListener(this@FeedbackOptionsPresenter, 0),
                activity.getString(R.string.menu_give_feedback)).show()
        }
    }

    fun openAppStore() {
        externalActionHandler.openPlayStorePage(activity.packageName)
    }

    /**
     * Passing true gives a subject ending in "bug"; passing false gives one ending in "feature
     * request".
     */
    fun sendFeedbackEmail(bug: Boolean) {
        var emailSubject = "Android " + activity.getString(R.string.app_name) + " app "
        emailSubject = if (bug) {
            emailSubject + "bug"
        } else {
            emailSubject + "feature request"
        }

        // Users with an employee club always get the configured support address. All other users
        // get an address picked by device language code; for example, a German locale matches the
        // "de" entry, and any unlisted language gets the international fallback.
        val supportEmailAddress = if (userDetails.hasEmployeeClub()) {
            activity.getString(R.string.support_email)
        } else {
            // Support address by language, the international one as fallback.
            val emailMap = mapOf(
                "nl" to "consumer-support-benelux@fitapp.example",
                "de" to "consumer-support-dach@fitapp.example",
                "fr" to "consumer-support-fr@fitapp.example",
                "es" to "consumer-support-es@fitapp.example",
                "en" to "consumer-support-en@fitapp.example"
            )
            emailMap[Locale.getDefault().language] ?: "consumer-support-international@fitapp.example"
        }

        externalActionHandler.sendEmail(supportEmailAddress, emailSubject, buildFeedbackBody())
    }

    suspend fun injectClub() {
        // Suspends until the repository returns the current club, then stores it for later
        // synchronous reads.
        club = clubRepository.getCurrentClub().runSingleAsync()
    }

    fun buildFeedbackBody(): String {
        var feedbackBody = ""
        // Creating feedback body.

        if (club != null) {
            val currentClub = club!!
            feedbackBody += "Club name: " + currentClub.name + '\n'
            feedbackBody += "Club id: " + currentClub.id + '\n'
        } else {
            feedbackBody += "Club name: FitApp\n"
            feedbackBody += "Club id: 1\n"
        }

        var name = userDetails.firstName
        // A blank first name, or a lone "-", counts as missing. In that case the last name is also
        // left out and "Name: -" is written.
        if (name.trim().isNotEmpty() && "-" != name) {
            name += " " + userDetails.lastName
            feedbackBody += "Name: " + name + '\n'
        } else {
            feedbackBody += "Name: -\n"
        }

        // The lines below add app, OS and device details, so the support mail carries diagnostics
        // without the user typing them.
        feedbackBody += "User id: " + userDetails.profileUserId + '\n'

        feedbackBody += "App name: " + activity.getString(R.string.app_name) + '\n'
        feedbackBody += "App version: " + VelratoAppBase.getInstance().getAppVersion() + '\n'
        feedbackBody += "System version: " + Build.VERSION.RELEASE + '\n'
        feedbackBody += "Device: " + Build.MODEL + '\n'
        feedbackBody += "_____________________________"
        feedbackBody += "\n\n\n\n"

        return feedbackBody
    }

    fun openHelpPage() {
        val helpUrl = activity.getString(R.string.ask_a_question_url)

        // A club with its own address gets an e-mail instead of the help page.
        if (helpUrl.contains("fitapp.example") && club?.neighborhood?.isNotEmpty() == true && !userDetails.hasEmployeeClub()) {
            externalActionHandler.sendEmail(club!!.neighborhood!!, null, buildFeedbackBody())
        } else {
            externalActionHandler.openUrl(helpUrl)
        }
    }
}
