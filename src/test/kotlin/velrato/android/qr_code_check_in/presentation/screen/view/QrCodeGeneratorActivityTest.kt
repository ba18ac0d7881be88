/*
 * Opens QrCodeGeneratorActivity against seeded prefs and one stored primary club, then checks the
 * code image and the title. showCheckInCode does the seeding, starts the activity with the extras
 * a deep link would pass, and polls until the ImageView has a drawable. The second test swaps
 * RxJava's computation scheduler for a TestScheduler, so the 15-second refresh can be stepped by
 * hand instead of waited for. The hook is reset in finally, so later tests get the normal
 * scheduler back.
 */
package velrato.android.qr_code_check_in.presentation.screen.view

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import velrato.android.common.domain.db.club.operation.ReplaceClubs
import velrato.android.common.domain.model.club.Club
import java.util.concurrent.TimeUnit

/** D4: the member's check-in QR code is made for the primary club and shown with the club's name. */
@RunWith(RobolectricTestRunner::class)
class QrCodeGeneratorActivityTest {

    /**
     * Builds a primary club that uses the ALDENO QR provider, with id doubling as remoteId.
     */
    private fun club(id: Long, name: String) = Club(
        id = id, remoteId = id, urlId = "club-$id", name = name, logoUrl = null, headerUrl = null, imageUrl = null,
        websiteUrl = null, phone = null, domain = "", email = null, accessLevel = 0, maxMembers = 0, minAge = 0,
        description = null, androidAppId = "", iosAppId = "", openingPeriods = null, timezone = null, countryCode = "NL",
        city = "Utrecht", streetName = "Main street 1", postalCode = null, state = null, region = null, neighborhood = null,
        province = null, gpsLocation = "52.1,5.1", sortOrder = 0, formattedAddress = "Main street 1, Utrecht", lang = "en",
        secondaryName = null, status = 1, services = null, sharedSecret = null, isActive = true, isPrimary = true,
        coachMembership = null, qrCodeProvider = QrCodeProvider.ALDENO
    )

    /** Opens the check-in code for the primary club "Fit Utrecht" and waits until the code is drawn. */
    private fun showCheckInCode(): QrCodeGeneratorActivity {
        VelratoAppBase.prefs.saveEmail("ann@example.com")
        VelratoAppBase.prefs.savePassword("secret")
        // Logged in with e-mail and password.
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        // The primary club id matches the club stored below, which is where the shown title comes
        // from.
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
        VelratoAppBase.prefs.saveLong("member.member_id", 3301)
        // toBlocking waits for the write to finish before the activity starts reading clubs.
        ReplaceClubs(listOf(club(12, "Fit Utrecht"))).asSingle().toBlocking().value()

        val app = RuntimeEnvironment.getApplication()
        // As DeeplinkHandler opens it for /fitness/club/qrcheckin.
        val activity = Robolectric.buildActivity(QrCodeGeneratorActivity::class.java, Intent(app, QrCodeGeneratorActivity::class.java)
            .putExtra(QrCodeGeneratorActivity.USE_CLUB_MEMBER_ID, false)
            .putExtra(QrCodeGeneratorActivity.QR_CODE_SIZE, 60)).setup().get()
        // The drawable arrives asynchronously. return@repeat only ends the current round, so all
        // 600 rounds idle the main looper, and the 50 ms sleep stops once the drawable is set.
        val qr = activity.findViewById<ImageView>(R.id.qr_code)
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (qr.drawable != null) return@repeat
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun `the check-in code is shown for the primary club`() {
        val activity = showCheckInCode()
        // The title is the stored club's name.
        assertEquals("Fit Utrecht", activity.title.toString())
        assertNotNull(activity.findViewById<ImageView>(R.id.qr_code).drawable)
    }

    @Test
    fun `the check-in code is made anew every 15 seconds while the screen stays open`() {
        val clock = TestScheduler()
        // Every computation-scheduler lookup now gets the TestScheduler, so the 15 s timer fires
        // only when this clock is advanced.
        RxJavaHooks.setOnComputationScheduler { clock }
        try {
            val qr = showCheckInCode().findViewById<ImageView>(R.id.qr_code)
            repeat(2) {
                // Each round keeps the current drawable, idles, moves the clock 15 s and idles
                // again so the new code is posted. Two rounds cover refreshes at 15 s and 30 s.
                val shown = qr.drawable
                assertNotNull(shown)
                shadowOf(Looper.getMainLooper()).idle()
                clock.advanceTimeBy(15, TimeUnit.SECONDS)
                shadowOf(Looper.getMainLooper()).idle()
                // assertNotSame compares references, so a newly built drawable passes even if it
                // shows the same code.
                assertNotSame("refresh ${it + 1}", shown, qr.drawable)
            }
        } finally {
            RxJavaHooks.reset()
        }
    }
}
