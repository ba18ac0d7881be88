package velrato.android.aldeno.domain.api.qrcode.requester

import velrato.android.common.data.api.requester.ApiRequester
import javax.inject.Inject

/**
 * Sends scanned QR codes (QrCodeApiRequestPut) to the monolith API.
 */
class QrCodeRequester @Inject constructor() : ApiRequester()
