/*
 * Injectable holder for the activity audio player, which finish listeners reach through it.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import javax.inject.Inject

class ActivityPlayerController @Inject constructor() {
    @Inject lateinit var audioPlayer: ActivityAudioPlayer
}
