/*
 * A Robolectric test that delivers a hand-built push message to FcmMessagingService and checks the
 * single notification posted: its channel, title, text and the Intent its tap would launch.
 */
package velrato.android.aldeno.data.notification.fcm

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.data.notification.NotificationChannelCreator
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity

/** S3: a push message that arrives while the app runs is shown as a notification on the push channel, and a tap opens its link in the app. */
@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {

    @Test
    fun `a push message shows a notification on the push messages channel`() {
        val app = RuntimeEnvironment.getApplication()
        // Runs work posted to the main looper during application start, so the channel check sees
        // what startup created.
        shadowOf(Looper.getMainLooper()).idle()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull("channel created at start", manager.getNotificationChannel(NotificationChannelCreator.PUSH_MESSAGES_CHANNEL))

        // create() runs the service's onCreate before the message is delivered.
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // The google. and gcm.n. keys form the bundle from which RemoteMessage reads the
            // message id and notification fields.
            putString("google.message_id", "m-1")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New challenge")
            putString("gcm.n.body", "Join the 10k challenge")
            putString("gcm.n.link_android", "exampleapp://app.example/fitness/challenge/5")
        }))

        // single() fails the test when no notification, or more than one, was posted.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals(NotificationChannelCreator.PUSH_MESSAGES_CHANNEL, shown.channelId)
        assertEquals("New challenge", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Join the 10k challenge", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        // savedIntent is the Intent the notification's PendingIntent would launch.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
        // The Android link of the message must arrive as the launched Intent's data.
        assertEquals("exampleapp://app.example/fitness/challenge/5", tap.dataString)
    }
}
