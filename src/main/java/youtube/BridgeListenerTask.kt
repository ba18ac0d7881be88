package youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

/**
 * One Runnable serves three bridge callbacks; mode picks which, and any value other than 0 or 1
 * falls to the last branch.
 */
class BridgeListenerTask(val bridge: YouTubePlayerBridge, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                for (listener in bridge.a.listeners) listener.b(bridge.a.instance)
            }

            1 -> {
                bridge.a.b()
            }

            else -> {
                for (listener in bridge.a.listeners) {
                    listener.d(bridge.a.instance)
                }
            }
        }
    }
}
