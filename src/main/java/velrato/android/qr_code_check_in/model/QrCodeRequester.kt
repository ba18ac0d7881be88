/*
 * Gets an OAuth token and then makes a QR code request with it. Each public call first requests a
 * new token with the stored credentials and then calls the QR endpoint with that token. The base
 * URLs come from string resources, chosen by a test flag in the preferences. The injected fields
 * must be set before the lazy clients are first used.
 */
package velrato.android.qr_code_check_in.model

import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.networking.api.response.KeyCloakTokenResponse
import velrato.android.networking.factory.OkHttpClientFactory
import javax.inject.Inject
import retrofit2.Response

class QrCodeRequester @Inject constructor() {
    @Inject
    lateinit var userCredentialsProvider: UserCredentialsProvider

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Read once per instance, so changing the preference later has no effect on this object.
     */
    private val useTest by lazy {
        VelratoAppBase.Companion.getPrefs().getBoolean("dev.usetest")
    }

    /**
     * The first access needs resourceRetriever to be injected already.
     */
    private val apiClient by lazy {
        val url = resourceRetriever.getString(if (useTest) R.string.qr_code_base_url_test else R.string.qr_code_base_url)
        OkHttpClientFactory.instance.createRetrofit(url).create(QrCodeApiClient::class.java)
    }

    private val qrAuthApiClient by lazy {
        val url = resourceRetriever.getString(if (useTest) R.string.qr_code_iam_base_url_test else R.string.qr_code_iam_base_url)
        OkHttpClientFactory.instance.createRetrofit(url).create(QrCodeAuthClient::class.java)
    }

    /**
     * Returns null on a non-success status and on any thrown error, including null credentials
     * hitting !!, which is logged.
     */
    private suspend fun getAuthToken(): KeyCloakTokenResponse? {
        try {
            val credentials = userCredentialsProvider.getCredentials()
            val authResponse = qrAuthApiClient.getToken(
                credentials.username!!,
                credentials.password!!,
                "qrcode",
                "<client-id>",
                "password"
            )
            return if (authResponse.isSuccessful) {
                authResponse.body()
            } else {
                null
            }
        } catch (throwable: Throwable) {
            Logger.recordException(throwable)
        }
        return null
    }

    suspend fun getQrCode(): Response<QrCodeResponse>? {
        // A missing token gives null rather than a Response, so callers cannot tell an auth
        // failure from a request error.
        val token = getAuthToken() ?: return null

        // If no member id is stored, 0 is used.
        val memberId = VelratoAppBase.Companion.getPrefs().getLong("member.member_id", 0L)
        // The header is the token type, a space, then the token, e.g. "Bearer abc".
        return apiClient.getExternalQrCode("${token.token_type} ${token.access_token}", userDetails.selectedClubId, memberId)
    }

    suspend fun getResamaniaInformation(): Response<ResamaniaResponse>? {
        val token = getAuthToken() ?: return null
        val memberId = VelratoAppBase.Companion.getPrefs().getLong("member.member_id", 0L)
        return apiClient.getResamaniaQrCodeInformation("${token.token_type} ${token.access_token}", userDetails.selectedClubId, memberId)
    }

    companion object
}
