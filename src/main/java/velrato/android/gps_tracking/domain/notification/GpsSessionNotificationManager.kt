/*
 * Shows the GPS tracking notification. showNotification fills the shared builder with a title
 * built from the lowercased workout name, a subtitle and a tap intent, then posts it. The builder
 * is only assigned by injectBuilder, so calling showNotification before that throws on the
 * lateinit access. Each post uses one fixed id, so later calls replace the notification already
 * shown.
 */
package velrato.android.gps_tracking.domain.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class GpsSessionNotificationManager @Inject constructor() {

    @Inject lateinit var context: Context
    @Inject lateinit var notificationManager: NotificationManager
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var primaryColor: PrimaryColor

    // Set up during member injection, see GpsSessionNotificationManager_MembersInjector.
    lateinit var builder: NotificationCompat.Builder

    fun showNotification(workoutName: String, gpsLocationRecorderIntent: Intent) {
        val title = resourceRetriever.getFormattedStringWithArg(R.string.gps_notification_title, workoutName.lowercase())
        val content = resourceRetriever.getString(R.string.gps_notification_subtitle)

        builder.setContentTitle(title)
        builder.setContentText(content)

        // The pending intent launches an activity when the notification is tapped, and
        // FLAG_IMMUTABLE stops other apps from filling in the intent when they send it.
        val gpsLocationRecorderPendingIntent = PendingIntent.getActivity(context, 0, gpsLocationRecorderIntent, PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(gpsLocationRecorderPendingIntent)

        notificationManager.notify(GPS_TRACKING_NOTIFICATION_ID, builder.build())
    }

    companion object {
        private const val GPS_TRACKING_NOTIFICATION_ID = 192675
    }

}
