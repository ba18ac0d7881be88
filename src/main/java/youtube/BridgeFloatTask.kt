package youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer

/**
 * Shared by several float callbacks; target must be a YouTubePlayerBridge for modes 0 to 2 and a
 * WebViewYouTubePlayer otherwise, or the cast throws.
 */
class BridgeFloatTask(val target: Any, val value: Float, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val bridge = target as YouTubePlayerBridge
                for (listener in bridge.a.listeners) listener.e(bridge.a.instance, value)
            }

            1 -> {
                val bridge = target as YouTubePlayerBridge
                for (listener in bridge.a.listeners) {
                    listener.g(bridge.a.instance, value)
                }
            }

            2 -> {
                val bridge = target as YouTubePlayerBridge
                for (listener in bridge.a.listeners) listener.f(bridge.a.instance, value)
            }

            else -> {
                val webView: WebViewYouTubePlayer = target as WebViewYouTubePlayer
                // The value goes into the script as Kotlin prints a Float, so 12.5f becomes
                // seekTo(12.5).
                webView.loadUrl("javascript:seekTo($value)")
            }
        }
    }
}
