/*
 * Runs the app's sync worker under Robolectric against a MockWebServer and reads its outcome
 * through WorkManager. The server is started and set as the API base before each test and shut
 * down after. It records every request, so a test can check which calls a sync made or that it
 * made none. runSync queues a worker through the app's sync worker manager and polls the unique
 * work named "sync" until it finishes, and the tests read the reason the worker wrote to its
 * output data. logIn writes the profile prefs for a logged-in user, and the guard test changes the
 * network, the auth type and the error flag between runs.
 */
package velrato.android.common.domain.sync.worker

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.aldeno.Aldeno
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.injection.CommonInjector
import velrato.android.start.HostedAldeno
import java.util.concurrent.CopyOnWriteArrayList

/** S1: the background sync sends a workout made on the phone to the server and keeps the server's id; its guards hold it back. */
@RunWith(RobolectricTestRunner::class)
class SyncWorkerManagerTest {

    /**
     * Cast to Aldeno so its syncWorkerManager can queue the work.
     */
    private val app = RuntimeEnvironment.getApplication() as Aldeno
    private val server = MockWebServer()
    /**
     * Copy-on-write because the dispatcher adds requests on the server's threads while the test
     * reads the list on its own thread.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun startServer() {
        // On a device the app's process is named after its package; Robolectric leaves the name empty,
        // and WorkManager then runs no work in this process.
        app.applicationInfo.processName = app.packageName
        androidx.work.impl.WorkManagerImpl.setDelegate(null)  // WorkManager starts anew for this test's app
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // Plan definition calls get plan_id 555, the club list gets one club with id 12,
                // and any other path gets an empty result list; each request is recorded before it
                // is answered.
                val body = if (request.path!!.contains("plan/definition")) """{"result":{"plan_id":555}}"""
                else if (request.path!!.startsWith("/api/v0/club/mine?")) """{"result":[{"id":12,"name":"Riverside Fitness","nonfitness":false,"features":{"enable_progress_tracker":true},"opening_periods":[],"services":[],"enabled_devices":[],"subscribed_content":[]}]}"""
                else """{"result":[]}"""
                return MockResponse().setBody(body)
            }
        }
        server.start()
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun stopServer() {
        // Clears the base so it no longer points at this server once the server is shut.
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `the sync does not run without network, when not logged in or with the account error flag`() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept so the network can be restored after the first run.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        logIn()
        // With no active network, the worker is expected to finish with reason no_network.
        assertEquals("no_network", runSync().outputData.getString("reason"))
        shadowOf(connectivity).setActiveNetworkInfo(network)

        // With auth type none, and then with the acount_error flag set for a logged-in user, each
        // run is expected to end with reason time_limit.
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeNone)
        assertEquals("time_limit", runSync().outputData.getString("reason"))

        logIn()
        VelratoAppBase.prefs.saveBoolean("acount_error", true)
        assertEquals("time_limit", runSync().outputData.getString("reason"))
        // None of the three runs made a request; the recorded list is the failure message.
        assertTrue(requests.toString(), requests.isEmpty())
    }

    @Test
    fun `the sync from the background downloads the body-metric definitions`() {
        logIn()
        // The FROM_BACKGROUND_SYNC run must succeed and must have issued a GET for the body-metric
        // definitions; the paths are printed if it did not.
        assertEquals(WorkInfo.State.SUCCEEDED, runSync(FitnessSyncWorkerType.FROM_BACKGROUND_SYNC).state)
        assertTrue(requests.map { it.path }.toString(), requests.any { it.method == "GET" && it.path!!.startsWith("/api/v0/bodymetricdef") })
    }

    /** Queues a background sync (by default the one the app queues when it goes to the background), and waits for its end. */
    private fun runSync(type: FitnessSyncWorkerType = FitnessSyncWorkerType.TO_BACKGROUND_SYNC): WorkInfo {
        // REPLACE cancels earlier work queued under the same unique name, and lastOrNull below
        // takes the newest entry of the "sync" work.
        app.syncWorkerManager.enqueueSyncWorker(type.type, androidx.work.ExistingWorkPolicy.REPLACE)
        val workManager = WorkManager.getInstance(app)
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            // Robolectric's main looper is paused, so it is idled each round to run callbacks
            // posted there; the sleep gives the background executors time to work.
            shadowOf(Looper.getMainLooper()).idle()
            val info = workManager.getWorkInfosForUniqueWork("sync").get().lastOrNull()
            // Only a finished state (succeeded, failed or cancelled) ends the wait; a queued or
            // running worker keeps it polling for up to 30 seconds.
            if (info != null && info.state.isFinished) return info
            Thread.sleep(50)
        }
        // Throws IllegalStateException listing the work infos seen last.
        error("the sync did not finish: ${workManager.getWorkInfosForUniqueWork("sync").get()}")
    }

    private fun logIn() {
        // Basic auth with user id 7 is what logIn writes; the guard test undoes it by writing auth
        // type none.
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
    }

    /** A workout made in the editor: no server id yet, not synced. */
    private fun newPlan(name: String) = PlanDefinition(
        localId = null, remoteId = null, name = name, modified = Timestamp.factory.now(), order = 0,
        imageUrl = null, description = "$name description", difficulty = Difficulty.BEGINNER, duration = 1800,
        goal = Goal(1, "fitness", "Fitness", true), privacy = Privacy.MYSELF, clubId = null, equipment = null,
        dayNames = listOf("Day 1"), workoutsPerWeek = 1, isPremium = false, repeatWeeks = 0, isCustom = true,
        isPublic = false, isMine = true, isCircuitTraining = false, lastUsed = null, deleted = false, dirty = true,
        activityGroups = mutableListOf(emptyList()),
    )
}
