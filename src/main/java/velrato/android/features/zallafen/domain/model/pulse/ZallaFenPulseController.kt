package velrato.android.features.zallafen.domain.model.pulse

import javax.inject.Inject

/**
 * Pairing controller of the Pulse strap. Unlike the Go, the strap needs no commands after pairing:
 * the bond interactor only stores its address, and ZallaFenPulseHeartRateController reads it.
 */
class ZallaFenPulseController @Inject constructor()
