/*
 * Builds one shared Picasso instance, backed by an OkHttp client with a disk cache, and wraps its
 * load requests in ImageLoaderBuilder. The instance lives in the companion object, so only the
 * first ImageLoader constructed configures it and later ones reuse it. Thumbnail URLs are built
 * from the injected platform base URL, a quality path and an image identifier.
 */
package velrato.android.common.presentation.image.loader

import android.content.Context

import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.injection.qualifier.Application
import velrato.android.logging.Logger

import javax.inject.Inject

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class ImageLoader @Inject
internal constructor(@Application context: Context) {
    @Inject
    internal lateinit var platformUrl: PlatformUrl

    init {
        if (picasso == null) {
            val httpClient = OkHttpClient.Builder()
            httpClient.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val originalResponse = chain.proceed(chain.request())
                    val responseBuilder = originalResponse.newBuilder()
                    // Every response is rewritten with this Cache-Control header, so the OkHttp
                    // disk cache keeps images whatever header the server sent.
                    responseBuilder.header("Cache-Control",
                            "max-age=31536000")
                    return responseBuilder.build()
                }
            })
            httpClient.cache(Cache(context.cacheDir, IMAGE_CACHE_SIZE_BYTES))
            val downloader = OkHttp3Downloader(httpClient.build())
            val neuBuilder = Picasso.Builder(context)
            neuBuilder.downloader(downloader)
            neuBuilder.indicatorsEnabled(false)
            neuBuilder.listener { _, uri, e ->
                val url = uri.toString()
                // Failures for URLs containing static.test are not reported, while all others log
                // the URL and record the exception.
                if (!url.contains("static.test", false)) {
                    Logger.recordMessage("FAILED: requesting image url: $uri")
                    Logger.recordException(e)
                }
            }
            picasso = neuBuilder.build()
        }
    }

    fun getImageUrl(imageIdentifier: String?, imageQualityPath: ImageQualityPath): String {
        if (imageIdentifier.isNullOrEmpty()) {
            return ""
        }
        // The result is the base URL, then "/thumb/", then the image quality, then "/" and the
        // identifier; a null or empty identifier returns an empty string instead.
        return "" + platformUrl.getBaseUrl() +
                "/thumb/" + imageQualityPath.imageQuality + "/" + imageIdentifier
    }

    fun load(url: String?): ImageLoaderBuilder {
        var loadingUrl = url
        // An empty string is turned into null because Picasso rejects an empty path string but
        // accepts null as a request with no image.
        if (loadingUrl.isNullOrEmpty()) {
            loadingUrl = null
        }
        return ImageLoaderBuilder(picasso!!.load(loadingUrl))
    }

    fun loadThumbnail(imageIdentifier: String?, imageQualityPath: ImageQualityPath): ImageLoaderBuilder {
        var imageUrl: String? = null
        // This has the same null-or-empty handling as load, done before the URL is built, so an
        // empty result from getImageUrl is never passed on.
        if (imageIdentifier != null && !imageIdentifier.isEmpty()) {
            imageUrl = getImageUrl(imageIdentifier, imageQualityPath)
        }
        return ImageLoaderBuilder(picasso!!.load(imageUrl))
    }

    companion object {
        /** Room for the images kept on disk. */
        private const val IMAGE_CACHE_SIZE_BYTES = 50L * 1024 * 1024

        @JvmField
        var picasso: Picasso? = null
    }
}
