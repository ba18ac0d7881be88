/*
 * Checks how links that the system hands to the app are routed by a running HomeActivity. open()
 * sends an ACTION_VIEW intent the way the system would: it first confirms that the manifest
 * resolves the link to HomeActivity, delivers it as a new intent, and returns the next activity
 * the home starts. The @Before method stores the weight definition for every test, and storeClub
 * plus the stored log-in make the home start logged in. The logged-out test instead builds the
 * home straight from the link intent and expects the log-in screen.
 */
package velrato.android.aldeno.presentation.navigation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import velrato.android.aldeno.presentation.screen.access.cma.view.CmaAccessActivity
import velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailActivity
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity
import velrato.android.aldeno.presentation.screen.settings.main.view.SettingsActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity

/** B4: links the system hands to the app (ACTION_VIEW), routed by HomeActivity through the DeeplinkHandler. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkHandlerTest {

    /**
     * A getter, so every use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * BROWSABLE plus setPackage limit resolution to this app's activities that accept links from a
     * browser.
     */
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)

    /** Opens the link the way Android does: the manifest picks the screen, a running (singleTask) home gets it as a new intent. */
    private fun ActivityController<HomeActivity>.open(link: String): Intent {
        val intent = view(link)
        // The link is the failure message, so a manifest filter that no longer catches a link
        // names that link.
        assertEquals(link, HomeActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // newIntent delivers the intent to the running home, as the system does for a singleTask
        // activity.
        newIntent(intent)
        shadowOf(Looper.getMainLooper()).idle()
        // Fails with the link in the message when the home started nothing.
        return shadowOf(get()).nextStartedActivity ?: error("nothing opened for $link")
    }

    /**
     * Null for an intent without a component, such as an implicit ACTION_VIEW.
     */
    private fun Intent.screen() = component?.className


    /** The weight metric's definition, as the login sync stores it: home's progress card reads it. */
    @org.junit.Before
    fun storeWeightDefinition() = kotlinx.coroutines.runBlocking {
        velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions(listOf(
            velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition("weight", "Weight",
                velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition.UnitType.WEIGHT,
                "kg", "lbs", 1, 400, velrato.android.common.presentation.widget.picker.Increment(0.1f, "%.1f"), false, false))).execute()
        // Ending on Unit makes runBlocking, and so the function, return Unit, which compiles to
        // the void method JUnit needs for @Before.
        Unit
    }

    @Test
    fun `app links open their screens with their ids and web links open in the app or the browser`() {
        storeClub()
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, false)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains the activities the home started while starting up, so each open() below sees only
        // what its link started.
        while (shadowOf(home.get()).nextStartedActivity != null) Unit // what home itself opened on start

        val group = home.open("exampleapp://app.example/fitness/group/12")
        assertEquals(GroupDetailActivity::class.java.name, group.screen())
        // The id in the path travels as an int extra: group/12 gives 12, and -1 would mean the
        // extra is missing.
        assertEquals(12, group.getIntExtra("extra_group_id", -1))
        assertEquals(GroupOverviewActivity::class.java.name, home.open("exampleapp://app.example/fitness/group/all").screen())
        assertEquals(SettingsActivity::class.java.name, home.open("exampleapp://app.example/fitness/settings").screen())

        // A web link of the platform maps to the same screen: groupid/5 gives group id 5.
        val webGroup = home.open("https://fitapp.example/community/groupid/5/stream")
        assertEquals(GroupDetailActivity::class.java.name, webGroup.screen())
        assertEquals(5, webGroup.getIntExtra("extra_group_id", -1))

        // A page of the platform's website opens in the app, signed in through the autologin page.
        val page = home.open("https://fitapp.example/shop/offers")
        assertEquals(WebPageActivity::class.java.name, page.screen())
        val pageUrl = Uri.parse(page.getStringExtra("extra_url"))
        // The page is reached through the API domain's autologin path, with the original path
        // (/shop/offers) in member_information_forward, so it opens signed in.
        assertEquals(Uri.parse(app.getString(R.string.default_domain_api)).host, pageUrl.host)
        assertEquals("/autologin", pageUrl.path)
        assertEquals("/shop/offers", pageUrl.getQueryParameter("member_information_forward"))

        // Other sites (e.g. a club tile's link): in the app, or in the browser when the link asks for it.
        val other = home.get().deeplinkHandler
        // handleWebUrl is called directly, without open(), because these sites are not resolved by
        // the manifest.
        other.handleWebUrl("https://news.example/post?id=3", null)
        val inApp = shadowOf(home.get()).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, inApp.screen())
        assertEquals("https://news.example/post?id=3", inApp.getStringExtra("extra_url"))
        other.handleWebUrl("https://news.example/post?open_outside_app=1", null)
        // The browser intent may be started from the application or from the activity, so both
        // queues are checked.
        val outside = shadowOf(app).nextStartedActivity ?: shadowOf(home.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://news.example/post?open_outside_app=1", outside.dataString)
    }


    @Test
    fun `an app link while logged out opens the log-in screen instead`() {
        // Nothing is stored in prefs, so this home starts logged out with the link as its launch
        // intent.
        val home = Robolectric.buildActivity(HomeActivity::class.java, view("exampleapp://app.example/fitness/group/12")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence stops at the first null, so this takes every activity started so far.
        val started = generateSequence { shadowOf(home.get()).nextStartedActivity }.toList()
        assertTrue(started.none { it.screen() == GroupDetailActivity::class.java.name })
        // single fails if the log-in screen was started zero or several times.
        val access = started.single { it.screen() == CmaAccessActivity::class.java.name }
        assertEquals(app.getString(R.string.login_required_message), access.getStringExtra("extra_logged_message"))
    }
}

/** The member's club row and primary club, as the login sync's club download stores them. */
private fun storeClub() {
    val club = velrato.android.common.domain.model.club.ClubMapper().apply {
        clubFeatureMapper = velrato.android.common.domain.model.club.feature.ClubFeatureMapper()
        clubSubscribedContentMapper = velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper()
    }.fromJsonModel(
        velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel().apply { id = 12; name = "Club Twelve"; url_id = "club12" })
    velrato.android.common.domain.db.club.operation.ReplaceClubs(listOf(club)).asSingle().toBlocking().value()
    VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
}
