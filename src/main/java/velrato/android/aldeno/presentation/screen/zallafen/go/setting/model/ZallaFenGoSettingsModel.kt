/*
 * Pushes the phone's current settings and the user profile to a ZallaFenGo device, then asks the
 * device for its activity data. syncSettingsToDevice first makes sure Bluetooth is on. It then
 * sends configuration packets through ZallaFenGoController in a fixed order, followed by summary
 * and per-day detail requests starting from the device's lastSync, and finally calls
 * sendStoredData. The daily step target is read from shared preferences under the device's own
 * key. lastSync is only read here; the presenter moves it forward once the packet queue empties.
 */
package velrato.android.aldeno.presentation.screen.zallafen.go.setting.model

import android.content.Context
import android.text.format.DateFormat

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.gender.Gender
import velrato.android.features.zallafen.domain.model.jstyle.common.request.read.GetDetailedActivityForDayPacket
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.SetDistanceUnitPacket
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.SetRemindersEnabledPacket
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.SetTargetStepsPacket
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.SetTimeFormatPacket
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.SetTimePacket
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.SetUserSettingsPacket
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoController
import velrato.android.libraries.bluetooth.BluetoothEnabler

import javax.inject.Inject

import kotlin.math.min
import kotlin.math.roundToInt

class ZallaFenGoSettingsModel @Inject constructor() {
    @Inject
    lateinit var zallaFenGo: ZallaFenGo

    @Inject
    lateinit var zallaFenGoController: ZallaFenGoController

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var distanceUnit: DistanceUnit

    @Inject
    lateinit var context: Context
    /**
     * Lazy so that BluetoothEnabler is built on first use, after injection has set context;
     * building it at construction would read the lateinit field before it is assigned.
     */
    private val bluetoothEnabler: BluetoothEnabler by lazy { BluetoothEnabler(context) }

    fun getDailyTarget(): Int {
        // Falls back to 10000 when no target has been stored for this device.
        return VelratoAppBase.prefs.getInt(zallaFenGo.dailyTargetKey, 10000)
    }

    suspend fun syncSettingsToDevice() {
        // If Bluetooth cannot be turned on, nothing is sent and the call simply returns.
        if (!bluetoothEnabler.enableBluetooth()) {
            return
        }

        val timeFormat = if (DateFormat.is24HourFormat(context)) {
            SetTimeFormatPacket.TimeFormat.T_24_HOUR
        } else {
            SetTimeFormatPacket.TimeFormat.T_12_HOUR
        }

        zallaFenGoController.sendPacket(SetTimeFormatPacket(timeFormat).packet)
        zallaFenGoController.sendPacket(SetTimePacket().packet)
        zallaFenGoController.sendPacket(SetRemindersEnabledPacket().packet)
        zallaFenGoController.sendPacket(SetTargetStepsPacket(getDailyTarget()).packet)
        zallaFenGoController.sendPacket(SetDistanceUnitPacket(distanceUnit).packet)
        // The last argument is the height scaled by 0.415 for male profiles and by 0.413
        // otherwise, then rounded: a 180 cm male gives 74.7, sent as 75. Weight is rounded to
        // whole kilograms.
        zallaFenGoController.sendPacket(SetUserSettingsPacket(
                userDetails.profileGender,
                userDetails.age,
                userDetails.heightCm,
                userDetails.weightKg.value.roundToInt(),
                (userDetails.heightCm *
                        if (userDetails.profileGender == Gender.MALE)
                            0.415f
                        else
                            0.413f).roundToInt()
        ).packet)

        val syncFrom = zallaFenGo.lastSync
        zallaFenGoController.requestActivitiesForDays(syncFrom)

        // request the detailed activity of every day since the last sync, at most the last 30 days
        var day = 0
        // Example: if daysBetween gives 2, daysToSync is 3 and the loop requests days 0 through 3;
        // after a long gap the loop stops at day 29.
        val daysToSync = syncFrom.daysBetween(Timestamp.Factory.now()) + 1
        while (day <= min(29, daysToSync)) {
            zallaFenGoController.sendPacket(GetDetailedActivityForDayPacket(day).packet)
            day++
        }

        zallaFenGoController.sendStoredData()
    }
}
