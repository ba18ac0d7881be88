/*
 * Stores a client with a street, postal code and city, marks it selected and opens the address
 * editor. The test polls until the background load fills the street field, then changes the city
 * and presses the save menu item. It waits for the activity to finish and reads the selected
 * client back through the repository. It checks the new city, the untouched street and the dirty
 * flag. setUp stores primary club 7 with country NL and creates the coach_client table.
 */
package velrato.android.aldeno.presentation.screen.coach.client.edit.view

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import org.junit.Assert.assertEquals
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
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector

/** J3: the selected client's address, opened as the client's info card opens it, is shown, edited and stored for the next sync. */
@RunWith(RobolectricTestRunner::class)
class EditClientAddressActivityTest {

    @Before
    fun setUp() {
        VelratoAppBase.prefs.saveLong("profile.primary_club", 7L)
        VelratoAppBase.prefs.saveString("primary_club.country_code", "NL")
        // FitnessDatabase creates the coach_client table only in builds with coaching features: a coach build's table.
        CoachClientTable().createTable(CommonInjector.component().sqLiteDatabase())
    }

    @Test
    fun `the client's address is shown and a saved change is stored to be synced`() {
        val mapper = CoachClientDataMapper().apply { mapper = CoachClientMapper() }
        // The address values follow the language among the positional arguments: street, no house
        // number, postal code, city and country.
        val client = CoachClient(null, 501L, null, 7L, 0f, 0f, null, "Ann", "Bakker",
            null, null, "ann@example.com", null, "nl", "Kerkstraat 1", null, "3511AB", "Utrecht", "NL", null, null, null, null, null,
            false, null, null, null, false, false, Timestamp.now(), null)
        // The local row id is put on the client before the selection is saved, so the selection
        // refers to the stored row.
        client.localId = mapper.insert(client).toBlocking().value()
        mapper.saveSelectedCoachClient(client) // as the client list does when a client is tapped

        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(EditClientAddressActivity::class.java, Intent(app, EditClientAddressActivity::class.java)).setup().get()
        val street = activity.findViewById<EditText>(R.id.street_name)
        // Polls the main looper for up to 600 × 50 ms, about 30 s, until the load has filled the
        // street field.
        for (attempt in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (street.text.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals("Kerkstraat 1", street.text.toString())
        assertEquals("Utrecht", activity.findViewById<EditText>(R.id.city).text.toString())

        activity.findViewById<EditText>(R.id.city).setText("Amersfoort")
        // The save is triggered through the options menu item, as a toolbar tap would trigger it.
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        // Same 30 s poll, this time until the save finishes the activity.
        for (attempt in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(50)
        }
        assertTrue(activity.isFinishing)
        // A fresh read of the selected client after the save, not the object this test inserted.
        val stored = CoachClientRepository().apply { this.mapper = CoachClientMapper() }.findSelectedSingle().toBlocking().value()
        assertEquals("Amersfoort", stored.city)
        assertEquals("Kerkstraat 1", stored.street)
        // dirty true means the change is stored locally and still waits for a sync.
        assertEquals(true, stored.dirty)
    }
}
