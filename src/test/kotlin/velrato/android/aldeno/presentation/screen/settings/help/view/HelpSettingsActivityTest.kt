/*
 * Stores a club and a basic log-in, opens the help screen, then taps the question row and the
 * problem-report row in turn and checks the intent each one starts. The help page must open as a
 * VIEW of the configured URL, and the report must be a mailto SENDTO with one support address and
 * a subject ending in "bug".
 */
package velrato.android.aldeno.presentation.screen.settings.help.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import java.time.Duration

/** K5: help opens the help pages in the browser and writes a problem report to support by e-mail. */
@RunWith(RobolectricTestRunner::class)
class HelpSettingsActivityTest {

    /**
     * A getter, so every use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun Activity.tap(id: Int): Intent {
        // Lets a second of looper time pass before clicking, so the click is treated as a separate
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Checks intents started through the application first, then through the activity. Reading
        // one removes it, so the second tap cannot see the first tap's intent. If neither has an
        // intent, the test fails with "nothing opened".
        return shadowOf(app).nextStartedActivity ?: shadowOf(this).nextStartedActivity ?: error("nothing opened")
    }


    @Test
    fun `ask a question opens the help page and report a problem writes to support`() {
        storeClub()
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        val help = Robolectric.buildActivity(HelpSettingsActivity::class.java, Intent(app, HelpSettingsActivity::class.java)).setup().get()

        val page = help.tap(R.id.ask_a_question_item)
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(app.getString(R.string.ask_a_question_url), page.dataString)

        val mail = help.tap(R.id.report_problem_item)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // `single()` also requires EXTRA_EMAIL to hold exactly one address.
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single().startsWith("consumer-support-"))
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith("bug"))
    }
}

/** The member's club row and primary club, as the login sync's club download stores them. */
private fun storeClub() {
    val club = velrato.android.common.domain.model.club.ClubMapper().apply {
        clubFeatureMapper = velrato.android.common.domain.model.club.feature.ClubFeatureMapper()
        clubSubscribedContentMapper = velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper()
    }.fromJsonModel(
        velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel().apply { id = 12; name = "Club Twelve"; url_id = "club12" })
    // Blocks until the club row is stored, so the screen finds it when it opens.
    velrato.android.common.domain.db.club.operation.ReplaceClubs(listOf(club)).asSingle().toBlocking().value()
    // Points the member's primary club at the stored row with id 12.
    VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
}
