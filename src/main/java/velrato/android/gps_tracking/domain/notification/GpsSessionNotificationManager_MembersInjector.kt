/*
 * Builds the notification builder for GpsSessionNotificationManager. injectBuilder reads the
 * instance's context and primaryColor, so those injected fields must be set before it runs, and
 * showNotification must come after it.
 */
package velrato.android.gps_tracking.domain.notification

import androidx.core.app.NotificationCompat
import dagger.MembersInjector
import dagger.internal.DaggerGenerated
import velrato.android.common.domain.notification.NotificationType
import velrato.android.aldeno.pro.teamwave.R

@DaggerGenerated
class GpsSessionNotificationManager_MembersInjector
    : MembersInjector<GpsSessionNotificationManager> {
    override fun injectMembers(instance: GpsSessionNotificationManager) {
        throw NullPointerException()
    }

    companion object {
        // Creates the ongoing notification builder used for the gps tracking session.
        @JvmStatic
        fun injectBuilder(instance: GpsSessionNotificationManager) {
            // Being ongoing and not auto-cancelled keeps the notification shown while tracking.
            // Alerting only once keeps later posts under the same id silent, and the empty
            // vibration pattern sets no vibration.
            instance.builder = NotificationCompat.Builder(instance.context, NotificationType.GPS_TRACKING.notificationChannel)
                .setSmallIcon(R.drawable.ic_location)
                .setOngoing(true)
                .setAutoCancel(false)
                .setColorized(true)
                .setColor(instance.primaryColor.getColor())
                .setOnlyAlertOnce(true)
                .setVibrate(longArrayOf())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_WORKOUT)
        }
    }
}
