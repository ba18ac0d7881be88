/*
 * Holds nullable credentials; isLoggedInWithEmail is true only when both username and password are
 * non-empty.
 */
package velrato.android.networking.api.auth

/**
 * The stored login of the user; dataSegregatedClubId is set only when data segregation is on.
 */
data class UserCredentials(
    val username: String?,
    val password: String?,
    val dataSegregatedClubId: Int? = null
) {
    fun isLoggedInWithEmail(): Boolean = !username.isNullOrEmpty() && !password.isNullOrEmpty()
}
