/*
 * Builds the microservices Retrofit from two OkHttp clients. One client signs token calls with the
 * refresh token. The other signs ordinary calls with the access token and has the authenticator.
 * Both clients get the certificate transparency network interceptor and the app information
 * interceptor. The dev.usetest preference picks the test or production base URL resource.
 */
package velrato.android.common.data.api

import android.content.Context

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.networking.factory.OkHttpClientFactory
import velrato.android.networking.factory.RetrofitFactory
import velrato.android.networking.factory.interceptor.AppInformationInterceptor
import velrato.android.networking.factory.interceptor.CertificateTransparencyInterceptor
import velrato.android.networking.factory.model.TokenRefreshInteractor
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import okhttp3.OkHttpClient
import retrofit2.Retrofit

class MicroservicesNetworkingFactory @Inject constructor() {

    /**
     * Because this is lazy, the preference is read once per instance, so changing dev.usetest
     * later does not affect this factory.
     */
    private val useTest by lazy { VelratoAppBase.prefs.getBoolean("dev.usetest") }

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userCredentialsProvider: UserCredentialsProvider

    @Inject
    lateinit var certificateTransparencyProvider: CertificateTransparencyProvider

    @Inject
    lateinit var appInformationProvider: AppInformationProvider

    /**
     * Builds the Retrofit of the microservices (habits, training sessions). Requests carry the
     * stored access token as a Bearer token; a 401 gets one new token through TokenRefreshInteractor
     * (refresh on the v2 auth endpoint, else a new e-mail login on v3) and the request is sent
     * again with it.
     */
    fun createRetrofit(): Retrofit {
        // Retrofit rejects a base URL whose path does not end in /, and v2/ and v3/ are appended
        // directly to it, so this resource must end with /.
        val baseUrl = context.getString(
                if (useTest) R.string.microservices_base_url_test else R.string.microservices_base_url)
        // One instance is shared by both clients and the refresh interactor, so they all read the
        // same stored tokens.
        val authTokenInteractor = MicroservicesAuthTokenInteractor()

        // The token endpoints are signed with the refresh token.
        val authClient = createClientBuilder()
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder()
                            .header("Authorization", "Bearer " + authTokenInteractor.getRefreshToken())
                            .build())
                }
                .build()
        // The v2 and v3 Retrofits use authClient, which has no authenticator, so a 401 during a
        // refresh is not answered with a retry.
        val retrofitVariants = RetrofitFactory.RetrofitVariants(
                createRetrofit(baseUrl + "v2/", authClient),
                createRetrofit(baseUrl + "v3/", authClient))
        // Credentials are fetched once, when createRetrofit runs, and the interactor keeps that
        // value.
        val tokenRefreshInteractor = TokenRefreshInteractor(
                MicroservicesAuthFailedListener(),
                authTokenInteractor,
                userCredentialsProvider.getCredentials(),
                retrofitVariants)

        // Application interceptors run before OkHttp's retry and follow-up handling, so a
        // follow-up request does not pass through this interceptor again. That is why the
        // authenticator sets the new token on the follow-up itself.
        val client = createClientBuilder()
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder()
                            .header("Authorization", "Bearer " + authTokenInteractor.getAccessToken())
                            .build())
                }
                .authenticator { _, response ->
                    // Only the first 401 of a request is answered with a new token.
                    if (response.priorResponse != null) {
                        // Returning null gives up, and the caller receives the 401 response.
                        null
                    } else {
                        // A null token from refreshToken also ends with the 401. Otherwise the
                        // request is rebuilt with the new Bearer token.
                        tokenRefreshInteractor.refreshToken()?.let { accessToken ->
                            response.request.newBuilder()
                                    .header("Authorization", "Bearer $accessToken")
                                    .build()
                        }
                    }
                }
                .build()
        return createRetrofit(baseUrl, client)
    }

    /**
     * The network interceptor runs once per network attempt, while the app information interceptor
     * runs once per call.
     */
    private fun createClientBuilder(): OkHttpClient.Builder = OkHttpClientFactory
            .createClientBuilder()
            .addNetworkInterceptor(CertificateTransparencyInterceptor(certificateTransparencyProvider))
            .addInterceptor(AppInformationInterceptor(appInformationProvider))

    /**
     * This overload takes the URL and client, and both Retrofits built in this file use it, with
     * the Moshi converter from OkHttpClientFactory.
     */
    private fun createRetrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(OkHttpClientFactory.createMoshiConverterFactory())
            .baseUrl(baseUrl)
            .build()
}
