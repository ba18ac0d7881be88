/*
 * Lazily builds one Retrofit instance from the injected factory. On first access, it creates the
 * club event, device registration and notification API clients from that instance, and each client
 * is created only once.
 */
package velrato.android.aldeno.domain.api

import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.aldeno.domain.api.clubevent.client.ClubEventApiClient
import velrato.android.aldeno.domain.api.fcm.deviceregistration.client.DeviceRegistrationApiClient
import velrato.android.aldeno.domain.api.notification.client.NotificationApiClient
import javax.inject.Inject
import retrofit2.Retrofit

class FitnessApiClient @Inject constructor() {

    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    /**
     * Built on first use, so monolithRetrofitFactory must be injected before any API property is
     * read; all three clients share this instance.
     */
    private val monolithRetroFit: Retrofit by lazy {
        monolithRetrofitFactory.createRetrofit()
    }

    val clubEventApi: ClubEventApiClient by lazy {
        monolithRetroFit.create(ClubEventApiClient::class.java)
    }

    val deviceRegistrationApi: DeviceRegistrationApiClient by lazy {
        monolithRetroFit.create(DeviceRegistrationApiClient::class.java)
    }

    val notificationApi: NotificationApiClient by lazy {
        monolithRetroFit.create(NotificationApiClient::class.java)
    }
}
