/*
 * Getters and setters for two string tokens, each saved and read separately.
 */
package velrato.android.networking.factory

/**
 * Where the access and refresh tokens of the microservices are kept.
 */
interface AuthTokenInteractor {
    fun getAccessToken(): String

    fun getRefreshToken(): String

    fun saveAccessToken(newAccessToken: String)

    fun saveRefreshToken(refreshToken: String)
}
