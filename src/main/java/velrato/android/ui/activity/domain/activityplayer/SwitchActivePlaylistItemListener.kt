/*
 * Relays a finished activity to the controller's audio player; controller must be set before this
 * runs, and the call then always ends by throwing.
 */
package velrato.android.ui.activity.domain.activityplayer

class SwitchActivePlaylistItemListener : ActivityPlayer.OnActivityFinishedListener {
    lateinit var controller: ActivityPlayerController

    override fun onActivityFinished() {
        controller.audioPlayer.onActivityFinished()
        // the playlist is never initialised at this point
        throw UninitializedPropertyAccessException("lateinit property playlist has not been initialized")
    }
}
