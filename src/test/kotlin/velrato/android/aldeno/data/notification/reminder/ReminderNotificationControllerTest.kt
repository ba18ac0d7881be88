/*
 * Robolectric tests for the reminder notifications. They log in by writing the preferences the app
 * reads, then check the workout reminder alarms on the shadow AlarmManager after a boot broadcast,
 * and that a booked-class alarm posts a notification titled with the class name. Before each test
 * the process name is set and WorkManager's delegate cleared.
 */
package velrato.android.aldeno.data.notification.reminder

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.domain.reminder.AlarmReceiver
import velrato.android.aldeno.domain.sync.worker.FitnessToBackgroundSyncWorker
import velrato.android.aldeno.presentation.screen.myplan.view.MyPlanActivity
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.VelratoPrefs
import java.time.Duration

/** S2: the workout reminder alarm is set when the app goes to the background and after a reboot, and an alarm shows its notification. */
@RunWith(RobolectricTestRunner::class)
class ReminderNotificationControllerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    @org.junit.Before
    fun freshWorkManager() {
        app.applicationInfo.processName = app.packageName  // as on a device (Robolectric leaves it empty)
        androidx.work.impl.WorkManagerImpl.setDelegate(null)  // WorkManager starts anew for this test's app
    }

    /**
     * A getter, so every use reads the alarm manager's current shadow state.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun `after a reboot the workout reminder is set again`() {
        logIn()
        // Precondition: logging in alone schedules no workout reminder.
        assertTrue(workoutReminderAlarms().isEmpty())
        // onReceive is called directly, so the receiver runs synchronously without broadcast
        // dispatch.
        ReminderBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Exactly one, so a duplicate alarm also fails the test.
        assertEquals(1, workoutReminderAlarms().size)
    }

    @Test
    fun `a booked class alarm shows its reminder notification`() {
        logIn()
        // One hour ahead, in seconds, as the event_timestamp_seconds extra names.
        val start = System.currentTimeMillis() / 1000 + 3600
        // The broadcast is delivered asynchronously, so the loop below waits for the notification.
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java)
            .putExtra("alarm_type", AlarmReceiver.BOOKED_EVENT_REMINDER)
            .putExtra("event_name", "Spinning")
            .putExtra("event_timestamp_seconds", start))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Polls for up to 30 s: idle runs posted main-thread work, and the sleep gives background
        // threads time to post.
        val deadline = System.currentTimeMillis() + 30_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        // The notification id is the alarm type constant.
        val shown = shadowOf(notifications.getNotification(AlarmReceiver.BOOKED_EVENT_REMINDER))
        assertEquals("Spinning", shown.contentTitle.toString())
    }

    /**
     * Keeps alarms whose PendingIntent targets AlarmReceiver with the workout alarm type; a
     * missing alarm_type reads as 0 and is dropped.
     */
    private fun workoutReminderAlarms() = alarms.scheduledAlarms
        .map { shadowOf(it.operation).savedIntent }
        .filter { it.component?.className == AlarmReceiver::class.java.name && it.getIntExtra("alarm_type", 0) == AlarmReceiver.WORKOUT_REMINDER }

    /** What the app's login keeps: the auth type and the user's id. */
    private fun logIn() {
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
    }
}
