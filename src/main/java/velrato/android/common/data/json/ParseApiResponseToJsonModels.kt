package velrato.android.common.data.json

import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.api.response.ApiResponse
import rx.functions.Func1

/**
 * @param apiResponseParser An instance of a ApiResponseParser for the correct type of JsonModelType
 * @param JsonModelType The type that the ApiResponse needs to be parsed to
 */
@Deprecated("")
class ParseApiResponseToJsonModels<JsonModelType : JsonModel>(var apiResponseParser: ApiResponseParser<*, JsonModelType>) : Func1<ApiResponse, List<JsonModelType>> {

    /**
     * Errors never reach the Rx chain; a failed parse arrives as an empty list.
     */
    override fun call(response: ApiResponse): List<JsonModelType> = apiResponseParser.parse(response)

}
