/*
 * Declares one suspend Retrofit GET on v1/status whose body is returned raw and unread, so callers
 * judge only the response's success.
 */
package velrato.android.common.domain.api.healthstatus

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

/**
 * The monolith's load check: sync workers skip their run when this does not answer with success.
 */
interface ApiServerStatusApiClient {
    @GET("v1/status")
    suspend fun getApiServerStatus(): Response<ResponseBody>
}
