/*
 * Re-schedules both the booked-event reminder and the workout reminder whenever this receiver gets
 * a broadcast.
 */
package velrato.android.aldeno.data.notification.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import velrato.android.aldeno.data.injection.Injector
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class ReminderBootReceiver : BroadcastReceiver() {

    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    override fun onReceive(context: Context, intent: Intent) {
        // Injection has to run first, because the lateinit controller is unset until then.
        Injector.appComponent().inject(this)
        // runBlocking waits for the suspending event lookup to finish before onReceive returns.
        runBlocking {
            reminderNotificationController.scheduleUpcomingBookedEventReminder(null)
            reminderNotificationController.rescheduleWorkoutReminder()
        }
    }
}
