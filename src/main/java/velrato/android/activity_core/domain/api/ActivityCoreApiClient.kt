/*
 * Builds Retrofit service proxies on first use and keeps them for the lifetime of the client.
 */
package velrato.android.activity_core.domain.api

import retrofit2.Retrofit
import velrato.android.activity_core.domain.api.activity.ActivityApiClient
import velrato.android.common.data.api.MonolithRetrofitFactory
import javax.inject.Inject

/**
 * Holds the Retrofit services of activity_core, made lazily from one monolith Retrofit.
 */
class ActivityCoreApiClient @Inject constructor() {

    /**
     * Field-injected; must be set before activityApi is first read, since the lazy Retrofit below
     * is built from it.
     */
    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    /**
     * One Retrofit instance is made on first need and shared by every service created from it.
     */
    private val monolithRetroFit: Retrofit by lazy {
        monolithRetrofitFactory.createRetrofit()
    }

    val activityApi: ActivityApiClient by lazy {
        monolithRetroFit.create(ActivityApiClient::class.java)
    }
}
