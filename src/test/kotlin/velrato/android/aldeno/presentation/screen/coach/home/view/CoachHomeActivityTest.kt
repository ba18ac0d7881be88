/*
 * Exercises the coach home screen. setUp stores primary club 7 and its club row and creates the
 * coaching tables. Each test inserts clients for club 7 and sometimes club 8, then opens the
 * activity through openHome. Tests reach the tab fragments through navigationItems and lay the
 * client list out by hand before collecting its texts. waitFor drains the main looper every 50 ms
 * until its lambda returns non-null. The tests check the club filter, tab switching, the free-plan
 * client limit and a two-word search.
 */
package velrato.android.aldeno.presentation.screen.coach.home.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.aldeno.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment
import velrato.android.aldeno.presentation.widget.dialog.upgradeplan.UpgradeMembershipDialog
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.coaching.domain.db.permission.MemberPermissionsTable
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.club.operation.ReplaceClubs
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import velrato.android.common.injection.CommonInjector

/**
 * B2: the coach home, opened as Navigator.openHome opens it for a coach (this cma build has
 * R.bool.has_coaching_features false, so the test builds Navigator.openHome's coach intent itself).
 */
@RunWith(RobolectricTestRunner::class)
class CoachHomeActivityTest {

    @Before
    fun setUp() {
        // The primary club id decides whose clients the home lists, so club-8 clients stay out.
        VelratoAppBase.prefs.saveLong("profile.primary_club", 7L)
        // The coach's club, as the login sync stores it.
        ReplaceClubs(listOf(club(7L))).asSingle().toBlocking().value()
        // FitnessDatabase creates the coaching tables only in builds with coaching features: a coach build's tables.
        CommonInjector.component().sqLiteDatabase().let { db ->
            listOf(CoachClientTable(), MedicalInfoTable(), MemberNoteTable(), MemberPermissionsTable()).forEach { it.createTable(db) }
        }
    }

    @Test
    fun `the coach home lists the club's clients and the tabs switch to the library`() {
        val mapper = CoachClientDataMapper().apply { mapper = CoachClientMapper() }
        mapper.insert(client(7L, "Ann", "Bakker")).toBlocking().value()
        mapper.insert(client(8L, "Other", "Club")).toBlocking().value()

        val home = openHome()
        val bar = home.findViewById<AHBottomNavigation>(R.id.bottom_navigation)
        // The three tab titles are read from the bar in display order.
        assertEquals(listOf("Clients", "Library", "Account"), (0 until bar.itemsCount).map { bar.getItem(it).getTitle(home) })

        // Index 0 of navigationItems is the clients tab.
        val clients = home.navigationItems[0].fragment as CoachHomeClientListFragment
        val list = clients.requireView().findViewById<RecyclerView>(R.id.coach_client_list)
        // Each pass lays the list out and then returns its texts, or null while they are empty, so
        // waitFor keeps polling.
        val names = waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 2000); texts(list).takeIf { it.isNotEmpty() } }
        assertTrue(names.toString(), names.any { it.contains("Ann") })
        // The club-8 client must not be listed.
        assertTrue(names.toString(), names.none { it.contains("Other") })

        bar.setCurrentItem(1) // as a tap: the bar calls its tab listener
        idle()
        // The pager follows the bar to page 1.
        assertEquals(1, home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem)
        assertTrue(home.navigationItems[1].fragment is CoachHomeLibraryFragment)
        // The library fragment must also be attached, not just created.
        assertTrue((home.navigationItems[1].fragment as Fragment).isAdded)
    }

    @Test
    fun `a free coach at the client limit sees the limit notice and the upgrade button opens the upgrade dialog`() {
        val mapper = CoachClientDataMapper().apply { mapper = CoachClientMapper() }
        // Three club-7 clients with user ids 600, 601 and 602, so none clashes with another.
        listOf("Ann", "Bob", "Cas").forEachIndexed { i, name -> mapper.insert(client(7L, name, "Bakker", 600L + i)).toBlocking().value() }

        val home = openHome()
        val clients = home.navigationItems[0].fragment as CoachHomeClientListFragment
        // Waits until the notice exists and is visible. Null or hidden keeps waitFor polling.
        val notice = waitFor { clients.maxAmountOfClientsNotice?.takeIf { it.visibility == View.VISIBLE } }
        // The notice text states the limit of 3, and three clients are stored.
        assertEquals("Your membership allows coaching 3 clients.", notice.text.toString())
        val upgrade = clients.freemiumUpgradeButton as Button
        assertEquals(View.VISIBLE, upgrade.visibility)

        upgrade.performClick()
        idle()
        // The upgrade dialog shows as a fragment, so it is found among the manager's added
        // fragments.
        assertTrue(home.supportFragmentManager.fragments.any { it is UpgradeMembershipDialog && it.isAdded })
    }

    @Test
    fun `a search of two words lists only the club's clients`() {
        val mapper = CoachClientDataMapper().apply { mapper = CoachClientMapper() }
        mapper.insert(client(7L, "Ann", "Bakker")).toBlocking().value()
        // Second club-7 client with user id 601, since the default would repeat the first client's
        // 507.
        mapper.insert(client(7L, "Cas", "Bakker", 601L)).toBlocking().value()
        mapper.insert(client(8L, "Other", "Club")).toBlocking().value()

        val home = openHome()
        val clients = home.navigationItems[0].fragment as CoachHomeClientListFragment
        val list = clients.requireView().findViewById<RecyclerView>(R.id.coach_client_list)
        // Waits until the second club-7 client is listed, so the later check that it is gone
        // cannot pass on a list that never loaded.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 2000); texts(list).takeIf { names -> names.any { it.contains("Cas") } } }
        // The search holds the club-8 client's first name and the first club-7 client's first
        // name. The other club-7 client shares only the last name.
        clients.requireView().findViewById<EditText>(R.id.search).setText("Other Ann")
        // Waits until the list no longer shows the other club-7 client, meaning the search has
        // applied.
        val names = waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 2000); texts(list).takeIf { names -> names.none { it.contains("Cas") } } }
        assertTrue(names.toString(), names.any { it.contains("Ann") })
        assertTrue(names.toString(), names.none { it.contains("Other") })
    }

    private fun openHome(): CoachHomeActivity {
        val app = RuntimeEnvironment.getApplication()
        // Clear-top and previous-is-top are the flags the coach home intent carries.
        val intent = Intent(app, CoachHomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
        return Robolectric.buildActivity(CoachHomeActivity::class.java, intent).setup().get()
    }

    /**
     * Builds the club row with the same id as its local and remote id and with url id club-<id>.
     * The row is marked active and primary.
     */
    private fun club(id: Long) = Club(
        id = id, remoteId = id, urlId = "club-$id", name = "Fit Utrecht", logoUrl = null, headerUrl = null, imageUrl = null,
        websiteUrl = null, phone = null, domain = "", email = null, accessLevel = 0, maxMembers = 0, minAge = 0,
        description = null, androidAppId = "", iosAppId = "", openingPeriods = null, timezone = null, countryCode = "NL",
        city = "Utrecht", streetName = "Main street 1", postalCode = null, state = null, region = null, neighborhood = null,
        province = null, gpsLocation = "52.1,5.1", sortOrder = 0, formattedAddress = "Main street 1, Utrecht", lang = "en",
        secondaryName = null, status = 1, services = null, sharedSecret = null, isActive = true, isPrimary = true,
        coachMembership = null, qrCodeProvider = QrCodeProvider.ALDENO
    )

    /**
     * The default user id is 500 plus the club id, so club 7 gives 507 and club 8 gives 508. Pass
     * userId for any further client in the same club.
     */
    private fun client(clubId: Long, first: String, last: String, userId: Long = 500L + clubId) = CoachClient(null, userId, null, clubId, 0f, 0f, null, first, last,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        false, null, null, null, false, false, Timestamp.now(), null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A TextView yields its text, and subclasses such as Button and EditText count too. Groups are
     * walked depth-first, and any other view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first non-null value. After 600 passes of 50 ms, about 30 s, it throws an
     * AssertionError.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(600) {
            idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }
}
