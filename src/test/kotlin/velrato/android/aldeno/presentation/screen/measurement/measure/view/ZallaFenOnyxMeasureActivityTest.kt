/*
 * Drives the body-composition scale flow end to end under Robolectric. The test enables Bluetooth
 * LE, stores the paired scale's address and a user id, and seeds the metric definitions. It then
 * opens the measure screen and plays the scale's side of the GATT connection through the shadow's
 * callback. The notified measurement must start the result screen and finish the measure screen.
 * The result screen must list seven metrics, and saving must write the weight row for user 42.
 */
package velrato.android.aldeno.presentation.screen.measurement.measure.view

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.measurement.result.view.ZallaFenOnyxMeasurementActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import java.util.UUID

/** G6: the scale sends a measurement to the measure screen, the result screen shows it and saving stores it. */
@RunWith(RobolectricTestRunner::class)
class ZallaFenOnyxMeasureActivityTest {

    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val scaleAddress = "C0:FF:EE:00:00:0A"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * 1500 rounds with a 20 ms sleep each give about a 30-second limit, plus the time spent idling
     * the looper.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1500) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }
    /**
     * Expands a 16-bit id into the Bluetooth base UUID. For example, "2902" becomes
     * "00002902-0000-1000-8000-00805f9b34fb".
     */
    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")

    @Test
    fun `a measurement from the paired scale opens its result and saving stores the body metrics`() {
        // The LE feature, the connect permission and an enabled adapter are all set before the
        // activity is built, so it finds Bluetooth usable when it starts.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        adapter.enable()
        VelratoAppBase.prefs.setString("device.neo_health_onyx.mac_address", scaleAddress)
        // User 42 is the id the saved rows are checked against at the end of the test.
        VelratoAppBase.prefs.putInt("profile.userid", 42)
        // The body metric definitions, as the definitions sync stores them.
        runBlocking {
            // The definitions must be stored before saving. mapIndexed passes each type's position
            // in the list as i.
            InsertBodyMetricDefinitions(listOf("weight", "fat", "fat_mass", "fat_free_mass", "visceral", "muscle_perc", "musclemass",
                "daily_calorie_advice", "bonemass_percent", "bonemass", "bodywater").mapIndexed { i, type ->
                BodyMetricDefinition(type, type, BodyMetricDefinition.UnitType.DIMENSION_LESS, "", "", i, 10000, Increment.tenth(), false, false)
            }).execute()
        }

        // As BodyCompositionFragment opens it.
        val measure = Robolectric.buildActivity(ZallaFenOnyxMeasureActivity::class.java,
            ZallaFenOnyxMeasureActivity.getStartIntent(app)).setup().get()
        idle()

        // The scale is connected, its service found, and it notifies one measurement:
        // 80.0 kg, 20.0 % fat, 4.0 % bone, 40.0 % muscle, visceral 7, 55.0 % water, 2100 kcal.
        val scale = shadowOf(adapter.getRemoteDevice(scaleAddress))
        // single() also asserts that the activity opened exactly one GATT connection to the scale.
        val gatt: BluetoothGatt = scale.bluetoothGatts.single()
        val service = BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val receive = BluetoothGattCharacteristic(uuid("fff4"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        receive.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(receive)
        service.addCharacteristic(BluetoothGattCharacteristic(uuid("fff1"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
        // The service must be discoverable, and notification must be allowed on the receive
        // characteristic, for the activity's discovery and subscribe steps to succeed.
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(receive)
        // Calls the callback the activity registered, as the stack would once the link is up.
        shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        idle()
        // The value setter and this two-argument onCharacteristicChanged are deprecated on newer
        // APIs; the callback reads the bytes from the characteristic, so the value is set first.
        @Suppress("DEPRECATION")
        receive.value = byteArrayOf(0x03, 0x20, 0x00, 0xC8.toByte(), 0x00, 0x28, 0x01, 0x90.toByte(), 7, 0x02, 0x26, 0x08, 0x34)
        @Suppress("DEPRECATION")
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, receive)
        idle()

        val result = shadowOf(measure).nextStartedActivity
        assertEquals(ZallaFenOnyxMeasurementActivity::class.java.name, result.component!!.className)
        // Receiving a measurement both starts the result screen and finishes the measure screen.
        assertTrue(measure.isFinishing)

        // The started intent is passed on unchanged, so the result screen gets the measurement the
        // measure screen put into it.
        val resultScreen = Robolectric.buildActivity(ZallaFenOnyxMeasurementActivity::class.java, result).setup().get()
        idle()
        val list = resultScreen.findViewById<RecyclerView>(R.id.device_measurement_list)
        waitFor("the measurement to show") { list.adapter!!.itemCount > 0 }
        // weight, fat, visceral, muscle %, calorie advice, bone mass and body water
        assertEquals(7, list.adapter!!.itemCount)

        // Saving finishes the screen, so waiting for isFinishing marks the point at which the rows
        // can be queried.
        resultScreen.findViewById<View>(R.id.device_measurement_save).performClick()
        waitFor("the result screen to close") { resultScreen.isFinishing }
        val query = SqlQueryBuilder().selectColumns("value").from("bodymetrics").where("type").equalTo("weight")
            .and("user_id").equalTo(42).build()
        // use closes the cursor. Exactly one weight row must exist, with 80.0 within 0.01.
        runBlocking { SelectDatabaseOperation(query).execute() }.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(80.0f, it.getFloat(0), 0.01f)
        }
    }
}
