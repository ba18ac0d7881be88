/*
 * Declares one suspend POST on v0/report that sends a ReportRequestBody and returns the raw
 * response body unparsed.
 */
package velrato.android.common.domain.api.report.client

import velrato.android.common.domain.api.report.requestbody.ReportRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApiClient {
    @POST("v0/report")
    suspend fun postReport(@Body body: ReportRequestBody): Response<ResponseBody>
}
