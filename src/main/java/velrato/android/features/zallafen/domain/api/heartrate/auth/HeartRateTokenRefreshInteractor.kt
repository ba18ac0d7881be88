/*
 * Holds the credentials, Retrofit instance and client id that the access-token interceptor reads
 * whenever it must log in again.
 */
package velrato.android.features.zallafen.domain.api.heartrate.auth

import velrato.android.networking.api.auth.UserCredentials
import retrofit2.Retrofit

class HeartRateTokenRefreshInteractor(val userCredentials: UserCredentials,
                                      val retrofit: Retrofit,
                                      val clientId: String)
