/*
 * Schedules and cancels two AlarmManager reminders, one for the next booked event and one for the
 * daily workout, and both go to AlarmReceiver. Each alarm is identified by its request code
 * together with the AlarmReceiver class, and the code is also put in the intent as the
 * "alarm_type" extra. Cancelling and rescheduling only match the same alarm when they use the same
 * code. User choices come from preference keys: the workout on/off setting, the hour and minute,
 * and how far in advance to remind. Scheduling an event reminder also enables
 * ReminderBootReceiver, which calls back into both schedule methods.
 */
package velrato.android.aldeno.data.notification.reminder

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.reminder.AlarmReceiver
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.aldeno.presentation.screen.settings.notification.model.ReminderInAdvance
import velrato.android.aldeno.pro.teamwave.R
import java.util.Calendar
import javax.inject.Inject

class ReminderNotificationController @Inject constructor() {

    companion object {

        // Step in minutes between the possible randomly chosen default reminder times.
        private const val MINUTES_INTERVAL = 5
    }

    /**
     * Holds the 24-hour hour and the minute for the workout reminder.
     */
    class ReminderTime(val hourOfDay: Int, val minute: Int)

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var diaryEventItemInteractor: DiaryEventItemInteractor

    @Inject
    lateinit var clubFeatureRepository: ClubFeatureRepository

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * The default is true only when the club is not non-fitness and the user has no coaching
     * features.
     */
    fun isWorkoutReminderEnabled(): Boolean {
        // By default we enable notifications for clients.
        val defaultReminderValue = !clubFeatures.isNonFitness && !userDetails.hasCoachingFeatures()
        return VelratoAppBase.prefs.getOrSetBoolean("usersettings.reminder.workout.enabled", defaultReminderValue)
    }

    fun cancelAlarm(c: Class<*>, intId: Int) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // With FLAG_NO_CREATE, getBroadcast returns null when no matching pending intent exists.
        // FLAG_CANCEL_CURRENT cancels the matching PendingIntent itself, so the later schedule
        // calls get a fresh one.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_CANCEL_CURRENT
        }
        val pendingIntent = createAlarmPendingIntent(c, intId, flag)
        if (pendingIntent != null) {
            am.cancel(pendingIntent)
        }
    }

    /**
     * A missing stored value gives ONE_HOUR, and so does a stored second count that has no entry
     * in the map.
     */
    fun getReminderInAdvance(): ReminderInAdvance {
        val secondsInAdvance = VelratoAppBase.prefs.getLong("usersettings.reminder.joined_events.seconds_in_advance", ReminderInAdvance.ONE_HOUR.timeInSeconds)
        return ReminderInAdvance.map[secondsInAdvance] ?: ReminderInAdvance.ONE_HOUR
    }

    /**
     * alarmType is both the request code and an extra. Extras are not part of PendingIntent
     * matching, so the class and the code alone decide which alarm this refers to.
     */
    fun createAlarmPendingIntent(c: Class<*>, alarmType: Int, flag: Int): PendingIntent? {
        val intent = Intent(context, c)
        intent.putExtra("alarm_type", alarmType)
        return PendingIntent.getBroadcast(context, alarmType, intent, flag)
    }

    /**
     * -1 means nothing has been stored yet. On first use a random time is picked and saved, so
     * later calls return the same time.
     */
    fun getReminderTime(): ReminderTime {
        var hour = VelratoAppBase.prefs.getOrSetInt("usersettings.reminder.workout.hourofday", -1)
        var minute = VelratoAppBase.prefs.getOrSetInt("usersettings.reminder.workout.minute", -1)

        if (hour == -1 || minute == -1) {
            minute = 0
            // 0..60 step 5 gives 13 values, from 0 to 60. For example, 35 gives 16:35, while 60
            // rolls over to 17:00, so the result always lies between 16:00 and 17:00.
            val randomMinutes = (0..60 step MINUTES_INTERVAL).shuffled().first()

            if (randomMinutes == 60) {
                hour = 17
            } else {
                minute += randomMinutes
                hour = 16
            }

            VelratoAppBase.prefs.saveInt("usersettings.reminder.workout.hourofday", hour)
            VelratoAppBase.prefs.saveInt("usersettings.reminder.workout.minute", minute)
        }
        return ReminderTime(hour, minute)
    }

    /**
     * Needs the SCHEDULE feature in the selected club, and the user must have no coaching
     * features.
     */
    suspend fun isJoinedEventsRemindersFeatureEnabled(): Boolean {
        return (clubFeatureRepository.featureIsEnabledInClub(userDetails.selectedClubId, ClubFeatureOption.SCHEDULE) && !userDetails.hasCoachingFeatures())
    }

    /**
     * After the event alarm is cancelled, the next upcoming event from now gets a reminder again,
     * if one still qualifies.
     */
    suspend fun cancelBookedEventReminders() {
        cancelAlarm(AlarmReceiver::class.java, 192673)
        Logger.logWithLoggerTag("Notification: all reminders for booked events cancelled")
        scheduleUpcomingBookedEventReminder(null)
    }

    /**
     * The exact while-idle alarm is used only on M or later, when the caller asks for it, and, on
     * S or later, when exact alarms are allowed. Every other case uses set, which the system may
     * deliver late.
     */
    @SuppressLint("NewApi")
    fun scheduleAlarm(timeInMillis: Long, pendingIntent: PendingIntent?, setAndAllowWhileIdle: Boolean) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val isScheduleExactAlarmEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            am.canScheduleExactAlarms()
        } else {
            true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && setAndAllowWhileIdle && isScheduleExactAlarmEnabled) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
        } else {
            am.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
        }
    }

    suspend fun scheduleUpcomingBookedEventReminder(markAsBookedTimeStamp: Timestamp?) {
        if (!isJoinedEventsRemindersFeatureEnabled()) return

        // A null timestamp means the search for events starts now.
        val markAsBookedTimeStampCurrent = markAsBookedTimeStamp ?: Timestamp.Factory.now()
        val events = diaryEventItemInteractor.getDiaryDayEventItemsForTimeframe(markAsBookedTimeStampCurrent, null)

        if (events.isNotEmpty()) {
            // Only the first event returned is given a reminder.
            val event = events.first()
            val reminderBeforeEvent = getReminderInAdvance().timeInSeconds
            val scheduledEventStartTimeWithoutReminder = event.startTime.toSeconds()
            // For example, an event starting at 18:00 with ONE_HOUR in advance gives a trigger
            // time of 17:00.
            val scheduledEventStartTime = scheduledEventStartTimeWithoutReminder - reminderBeforeEvent

            // If the trigger time has already passed, nothing is scheduled, and this method does
            // not cancel any alarm set earlier.
            if (Timestamp.Factory.now().toSeconds() <= scheduledEventStartTime) {

                val triggerTime = Timestamp.Factory.fromSeconds(scheduledEventStartTime)
                val intent = Intent(context, AlarmReceiver::class.java).apply {
                    this.putExtra("alarm_type", 192673)
                    this.putExtra("event_guid", event.eventId)
                    this.putExtra("event_name", event.eventName ?: resourceRetriever.getString(R.string.schedule_class))
                    this.putExtra("event_timestamp_seconds", event.startTime.toSeconds())
                    this.putExtra("event_club_id", event.clubId)
                }

                // FLAG_CANCEL_CURRENT replaces the earlier pending intent with this request code,
                // so the new event's extras are the ones delivered.
                val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }

                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    192673,
                    intent,
                    pendingIntentFlag
                )

                // Turns the ReminderBootReceiver component on. DONT_KILL_APP stops the change from
                // killing the running app.
                val receiver = ComponentName(context, ReminderBootReceiver::class.java)
                context.packageManager.setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                val triggerTimeInMillis = triggerTime.toMillis()
                scheduleAlarm(triggerTimeInMillis, pendingIntent, true)
            }
        }
    }

    fun rescheduleWorkoutReminder() {

        // Cancelling first means that turning the reminder off leaves no workout alarm behind.
        cancelAlarm(AlarmReceiver::class.java, 192671)
        Logger.logWithLoggerTag("cancelWorkoutReminder: reminder for workouts cancelled")

        if (!isWorkoutReminderEnabled()) {
            return
        }

        val reminderTime = getReminderTime()
        // No cancel flag is needed here, because cancelAlarm has already cancelled any matching
        // PendingIntent.
        val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }

        val intent = createAlarmPendingIntent(AlarmReceiver::class.java, 192671, pendingIntentFlag)

        // Builds today at the chosen time with seconds set to zero. If that moment is already
        // past, the alarm moves to the next day: at 18:10 with a time of 16:35, it fires tomorrow
        // at 16:35. The alarm fires once and does not repeat.
        val targetDateTime = Calendar.getInstance()
        targetDateTime.set(Calendar.HOUR_OF_DAY, reminderTime.hourOfDay)
        targetDateTime.set(Calendar.MINUTE, reminderTime.minute)
        targetDateTime.set(Calendar.SECOND, 0)
        targetDateTime.set(Calendar.MILLISECOND, 0)

        if (targetDateTime.before(Calendar.getInstance())) {
            targetDateTime.add(Calendar.DAY_OF_MONTH, 1)
        }

        val timeInMillis = targetDateTime.timeInMillis
        // Passes false, so the workout reminder always uses the inexact set call.
        scheduleAlarm(timeInMillis, intent, false)
        Logger.logWithLoggerTag("scheduleWorkoutReminder: Workout reminder set @" + reminderTime.hourOfDay + ":" + reminderTime.minute)
    }
}
