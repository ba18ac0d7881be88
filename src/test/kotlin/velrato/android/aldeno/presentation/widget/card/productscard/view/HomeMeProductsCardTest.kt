/*
 * Tests the home screen's products card in two ways, both hosted in a GroupOverviewActivity built
 * with Robolectric. The first test takes the activity component's deeplink handler, hands it the
 * products link and checks the browser intent that results, built from the API base, the
 * username_url and the primary club saved in the preferences. The second test points the API base
 * at a MockWebServer that answers only one member's credits, adds the card to the host and polls
 * until its list shows a row. HostedAldeno.apiBase is static state that both tests set and stop
 * clears.
 */
package velrato.android.aldeno.presentation.widget.card.productscard.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.start.HostedAldeno
import java.time.Duration

/**
 * D6: the products card's link opens the member's products ("my services") on the portal through
 * autologin. The card lives on the home screen; its link goes to the deeplink handler that the
 * activity component builds, here for another screen of the app.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMeProductsCardTest {

    @After
    fun stop() {
        // Clears the static API base so the value set by a test does not carry into other tests.
        HostedAldeno.apiBase = null
    }

    @Test
    fun `the products link opens my services for the selected club`() {
        // The host of this base is what the browser intent is expected to use.
        HostedAldeno.apiBase = "http://platform.test"
        VelratoAppBase.prefs.saveEmail("ann@example.com")
        VelratoAppBase.prefs.savePassword("secret")
        // Logged in with e-mail and password.
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        // The username_url "ann" and the primary club 12 become the forward path below.
        VelratoAppBase.prefs.saveString("profile.username_url", "ann")
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
        val host = Robolectric.buildActivity(GroupOverviewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Drops whatever the host's setup started, so the next started activity comes from the
        // deeplink.
        shadowOf(host).clearNextStartedActivities()
        // The cast to DaggerFitnessActivityComponent is what exposes deeplinkHandler on the host's
        // component.
        val deeplinkHandler = (Injector.getActivityComponent(host) as DaggerFitnessActivityComponent).deeplinkHandler()

        // The link the card's overlay hands to the deeplink handler.
        deeplinkHandler.handleDeepLink(Uri.parse("exampleapp://app.example/fitness/myservices/products"), null)
        shadowOf(Looper.getMainLooper()).idle()

        // ExternalActionHandler starts the browser from the context it is given (the application's).
        val next = shadowOf(host).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("platform.test", next.data!!.host)
        // Worked through: username_url "ann" and primary club 12 give
        // "user/ann/myservices/products?user_club=12" as the decoded value of
        // member_information_forward.
        assertEquals("user/ann/myservices/products?user_club=12", next.data!!.getQueryParameter("member_information_forward"))
    }

    @Test
    fun `the card lists the credits the platform holds for the member of the selected club`() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // 12 and 70 in this path are the primary club and member id saved below; every other
            // request gets a 404.
            override fun dispatch(request: RecordedRequest) = if (request.requestUrl!!.encodedPath == "/api/v0/club/12/member/70/credits")
                MockResponse().setBody("""{"result":[{"club_id":12,"member_id":70,"service_type":"spinning","service_name":"Spinning","credit_amount":8,"credit_unlimited":false}]}""")
            else MockResponse().setResponseCode(404)
        }
        server.start()
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
        VelratoAppBase.prefs.saveLong("member.member_id", 70) // as the log-in stores it
        // Turns on the credits feature flag before the card is built.
        VelratoAppBase.prefs.saveBoolean("feature.clients_can_view_credits", true)
        val host = Robolectric.buildActivity(GroupOverviewActivity::class.java).setup().get()
        val card = HomeMeProductsCard(host, Robolectric.buildAttributeSet().build())
        // On screen, so the list binds its rows.
        host.addContentView(card, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Asks the card to refresh its visibility once it is attached to the host's content.
        card.refreshVisibility()
        // This test's server answers only the member's credits under v0 (one Spinning row): anything else would show the card's error.
        val list = card.findViewById<RecyclerView>(R.id.list)
        val end = System.currentTimeMillis() + 30_000
        // Polls in 20 ms steps of looper time and real time until the list has a row; check throws
        // with "no credits shown" once 30 seconds pass.
        while (list.childCount == 0) {
            check(System.currentTimeMillis() < end) { "no credits shown" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(host.getString(R.string.products), card.findViewById<TextView>(R.id.card_title).text.toString())
        // credit_amount 8 is shown as "8x"; the name comes from service_name.
        assertEquals("8x", list.getChildAt(0).findViewById<TextView>(R.id.amount).text.toString())
        assertEquals("Spinning", list.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        // The error view stays hidden, which shows that no request got the 404.
        assertEquals(View.GONE, card.findViewById<View>(R.id.error).visibility)
        server.shutdown()
    }
}
