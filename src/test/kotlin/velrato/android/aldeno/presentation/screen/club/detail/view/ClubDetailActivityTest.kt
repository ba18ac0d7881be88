package velrato.android.aldeno.presentation.screen.club.detail.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import velrato.android.common.domain.db.club.operation.ReplaceClubs
import velrato.android.common.domain.model.club.Club
import velrato.android.aldeno.presentation.screen.club.switcher.view.ClubSwitcherActivity
import velrato.android.start.HostedAldeno
import java.util.concurrent.TimeUnit

/**
 * D3: the club detail shows a club found in the club finder, with the add button only for a club the
 * member is not in yet. (Pressing it shows the loading dialog, whose layout another helper mends.) The map inside the location card does not draw under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
class ClubDetailActivityTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        VelratoAppBase.prefs.saveString("profile.clubs", "|12|")
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
        ReplaceClubs(listOf(club(12, "Fit Utrecht"))).asSingle().toBlocking().value()
    }

    @After
    fun stop() {
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    private fun club(id: Long, name: String) = Club(
        id = id, remoteId = id, urlId = "club-$id", name = name, logoUrl = null, headerUrl = null, imageUrl = null,
        websiteUrl = null, phone = null, domain = "", email = "desk@fit.example", accessLevel = 0, maxMembers = 0, minAge = 0,
        description = null, androidAppId = "", iosAppId = "", openingPeriods = null, timezone = null, countryCode = "NL",
        city = "Utrecht", streetName = "Main street 1", postalCode = null, state = null, region = null, neighborhood = null,
        province = null, gpsLocation = "52.1,5.1", sortOrder = 0, formattedAddress = "Main street 1, Utrecht", lang = "en",
        secondaryName = null, status = 1, services = null, sharedSecret = null, isActive = true, isPrimary = true,
        coachMembership = null, qrCodeProvider = QrCodeProvider.ALDENO
    )

    private fun open(activity: ClubDetailActivity): ClubDetailActivity {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.presenter.club != null) return activity
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun `a club from the finder is shown and only a club the member is not in offers adding`() {
        val app = RuntimeEnvironment.getApplication()
        // The detail screen built for the member's club gives its mapper; the club finder hands in
        // a club the member is not in yet, as PrideRelActivity does.
        val mapper = Robolectric.buildActivity(ClubDetailActivity::class.java, ClubDetailActivity.createIntent(app, null, false))
            .create().get().presenter.clubDetailItemMapper
        // A club from the finder that the member is not in yet.
        val other = mapper.toClubDetailItem(club(40, "Fit Amersfoort"))
        val detail = open(Robolectric.buildActivity(ClubDetailActivity::class.java,
            ClubDetailActivity.createIntent(app, other, false)).setup().get())
        val add = detail.findViewById<View>(R.id.add_club_button)
        assertEquals(40L, detail.presenter.club!!.clubId)
        assertEquals(View.VISIBLE, add.visibility)

        // The member's own club, handed in the same way, offers no adding.
        val own = open(Robolectric.buildActivity(ClubDetailActivity::class.java,
            ClubDetailActivity.createIntent(app, mapper.toClubDetailItem(club(12, "Fit Utrecht")), false)).setup().get())
        assertEquals(View.GONE, own.findViewById<View>(R.id.add_club_button).visibility)
    }

    @Test
    fun `switching club from the member's club opens the switcher for its result`() {
        val app = RuntimeEnvironment.getApplication()
        val detail = open(Robolectric.buildActivity(ClubDetailActivity::class.java,
            ClubDetailActivity.createIntent(app, null, false)).setup().get())
        shadowOf(detail).clickMenuItem(R.id.menu_switch_club)
        val started = shadowOf(detail).nextStartedActivityForResult
        assertEquals(ClubSwitcherActivity::class.java.name, started.intent.component!!.className)
        assertEquals(24, started.requestCode)
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
