/*
 * Declares the Retrofit interface for two GET requests about one member of one club. Each takes
 * the full Authorization header value and puts the club and member ids into the path without
 * encoding them. Each returns the raw Response, so callers check the status themselves.
 */
package velrato.android.qr_code_check_in.model

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface QrCodeApiClient {
    @GET("club/{club_id}/member/{member_id}/resamania_qr_info")
    suspend fun getResamaniaQrCodeInformation(
        @Header("Authorization") authToken: String,
        @Path("club_id", encoded = true) clubId: Long,
        @Path("member_id", encoded = true) memberId: Long
    ): Response<ResamaniaResponse>

    @GET("club/{club_id}/member/{member_id}/qr_code")
    suspend fun getExternalQrCode(
        @Header("Authorization") authToken: String,
        @Path("club_id", encoded = true) clubId: Long,
        @Path("member_id", encoded = true) memberId: Long
    ): Response<QrCodeResponse>
}
