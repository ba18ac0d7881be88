/*
 * Declares a class with no members, so its instances carry no state or behavior.
 */
package velrato.android.features.zallafen.domain.api.heartrate.auth

class HeartRateAuthTokenInteractor
