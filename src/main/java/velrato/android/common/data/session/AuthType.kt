/*
 * Login methods; they are stored by name, so renaming a constant stops saved values from matching.
 */
package velrato.android.common.data.session

/**
 * How the user logged in; the name is stored in the pref "profile.authtype".
 */
enum class AuthType {
    AUTH_TYPE_NONE,
    AUTH_TYPE_BASIC_AUTH,
    AUTH_TYPE_VG_OAUTH
}
