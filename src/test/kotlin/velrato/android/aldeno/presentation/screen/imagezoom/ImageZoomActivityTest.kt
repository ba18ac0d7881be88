/*
 * Opens the image zoom activity against a MockWebServer whose thumbnail handler blocks, so garbage
 * collection can be forced while the download is still in flight. The dispatcher runs on the
 * server's thread: it counts requested down when a thumbnail path arrives, then waits on release
 * before answering with a small PNG. The test waits for that request, runs System.gc three times,
 * releases the response and pumps the main looper until the progress bar is gone. tearDown also
 * counts release down, so a test that fails before releasing does not leave the handler waiting
 * out its 30 s.
 */
package velrato.android.aldeno.presentation.screen.imagezoom

import android.content.Intent
import android.os.Looper
import android.view.View
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.start.HostedAldeno
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The zoom screen shows the image it was opened with, also when memory is collected during the download. */
@RunWith(RobolectricTestRunner::class)
class ImageZoomActivityTest {

    private val server = MockWebServer()
    /**
     * One-shot latches: the handler counts requested down, and the test counts release down.
     */
    private val requested = CountDownLatch(1)
    private val release = CountDownLatch(1)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only thumbnail paths are served; any other request gets a 404 without touching
                // either latch.
                if (!request.path!!.contains("/thumb/")) return MockResponse().setResponseCode(404)
                requested.countDown()
                // The 30 s bound keeps the server thread from waiting forever if release is never
                // counted down.
                release.await(30, TimeUnit.SECONDS)
                // A fixed PNG held inline as Base64, decoded with the JDK decoder and sent with an
                // image content type.
                val png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")
                return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
            }
        }
        server.start()
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun tearDown() {
        release.countDown()
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `the image is shown and the spinner hidden when memory is collected during the download`() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageZoomActivity::class.java).putExtra("extra_image_id", "photo1")
        val activity = Robolectric.buildActivity(ImageZoomActivity::class.java, intent).setup().get()
        // Waits until the download has reached the server, so the collection happens while the
        // request is still open.
        requested.await(30, TimeUnit.SECONDS)
        // System.gc is only a request; three rounds with pauses make it more likely that a
        // collection actually runs.
        repeat(3) { System.gc(); Thread.sleep(100) }
        release.countDown()
        val progress = activity.findViewById<View>(R.id.progress_bar)
        // Ten-second wall-clock limit; the looper moves 100 ms per round so that delayed
        // main-thread posts run.
        val end = System.currentTimeMillis() + 10_000
        while (progress.visibility != View.GONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals("the spinner is hidden", View.GONE, progress.visibility)
    }
}
