/*
 * Hosts a web page inside the app and bridges it to the activity's presenter, system bars and
 * device permissions. The caller builds the launch intent with createIntent, and onCreate reads
 * those extras to style the toolbar, set cookie handling and choose the link-routing client.
 * WebView events flow through Listener to presenter.view, which is this activity, so the View
 * methods toggle the progress bar, open external URLs or close the screen. The chrome client
 * handles file picking, camera and location prompts and fullscreen video, and fullscreen changes
 * swap between enterFullscreen and restoreSystemUi.
 */
package velrato.android.common.presentation.screen.webpage.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.callbacks4.CallbackDispatcher

import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.screen.webpage.presenter.WebPagePresenter
import velrato.android.common.presentation.widget.inappwebview.InAppWebView
import velrato.android.common.presentation.widget.inappwebview.InAppWebViewClient
import velrato.android.common.presentation.widget.inappwebview.VideoEnabledWebChromeClient
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_web_page.*

import javax.inject.Inject

open class WebPageActivity : BaseActivity(), WebPagePresenter.View {

    /**
     * The injected fields are filled by injectDependencies inside onCreate, so nothing may touch
     * them before that call.
     */
    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    @Inject
    lateinit var presenter: WebPagePresenter

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    open fun createInAppWebViewClient(listener: Listener): InAppWebViewClient {
        val openExternalLinksInExternalBrowsers = intent.getBooleanExtra(KEY_OPEN_EXTERNAL_LINKS_IN_BROWSER, false)
        return if (openExternalLinksInExternalBrowsers) {
            object : InAppWebViewClient(listener) {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // "https" also starts with "http", so secure URLs count as HTTP here.
                    val isProtocolNotHTTP = !url.startsWith("http")
                    val isDifferentDomain = !url.contains("aldeno.com")

                    return if (url.startsWith("velrato://success")) {
                        // showError sets RESULT_OK and finishes, so reaching the success URL
                        // closes the screen with a positive result.
                        listener.presenter.view.showError()
                        true
                    } else if (isDifferentDomain || isProtocolNotHTTP) {
                        listener.onUrlOpenRequested(url)
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                }

            }
        } else {
            InAppWebViewClient(listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_page)
        // Injection runs after setContentView and before keyboardHelper.attach, which needs the
        // injected helper.
        injectDependencies()

        keyboardHelper.attach(this)

        val title = intent.getStringExtra(KEY_TITLE)
        val useTransparentToolbar = intent.getBooleanExtra(KEY_DARK_TOOLBAR, false)

        toolbar.title = title
        // The dark-toolbar extra gives a black toolbar with a white title and is passed on to
        // displayCancel.
        if (useTransparentToolbar) {
            toolbar.setBackgroundColor(Color.BLACK)
            toolbar.setTitleTextColor(Color.WHITE)
        }
        setSupportActionBar(toolbar)
        displayCancel(toolbar, useTransparentToolbar)
        toolbar.setToolbarTopPadding()

        restoreSystemUi()

        in_app_web_view.acceptCookies = intent.getBooleanExtra(KEY_ACCEPT_COOKIES, true)
        // The client gets the normal container, the fullscreen container, a loading view and the
        // WebView. Its fullscreen toggles are wired to the system bars below.
        val chromeClient = object : VideoEnabledWebChromeClient(web_view_container, fullscreen_container, layoutInflater.inflate(R.layout.view_loading_video, null), in_app_web_view) {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // Hide the loading bar once the page has fully loaded
                if (progress == 100) {
                    // The bar reappears through finishScreen when the next page load starts.
                    progress_bar.visibility = View.GONE
                }
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                val i = Intent()
                i.type = "image/*"
                i.action = Intent.ACTION_GET_CONTENT

                // The WebView callback is kept until onActivityResult answers it. Returning true
                // tells the WebView that the chooser is handled here.
                fileChooserCallback = filePathCallback
                startActivityForResult(i, REQUEST_IMAGE_UPLOAD)
                return true
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                // Only video-capture resources are routed to the runtime camera permission, and
                // the grant result is passed to CallbackDispatcher together with the original
                // request and resource.
                for (permission in request.resources) {
                    when (permission) {
                        PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                            permissionRequester.requestPermission(Manifest.permission.CAMERA) { CallbackDispatcher(request, permission, 1).call(it) }
                        }
                    }
                }
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                // Location is offered only to the page whose host matches the launch URL. With a
                // launch host "a" and an origin host "b", the prompt is denied without being
                // remembered. A missing or empty launch URL has no host, so every origin is
                // denied.
                val allowedHost = Uri.parse(this@WebPageActivity.url).host
                if (allowedHost == null || Uri.parse(origin ?: "").host != allowedHost) {
                    callback?.invoke(origin, false, false)
                    return
                }
                val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                permissionRequester.requestPermissions(locationPermissions) { CallbackDispatcher(callback, origin, 2).call(it) }
            }
        }
        chromeClient.toggledFullscreenCallback = object : VideoEnabledWebChromeClient.ToggledFullscreenCallback {
            override fun onToggledFullscreen(fullscreen: Boolean) {
                if (fullscreen) {
                    enterFullscreen(this@WebPageActivity)
                } else {
                    restoreSystemUi()
                }
            }
        }
        in_app_web_view.setWebChromeClient(chromeClient)
        in_app_web_view.setWebViewClient(createInAppWebViewClient(Listener(presenter)))

        // Allow pages to request the device location
        in_app_web_view.settings.setGeolocationEnabled(true)

        // presenter.view must be set before the presenter is used, because the code below and
        // every Listener event reach the activity through it.
        presenter.view = this
        // For a test account flagged by the user details, no page loads and an unsupported-action
        // message is shown. Otherwise the presenter builds the in-app URL and showTitle loads it
        // into the WebView.
        if (presenter.userDetails.isAppleTestAccount()) {
            hideLoader()
        } else {
            presenter.view.showTitle(presenter.buildInAppUrl())
        }
    }

    /**
     * Set by onShowFileChooser and consumed by onActivityResult for REQUEST_IMAGE_UPLOAD.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_IMAGE_UPLOAD -> {
                // A cancelled pick or one with no URI yields null, which the WebView contract
                // treats as a cancelled chooser.
                val result = if (resultCode == Activity.RESULT_OK && data != null) {
                    val callbackData = data.data
                    if (callbackData != null) {
                        arrayOf(callbackData)
                    } else {
                        null
                    }
                } else {
                    null
                }

                fileChooserCallback?.onReceiveValue(result)
            }
        }
    }

    /**
     * Shows the system bars through the insets controller on Android R and above, or through the
     * legacy visibility flag on older versions. It then applies the nav-bar colour and the
     * status-bar style chosen by the dark-toolbar extra. It runs at creation and whenever video
     * leaves fullscreen.
     */
    fun restoreSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.show(WindowInsets.Type.systemBars())
        }
        else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }

        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)

        if (intent.getBooleanExtra(KEY_DARK_TOOLBAR, false)) {
            setSystemUI(SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)
        }
        else {
            setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        }
    }

    /**
     * Back first leaves fullscreen video, then steps back through WebView history, and only then
     * closes the activity.
     */
    override fun onBackPressed() {
        val inAppWebViewClient: VideoEnabledWebChromeClient? = in_app_web_view.webChromeClient
        if (inAppWebViewClient != null) {
            if (inAppWebViewClient.isVideoFullscreen) {
                inAppWebViewClient.onHideCustomView()
                return
            }
        }

        if (in_app_web_view.canGoBack()) {
            in_app_web_view?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val isShowBrowserButtonRequested = intent.getBooleanExtra(KEY_SHOW_OPEN_IN_BROWSER_BUTTON, true)
        // Matches a query like "show_open_in_browser=false" or the encoded
        // "show_open_in_browser%3D0". Either form hides the open-in-browser item.
        val containsGooglePlayPhrase = "show_open_in_browser(=|%3D)(0|false)".toRegex().containsMatchIn(url) == true

        // Show menu item open in browser if WebPage is not opened in another application and open in browser is
        // allowed in url query parameters
        return if (!VelratoAppBase.prefs.isOpenedInOtherApp() && isShowBrowserButtonRequested && !containsGooglePlayPhrase) {
            toolbar.inflateMenu(R.menu.menu_webview_options)
            super.onCreateOptionsMenu(menu)
        }
        else {
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_open_in_browser) {
            // The original launch URL is opened, not the page currently shown after navigation.
            presenter.openUrlInExternalBrowser(url)
            true
        }
        else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        presenter.trackAnalyticsEvent()
    }

    /**
     * Falls back to an empty string when the extra is absent.
     */
    override val url: String
        get() = intent.getStringExtra(KEY_URL) ?: ""

    /**
     * Despite its name, this loads the given URL into the WebView.
     */
    override fun showTitle(url: String) {
        in_app_web_view.loadUrl(url)
    }

    open fun injectDependencies() {
        CommonInjector.activityComponent(this).inject(this)
    }

    /**
     * Called when a load finishes, and it hides the progress bar.
     */
    override fun showLoader() {
        progress_bar.setGone()
    }

    /**
     * Hides both the bar and the WebView and shows the unsupported-action message. It is reached
     * only from the test-account branch in onCreate.
     */
    override fun hideLoader() {
        progress_bar.setGone()
        in_app_web_view.setGone()

        no_content_view.showMessage(null, R.string.apple_test_account_action_unsupported_action)
        no_content_view.visibility = View.VISIBLE
    }

    /**
     * Hands the URL to externalActionHandler. A failure, such as having no app to handle it, is
     * logged rather than crashing the screen.
     */
    override fun loadUrl(url: String) {
        try {
            externalActionHandler.openExternalUrl(url)
        } catch (exception: Exception) {
            Logger.logException(exception)
        }
    }

    override fun showError() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Called when a load starts, and it shows the progress bar.
     */
    override fun finishScreen() {
        progress_bar.setVisible()
    }

    /**
     * The slide-out animation is applied to every finish, including the one from showError.
     */
    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Turns WebView load events into calls on presenter.view, so all page-driven UI changes go
     * through the activity's View methods.
     */
    inner class Listener(var presenter: WebPagePresenter) : InAppWebView.WebPageListener {
        override fun onLoadStarted() {
            presenter.view.finishScreen()
        }

        override fun onLoadFinished() {
            presenter.view.showLoader()
        }

        override fun onFinishRequested() {
            presenter.view.showError()
        }

        override fun onUrlOpenRequested(url: String) {
            presenter.view.loadUrl(url)
        }
    }

    companion object {

        /**
         * The keys are private, so createIntent is the only shown way to set these extras. Missing
         * extras fall back to the defaults used where each one is read.
         */
        private val KEY_URL = "extra_url"
        private val KEY_TITLE = "extra_title"
        private val KEY_OPEN_EXTERNAL_LINKS_IN_BROWSER = "extra_open_external_links_in_browser"
        private val KEY_DARK_TOOLBAR = "extra_dark_toolbar"
        private val KEY_ACCEPT_COOKIES = "extra_accept_cookies"
        private val KEY_SHOW_OPEN_IN_BROWSER_BUTTON = "extra_allow_open_in_browser"

        /**
         * This request code ties startActivityForResult in onShowFileChooser to its branch in
         * onActivityResult.
         */
        private val REQUEST_IMAGE_UPLOAD = 998

        fun createIntent(context: Context,
                         url: String,
                         title: String,
                         acceptCookies: Boolean = true,
                         allowOpenInBrowser: Boolean = true,
                         openExternalLinksInBrowser: Boolean = false,
                         darkToolbar: Boolean = false): Intent {
            val intent = Intent(context, WebPageActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_ACCEPT_COOKIES, acceptCookies)
            intent.putExtra(KEY_SHOW_OPEN_IN_BROWSER_BUTTON, allowOpenInBrowser)
            intent.putExtra(KEY_OPEN_EXTERNAL_LINKS_IN_BROWSER, openExternalLinksInBrowser)
            intent.putExtra(KEY_DARK_TOOLBAR, darkToolbar)
            return intent
        }

        /**
         * On Android R and above the window stops fitting the system windows and the status and
         * navigation bars are hidden, and a swipe brings them back only briefly. Older versions
         * get the equivalent immersive-sticky flags. restoreSystemUi undoes this.
         */
        fun enterFullscreen(activity: WebPageActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.setDecorFitsSystemWindows(false)
                activity.window.insetsController?.let {
                    it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
            else {
                activity.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }
    }
}
