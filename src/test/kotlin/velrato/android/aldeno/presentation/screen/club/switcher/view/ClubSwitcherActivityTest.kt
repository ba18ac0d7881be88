/*
 * Stores two clubs and makes the first the member's primary club, then opens ClubSwitcherActivity.
 * It waits for both rows to bind and clicks the second club's row. It then expects the activity to
 * finish with RESULT_OK and the primary-club preferences to name the clicked club. waitFor polls
 * the main looper because loading and switching complete in posted work.
 */
package velrato.android.aldeno.presentation.screen.club.switcher.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel
import velrato.android.common.domain.db.club.operation.ReplaceClubs
import velrato.android.common.domain.model.club.ClubMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.domain.prefs.VelratoPrefs

/** The member switches to another of their clubs, one with no home-screen settings and no member row stored. */
@RunWith(RobolectricTestRunner::class)
class ClubSwitcherActivityTest {

    @Test
    fun `tapping another club makes it the member's club and closes the switcher`() {
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        // The sub-mappers are set by hand on the mapper the clubs are built with.
        val mapper = ClubMapper().apply { clubFeatureMapper = ClubFeatureMapper(); clubSubscribedContentMapper = ClubSubscribedContentMapper() }
        // Each pair becomes a club JSON model with its id, its name and url_id club<id>, so 34
        // gives club34.
        val clubs = listOf(12 to "Club Twelve", 34 to "Club Thirty-four").map { (clubId, clubName) ->
            mapper.fromJsonModel(ClubV0JsonModel().apply { id = clubId; name = clubName; url_id = "club$clubId" })
        }
        ReplaceClubs(clubs).asSingle().toBlocking().value()
        // Club 12 is current, so the row for 34 is the other club.
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)

        val activity = Robolectric.buildActivity(ClubSwitcherActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ClubSwitcherActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Both clubs must be bound as rows before one can be picked by name.
        waitFor { list.childCount == 2 }
        // first() throws if no row shows that name.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.club_switcher_name).text == "Club Thirty-four" }
        row.performClick()

        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The switch rewrites both the primary id and the stored club name.
        assertEquals(34L, VelratoAppBase.prefs.getPrimaryClubId())
        assertEquals("Club Thirty-four", VelratoAppBase.prefs.getString("primary_club.name"))
    }

    /**
     * Loops until the condition holds or 30 s pass, then asserts it once more, so a timeout fails
     * with a message instead of returning silently.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue("waited in vain", condition())
    }
}
