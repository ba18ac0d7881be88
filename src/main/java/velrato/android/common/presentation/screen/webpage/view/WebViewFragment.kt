package velrato.android.common.presentation.screen.webpage.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import velrato.android.aldeno.pro.teamwave.R

/**
 * Shows one web page. The page is the one getAuthUrl gives (by default the "url" argument); a
 * subclass that shows its own toolbar sets usesOwnToolbar, else the "title" argument goes to the
 * hosting screen's action bar.
 */
open class WebViewFragment : Fragment() {

    interface OnPageStartedListener {
        fun onPageStarted(url: String)
    }

    var onPageStartedListener: OnPageStartedListener? = null

    var usesOwnToolbar = false

    /** Must hold a WebView "web_view" and may hold a progress view "loader". */
    open val layoutResId: Int
        get() = R.layout.fragment_web_view

    lateinit var webView: WebView

    private var loader: View? = null

    open fun getAutologinUrl(): String = arguments?.getString("url") ?: ""

    open fun getAuthUrl(): String = getAutologinUrl()

    open fun isBottomNavEnabled(): Boolean = true

    /** Called when a page has finished loading. */
    open fun onPageLoaded(view: WebView, url: String) {}

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.web_view)
        loader = view.findViewById(R.id.loader)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                loader?.visibility = View.VISIBLE
                onPageStartedListener?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                loader?.visibility = View.GONE
                onPageLoaded(view, url)
            }
        }
        if (!usesOwnToolbar) {
            arguments?.getString("title")?.let { (activity as? AppCompatActivity)?.supportActionBar?.title = it }
        }
        loadUrl(getAuthUrl())
    }
}
