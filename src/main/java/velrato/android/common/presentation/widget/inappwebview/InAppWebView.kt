package velrato.android.common.presentation.widget.inappwebview

/** A WebView for pages shown inside the app. */
interface InAppWebView {

    fun loadUrl(url: String)

    /** What the page does, reported by InAppWebViewClient. */
    interface WebPageListener {
        fun onLoadStarted()
        fun onLoadFinished()

        /** The page navigated to velrato://success: the flow it served is done. */
        fun onFinishRequested()

        /** A link that is not http(s) was followed; the app opens it elsewhere. */
        fun onUrlOpenRequested(url: String)
    }
}
