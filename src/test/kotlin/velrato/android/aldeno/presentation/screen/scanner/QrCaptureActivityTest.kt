/*
 * Tests QrCaptureActivity under Robolectric without a camera. openScanner stores a logged-in
 * profile in VelratoAppBase.prefs, starts the activity with the timestamp extra and connects the
 * presenter to the activity. scan passes text straight to the presenter and pumps the main looper
 * until the screen finishes or shows its error. The routing test gives the activity's result
 * intent to the QR result handler built by a GroupOverviewActivity's injected component and checks
 * which activity it starts. The distance test does not scan at all: it calls the handler's JSON
 * interactor directly.
 */
package velrato.android.aldeno.presentation.screen.scanner

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailActivity
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.data.unit.Timestamp

/**
 * D4: the QR scanner reads an aldeno:// code and hands it back for Navigator.openQrCapture's request,
 * and the app's QrScannerResultHandler routes it to its screen. The camera can't run under Robolectric:
 * the presenter gets its view as startCamera gives it, and the frame's text as the analyzer hands it on.
 */
@RunWith(RobolectricTestRunner::class)
class QrCaptureActivityTest {

    /**
     * Credentials, auth type, user id and primary club are written before the activity is built,
     * so the activity reads a logged-in profile from its first lifecycle call.
     */
    private fun openScanner(): QrCaptureActivity {
        VelratoAppBase.prefs.saveEmail("ann@example.com")
        VelratoAppBase.prefs.savePassword("secret")
        // Logged in with e-mail and password.
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
        val app = RuntimeEnvironment.getApplication()
        // As Navigator.openQrCapture builds it.
        val capture = Robolectric.buildActivity(QrCaptureActivity::class.java,
            Intent(app, QrCaptureActivity::class.java).putExtra("extra_timestamp", Timestamp.now())).setup().get()
        // startCamera never runs here, so nothing else gives the presenter its view. Without this
        // line, parseQrCode's outcome would never reach the activity's result or error text.
        capture.presenter.view = capture
        return capture
    }

    /**
     * Waits at most 600 rounds of 50 ms, about 30 seconds. It returns early once the activity is
     * finishing or its error message is visible. On timeout it returns without failing and leaves
     * the failure to the caller's assertions.
     */
    private fun scan(capture: QrCaptureActivity, code: String) {
        capture.presenter.parseQrCode(code)
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (capture.isFinishing || capture.findViewById<View>(R.id.qr_error_message).visibility == View.VISIBLE) return
            Thread.sleep(50)
        }
    }

    @Test
    fun `a scanned aldeno code is handed back and routed to its screen`() {
        val capture = openScanner()
        // The host comes from the app's own deeplink_host string, so the code matches whatever
        // host that resource holds. The trailing 5 is the group id checked at the end of the test.
        val code = "aldeno://" + capture.getString(R.string.deeplink_host) + "/fitness/group/5"
        scan(capture, code)
        assertEquals(true, capture.isFinishing)
        // The result code is read as the activity set it, then handed unchanged to the handler
        // below.
        assertEquals(4, shadowOf(capture).resultCode)
        val result = shadowOf(capture).resultIntent
        assertEquals(code, result.getStringExtra("extra_qr_content"))

        // The handler as the activity component builds it for the screen that asked (request code 5).
        val host = Robolectric.buildActivity(GroupOverviewActivity::class.java).setup().get()
        // Lets the host finish its own startup work. Clearing its started activities next means
        // peekNextStartedActivity can only see what the handler starts.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(host).clearNextStartedActivities()
        val handler = (Injector.getActivityComponent(host) as DaggerFitnessActivityComponent).qrScannerResultHandler()
        // The call is subscribed to here; the routing runs only through that subscription.
        handler.onActivityResult(5, shadowOf(capture).resultCode, result).subscribe()
        // Polls up to 1500 times at 20 ms each, about 30 seconds. Once an activity has started,
        // the remaining iterations do nothing.
        repeat(1500) { if (shadowOf(host).peekNextStartedActivity() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        val next = shadowOf(host).nextStartedActivity
        assertEquals(GroupDetailActivity::class.java.name, next.component!!.className)
        assertEquals(5, next.getIntExtra("extra_group_id", 0))
    }

    @Test
    fun `a scanned activity's distance is stored in the member's unit`() {
        openScanner()
        // Stores the definition for id 190 so the model's remoteId 190 below has an activity to
        // map to.
        velrato.android.aldeno.presentation.screen.search.view.storeActivityDefinition("""{"id":190,"name":"Spinning","url_id":"190","addable":1,"type":0,"difficulty":1,"duration":2700}""")
        val host = Robolectric.buildActivity(GroupOverviewActivity::class.java).setup().get()
        val interactor = (Injector.getActivityComponent(host) as DaggerFitnessActivityComponent).qrScannerResultHandler()
            .qrScannerJsonContentDelegate.jsonQrContentInteractor
        // The member's unit is switched to miles before mapping, so the stored distance must be
        // converted from the code's km.
        interactor.userDetails.setDistanceUnit(velrato.android.common.data.unit.DistanceUnit.MILES)
        // 10 km in one hour, as a "/qrcontent/json/" code lists it.
        val model = velrato.android.aldeno.presentation.screen.scanner.model.QrCodeContentActivityJsonModel(
            remoteId = 190, duration = 3600, distance = 10f, distanceUnit = "km")
        // runBlocking runs the suspending mapper on the test thread. single() also asserts that
        // exactly one activity comes back for the one model.
        val distance = kotlinx.coroutines.runBlocking { interactor.mapJsonToActivities(listOf(model), 0) }.single().distance
        assertEquals(velrato.android.common.data.unit.DistanceUnit.MILES, distance.unit)
        // 10 km divided by 1.609344 gives 6.2137 miles, which lies within 0.01 of 6.21.
        assertEquals(6.21f, distance.value, 0.01f)
    }

    @Test
    fun `an aldeno code without an id is refused`() {
        val capture = openScanner()
        // The path "plan/" carries nothing after its slash, so there is no id to route to.
        scan(capture, "aldeno://plan/")
        // A refused code keeps the scanner open and shows the unrecognized-code text instead of
        // returning a result.
        assertEquals(false, capture.isFinishing)
        assertEquals(capture.getString(R.string.unrecognized_qr_code), capture.findViewById<TextView>(R.id.qr_error_message).text.toString())
    }

    @Test
    fun `a code refused at once leaves no loader spinning`() {
        val capture = openScanner()
        scan(capture, "aldeno://plan/")
        // The loader must end up GONE even though the refusal comes at once.
        assertEquals(View.GONE, capture.findViewById<View>(R.id.qr_loader).visibility)
    }
}
