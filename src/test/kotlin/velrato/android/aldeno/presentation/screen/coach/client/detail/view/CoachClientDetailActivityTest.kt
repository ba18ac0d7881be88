/*
 * Seeds one client and one note for that client in the coaching tables, and marks the client as
 * selected the way the client list does. It then opens the detail screen. Both the client's name
 * and the notes count come from background reads. The test therefore polls the main looper until
 * both are filled, then checks their texts and that write-note starts the composer. setUp stores
 * primary club 7 and creates the coaching tables on the injected database.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.coaching.domain.db.permission.MemberPermissionsTable
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector

/** J2: the selected client's detail shows the client and, on its notes tab, the client's notes and the way to write one. */
@RunWith(RobolectricTestRunner::class)
class CoachClientDetailActivityTest {

    @Before
    fun setUp() {
        VelratoAppBase.prefs.saveLong("profile.primary_club", 7L)
        // FitnessDatabase creates the coaching tables only in builds with coaching features
        // (R.bool.has_coaching_features, false in this cma build): a coach build's tables.
        CommonInjector.component().sqLiteDatabase().let { db ->
            listOf(CoachClientTable(), MedicalInfoTable(), MemberNoteTable(), MemberPermissionsTable()).forEach { it.createTable(db) }
        }
    }

    @Test
    fun `the selected client's name and notes show and write note opens the composer`() {
        // The data mapper's model mapper is set by hand before insert or selection is used.
        val mapper = CoachClientDataMapper().apply { mapper = CoachClientMapper() }
        // The positional arguments begin with no local id, member id 501, user id 901 and club 7,
        // which matches the stored primary club.
        val client = CoachClient(null, 501L, 901L, 7L, 180f, 80f, "https://example.com/ann.jpg", "Ann", "Bakker",
            null, null, "ann@example.com", null, "nl", null, null, null, null, "NL", null, null, null, null, null,
            false, null, null, null, false, false, Timestamp.now(), null)
        // insert returns the local row id. It is put on the client before the selection is saved,
        // so the saved client carries its row id.
        client.localId = mapper.insert(client).toBlocking().value()
        // What the client list does when a client is tapped (CoachHomeClientListPresenter.openClient)
        mapper.saveSelectedCoachClient(client)
        // The note's third value is the client's local id, and its fourth is member 501, which
        // ties the note to the stored client.
        MemberNoteDataMapper().apply { this.mapper = MemberNoteMapper() }.insertNotes(listOf(
            MemberNote(null, 1L, client.localId, 501L, 7L, Timestamp.now(), "Knee hurts after runs", "coaching",
                null, "Coach", 3L, Timestamp.now(), false, false))).toBlocking().value()

        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CoachClientDetailActivity::class.java,
            Intent(app, CoachClientDetailActivity::class.java).putExtra("show_client_invitation_dialog", false)).setup().get()
        // Gives null until the notes header exists. After that it gives the text of the amount
        // view, which is looked up on the whole activity.
        val amount = { activity.findViewById<View>(R.id.notes_header)?.let { activity.findViewById<TextView>(R.id.amount)?.text?.toString() } }
        // Up to 600 passes of 50 ms, about 30 s. The loop stops early once the name and the count
        // are both non-empty.
        for (attempt in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.findViewById<TextView>(R.id.coach_name).text.isNotEmpty() && !amount().isNullOrEmpty()) break
            Thread.sleep(50)
        }
        assertEquals("Ann Bakker", activity.findViewById<TextView>(R.id.coach_name).text.toString())
        // One note is stored, so the expected text is the notes format string with 1.
        assertEquals(activity.resources.getString(R.string.notes, 1), amount())

        activity.findViewById<View>(R.id.write_note).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the started activity's class is checked, not its extras.
        assertEquals(ComposeNoteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
