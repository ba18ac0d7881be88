/*
 * Describes the token endpoint for Retrofit, which builds the implementation from this interface.
 */
package velrato.android.features.zallafen.domain.api.heartrate.auth.client

import velrato.android.features.zallafen.domain.api.heartrate.auth.jsonmodel.LoginResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface HeartRateAuthApiClient {

    /**
     * Each call sends the four form fields URL-encoded with an explicit content-type header, and
     * returns a Call that the caller must execute or enqueue to get a LoginResult.
     */
    @FormUrlEncoded
    @POST("token") fun login(@Field("username") username: String,
                             @Field("password") password: String,
                             @Field("client_id") client_id: String,
                             @Field("grant_type") grant_type: String,
                             @Header("content-type") contentType: String): Call<LoginResult>
}
