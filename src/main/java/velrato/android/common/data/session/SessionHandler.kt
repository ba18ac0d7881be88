/*
 * Declares how a session ends. Both logout variants are suspending defaults that just call
 * clearSession, so an implementation needs to supply only clearSession.
 */
package velrato.android.common.data.session

/**
 * Ends the user's session; the app module provides the implementation (FitnessSessionHandler).
 */
interface SessionHandler {

    /** Drops everything of the session (cookies, stored data). */
    suspend fun clearSession()

    suspend fun logout() = clearSession()

    suspend fun logoutSession() = clearSession()
}
