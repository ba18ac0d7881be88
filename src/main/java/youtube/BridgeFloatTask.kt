// WebViewYouTubePlayer is internal to the player library; this task is code of that library's bridge
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer

/**
 * Shared by several float callbacks; target must be the bridge's YouTubePlayerBridgeCallbacks for
 * modes 0 to 2 and a
 * WebViewYouTubePlayer otherwise, or the cast throws.
 */
class BridgeFloatTask(val target: Any, val value: Float, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val bridge = target as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks
                for (listener in bridge.listeners) listener.onVideoLoadedFraction(bridge.getInstance(), value)
            }

            1 -> {
                val bridge = target as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks
                for (listener in bridge.listeners) {
                    listener.onCurrentSecond(bridge.getInstance(), value)
                }
            }

            2 -> {
                val bridge = target as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks
                for (listener in bridge.listeners) listener.onVideoDuration(bridge.getInstance(), value)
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
