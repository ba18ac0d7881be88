/*
 * Registers the app's notification channels with the system in one batch, on Android 8 and later.
 * create builds one NotificationChannel for each id, giving it a name from string resources and an
 * importance, and passes the whole list to NotificationManager. The push messages' id is a public
 * constant so that FcmMessagingService posts its notifications to the same channel that is
 * registered here.
 */
package velrato.android.aldeno.data.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import velrato.android.common.domain.notification.NotificationType
import velrato.android.aldeno.pro.teamwave.R

/**
 * Creates the app's notification channels (Android 8 and later): one for each channel the
 * notification types name, the watch reminders' channel and the push messages' channel.
 * Creating an existing channel again only updates its name.
 */
object NotificationChannelCreator {

    /**
     * This must match the id that FcmMessagingService passes to NotificationCompat.Builder,
     * because on Android 8 and later a notification posted to a channel that was never created is
     * not shown.
     */
    const val PUSH_MESSAGES_CHANNEL = "aldeno_push_messages"

    /**
     * This string is used as it stands as the channel id, so changing it registers a separate
     * channel rather than renaming this one.
     */
    const val ZALLAFEN_GO_REMINDERS_CHANNEL = "aldeno_neo_health_go_reminders"

    /**
     * Callers must check the SDK level first, since NotificationChannel does not exist below API
     * 26.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun create(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Media controls, heart rate and GPS tracking get IMPORTANCE_LOW, which posts without
        // sound; the reminders and push messages get IMPORTANCE_DEFAULT, which makes sound.
        val channels = listOf(
            channel(context, NotificationType.WORKOUT.notificationChannel, R.string.notification_channel_workout_reminders, NotificationManager.IMPORTANCE_DEFAULT),
            channel(context, NotificationType.CLASS_REMINDER.notificationChannel, R.string.notification_channel_event_reminders, NotificationManager.IMPORTANCE_DEFAULT),
            channel(context, NotificationType.MEDIA_CONTROLS.notificationChannel, R.string.notification_channel_media_controls, NotificationManager.IMPORTANCE_LOW),
            channel(context, NotificationType.HEART_RATE.notificationChannel, R.string.notification_channel_heart_rate, NotificationManager.IMPORTANCE_LOW),
            channel(context, NotificationType.GPS_TRACKING.notificationChannel, R.string.notification_channel_gps_tracking, NotificationManager.IMPORTANCE_LOW),
            channel(context, ZALLAFEN_GO_REMINDERS_CHANNEL, R.string.notification_channel_watch_reminders, NotificationManager.IMPORTANCE_DEFAULT),
            channel(context, PUSH_MESSAGES_CHANNEL, R.string.notification_channel_push_messages, NotificationManager.IMPORTANCE_DEFAULT)
        )
        notificationManager.createNotificationChannels(channels)
    }

    /**
     * context.getString resolves the name when create runs, so the name follows the context's
     * language at that moment.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun channel(context: Context, id: String, nameResId: Int, importance: Int) =
        NotificationChannel(id, context.getString(nameResId), importance)
}
