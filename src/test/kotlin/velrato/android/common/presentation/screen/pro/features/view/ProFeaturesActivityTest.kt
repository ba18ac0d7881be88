/*
 * Opens ProFeaturesActivity for a member who is not logged in, checks that it stays open, and
 * follows its action button to ProPricingActivity. After the pricing screen has had time to
 * settle, no pro flag may be stored and no further screen may be started. idle advances the main
 * looper's clock by two seconds, so delayed work runs too, not just work already due.
 */
package velrato.android.common.presentation.screen.pro.features.view

import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity
import java.time.Duration

/** L1: a member who is not pro sees the pro features, goes on to the pricing, and billing answering unpaid makes no one pro. */
@RunWith(RobolectricTestRunner::class)
class ProFeaturesActivityTest {

    /**
     * idleFor runs every message due within the next 2 seconds of simulated time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun `the pro features lead to the pricing, and unpaid billing keeps the member without pro`() {
        val app = RuntimeEnvironment.getApplication()
        // As Navigator.openProFeatures opens it for a member who is not logged in.
        val features = Robolectric.buildActivity(ProFeaturesActivity::class.java, Intent(app, ProFeaturesActivity::class.java)).setup().get()
        idle()
        // The message records that the screen closes only for pro members; here it must still be
        // open.
        assertFalse("the screen closes only for pro members", features.isFinishing)

        features.findViewById<View>(R.id.action_button).performClick()
        // nextStartedActivity pops the intent the click recorded, or returns null if none was
        // started.
        val pricingIntent = shadowOf(features).nextStartedActivity
        assertEquals(ProPricingActivity::class.java.name, pricingIntent.component!!.className)

        val pricing = Robolectric.buildActivity(ProPricingActivity::class.java, pricingIntent).setup().get()
        idle()
        // Both the raw stored flag and isProUser must stay false.
        assertFalse(VelratoAppBase.prefs.getBoolean("profile.prouser"))
        assertFalse(VelratoAppBase.prefs.isProUser())
        // null means the pricing screen started nothing on its own.
        assertEquals(null, shadowOf(pricing).nextStartedActivity)
    }
}
