package velrato.android.common.domain.db.payment.iab

import javax.inject.Inject

/**
 * Reads the in-app billing payments stored on this device.
 */
class IABPaymentRepository @Inject constructor()
