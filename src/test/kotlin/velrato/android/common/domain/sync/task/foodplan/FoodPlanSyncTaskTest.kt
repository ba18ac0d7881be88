/*
 * Checks that the full sync fetches the member's food plan from a MockWebServer and stores it
 * where FoodPlanRepository reads it. Before each test the server starts and HostedAldeno.apiBase
 * points at it; after each test both are undone. fullSync logs in as user 7, enqueues the full
 * sync worker, polls WorkManager's unique "sync" work until it finishes and checks that it
 * succeeded and that a GET to food/plan was made. Each test then loads today's plan for user 7 and
 * checks the stored values. The response's diet and macro fields come from dietAndMacros, which
 * the second test swaps before syncing.
 */
package velrato.android.common.domain.sync.task.foodplan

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
import velrato.android.aldeno.Aldeno
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.foodplan.FoodPlanRepository
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.start.HostedAldeno
import java.util.concurrent.CopyOnWriteArrayList

/** I1: the full sync downloads the member's food plan (GET food/plan) and stores it, where the nutrition screens read it. */
@RunWith(RobolectricTestRunner::class)
class FoodPlanSyncTaskTest {

    private val app = RuntimeEnvironment.getApplication() as Aldeno
    private val server = MockWebServer()
    /**
     * Filled from the server's threads and read by the test thread, so it is a
     * CopyOnWriteArrayList.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    @Volatile private var dietAndMacros = """"diet_id":"default","calories":2100,"protein":20,"fats":30,"carbs":50"""

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // Only paths that begin with /api/v0/food/plan get the single plan with id 31;
                // every other request gets an empty result list.
                return if (request.path!!.startsWith("/api/v0/food/plan")) MockResponse().setBody("""{"result":[{"id":31,$dietAndMacros,
                    "user_id":7,"pref_weight":70,"daily_need":2400,"start_date":1700000000,
                    "end_date":1710000000,"workhours":8,"workdays":5,"sleeptime":8,"active_type":2,"work_type":1,
                    "timestamp_created":1700000000,"timestamp_edit":1700000000}]}""")
                else MockResponse().setBody("""{"result":[]}""")
            }
        }
        server.start()
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun stopServer() {
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `the full sync stores the member's food plan from the server`() {
        fullSync()

        // The !! throws if no plan is found for today and user 7. Calories 2100 and daily need
        // 2400 come straight from the server's body.
        val plan = runBlocking { FoodPlanRepository().apply { mapper = FoodPlanMapper() }.getPlanForDay(Timestamp.factory.now(), 7) }!!
        assertEquals(31L, plan.id)
        assertEquals(2100, plan.calories)
        assertEquals(2400, plan.dailyNeed)
        assertEquals("default", plan.diet.dietId)
    }

    @Test
    fun `the full sync stores a custom plan whose calories and macros are not set yet`() {
        // Everything is zero except the "custom" diet id, and the plan must still be stored and
        // read back.
        dietAndMacros = """"diet_id":"custom","calories":0,"protein":0,"fats":0,"carbs":0"""
        fullSync()

        val plan = runBlocking { FoodPlanRepository().apply { mapper = FoodPlanMapper() }.getPlanForDay(Timestamp.factory.now(), 7) }!!
        assertEquals("custom", plan.diet.dietId)
        assertEquals(0, plan.calories)
    }

    private fun fullSync() {
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic) // logged in, as the log-in stores it
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        // REPLACE swaps any unfinished work under the same unique name for this new request.
        app.syncWorkerManager.enqueueSyncWorker(FitnessSyncWorkerType.FULL_SYNC.type, androidx.work.ExistingWorkPolicy.REPLACE)
        val workManager = WorkManager.getInstance(app)
        val deadline = System.currentTimeMillis() + 30_000
        // lastOrNull and `!= true` keep the loop going while no WorkInfo exists yet as well as
        // while the work is still running.
        while (workManager.getWorkInfosForUniqueWork("sync").get().lastOrNull()?.state?.isFinished != true) {
            check(System.currentTimeMillis() < deadline) { "the sync did not finish: ${workManager.getWorkInfosForUniqueWork("sync").get()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosForUniqueWork("sync").get().last().state)
        // On failure, the message lists every path the server received.
        assertTrue(requests.map { it.path }.toString(), requests.any { it.method == "GET" && it.path!!.startsWith("/api/v0/food/plan") })
    }
}
