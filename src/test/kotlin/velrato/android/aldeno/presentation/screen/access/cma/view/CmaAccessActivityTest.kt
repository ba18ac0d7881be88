/*
 * Checks the launcher entry point: the package's launch intent resolves to CmaAccessActivity,
 * which starts with its log-in button and e-mail field visible. Clicking "forgot password" starts
 * WebPageActivity with a reset URL among its extras.
 */
package velrato.android.aldeno.presentation.screen.access.cma.view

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
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity

/** A1 and A3: the launcher starts with its log-in form, and "forgot password" opens the reset page. */
@RunWith(RobolectricTestRunner::class)
class CmaAccessActivityTest {

    @Test
    fun `the launcher shows the log-in form and forgot password opens the reset page`() {
        val app = RuntimeEnvironment.getApplication()
        // Fails on a null launch intent, which would mean the manifest declares no launcher
        // activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(CmaAccessActivity::class.java.name, launcher.component!!.className)

        val activity = Robolectric.buildActivity(CmaAccessActivity::class.java, Intent(app, CmaAccessActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_button).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.email_input).visibility)

        activity.findViewById<View>(R.id.forgot_password_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, next.component!!.className)
        // Collects every String extra instead of naming one key. The list is the failure message,
        // so a mismatch shows what was actually passed.
        val url = next.extras!!.keySet().map { next.extras!!.get(it) }.filterIsInstance<String>()
        // startsWith allows the reset URL to carry extra parameters after the resource's base.
        assertTrue(url.toString(), url.any { it.startsWith(activity.getString(R.string.password_reset_url)) })
    }
}
