/*
 * Parses an ApiResponse body with LoganSquare into the response class that the subclass supplies
 * through apiResponseType, and returns that response's results as a list of JSON models.
 */
package velrato.android.common.data.json

import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.logging.Logger

abstract class ApiResponseParser<ApiResponseType : BaseApiResponse<*>, JsonModelType : JsonModel> {

    abstract val apiResponseType: Class<ApiResponseType>?

    fun parse(response: ApiResponse?): MutableList<JsonModelType> {
        val result = mutableListOf<JsonModelType>()
        // Any failure, including a null response or an unparsable body, is recorded and leaves the
        // returned list empty instead of throwing.
        try {
            LoganSquare.parse(response!!.responseBody, apiResponseType)?.let { r ->
                r.results?.let { result.addAll(it as MutableList<JsonModelType>) }
            }
        } catch (e: Exception) {
            Logger.recordException(e)
        }
        return result
    }

}
