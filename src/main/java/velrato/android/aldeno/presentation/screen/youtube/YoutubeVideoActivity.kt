/*
 * Plays one YouTube video full screen. onCreate injects dependencies, sets up a title-less
 * full-screen window with a black navigation bar, then loads the video from the intent only when
 * the network detector reports a connection, otherwise showing a short error toast. Closing the
 * screen plays a slide-out-to-the-right transition.
 */
package velrato.android.aldeno.presentation.screen.youtube

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class YoutubeVideoActivity : BaseActivity() {

    @Inject
    lateinit var networkDetector: NetworkDetector

    override fun finish() {
        super.finish()
        // Called after super.finish so that this pair of animations replaces the default exit
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the connectivity check, since networkDetector is lateinit and reading it
        // earlier throws.
        Injector.obtain(this).injectYoutubeVideoActivity(this)

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_youtube_player)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)

        if (networkDetector.isConnected()) {
            // A missing video id extra is passed on as an empty string.
            findViewById<YoutubeVideoView>(R.id.video).setVideo(intent.getStringExtra("extra_video_id") ?: "")
        } else {
            Toast.makeText(this, R.string.error_no_network_connection, Toast.LENGTH_SHORT).show()
        }
    }

    companion object
}
