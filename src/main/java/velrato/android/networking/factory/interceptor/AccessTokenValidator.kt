/*
 * Decodes the token's second dot-separated part as URL-safe Base64 JSON and compares its exp with
 * the clock; any parse failure means invalid, and instance offers one shared validator.
 */
package velrato.android.networking.factory.interceptor

import android.util.Base64
import org.json.JSONObject

/**
 * Checks a JWT access token before it is sent: it must be readable and its "exp" claim (seconds
 * since the epoch) must lie at least a minute in the future.
 */
class AccessTokenValidator {

    fun isAccessTokenValid(accessToken: String): Boolean {
        return try {
            val parts = accessToken.split(".")
            if (parts.size < 2) {
                return false
            }
            val payload = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
            val expiresAtSeconds = JSONObject(payload).optLong("exp", 0L)
            // The expiry must be strictly later than now plus 60 seconds: at now 1000, exp 1061 is
            // valid and exp 1060 is not; a missing exp reads as 0 and is never valid.
            expiresAtSeconds > System.currentTimeMillis() / 1000 + EXPIRY_MARGIN_SECONDS
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private const val EXPIRY_MARGIN_SECONDS = 60L

        val instance: AccessTokenValidator by lazy { AccessTokenValidator() }
    }
}
