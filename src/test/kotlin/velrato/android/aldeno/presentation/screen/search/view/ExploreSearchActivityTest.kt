/*
 * Runs the explore search against a MockWebServer that answers the challenge search, one club's
 * events and one challenge, and returns 404 for anything else. The server records every request,
 * so tests can check what the screen asked for. Each test saves the log-in preferences and any
 * local data first, then calls `search` to open the screen and type a query. `waitFor` keeps
 * idling the main looper until the expected text is laid out. Tests that tap a row then read the
 * intent the activity started.
 */
package velrato.android.aldeno.presentation.screen.search.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.challenge.detail.view.ChallengeDetailActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.start.HostedAldeno
import java.util.concurrent.CopyOnWriteArrayList

/** B3: typing in the explore search asks the platform's challenge search and searches the stored workouts, and lists what it finds; a result opens its challenge or workout. */
@RunWith(RobolectricTestRunner::class)
class ExploreSearchActivityTest {

    private val server = MockWebServer()
    /**
     * A copy-on-write list, because the dispatcher appends from the server's threads while the
     * test thread reads it.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * The challenge-search result array that the dispatcher reads on every request; tests that
     * want no challenge hits set it to "[]" before they search.
     */
    private var found = """[{"challenge_id":31,"name":"Yoga week","summary":"Seven days of yoga","thumb":"","type":"activity"}]"""

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // Times are epoch seconds relative to now. The event starts a day (86400 s) ahead
                // and ends at 90000 s, one hour later. The challenge runs from a day ago to six
                // days ahead, so it is current.
                val now = System.currentTimeMillis() / 1000
                // Routes on the encoded path only, so query parameters such as query= do not
                // affect which answer is given.
                return when (request.requestUrl!!.encodedPath) {
                    "/api/v0/challenge/search" -> MockResponse().setBody(
                        """{"result":$found}""")
                    "/api/v0/club/12/events" -> MockResponse().setBody(
                        """{"result":[{"event_id":"ev1","activity_id":190,"event_start":${now + 86400},"event_end":${now + 90000},"instructors":[]}]}""")
                    "/api/v0/challenge/31" -> MockResponse().setBody(
                        """{"result":{"challenge_id":31,"club_id":12,"name":"Yoga week","descr":"Seven days of yoga","type":"activity",
                           "unit":"","goal_value":7,"joined":false,"is_pro_only":false,"progress_perc":0,"progress_value":0,
                           "start_timestamp":${now - 86400},"end_timestamp":${now + 6 * 86400},"number_of_participants":4,"thumb":""}}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // `server.url("")` ends in a slash; trimming it leaves the bare scheme, host and port as
        // the base.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun stopServer() {
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    /**
     * Collects the text of every TextView leaf under v, depth-first; a ViewGroup adds only its
     * children's texts, and views that are not TextViews add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** The list after a frame: it lays out what its adapter told it of. */
    private fun RecyclerView.laidOut() = apply { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }

    /**
     * Polls for up to 30 s of wall-clock time, idling the main looper between 20 ms sleeps so that
     * work posted from background threads gets run. On timeout, the failure message lists every
     * path the server saw.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; requests: ${requests.map { it.path }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the explore search and types [query] into its search bar. */
    private fun search(query: String): ExploreSearchActivity {
        // Built with `setup()` only; the search bar exists once the activity has been created.
        val activity = Robolectric.buildActivity(ExploreSearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ExploreSearchActivity::class.java)).setup().get()
        // Breadth-first walk under search_bar: each element of the sequence is the children of the
        // level before it. `ifEmpty { null }` ends the sequence at the leaves, and the first
        // EditText found is used. `first()` throws if there is none.
        val input = generateSequence(listOf<View>(activity.findViewById(R.id.search_bar))) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<EditText>().first()
        // Only sets the text and submits nothing, so the search must start from the text change
        // alone.
        input.setText(query)
        return activity
    }

    @Test
    fun `a search lists the challenges the platform finds and a result opens its challenge`() {
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        val activity = search("yoga")
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor("the search results") { "Yoga week" in texts(list.laidOut()) }

        // The first recorded challenge-search request; its query parameter must be exactly the
        // typed text.
        val search = requests.first { it.path!!.contains("challenge/search") }
        assertEquals("yoga", search.requestUrl!!.queryParameter("query"))

        // Finds the row by its text rather than its position, since other rows such as section
        // headers may come before it.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Yoga week" in texts(it) }
        row.performClick()
        // Peeking leaves the intent queued, so `nextStartedActivity` below reads that same intent.
        waitFor("the challenge") { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ChallengeDetailActivity::class.java.name, next.component!!.className)
        assertEquals(31L, next.getLongExtra("extra_challenge_id", -1))
    }


    @Test
    fun `a search for part of a stored workout's name lists it under Workout and a tap opens it`() {
        // No challenge hits, so only the stored workout can match the query.
        found = "[]"
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        val core = velrato.android.activity_core.domain.model.plandefinition.PlanDefinition( // a plan the user made, as the editor saves it
            localId = null, remoteId = null, name = "Core Blast", modified = velrato.android.common.data.unit.Timestamp.factory.now(), order = 0,
            imageUrl = null, description = "Abs and back", difficulty = velrato.android.common.domain.model.difficulty.Difficulty.BEGINNER, duration = 1800,
            goal = velrato.android.common.domain.model.goal.Goal(1, "fitness", "Fitness", true), privacy = velrato.android.activity_core.domain.model.plandefinition.Privacy.MYSELF,
            clubId = null, equipment = null, dayNames = listOf("Day 1"), workoutsPerWeek = 1, isPremium = false, repeatWeeks = 0, isCustom = true,
            isPublic = false, isMine = true, isCircuitTraining = false, lastUsed = null, deleted = false, dirty = true, activityGroups = mutableListOf(emptyList()))
        // Blocks until the plan is stored, so it is in the database before the screen opens and
        // searches.
        kotlinx.coroutines.runBlocking { velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions(listOf(core)).execute() }
        // "blas" is a lower-case part of "Core Blast"; the test expects that fragment to match.
        val activity = search("blas")
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor("the workout result") { "Core Blast" in texts(list.laidOut()) }
        val header = activity.getString(R.string.workout)
        // Keeps only the header and title texts and removes duplicates, which also checks their
        // order: the Workout header must come before the workout.
        assertEquals(listOf(header, "Core Blast"), texts(list).filter { it == header || it == "Core Blast" }.distinct())

        (0 until list.childCount).map { list.getChildAt(it) }.first { "Core Blast" in texts(it) }.performClick()
        waitFor("the workout") { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(velrato.android.aldeno.presentation.screen.workout.detail.view.WorkoutDetailActivity::class.java.name, next.component!!.className)
        // The screen must pass the stored plan's local id; -1 is only the fallback when the extra
        // is missing.
        assertEquals(core.localId, next.getLongExtra("extra_plan_definition_local_id", -1))
    }
    @Test
    fun `a search lists this week's class of the club by its activity's name`() {
        found = "[]"
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
        // Definition 190 matches the activity_id of the event the server returns for club 12, the
        // club saved as primary above. The class row is expected under the definition's name,
        // "Spinning".
        storeActivityDefinition("""{"id":190,"name":"Spinning","url_id":"190","addable":1,"type":0,"difficulty":1,"duration":2700}""")
        val list = search("spin").findViewById<RecyclerView>(R.id.list)
        waitFor("the class result") { "Spinning" in texts(list.laidOut()) }
    }

    @Test
    fun `a search that finds nothing says so with the query`() {
        found = "[]"
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        val activity = search("zumba")
        val noContent = activity.findViewById<View>(R.id.no_content)
        // The empty state must quote the query exactly, as in No results for "zumba".
        waitFor("the empty state") { "No results for \"zumba\"" in texts(noContent) }
        assertEquals(View.VISIBLE, noContent.visibility)
        // The adapter itself holds no items, not just no visible rows.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        assertEquals("zumba", requests.first { it.path!!.contains("challenge/search") }.requestUrl!!.queryParameter("query"))
    }
}

/** Stores an activity definition as the definitions API sends it (json) and the app's sync stores it. */
fun storeActivityDefinition(json: String) = kotlinx.coroutines.runBlocking {
    // The mapper needs userDetails with the application context set before `fromJsonModel` runs.
    // The JSON is first parsed with LoganSquare into the API's json model.
    val definition = velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper()
        .apply { userDetails = velrato.android.common.domain.UserDetails().apply { context = RuntimeEnvironment.getApplication() } }
        .fromJsonModel(com.bluelinelabs.logansquare.LoganSquare.parse(json,
            velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel::class.java))
    // `toBlocking().value()` waits for the insert to finish, so the caller's search sees the row.
    velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper().insertAll(listOf(definition)).toBlocking().value()
}
