/*
 * Builds the monolith Retrofit on one OkHttp client. The client runs the user auth, API key,
 * act-as-other-account, app information and OAuth token interceptors in that order, with
 * certificate transparency as a network interceptor. The base URL is default_domain_api plus /api/
 * whether or not dev.usetest is set. That flag only selects the VgOauthAccessTokenInterceptor
 * instance.
 */
package velrato.android.common.data.api

import android.content.Context

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.networking.factory.OkHttpClientFactory
import velrato.android.networking.factory.interceptor.ActAsOtherAccountInterceptor
import velrato.android.networking.factory.interceptor.ApiKeyInterceptor
import velrato.android.networking.factory.interceptor.ApiUserAuthInterceptor
import velrato.android.networking.factory.interceptor.AppInformationInterceptor
import velrato.android.networking.factory.interceptor.CertificateTransparencyInterceptor
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInterceptor
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import retrofit2.Retrofit

/**
 * Builds the Retrofit instance for the monolith API.
 */
class MonolithRetrofitFactory @Inject constructor() {

    /**
     * All of these are injected after the empty constructor runs, so calling createRetrofit before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var platformUrl: PlatformUrl

    @Inject
    lateinit var userCredentialsProvider: UserCredentialsProvider

    @Inject
    lateinit var actAsOtherAccountProvider: ActAsOtherAccountProvider

    @Inject
    lateinit var certificateTransparencyProvider: CertificateTransparencyProvider

    @Inject
    lateinit var appInformationProvider: AppInformationProvider

    @Inject
    lateinit var context: Context


    fun createRetrofit(): Retrofit {

        // The flag is read on every call, unlike the lazy flag in the microservices factory.
        val useTestFlag = VelratoAppBase.prefs.getBoolean("dev.usetest")

        VelratoAppBase.prefs
        VelratoAppBase.prefs
        // The resource is read through platformUrl.context, not the injected context. If the value
        // already ends in /, the path becomes //api/.
        val baseUrl = (platformUrl.context.getString(R.string.default_domain_api) + "/api/")

        // The flag picks the test or production variant, and the injected Context is passed along
        // with it.
        val vgOauthInterceptor = VgOauthAccessTokenInterceptor.getInstance(context, useTestFlag)

        val certificateTransparencyInterceptor = CertificateTransparencyInterceptor(
                certificateTransparencyProvider
        )

        // The certificate transparency interceptor is a network interceptor, separate from the
        // others. The application interceptors run in the order listed, and the OAuth interceptor
        // is added last.
        val client = OkHttpClientFactory
                .createClientBuilder()
                .addNetworkInterceptor(certificateTransparencyInterceptor)
                .addInterceptor(ApiUserAuthInterceptor(
                        userCredentialsProvider))
                .addInterceptor(ApiKeyInterceptor())
                .addInterceptor(ActAsOtherAccountInterceptor(
                        actAsOtherAccountProvider))
                .addInterceptor(AppInformationInterceptor(appInformationProvider))
                .addInterceptor(vgOauthInterceptor)
                .build()

        // Only a Moshi converter is added and no call adapter, so service methods are limited to
        // Retrofit's built-in return types such as Call.
        return Retrofit.Builder()
                .client(client)
                .addConverterFactory(OkHttpClientFactory
                        .createMoshiConverterFactory())
                .baseUrl(baseUrl)
                .build()

    }
}
