package velrato.android.common.domain.asset.response

import velrato.android.common.data.http.HttpResponse
import okhttp3.ResponseBody

/**
 * The answer to a video asset download. The video is not read into a string: body is the open
 * OkHttp body, which the requester streams to a file and closes.
 */
class VideoResponse(
    statusCode: Int,
    responseStatusMessage: String,
    val body: ResponseBody,
    requestMethod: String,
    requestUrl: String
) : HttpResponse(statusCode, responseStatusMessage, "", requestMethod, requestUrl)
