/*
 * Builds the JSON body when constructed, parsing the purchase string and nesting it under
 * "purchase"; null or empty input nests an empty object.
 */
package velrato.android.common.domain.api.iabpayment.requestbody

import velrato.android.common.domain.api.JsonObject
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * Body of PUT google_iab_payment: the purchase data JSON as Google Play returned it, sent as a
 * nested object.
 */
class IABPaymentJsonRequestBody(dataJson: String?) : JsonObject() {
    init {
        try {
            put("purchase", if (dataJson.isNullOrEmpty()) JSONObject() else JSONObject(dataJson))
        } catch (e: JSONException) {
            // Malformed purchase JSON throws before the put, so the error is recorded and the body
            // has no purchase key.
            Logger.recordException(e)
        }
    }
}
