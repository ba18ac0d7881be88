/*
 * Only holds RetrofitVariants, a pair of nullable Retrofit instances for API versions two and
 * three.
 */
package velrato.android.networking.factory

import retrofit2.Retrofit

class RetrofitFactory {
    /**
     * One Retrofit per API version of the same service.
     */
    data class RetrofitVariants(val retrofitV2: Retrofit?, val retrofitV3: Retrofit?)
}
