/*
 * Opens the pro paywall the way the intake does, with a new, cleared task. With no purchase
 * available the buy button must start nothing, keep the screen open and leave the pro flag unset.
 * The close button must start HomeActivity and finish the screen. idle advances the main looper's
 * clock so that delayed work on the screen runs.
 */
package velrato.android.aldeno.presentation.screen.onboarding.pro.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import java.time.Duration

/** A5: the pro paywall at the end of the intake; with billing unpaid it grants nothing. */
@RunWith(RobolectricTestRunner::class)
class ProIntakeActivityTest {

    /**
     * idleFor moves the looper clock forward, so tasks delayed within that many seconds run, not
     * only those already due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun `the intake ends on the pro paywall, which stays closed while billing answers unpaid`() {
        val app = RuntimeEnvironment.getApplication()
        // As Navigator.openProIntake starts it from the intake loading screen (whose endless spinner
        // animation Robolectric cannot idle through).
        val paywallIntent = Intent(app, ProIntakeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val paywall = Robolectric.buildActivity(ProIntakeActivity::class.java, paywallIntent).setup().get()
        idle(2)
        assertEquals("Train along with classes whenever you like", paywall.findViewById<TextView>(R.id.feauture_1_text).text.toString())

        // The store has sold nothing: buying starts no purchase and makes no one pro.
        paywall.findViewById<View>(R.id.action_button).performClick()
        idle(2)
        // A null here means the buy tap started no activity at all, not even a purchase flow.
        assertNull(shadowOf(paywall).nextStartedActivity)
        assertFalse(paywall.isFinishing)
        assertFalse(VelratoAppBase.prefs.getBoolean("profile.prouser"))

        // Closing the paywall goes home.
        paywall.findViewById<View>(R.id.clear_button).performClick()
        // Closing needs no idle, because the start is recorded as part of the click itself.
        assertEquals(HomeActivity::class.java.name, shadowOf(paywall).nextStartedActivity.component!!.className)
        assertTrue(paywall.isFinishing)
    }
}
