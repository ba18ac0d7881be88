/*
 * Fixes the build order for request builders. Subclasses validate, then prepare, then supply base
 * URL and path, which are joined, logged and set as the URL.
 */
package velrato.android.common.data.http

import velrato.android.logging.Logger
import okhttp3.Request

abstract class HttpRequest : Request.Builder() {

    abstract fun validateRequest()
    abstract fun prepareRequest()
        abstract fun getBaseUrl(): String
        abstract fun getPath(): String

        /**
         * Plain concatenation, so no slash is inserted between base and path.
         */
        open fun getFullUrl(): String {
            return getBaseUrl() + getPath()
        }

        final override fun build(): Request {
            validateRequest()
            prepareRequest()
            val fullUrl = getFullUrl()
            Logger.logWithTag(fullUrl, "HttpRequest")
            url(fullUrl)
            return super.build()
        }
}
