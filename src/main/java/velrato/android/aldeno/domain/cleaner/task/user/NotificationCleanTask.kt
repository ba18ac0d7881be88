/*
 * Clean step that deletes all notifications and then deletes the stored push token through the
 * device registration mapper.
 */
package velrato.android.aldeno.domain.cleaner.task.user

import javax.inject.Inject
import velrato.android.aldeno.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.aldeno.domain.db.notification.NotificationDataMapper
import velrato.android.aldeno.domain.db.notification.operation.DeleteAllNotifications
import velrato.android.common.domain.cleaner.task.RepoCleanTask

/**
 * Removes the notifications of the notification centre.
 */
class NotificationCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var notificationDataMapper: NotificationDataMapper

    @Inject
    lateinit var deviceRegistrationDataMapper: DeviceRegistrationDataMapper

    override suspend fun clean() {
        // The notifications are deleted first. The token deletion then runs unconditionally in the
        // same call, whether or not any notifications were stored.
        DeleteAllNotifications().execute()
        // The device is registered again for push messages with the next user.
        deviceRegistrationDataMapper.deleteToken()
    }
}
