/*
 * Fetches image search results from a Bing v5.0 endpoint and reduces them to their thumbnail URLs.
 * The Retrofit client is built lazily on first use. getImagesForQuery returns an empty list when
 * the response is unsuccessful, has no body, or the call throws.
 */
package velrato.android.common.domain.api.imagesearch

import velrato.android.common.domain.api.imagesearch.client.ImageSearchApiClient
import velrato.android.networking.factory.OkHttpClientFactory
import javax.inject.Inject

class ImageSearchRequester @Inject constructor() {
    companion object {
        private const val VERSION = "v5.0/"
        private const val BASE_URL = "https://api.cognitive.microsoft.com/bing/" + VERSION
    }

    /**
     * Built on first access, so constructing or injecting the requester does not create the
     * Retrofit client.
     */
    private val apiClient: ImageSearchApiClient by lazy {
        OkHttpClientFactory
            .createRetrofit(BASE_URL)
            .create(ImageSearchApiClient::class.java)
    }

    suspend fun getImagesForQuery(): List<String> {
        try {
            // Asks for the first page, offset 0, with no query text.
            val response = apiClient.get(offset = 0, query = null)

            if (response.isSuccessful) {
                return response.body()?.value?.map { it.thumbnailUrl } ?: listOf()
            }
        } catch(error: Throwable) {
            // Any failure results in an empty list
        }

        return listOf()
    }
}
