/*
 * Declares one suspend Retrofit GET on v7.0/images/search taking an offset and a query q; a null q
 * is left out of the URL.
 */
package velrato.android.common.domain.api.imagesearch.client

import velrato.android.common.domain.api.imagesearch.response.ImageSearchGetResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ImageSearchApiClient {
    @GET("v7.0/images/search")
    suspend fun get(@Query("offset") offset: Int, @Query("q") query: String?): Response<ImageSearchGetResponse>
}
