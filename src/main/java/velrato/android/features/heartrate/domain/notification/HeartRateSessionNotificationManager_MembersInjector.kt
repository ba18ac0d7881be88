/*
 * Builds the notification builder that HeartRateSessionNotificationManager reuses for every update
 * and stores it on the instance.
 */
package velrato.android.features.heartrate.domain.notification

import androidx.core.app.NotificationCompat
import dagger.MembersInjector
import dagger.internal.DaggerGenerated
import velrato.android.common.domain.notification.NotificationType
import velrato.android.aldeno.pro.teamwave.R

@DaggerGenerated
public class HeartRateSessionNotificationManager_MembersInjector : MembersInjector<HeartRateSessionNotificationManager> {
  public override fun injectMembers(instance: HeartRateSessionNotificationManager): Unit {
    // Direct member injection through this injector is unsupported.
    throw NullPointerException()
  }

  public companion object {
    @JvmStatic
    public fun injectBuilder(instance: HeartRateSessionNotificationManager): Unit {
      // Reads instance.context, so context must be injected before this runs. The builder is
      // ongoing and not auto-cancelled, and alerts only once, so repeated notify calls with the
      // same id update quietly. It uses an empty vibration pattern, high priority and the workout
      // category.
      val notificationType: NotificationType = NotificationType.HEART_RATE
      val builder: NotificationCompat.Builder =
          NotificationCompat.Builder(instance.context, notificationType.notificationChannel)
              .setSmallIcon(R.drawable.ic_heart_rate)
              .setOngoing(true)
              .setAutoCancel(false)
              .setOnlyAlertOnce(true)
              .setVibrate(longArrayOf())
              .setPriority(NotificationCompat.PRIORITY_HIGH)
              .setCategory(NotificationCompat.CATEGORY_WORKOUT)
      instance.builder = builder
    }
  }
}
