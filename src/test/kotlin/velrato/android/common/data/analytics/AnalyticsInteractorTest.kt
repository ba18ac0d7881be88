/*
 * Checks that opening CmaAccessActivity makes Firebase Analytics record the access screen's screen
 * event. The test grants the network permissions and binds a real AppMeasurementService into the
 * Robolectric application, then builds the activity. It polls Firebase's measurement database for
 * a raw event whose name is the screen event's technical name and whose parameters contain the
 * screen name, failing after 30 seconds with the list of databases present.
 */
package velrato.android.common.data.analytics

import android.Manifest
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.access.cma.view.CmaAccessActivity

/** S5: an event the app logs (the access screen's screen event) reaches Firebase Analytics, which records it in its event store. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsInteractorTest {

    @Test
    fun `opening the access screen records its screen event in Firebase Analytics`() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE) // granted at install on a device
        val service = android.content.ComponentName(app, com.google.android.gms.measurement.AppMeasurementService::class.java)
        // bindService calls for this component name get the binder of a service Robolectric set up
        // with the measurement START action.
        shadowOf(app).setComponentNameAndServiceForBindService(service, // as a device binds the manifest's measurement service
            Robolectric.setupService(com.google.android.gms.measurement.AppMeasurementService::class.java).onBind(Intent("com.google.android.gms.measurement.START").setComponent(service)))
        Robolectric.buildActivity(CmaAccessActivity::class.java, Intent(app, CmaAccessActivity::class.java)).setup()

        val deadline = System.currentTimeMillis() + 30_000
        val screenEvent = AnalyticsEvent.SCREEN_EVENT.technicalName to AnalyticsScreen.FITNESS_ACCESS.screenName
        // A matching row needs both the event name and the screen name inside the decoded
        // parameter data.
        while (recordedEvents(app).none { (name, data) -> name == screenEvent.first && screenEvent.second in data }) {
            check(System.currentTimeMillis() < deadline) { "no screen event recorded; databases: ${app.databaseList().toList()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The events that Firebase Analytics has stored for upload: name and parameters (as text). */
    private fun recordedEvents(app: android.content.Context): List<Pair<String, String>> {
        // Until Firebase creates its database this returns nothing, so openOrCreateDatabase below
        // never creates an empty file.
        if ("google_app_measurement.db" !in app.databaseList()) return emptyList()
        val db = app.openOrCreateDatabase("google_app_measurement.db", 0, null)
        return try {
            // ISO-8859-1 maps each byte of the blob to one character, so the screen name can be
            // found as text inside the binary parameters. A SQLiteException, such as from a
            // raw_events table that does not exist yet, counts as no events, and the database is
            // closed in every case.
            db.rawQuery("select name, data from raw_events", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) to String(c.getBlob(1), Charsets.ISO_8859_1) else null }.toList() }
        } catch (e: android.database.sqlite.SQLiteException) { emptyList() } finally { db.close() }
    }
}
