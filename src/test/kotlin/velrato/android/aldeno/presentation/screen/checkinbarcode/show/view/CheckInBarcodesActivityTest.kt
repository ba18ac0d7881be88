/*
 * Walks the check-in barcode flow. The list screen's add menu starts the create screen, whose
 * button first refuses an empty id and then saves a barcode and finishes with RESULT_OK. That
 * result is handed back to the list by hand, since each screen is built on its own. The pager is
 * polled until the new page appears, then again until Remove and the dialog's OK empty it.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity
import velrato.android.aldeno.pro.teamwave.R

/** Check-in barcodes: an empty id is refused on its field, an added barcode is listed, and Remove deletes it. */
@RunWith(RobolectricTestRunner::class)
class CheckInBarcodesActivityTest {

    @Test
    fun `an added barcode is listed and removed, an empty id shows its error`() {
        val barcodes = Robolectric.buildActivity(CheckInBarcodesActivity::class.java,
            CheckInBarcodesActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        shadowOf(barcodes).clickMenuItem(R.id.add)
        val createIntent = shadowOf(barcodes).nextStartedActivity
        val create = Robolectric.buildActivity(CheckInCheckInBarcodeCreateActivity::class.java, createIntent).setup().get()

        create.findViewById<View>(R.id.button).performClick()
        // An empty id sets an error on its field and keeps the create screen open.
        assertNotNull(create.findViewById<EditText>(R.id.barcode_id).error)
        assertFalse(create.isFinishing)

        create.findViewById<EditText>(R.id.barcode_id).setText("12345")
        create.findViewById<EditText>(R.id.barcode_name).setText("Gym")
        create.findViewById<View>(R.id.button).performClick()
        // The screen finishes only after the save has run, so isFinishing is polled.
        idleUntil { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)

        // Only the result code is handed back; the data intent is null.
        shadowOf(barcodes).receiveResult(createIntent, Activity.RESULT_OK, null)
        val pager = barcodes.findViewById<ViewPager>(R.id.pager)
        // A page's views exist only once the pager has inflated it, so the name view is awaited as
        // well as the count.
        idleUntil { pager.adapter!!.count == 1 && barcodes.findViewById<TextView>(R.id.barcode_name) != null }
        assertEquals("Gym", barcodes.findViewById<TextView>(R.id.barcode_name).text.toString())
        assertEquals("12345", barcodes.findViewById<TextView>(R.id.barcode_id).text.toString())

        barcodes.findViewById<View>(R.id.remove_button).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_ok).performClick()
        idleUntil { pager.adapter!!.count == 0 }
        assertEquals(0, pager.adapter!!.count)
    }

    /**
     * Up to 1200 turns of 25 ms, about 30 s in all; on timeout it returns quietly and the next
     * assertion fails instead.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }
}
