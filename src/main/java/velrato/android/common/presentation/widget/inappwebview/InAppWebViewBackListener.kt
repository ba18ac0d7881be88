/*
 * Handles the back key by stepping back in the web view's history, and consumes the press only
 * when there is a previous page.
 */
package velrato.android.common.presentation.widget.inappwebview

class InAppWebViewBackListener(private val webView: InAppWebViewImpl) : OnBackKeyListener() {
    override fun handleBackKey(): Boolean {
        var consume = false

        if (webView.canGoBack()) {
            webView.goBack()
            consume = true
        }

        return consume
    }
}
