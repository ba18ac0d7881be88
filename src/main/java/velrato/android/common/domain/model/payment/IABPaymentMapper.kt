package velrato.android.common.domain.model.payment

import velrato.android.common.data.Mapper
import javax.inject.Inject

/**
 * Mapper held by IABPaymentRequester; receipts are sent as their stored JSON, so it maps nothing yet.
 */
class IABPaymentMapper @Inject constructor() : Mapper()
