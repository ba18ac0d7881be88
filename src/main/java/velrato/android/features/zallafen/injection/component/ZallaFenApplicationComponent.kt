/*
 * Lets the app's application component inject the ZallaFen heart rate session service; inject is a
 * shorter name that forwards to injectZallaFenHeartRateSessionService.
 */
package velrato.android.features.zallafen.injection.component

import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService

/** The ZallaFen feature's part of the app's application component. */
interface ZallaFenApplicationComponent {
    fun injectZallaFenHeartRateSessionService(service: ZallaFenHeartRateSessionService)

    fun inject(service: ZallaFenHeartRateSessionService) = injectZallaFenHeartRateSessionService(service)
}
