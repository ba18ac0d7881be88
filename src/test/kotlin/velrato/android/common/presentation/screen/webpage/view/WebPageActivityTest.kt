/*
 * Checks WebPageActivity and the routes home's navigator takes to it. The my-services deep link
 * becomes an ACTION_VIEW of the autologin url on the api domain. openAutologinWebPage loads the
 * autologin url inside the screen with the given title. openWebPage adds in_app=1 only for the
 * app's own site. A second test answers the screen's WebChromeClient geolocation prompt according
 * to the runtime permission. Before each test, storeWeightDefinition stores the weight definition
 * that home's progress card reads; the first test also stores a club with storeClub. show builds a
 * WebPageActivity from a started intent and returns it with the url its WebView last loaded.
 */
package velrato.android.common.presentation.screen.webpage.view

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase

/** B5: the account portal ("my services") and the platform's pages, opened through the Navigator and shown by the web page screen. */
@RunWith(RobolectricTestRunner::class)
class WebPageActivityTest {

    /**
     * A getter, so each use fetches the Robolectric application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen as the Navigator's intent opens it; returns the url its web view loads. */
    private fun show(intent: Intent): Pair<WebPageActivity, String?> {
        assertEquals(WebPageActivity::class.java.name, intent.component!!.className)
        // setup runs create, start and resume; the idle then lets any posted load happen before
        // the url is read.
        val page = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get().also { idle() }
        // lastLoadedUrl is null if the web view loaded nothing.
        return page to shadowOf(page.findViewById<WebView>(R.id.in_app_web_view)).lastLoadedUrl
    }


    @Test
    fun `my services opens the account portal signed in, and the web page screen loads the pages the navigator asks for`() {
        // Gives the member club 12 as primary club; that is the user_club value checked in the
        // portal link.
        storeClub()
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        // The stored username_url becomes the user/<username_url>/ part of the forward path
        // checked below.
        VelratoAppBase.prefs.saveString("profile.username_url", "anna-k") // as the user sync stores it (UserDataMapper)
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, false)).setup().get()
        idle()
        // Each call pops one started intent, so this drains everything home started on its own.
        // The next pop is then the deep link's.
        while (shadowOf(home).nextStartedActivity != null) Unit // what home itself opened on start

        // The "my services" link (deep link /fitness/myservices/<service>): the member's portal page, signed in through autologin.
        home.deeplinkHandler.handleDeepLink(Uri.parse("exampleapp://app.example/fitness/myservices/77"), app.packageName)
        idle()
        val portal = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, portal.action)
        // The expected host comes from the same default_domain_api resource, so the check holds
        // whatever domain the build uses.
        val api = Uri.parse(app.getString(R.string.default_domain_api))
        assertEquals(api.host, portal.data!!.host)
        assertEquals("/autologin", portal.data!!.path)
        // The forward path combines username_url, the service id 77 from the link, and the primary
        // club stored by storeClub.
        assertEquals("user/anna-k/myservices/77?user_club=12", portal.data!!.getQueryParameter("member_information_forward"))

        // A platform page in the app: the screen loads the autologin url with the page's title.
        home.navigator.openAutologinWebPage("/shop/offers", "Offers")
        val (page, loaded) = show(shadowOf(home).nextStartedActivity)
        // Builds the expected url the same way: the autologin path on the api domain, with the
        // page path as member_information_forward.
        assertEquals(Uri.parse(app.getString(R.string.default_domain_api)).buildUpon().appendEncodedPath("autologin")
            .appendQueryParameter("member_information_forward", "/shop/offers").build().toString(), loaded)
        assertEquals("Offers", page.findViewById<Toolbar>(R.id.toolbar).title)

        // A page of the app's own website is marked as shown in the app; other sites load as they are.
        home.navigator.openWebPage("https://fitnessapp.example/help", "Help", false)
        // The app's own site gets in_app=1; this url had no query, so it becomes ?in_app=1.
        assertEquals("https://fitnessapp.example/help?in_app=1", show(shadowOf(home).nextStartedActivity).second)
        home.navigator.openWebPage("https://news.example/post?id=3", "News", false)
        // Another host loads unchanged, with its own query kept.
        assertEquals("https://news.example/post?id=3", show(shadowOf(home).nextStartedActivity).second)
    }

    @Test
    fun `a page asking for the location gets it only when the user allows it`() {
        val page = Robolectric.buildActivity(WebPageActivity::class.java, WebPageActivity.createIntent(app, "https://fitnessapp.example/clubs", "Clubs")).setup().get()
        idle()
        // The WebChromeClient the screen installed on its web view.
        val client = shadowOf(page.findViewById<WebView>(R.id.in_app_web_view)).webChromeClient
        val answers = mutableListOf<String>()
        // Each answer is recorded as "origin allow retain", so both prompts can be compared in
        // order at the end.
        val ask = { client.onGeolocationPermissionsShowPrompt("https://fitnessapp.example") { origin, allow, retain -> answers += "$origin $allow $retain" } }
        ask() // the user denies
        // The first prompt made the screen request a runtime permission; the shadow keeps its
        // request code and permissions.
        val asked = shadowOf(page).lastRequestedPermission
        // Answers the request as the user denying every permission in it.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        // Grants the same permissions at the application level, so the second prompt finds them
        // already held.
        shadowOf(app).grantPermissions(*asked.requestedPermissions) // allowed later in the system settings
        ask()
        idle()
        // Denied and not kept the first time; allowed and kept the second time.
        assertEquals(listOf("https://fitnessapp.example false false", "https://fitnessapp.example true true"), answers)
    }

    /** The weight metric's definition, as the login sync stores it: home's progress card reads it. */
    @org.junit.Before
    fun storeWeightDefinition() = kotlinx.coroutines.runBlocking {
        // runBlocking waits until the definition is written, so home finds it when it starts.
        velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions(listOf(
            velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition("weight", "Weight",
                velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition.UnitType.WEIGHT,
                "kg", "lbs", 1, 400, velrato.android.common.presentation.widget.picker.Increment(0.1f, "%.1f"), false, false))).execute()
        // JUnit needs @Before methods to return void; ending the block with Unit makes runBlocking
        // return Unit.
        Unit
    }
}

/** The member's club row and primary club, as the login sync's club download stores them. */
private fun storeClub() {
    // The mapper's sub-mappers are assigned by hand before fromJsonModel turns the JSON model into
    // a club.
    val club = velrato.android.common.domain.model.club.ClubMapper().apply {
        clubFeatureMapper = velrato.android.common.domain.model.club.feature.ClubFeatureMapper()
        clubSubscribedContentMapper = velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper()
    }.fromJsonModel(
        velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel().apply { id = 12; name = "Club Twelve"; url_id = "club12" })
    // toBlocking().value() waits until the club row is written.
    velrato.android.common.domain.db.club.operation.ReplaceClubs(listOf(club)).asSingle().toBlocking().value()
    // Matches the club id 12 above, so the club row and the primary club agree.
    VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
}
