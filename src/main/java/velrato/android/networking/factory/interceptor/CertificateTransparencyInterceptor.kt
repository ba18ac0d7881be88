/*
 * Looks at the server's leaf certificate before the request proceeds and throws
 * SSLPeerUnverifiedException when the SCT list extension is missing. HTTP requests are not
 * checked, and the provider's test or acceptance flags switch the check off.
 */
package velrato.android.networking.factory.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import velrato.android.networking.api.auth.ICertificateTransparencyProvider
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * A network interceptor that refuses a live HTTPS server whose certificate carries no signed
 * certificate timestamps (the embedded SCT list, OID 1.3.6.1.4.1.11129.2.4.2), i.e. a certificate
 * that was never logged publicly. Test and acceptance servers, and plain HTTP, are not checked.
 */
class CertificateTransparencyInterceptor(
    private val certificateTransparencyProvider: ICertificateTransparencyProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val skipCheck = !request.isHttps ||
                certificateTransparencyProvider.useTest() ||
                certificateTransparencyProvider.useAcceptance()
        if (!skipCheck) {
            // chain.connection() is null outside a network interceptor. A missing handshake, no
            // peer certificates or a non-X509 leaf also gives null, and in all of these cases the
            // request proceeds unchecked.
            val leafCertificate = chain.connection()?.handshake()?.peerCertificates
                ?.firstOrNull() as? X509Certificate
            if (leafCertificate != null && leafCertificate.getExtensionValue(SCT_LIST_OID) == null) {
                // Thrown before proceed, so the request is never written on that connection.
                throw SSLPeerUnverifiedException(
                    "Certificate transparency failed for ${request.url.host}: no signed certificate timestamps")
            }
        }
        return chain.proceed(request)
    }

    companion object {
        private const val SCT_LIST_OID = "1.3.6.1.4.1.11129.2.4.2"
    }
}
