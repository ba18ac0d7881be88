/*
 * Inserts one pro client and one free client, then opens the pro detail screen once for each by
 * its local id and reads the pro switch. proSwitch waits until the start date field is filled,
 * because the presenter loads the client off the main thread. Only after that load does the switch
 * reflect the stored client. setUp creates the coach_client table on the injected database.
 */
package velrato.android.aldeno.presentation.screen.coach.client.pro.view

import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import org.junit.Assert.assertEquals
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
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector

/** J4: a client's pro detail (as the client's product card opens it) shows whether the client is pro. */
@RunWith(RobolectricTestRunner::class)
class ClubMemberProDetailActivityTest {

    @Before
    fun setUp() {
        // FitnessDatabase creates the coach_client table only in builds with coaching features
        // (R.bool.has_coaching_features, false in this cma build): a coach build's table.
        CoachClientTable().createTable(CommonInjector.component().sqLiteDatabase())
    }

    @Test
    fun `the pro switch follows the client's pro status`() {
        val mapper = CoachClientDataMapper().apply { mapper = CoachClientMapper() }
        // A pro client gets a pro start one day (86_400_000 ms) before now. A free client gets
        // null there.
        fun client(memberId: Long, pro: Boolean) = CoachClient(null, memberId, null, 7L, 0f, 0f, null, "Ann", "Bakker",
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            pro, if (pro) Timestamp.fromMillis(System.currentTimeMillis() - 86_400_000L) else null, null, null, false, false, Timestamp.now(), null)
        // insert returns the local row ids that proSwitch passes as extra_local_member_id.
        val proId = mapper.insert(client(501L, true)).toBlocking().value()
        val freeId = mapper.insert(client(502L, false)).toBlocking().value()

        assertEquals(true, proSwitch(proId).isChecked)
        assertEquals(false, proSwitch(freeId).isChecked)
    }

    private fun proSwitch(localMemberId: Long): CompoundButton {
        val app = RuntimeEnvironment.getApplication()
        // What ClubMemberProductCard.openProDetail starts
        val activity = Robolectric.buildActivity(ClubMemberProDetailActivity::class.java,
            Intent(app, ClubMemberProDetailActivity::class.java).putExtra("extra_local_member_id", localMemberId)).setup().get()
        // The presenter loads the client off the main thread, then fills the start date (today for a free client)
        val startDate = activity.findViewById<android.widget.TextView>(R.id.start_date)
        // Polls for up to 600 × 50 ms, about 30 s, until the start date is set.
        for (attempt in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (startDate.text.isNotEmpty()) break
            Thread.sleep(50)
        }
        // Fails here if the load never filled the field, so the switch state is never read before
        // the load.
        assertEquals(true, startDate.text.isNotEmpty())
        return activity.findViewById(R.id.pro_switch)
    }
}
