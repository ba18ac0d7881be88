/*
 * Relays one player bridge event, picked by mode: 0 tells each registered listener the API
 * changed, 1 runs the bridge's iframe-API-ready handling, and any other mode tells each listener
 * the player is ready.
 */
package youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

class BridgeListenerTask(val bridge: YouTubePlayerBridge.YouTubePlayerBridgeCallbacks, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                for (listener in bridge.listeners) listener.onApiChange(bridge.getInstance())
            }

            1 -> {
                bridge.onYouTubeIFrameAPIReady()
            }

            else -> {
                for (listener in bridge.listeners) {
                    listener.onReady(bridge.getInstance())
                }
            }
        }
    }
}
