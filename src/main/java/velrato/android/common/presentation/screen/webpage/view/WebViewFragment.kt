/*
 * Hosts a WebView built in code as the fragment's whole view. It installs a WebViewClient that
 * reports page starts to an optional listener and page ends to the onPageLoaded hook, then loads
 * the subclass's URL once the view exists. Because a client is installed, links load inside this
 * WebView instead of being sent to a browser.
 */
package velrato.android.common.presentation.screen.webpage.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * Shows a web page inside the app; subclasses give the (signed-in) address to open. Links stay in
 * this web view.
 */
abstract class WebViewFragment : Fragment() {

    /**
     * This is set in onCreateView, so touching it before the view exists throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView

    /**
     * To hear the first page start, the listener must be set before onViewCreated starts loading.
     */
    var onPageStartedListener: OnPageStartedListener? = null

    /** The address opened when the view is created. */
    abstract fun getAutologinUrl(): String

    /** Called when a page has finished loading. */
    open fun onPageLoaded(view: WebView, url: String) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        webView = WebView(requireContext())
        webView.webViewClient = object : WebViewClient() {
            // The super calls keep WebViewClient's default handling before the hooks run.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onPageStartedListener?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                onPageLoaded(view, url)
            }
        }
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The URL is loaded only after the client is attached in onCreateView, so the first page
        // start and finish also reach the hooks.
        webView.loadUrl(getAutologinUrl())
    }

    interface OnPageStartedListener {
        fun onPageStarted(url: String)
    }
}
