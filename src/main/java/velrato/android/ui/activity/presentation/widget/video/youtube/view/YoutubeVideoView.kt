/*
 * Shows a YouTube video in a layout that pairs the player view with a thumbnail and a loader.
 * Construction inflates the layout, injects the image loader and activity, and binds the player to
 * the activity lifecycle. setVideo then shows the thumbnail for the id while the player loads the
 * video, and hides the thumbnail and loader once the player reports that it is playing.
 */
package velrato.android.ui.activity.presentation.widget.video.youtube.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.show
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_youtube_video_view.view.*
import javax.inject.Inject

class YoutubeVideoView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var activity: AppCompatActivity

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_youtube_video_view, this, true)
        InjectorActivityUI.component(this).inject(this)
        // Registering the player view as a lifecycle observer lets it follow the activity's
        // lifecycle; inflation and injection must come first so that both the view and the
        // activity exist here.
        activity.lifecycle.addObserver(youtube_player_view)
    }

    fun setVideo(activityYoutubeId: String) {
        imageLoader
            .load("https://img.youtube.com/vi/$activityYoutubeId/0.jpg")
            .into(thumbnail)

        show(thumbnail)

        // The callback may run after setVideo returns, once the player is ready, and every call to
        // setVideo adds one more state listener to that player.
        youtube_player_view.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                        val isPlaying = state == PlayerConstants.PlayerState.PLAYING
                        if (isPlaying) {
                            thumbnail.gone()
                            loader.gone()
                        }
                    }
                })

                youTubePlayer.loadVideo(activityYoutubeId, 0f)
            }
        })
    }
}
