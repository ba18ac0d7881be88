/*
 * Read by ActAsOtherAccountInterceptor on every request: the enabled switch is checked first, then
 * the test club id, the error message and the user id, where a value of 0 or less means unset.
 */
package velrato.android.networking.api.auth

/**
 * Supplies the settings with which requests are made on behalf of another account: the user id
 * of the developer setting, or the club of the store-review test account.
 */
interface IActAsOtherAccountProvider {
    fun isActAsOtherAccountEnabled(): Boolean

    /**
     * 0 when no user id is set.
     */
    fun getActAsUserId(): Long

    /**
     * The message of the answer given to a write request of the test account.
     */
    fun getErrorMessage(): String

    /**
     * 0 when the account is not the test account.
     */
    fun getAppleTestAccountClubId(): Long
}
