/*
 * Starts the web schedule screen with the extras the app's navigation passes, lets the main looper
 * run, then finds the WebView in the view tree and checks the URL that Robolectric recorded as its
 * last load. The platform host comes from the shared `HostedAldeno.apiBase`, which the test sets
 * and the `@After` method clears, so later tests do not inherit it.
 */
package velrato.android.aldeno.presentation.screen.schedule.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.start.HostedAldeno

/** D2: the web schedule opens the club's classes page through the platform's autologin. */
@RunWith(RobolectricTestRunner::class)
class ScheduleWebviewActivityTest {

    @After
    fun stop() {
        // Runs even when the test fails, so the test host never leaks into other test classes in
        // the same process.
        HostedAldeno.apiBase = null
    }

    @Test
    fun `the web schedule loads the club's classes through autologin`() {
        HostedAldeno.apiBase = "http://platform.test"
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
        val app = RuntimeEnvironment.getApplication()
        // As Navigator.openScheduleWebview builds it.
        val activity = Robolectric.buildActivity(ScheduleWebviewActivity::class.java, Intent(app, ScheduleWebviewActivity::class.java)
            .putExtra("extra_schedule_id", null as String?)
            .putExtra("extra_schedule_open_on_date", Timestamp.now())).setup().visible().get()
        // Drains work queued on the main thread after setup, so any page load the screen posts has
        // happened before the URL is read.
        shadowOf(Looper.getMainLooper()).idle()

        val webView = find(activity.window.decorView)!!
        val url = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("platform.test", url.host)
        assertEquals("/autologin", url.path)
        // Expected shape: a path starting with /classes whose query holds pref_club=12, where 12
        // is the primary club saved above. The forward value is the assertion message, so a
        // failure shows what was sent.
        val forward = url.getQueryParameter("member_information_forward")!!
        assertEquals(forward, true, forward.startsWith("/classes") && forward.contains("pref_club=12"))
    }

    private fun find(view: View): WebView? {
        if (view is WebView) return view
        // Depth-first search that returns the first WebView it meets; a tree with none gives null,
        // and the `!!` at the call then fails the test.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
}
