/*
 * Two independent switches; either one returning true selects a server that the transparency check
 * skips.
 */
package velrato.android.networking.api.auth

/**
 * Tells the certificate transparency check which environment the app talks to; test and
 * acceptance servers are not checked.
 */
interface ICertificateTransparencyProvider {
    fun useAcceptance(): Boolean

    fun useTest(): Boolean
}
