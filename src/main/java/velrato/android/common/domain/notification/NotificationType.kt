/*
 * Pairs each notification kind with a technical name and the channel id it posts to. Workout,
 * summary and habit share one channel, while the other kinds each get their own.
 */
package velrato.android.common.domain.notification

enum class NotificationType(val technicalName: String, val notificationChannel: String) {
    WORKOUT("workout_notification", "aldeno_workout_reminders"),
    SUMMARY("daily_summary_notfication", "aldeno_workout_reminders"),
    HABIT("habit_notification", "aldeno_workout_reminders"),
    CLASS_REMINDER("class_reminder_notification", "aldeno_event_reminders"),
    MEDIA_CONTROLS("media_controls_notification", "aldeno_media_controls"),
    HEART_RATE("heart_rate_notification", "aldeno_heart_rate"),
    GPS_TRACKING("gps_tracking_notification", "aldeno_gps_tracking");
}
