/*
 * Fetches the mappings for one code with a single suspend GET, returning a result list of type and
 * id pairs that defaults to empty.
 */
package velrato.android.common.domain.api.mapping.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Looks up what a scanned QR code stands for (for example an activity and its id).
 */
interface MappingApiClient {
    @GET("v0/mapping/{code}")
    suspend fun getMappingForId(@Path("code") code: String?): Response<MappingResponse>

    data class MappingResponse(val result: List<Mapping> = emptyList())

    data class Mapping(val type: String?, val id: Long)
}
