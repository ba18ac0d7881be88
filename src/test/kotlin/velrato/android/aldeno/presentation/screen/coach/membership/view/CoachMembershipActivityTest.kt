/*
 * Robolectric tests that build real activities and check what the user ends up seeing. The first
 * test starts the coach membership screen and keeps running the main looper until its loader is
 * gone. It then checks that the tier list is empty, that a dialog is showing and that the stored
 * membership type is FREE. The second test opens the profile editor's product dialog and recreates
 * the activity through the same controller. It then checks that no fragment tagged "Product"
 * remains.
 */
package velrato.android.aldeno.presentation.screen.coach.membership.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.domain.model.club.CoachMembership

/** J6: the coach membership screen asks the store for the paid tiers; without a paying store no tier can be bought and the coach stays free. The profile editor's product dialog closes when the editor is recreated. */
@RunWith(RobolectricTestRunner::class)
class CoachMembershipActivityTest {

    @Test
    fun `without the store no paid tier is offered and the coach stays on the free membership`() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CoachMembershipActivity::class.java, CoachMembershipActivity.constructIntent(app)).setup().get()
        // Polls up to 600 times, 50 ms apart, so for about 30 s of wall time, because the loader
        // may still be showing after one idle pass. return@repeat only ends the current round, so
        // once the loader is gone the remaining rounds still idle but skip the sleep.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.findViewById<ProgressBar>(R.id.loader).visibility == View.GONE) return@repeat
            Thread.sleep(50)
        }
        // Asserted again after the loop, because the loop stops silently at its limit whether or
        // not the loader went away.
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.loader).visibility)
        assertEquals(0, activity.findViewById<LinearLayout>(R.id.coach_membership_tiers).childCount)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A newly built interactor is asked, so the result does not depend on the activity's own
        // instance.
        assertEquals(CoachMembership.Type.FREE, CoachMembershipInteractor().getMembershipType())
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun `the product dialog open when the profile editor is recreated closes instead of crashing`() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(ProfessionalProfileEditorActivity::class.java, Intent(app, ProfessionalProfileEditorActivity::class.java)).setup()
        controller.get().findViewById<View>(R.id.add_product_holder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys the activity and builds a new one from saved state. After that,
        // controller.get() returns the new instance, whose fragment manager is searched.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("Product"))
    }
}
