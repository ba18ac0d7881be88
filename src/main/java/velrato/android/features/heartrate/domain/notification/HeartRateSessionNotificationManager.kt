/*
 * Turns a heart rate session state into one status notification and posts it. updateNotification
 * picks a title, text and accent colour and writes them into a builder. That builder must already
 * have been set by HeartRateSessionNotificationManager_MembersInjector.injectBuilder. The
 * notification is posted under one fixed id, so each call replaces the previous notification
 * instead of adding another.
 */
package velrato.android.features.heartrate.domain.notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.domain.model.HeartRateZone
import velrato.android.aldeno.pro.teamwave.R
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

class HeartRateSessionNotificationManager @Inject constructor() {

    @Inject
    lateinit var notificationManager: NotificationManager

    // Set up by HeartRateSessionNotificationManager_MembersInjector.injectBuilder
    lateinit var builder: NotificationCompat.Builder

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userDetails: UserDetails

    fun updateNotification(state: HeartRateSessionState) {
        var title = resourceRetriever.getString(R.string.heart_rate_tracking)

        val content: String
        val color: Int
        // Live zone text appears only when two things hold: the Bluetooth session is
        // ACTIVE_PENDING_RECORD or ACTIVE_RECORDING, and there is a positive reading. Any other
        // state, or a zero reading, shows the connecting message in the secondary text colour.
        if (listOf(
                HeartRateSessionState.BluetoothSessionState.ACTIVE_PENDING_RECORD,
                HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING
            ).contains(state.bluetoothSessionState) && state.hrValue > 0
        ) {
            val heartRate = state.hrValue
            val zone = HeartRateZone.zoneOf(heartRate, userDetails.maxHeartRate)
            val zoneName = resourceRetriever.getString(zone.nameResId)
            // Percentage of the user's max heart rate, rounded: 150 BPM against a max of 190 gives
            // 78.9, shown as 79.
            val zoneReachedPercentage =
                (heartRate.toFloat() / userDetails.maxHeartRate.toFloat() * 100f).roundToInt()

            // Locale.ENGLISH keeps the number formatting the same whatever the device locale, and
            // %% prints a literal percent sign, e.g. "<zone> (79%) - 150 BPM".
            content = String.format(Locale.ENGLISH, "%s (%d%%) - %d BPM", zoneName, zoneReachedPercentage, heartRate)
            color = resourceRetriever.getColor(zone.colorResId)
        } else {
            color = resourceRetriever.getColor(R.color.fg_text_secondary)
            content = resourceRetriever.getString(R.string.connecting_device)
        }

        builder.setColor(color)
        builder.setContentTitle(title)
        builder.setContentText(content)

        notificationManager.notify(HRM_NOTIFICATION_ID, builder.build())
    }

    companion object {
        private const val HRM_NOTIFICATION_ID = 192674
    }
}
