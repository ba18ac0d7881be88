/*
 * Stores two clients with weights 62 and 85, opens the picker and waits until its adapter holds
 * both. The test lays the list out by hand so that rows exist as child views. It checks that
 * continuing with no pick leaves the screen open. Then it taps the client named Bob and continues,
 * expecting RESULT_OK with a single UserWeight for user 902. The client helper derives each member
 * id from its user id.
 */
package velrato.android.aldeno.presentation.screen.coach.client.select.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector

/** J5: the coach picks clients to give a workout to (Navigator.openSelectCoachClient); the screen answers with their weights. */
@RunWith(RobolectricTestRunner::class)
class SelectCoachClientActivityTest {

    @Before
    fun setUp() {
        VelratoAppBase.prefs.saveLong("profile.primary_club", 7L)
        // FitnessDatabase creates the coach_client table only in builds with coaching features: a coach build's table.
        CoachClientTable().createTable(CommonInjector.component().sqLiteDatabase())
    }

    @Test
    fun `continuing needs a client and returns the picked client's weight`() {
        val mapper = CoachClientDataMapper().apply { mapper = CoachClientMapper() }
        mapper.insert(client(901L, "Ann", 62f)).toBlocking().value()
        mapper.insert(client(902L, "Bob", 85f)).toBlocking().value()

        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SelectCoachClientActivity::class.java, Intent(app, SelectCoachClientActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.client_list)
        for (attempt in 0 until 600) {
            idle()
            // The adapter count is checked here because child views only exist after the manual
            // layout below.
            if ((list.adapter?.itemCount ?: 0) >= 2) break
            Thread.sleep(50)
        }
        // A zero measure spec followed by a 1000 × 2000 layout makes the rows real children, so
        // childCount and getChildAt work.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.client_name).text.toString() }
        assertEquals(names.toString(), 2, names.size)

        // Nothing picked: the screen stays and asks for a client
        activity.findViewById<View>(R.id.fab_continue).performClick()
        idle()
        assertFalse(activity.isFinishing)

        // single throws if no row, or more than one row, contains that name.
        val bob = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.client_name).text.contains("Bob") }
        bob.performClick()
        idle()
        activity.findViewById<View>(R.id.fab_continue).performClick()
        idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result extra is a serialized list cast without a check, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        val weights = shadowOf(activity).resultIntent.getSerializableExtra("extra_selected_users") as List<velrato.android.common.domain.model.user.UserWeight>
        assertEquals(1, weights.size)
        // 902 is the user id of the picked client, the third constructor value, not its member id.
        assertEquals(902L, weights[0].userId)
    }

    /**
     * The member id is the user id minus 400, so 901 gives 501 and 902 gives 502. Club 7 matches
     * the stored primary club.
     */
    private fun client(userId: Long, first: String, weight: Float) = CoachClient(null, userId - 400, userId, 7L, 180f, weight, null, first, "Client",
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        false, null, null, null, false, false, Timestamp.now(), null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
