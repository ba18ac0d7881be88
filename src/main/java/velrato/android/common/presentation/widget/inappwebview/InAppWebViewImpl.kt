package velrato.android.common.presentation.widget.inappwebview

import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.URLUtil
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.logging.Logger

@StabilityInferred(parameters = 0)
class InAppWebViewImpl(context: Context?, attrs: AttributeSet?) : VideoEnabledWebView(context, attrs), InAppWebView {

    var acceptCookies = true

    init {

        // Ensure that the browser is focused, so we can detect the back button
        isFocusableInTouchMode = true
        // Focus is needed so key events, including back, reach the key listener.
        requestFocus()
        setOnKeyListener(InAppWebViewBackListener(this))

        // Enable JavaScript
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        // Enable Zooming
        settings.builtInZoomControls = true
        settings.displayZoomControls = false

        // CookieManager is process-wide, so this setting affects every WebView. loadUrl applies it
        // again because acceptCookies can change after construction.
        CookieManager.getInstance().setAcceptCookie(acceptCookies)

    }

    override fun loadUrl(url: String) {

        // If the passed in url is not valid don't attempt to load it in the WebView
        if (URLUtil.isValidUrl(url)) {
            // Google Viewer urls are loaded without the wide view port and overview mode
            val isGviewUrl = url.contains("/gview?")
            settings.useWideViewPort = !isGviewUrl
            settings.loadWithOverviewMode = !isGviewUrl

            CookieManager.getInstance().setAcceptCookie(acceptCookies)

            super.loadUrl(url)
        } else {
            // Invalid urls are only reported and the current page stays shown.
            Logger.recordException(Throwable("Invalid url : $url"))
        }
    }

}
