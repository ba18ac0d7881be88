/*
 * Describes a PUT request to the google_iab_payment path. The wrapped payment body is itself the
 * JSON object the request sends, returned unchanged on every read.
 */
package velrato.android.common.domain.api.iabpayment.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.iabpayment.requestbody.IABPaymentJsonRequestBody
import org.json.JSONObject

class IABPaymentApiRequestPut(val requestBody: IABPaymentJsonRequestBody) : ApiRequestPut() {
    override fun getPath(): String = "google_iab_payment"
    override val jsonBody: JSONObject
        get() = requestBody
}
