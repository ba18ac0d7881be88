/*
 * Web view fragment for authorisation pages, configured by the "url", "title" and "auth_method"
 * arguments. getAutologinUrl passes the URL through the generator only for the "vgbasicauth" and
 * "autologin" methods. onResume enables JavaScript and cookies and shows the title in the host's
 * action bar.
 */
package velrato.android.aldeno.presentation.screen.coach.client.activate

import android.os.Bundle
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.presentation.screen.webpage.view.WebViewFragment
import velrato.android.aldeno.data.injection.Injector
import javax.inject.Inject

/**
 * Used to show the authorisation pages
 */
@Deprecated("")
class WebViewAuthFragment : WebViewFragment() {

    @Inject
    lateinit var autologinUrlGenerator: AutologinUrlGenerator

    private var url: String? = null
    private var title: String = ""
    private var authMethod: String? = null

    override fun getAutologinUrl(): String {
        // Every other value, including the "" default, returns the stored URL unchanged. This
        // throws if url is null, which happens only when no arguments were set.
        return when (authMethod) {
            "vgbasicauth", "autologin" -> autologinUrlGenerator.generateUrl(url)
            else -> url!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before arguments are read so getAutologinUrl can rely on the generator.
        Injector.getComponent(this).inject(this)
        arguments?.let {
            // A missing or null argument becomes "", so the fields are never null after this
            // block.
            url = it.getString("url", "")
            it.getString("title", "").let { title = it }
            authMethod = it.getString("auth_method", "")
        }
    }

    override fun onResume() {
        super.onResume()
        webView.settings.javaScriptEnabled = true
        CookieManager.getInstance().setAcceptCookie(true)
        (activity as AppCompatActivity?)!!.supportActionBar!!.setTitle(title)
    }

    companion object
}
