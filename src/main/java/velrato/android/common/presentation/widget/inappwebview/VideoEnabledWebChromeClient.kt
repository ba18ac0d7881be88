package velrato.android.common.presentation.widget.inappwebview

import android.media.MediaPlayer
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.compose.runtime.internal.StabilityInferred

/**
 * This WebChromeClient allows you to use HTML5 video on a webpage.
 */
@StabilityInferred(parameters = 0)
open class VideoEnabledWebChromeClient : WebChromeClient, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {

    var activityNonVideoView: View? = null
    var activityVideoView: ViewGroup? = null
    var loadingView: View? = null
    var webView: VideoEnabledWebView? = null

    /**
     * While true, customView and customViewCallback hold the video being shown. onHideCustomView
     * resets all three together.
     */
    var isVideoFullscreen = false
        private set
    private var customView: FrameLayout? = null
    private var customViewCallback: CustomViewCallback? = null
    var toggledFullscreenCallback: ToggledFullscreenCallback? = null

    /**
     * Builds a video enabled WebChromeClient.
     * @param activityNonVideoView A View in the activity's layout that contains every other view that should be hidden when the video goes fullscreen.
     * @param activityVideoView A ViewGroup in the activity's layout that will display the video. Typically you would like this to fill the whole layout.
     * @param loadingView A View to be shown while the video is loading.
     * @param webView [VideoEnabledWebView] The owner VideoEnabledWebView. Its JavaScript setting decides whether
     * the HTML5 video ended listener script is injected.
     * Note: The script only looks at the first video tag of the web page.
     */
    constructor(
        activityNonVideoView: View?,
        activityVideoView: ViewGroup?,
        loadingView: View?,
        webView: VideoEnabledWebView?
    ) {
        this.activityNonVideoView = activityNonVideoView
        this.activityVideoView = activityVideoView
        this.loadingView = loadingView
        this.webView = webView
    }

    /**
     * The caller's loading view is made visible here. onPrepared hides it again once a VideoView
     * is ready.
     */
    override fun getVideoLoadingProgressView(): View? {
        if (loadingView != null) {
            loadingView?.setVisibility(View.VISIBLE)
            return loadingView
        } else {
            return super.getVideoLoadingProgressView()
        }
    }

    override fun onHideCustomView() {
        // This guard makes a second call a no-op, for example onCompletion after the user has
        // already left fullscreen.
        if (isVideoFullscreen) {
            // activityVideoView and activityNonVideoView must be set before a video is shown or
            // hidden, or these !! calls throw.
            activityVideoView!!.visibility = View.INVISIBLE
            activityVideoView!!.removeView(customView)
            activityNonVideoView!!.visibility = View.VISIBLE
            if (customViewCallback != null) {

                // Chromium callbacks are not notified
                if (!customViewCallback!!.javaClass.name.contains(".chromium.")) {
                    customViewCallback?.onCustomViewHidden()
                }
            }

            isVideoFullscreen = false
            customView = null
            customViewCallback = null
            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback!!.onToggledFullscreen(false)
            }
        }
    }

    override fun onPrepared(mp: MediaPlayer) {
        if (loadingView != null) {
            loadingView?.setVisibility(View.GONE)
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        onHideCustomView()
    }

    /**
     * Returning false makes MediaPlayer call onCompletion, so a playback error also leaves
     * fullscreen.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Views that are not a FrameLayout are ignored: fullscreen is not entered and the callback
        // is not stored.
        if (view is FrameLayout) {
            val frameLayout = view

            // A video wants to be shown
            val focusedChild = frameLayout.focusedChild
            isVideoFullscreen = true
            customView = frameLayout
            customViewCallback = callback
            activityNonVideoView!!.visibility = View.INVISIBLE
            activityVideoView!!.addView(customView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            activityVideoView!!.visibility = View.VISIBLE

            // A native VideoView reports prepare, completion and error directly. Otherwise the end
            // of the video is detected by injected JavaScript.
            if (focusedChild is VideoView) {
                focusedChild.setOnPreparedListener(this)
                focusedChild.setOnCompletionListener(this)
                focusedChild.setOnErrorListener(this)
            } else {
                if (webView != null && webView!!.settings.javaScriptEnabled) {
                    // Listen for HTML5 video end. Note: The web page must only contain one video tag for this to work
                    if (focusedChild is SurfaceView) {
                        // The script remembers the last video it hooked, so showing the same video
                        // again does not add a second 'ended' listener.
                        var js = "javascript:"
                        js += "var _ytrp_html5_video_last;"
                        js += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];"
                        js += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {"
                        run {
                            js += "_ytrp_html5_video_last = _ytrp_html5_video;"
                            run {
                                js += "function _ytrp_html5_video_ended() {"
                                run {
                                    js += "_VideoEnabledWebView.notifyVideoEnd();" // Must match Javascript interface name and method of VideoEnableWebView
                                }
                                js += "}"
                                js += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);"
                            }
                            js += "}"
                        }
                        // Loading a javascript: url runs the script in the current page instead of
                        // navigating.
                        webView!!.loadUrl(js)
                    }
                }
            }
            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback!!.onToggledFullscreen(true)
            }
        }
    }

    /**
     * The requested orientation is ignored, so this behaves like the two-argument form.
     */
    override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
        onShowCustomView(view, callback)
    }

    /**
     * Notified when the video starts or finishes displaying using a custom view (typically full screen)
     */
    interface ToggledFullscreenCallback {
        fun onToggledFullscreen(fullscreen: Boolean)
    }
}
