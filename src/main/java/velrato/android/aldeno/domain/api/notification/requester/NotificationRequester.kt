/*
 * Downloads notifications through the notification endpoint and maps them to Notification with the
 * injected mapper.
 */
package velrato.android.aldeno.domain.api.notification.requester

import velrato.android.aldeno.domain.api.FitnessApiClient
import velrato.android.aldeno.domain.model.notification.Notification
import velrato.android.aldeno.domain.model.notification.NotificationMapper
import javax.inject.Inject

class NotificationRequester @Inject constructor() {

    /**
     * Both fields are set by member injection before retrieveNotifications is called.
     */
    @Inject lateinit var mapper: NotificationMapper
    @Inject lateinit var fitnessApiClient: FitnessApiClient

    /**
     * Downloads the notifications of the logged in user; a failed call throws.
     */
    suspend fun retrieveNotifications(): List<Notification> {
        return mapper.fromJsonModels(fitnessApiClient.notificationApi.getNotifications())
    }
}
