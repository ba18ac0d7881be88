/*
 * Declares the Retrofit endpoint that returns the user's notifications as a JSON list.
 */
package velrato.android.aldeno.domain.api.notification.client

import velrato.android.aldeno.domain.api.notification.jsonmodel.NotificationJsonModel
import retrofit2.http.GET

interface NotificationApiClient {
    @GET("v1/notifications")
    suspend fun getNotifications(): List<NotificationJsonModel>
}
