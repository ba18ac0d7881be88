/*
 * Lets page script leave full-screen video. setWebChromeClient keeps the client when it is a
 * VideoEnabledWebChromeClient, and the first loadUrl registers JavascriptBridge under
 * "_VideoEnabledWebView".
 */
package velrato.android.common.presentation.widget.inappwebview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A WebView that can show HTML5 video full screen together with VideoEnabledWebChromeClient.
 * Pages call _VideoEnabledWebView.notifyVideoEnd() (injected by the chrome client) when a video
 * ends, which leaves full screen.
 */
open class VideoEnabledWebView(context: Context?, attrs: AttributeSet?) : WebView(context!!, attrs) {

    private var videoEnabledWebChromeClient: VideoEnabledWebChromeClient? = null
    private var javascriptInterfaceAdded = false

    inner class JavascriptBridge {
        @JavascriptInterface
        fun notifyVideoEnd() {
            // JavascriptInterface methods are called off the main thread, so the hide is posted to
            // the main looper before it touches views.
            Handler(Looper.getMainLooper()).post {
                videoEnabledWebChromeClient?.onHideCustomView()
            }
        }
    }

    fun isVideoFullscreen(): Boolean = videoEnabledWebChromeClient?.isVideoFullscreen == true

    override fun setWebChromeClient(client: WebChromeClient?) {
        // JavaScript is switched on here because page script calls the bridge.
        settings.javaScriptEnabled = true
        // With any other client this stays null, so isVideoFullscreen returns false and
        // notifyVideoEnd does nothing.
        videoEnabledWebChromeClient = client as? VideoEnabledWebChromeClient
        super.setWebChromeClient(client)
    }

    override fun getWebChromeClient(): VideoEnabledWebChromeClient? = videoEnabledWebChromeClient

    override fun loadUrl(url: String) {
        addJavascriptBridge()
        super.loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        addJavascriptBridge()
        super.loadUrl(url, additionalHttpHeaders)
    }

    private fun addJavascriptBridge() {
        // The flag keeps later loads from adding the bridge again.
        if (!javascriptInterfaceAdded) {
            addJavascriptInterface(JavascriptBridge(), "_VideoEnabledWebView")
            javascriptInterfaceAdded = true
        }
    }
}
