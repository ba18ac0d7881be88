/*
 * Turns reminder alarms into notifications. onReceive injects its dependencies, keeps the
 * broadcast alive with goAsync and branches on the alarm_type extra in an IO coroutine. The
 * workout branch counts today's unfinished activities. The booked event branch formats the class
 * start from the extras. Both branches post through show and then ask
 * ReminderNotificationController for the next alarm. Each alarm type constant is used three ways:
 * as the extra value, as the notification id and as the PendingIntent request code.
 */
package velrato.android.aldeno.domain.reminder

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.notification.NotificationType
import velrato.android.features.habits.domain.HabitReminderInteractor
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.data.notification.reminder.ReminderNotificationController
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity
import velrato.android.aldeno.pro.teamwave.R
import java.util.Date
import javax.inject.Inject

/**
 * Receives the reminder alarms that ReminderNotificationController sets. The workout reminder
 * (192671) tells about today's planned, not yet done activities and sets the alarm for the next
 * day; the booked class reminder (192673) tells about the class in its extras and sets the
 * reminder of the next booked class.
 */
class AlarmReceiver : BroadcastReceiver() {

    /**
     * All lateinit fields are set by Injector at the start of onReceive; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var habitReminderInteractor: HabitReminderInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must come before the coroutine starts, because both branches read the injected
        // fields.
        Injector.get().injectAlarmReceiver(this)
        // goAsync keeps the receiver alive after onReceive returns, until finish is called. The
        // work runs on Dispatchers.IO so the repository and controller calls don't block the main
        // thread.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A missing or unknown alarm_type reads as 0, matches neither branch, and the
                // receiver only finishes.
                when (intent.getIntExtra("alarm_type", 0)) {
                    WORKOUT_REMINDER -> onWorkoutReminder(context)
                    BOOKED_EVENT_REMINDER -> onBookedEventReminder(context, intent)
                }
            } finally {
                // finish runs in finally, so the pending broadcast is released even when a branch
                // throws.
                pendingResult.finish()
            }
        }
    }

    /**
     * Posts the workout reminder only when something is left to do today, then always reschedules.
     */
    private suspend fun onWorkoutReminder(context: Context) {
        val now = Timestamp.now()
        // Only the current user's activities for the day of now count, and done ones are dropped.
        // For example, 3 planned with 1 done gives 2.
        val openActivities = activityRepository.findAllForDay(now, userDetails.userId).filter { !it.isDone }
        if (openActivities.isNotEmpty()) {
            // The count picks the plural form and is also the format argument, so with 2 open
            // activities the text uses the plural for 2 and shows the number 2.
            val text = context.resources.getQuantityString(R.plurals.reminder_workout_text, openActivities.size, openActivities.size)
            show(
                context, WORKOUT_REMINDER, NotificationType.WORKOUT,
                context.getString(R.string.reminder_workout_title), text,
                HomeActivity.createIntent(context, now, false)
            )
        }
        // Rescheduling runs even when nothing was shown, so a day with no open activities doesn't
        // break the chain of daily alarms.
        reminderNotificationController.rescheduleWorkoutReminder()
    }

    /**
     * Builds the class reminder from extras alone, so it needs no database read before posting.
     */
    private suspend fun onBookedEventReminder(context: Context, intent: Intent) {
        // Without an event_name extra, the generic class string is used as the title.
        val eventName = intent.getStringExtra("event_name") ?: context.getString(R.string.schedule_class)
        // A missing extra reads as 0 and is then formatted and passed on like any other start. A
        // class starting at 1000 seconds makes the next lookup start at 1001.
        val startSeconds = intent.getLongExtra("event_timestamp_seconds", 0L)
        val startTime = Timestamp.fromSeconds(startSeconds)
        // DateFormat.getTimeFormat follows the device's 12 or 24 hour setting, so the same start
        // can read as 6:00 PM or 18:00.
        val time = DateFormat.getTimeFormat(context).format(Date(startTime.toMillis()))
        show(
            context, BOOKED_EVENT_REMINDER, NotificationType.CLASS_REMINDER,
            eventName, context.getString(R.string.reminder_booked_event_text, time),
            HomeActivity.createIntent(context, startTime, false)
        )
        // The next booked class is looked for after the start of this one.
        reminderNotificationController.scheduleUpcomingBookedEventReminder(Timestamp.fromSeconds(startSeconds + 1))
    }

    /**
     * Builds an auto-cancelling notification on the channel of type and posts it under id. A later
     * alarm of the same kind replaces the shown notification instead of adding a second one.
     */
    @android.annotation.SuppressLint("MissingPermission")
    private fun show(context: Context, id: Int, type: NotificationType, title: String, text: String, contentIntent: Intent) {
        // FLAG_IMMUTABLE exists only from API 23 (M), so older devices get FLAG_UPDATE_CURRENT
        // alone. With the request code fixed to id, an update replaces the extras of the earlier
        // PendingIntent of that kind.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val notification = NotificationCompat.Builder(context, type.notificationChannel)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, contentIntent, flags))
            .build()
        // Reusing id here matches the PendingIntent request code, so notification and tap target
        // stay paired per alarm type.
        NotificationManagerCompat.from(context).notify(id, notification)
        // The analytics event is tracked once for every posted notification, after notify returns.
        analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_APP_CREATE_NOTIFICATION)
    }

    /**
     * These values are shared with whoever sets the alarms, since the receiver compares them with
     * alarm_type; changing one breaks the match.
     */
    companion object {
        const val WORKOUT_REMINDER = 192671
        const val BOOKED_EVENT_REMINDER = 192673
    }
}
