/*
 * Forwards the WebView's page start and finish events to the page listener and takes over
 * navigation to any URL not starting with "http". A URL starting with the success scheme becomes a
 * finish request, and any other such URL is passed on as an open request. Load errors are only
 * logged.
 */
package velrato.android.common.presentation.widget.inappwebview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.logging.Logger

@StabilityInferred(parameters = 0)
open class InAppWebViewClient(private val pageListener: InAppWebView.WebPageListener) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        pageListener.onLoadFinished()
    }

    override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
        super.onPageStarted(view, url, bitmap)
        pageListener.onLoadStarted()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
        // Logs only when the view has a current url, and records its originalUrl; super is not
        // called.
        if (view != null && view.url != null) {
            Logger.recordMessage("WebView Error url: ${view.originalUrl}")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        // The prefix check lets https through to the default handling too. For example, "mailto:x"
        // goes to onUrlOpenRequested and returns true, so the WebView itself never loads it.
        if (!url.startsWith("http")) {
            // If url doesn't start with http then let's consume it ourselves
            if (url.startsWith("velrato://success")) {
                pageListener.onFinishRequested()
            } else {
                pageListener.onUrlOpenRequested(url)
            }
            return true
        }

        return super.shouldOverrideUrlLoading(view, url)
    }
}
