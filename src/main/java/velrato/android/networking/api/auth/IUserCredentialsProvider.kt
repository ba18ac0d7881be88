/*
 * Returns a UserCredentials whose username and password may be null.
 */
package velrato.android.networking.api.auth

/**
 * Supplies the stored login that signs the requests of the API clients.
 */
interface IUserCredentialsProvider {
    fun getCredentials(): UserCredentials
}
