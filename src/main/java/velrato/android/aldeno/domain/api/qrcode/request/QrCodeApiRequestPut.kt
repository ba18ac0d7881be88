/*
 * Describes a version 1 PUT request to the qr_code path, whose JSON body is the payload object
 * given to the constructor, returned on each read.
 */
package velrato.android.aldeno.domain.api.qrcode.request

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestPut

import org.json.JSONObject

class QrCodeApiRequestPut(val payload: JSONObject) : ApiRequestPut() {

    override fun getPath(): String {
        return "qr_code"
    }

    override val jsonBody: JSONObject
        get() {
        return payload
    }

    override val apiVersion: ApiRequest.Version
        get() {
        return ApiRequest.Version.V1
    }
}
