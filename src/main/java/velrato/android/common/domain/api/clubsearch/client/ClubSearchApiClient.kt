package velrato.android.common.domain.api.clubsearch.client

import velrato.android.common.domain.api.club.response.ClubV1ApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit client for club search. Created by RetrofitApiClient; the club finder map asks it for
 * the clubs inside the visible bounds.
 */
interface ClubSearchApiClient {

    /**
     * The clubs inside the given bounds that offer the given services. The tree names no path or
     * query keys for this call; the v1 club path matches the v1 club response it returns.
     */
    @GET("v1/club")
    suspend fun getClubsInLocation(
        @Query("act_as_club") clubId: Long,
        @Query("ne_lat") northEastLat: Double,
        @Query("sw_lat") southWestLat: Double,
        @Query("ne_lng") northEastLng: Double,
        @Query("sw_lng") southWestLng: Double,
        @Query("services") serviceIds: List<String>
    ): Response<ClubV1ApiResponse>
}
