package velrato.android.aldeno.domain.model.notification

import velrato.android.common.data.unit.Timestamp

/**
 * A message of the notification center. isSeen is the "viewed" column (the list was opened),
 * isRead the "clicked" column (the notification itself was opened).
 */
data class Notification(
    val pushNotificationGuid: String,
    val text: String,
    val imageUrl: String,
    val deeplink: String,
    var isSeen: Boolean,
    var isRead: Boolean,
    val isDeleted: Boolean,
    val isDirty: Boolean,
    val timestamp: Timestamp
)
