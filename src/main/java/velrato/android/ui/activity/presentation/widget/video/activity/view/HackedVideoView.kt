/*
 * Plays one video on a SurfaceView with a MediaPlayer, tracking currentState, what the player is
 * doing, against targetState, what callers last asked for. start, pause and seekTo called before
 * the player is ready are stored and carried out when preparation ends or the surface size
 * matches. openVideo needs both a Uri and a surface, so it runs from setVideoURI and again from
 * surfaceCreated, whichever comes second; surfaceDestroyed releases the player. Both completion
 * paths call the same onCompletionListener.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * A video view over a SurfaceView and a MediaPlayer, with the states of the platform VideoView
 * (0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 playback completed, -1 error). Besides
 * the player's own completion event, a completion callback is posted for the video's duration once
 * it is prepared, so looping videos also report the end of each run.
 */
class HackedVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs) {

    /**
     * Non-null only between a successful openVideo and release; the playback methods check
     * isInPlaybackState before dereferencing it.
     */
    var mediaPlayer: MediaPlayer? = null
    var currentState = STATE_IDLE
    /**
     * Changed by start, pause, the completion and error listeners and a failed openVideo; release
     * leaves it alone, so a play request survives the surface being destroyed and created again.
     */
    var targetState = STATE_IDLE
    /**
     * The video size comes from the prepared player and is compared with the surface size in
     * surfaceChanged.
     */
    var videoWidth = 0
    var videoHeight = 0
    var surfaceWidth = 0
    var surfaceHeight = 0
    /**
     * A position in milliseconds held while the player cannot seek; 0 means none, so a pending
     * seek to 0 is never replayed.
     */
    var seekWhenPrepared = 0
    /**
     * Set to true when the player is prepared.
     */
    var canPause = false
    var canSeekBackward = false
    var canSeekForward = false
    /**
     * The explicit setOnPreparedListener below would clash with this property's generated setter,
     * so the setter gets another JVM name.
     */
    @set:JvmName("assignOnPreparedListener")
    var onPreparedListener: MediaPlayer.OnPreparedListener? = null
    var onCompletionListener: MediaPlayer.OnCompletionListener? = null
    /**
     * Same reason as above: setOnInfoListener is declared explicitly below.
     */
    @set:JvmName("assignOnInfoListener")
    var onInfoListener: MediaPlayer.OnInfoListener? = null
    private var uri: Uri? = null
    var surfaceHolder: SurfaceHolder? = null

    /**
     * Passes mediaPlayer as it is when the runnable runs.
     */
    private val completionCallback = Runnable {
        onCompletionListener?.onCompletion(mediaPlayer)
    }

    init {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceHolder = holder
                // A Uri set before the surface existed is opened now.
                openVideo()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                surfaceWidth = width
                surfaceHeight = height
                // Starts only once the surface has the video's size: with a 640x360 video, a
                // 640x360 surface starts playback and a 1280x720 one does not.
                if (targetState == STATE_PLAYING && videoWidth == width && videoHeight == height) {
                    if (seekWhenPrepared != 0) {
                        seekTo(seekWhenPrepared)
                    }
                    start()
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceHolder = null
                // A player cannot draw without a surface, so it is released; targetState stays, so
                // playback resumes after surfaceCreated reopens the video.
                release()
            }
        })
    }

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        onPreparedListener = listener
    }

    fun setOnInfoListener(listener: MediaPlayer.OnInfoListener?) {
        onInfoListener = listener
        mediaPlayer?.setOnInfoListener(listener)
    }

    fun setVideoURI(uri: Uri) {
        this.uri = uri
        // A new video drops any seek stored for the previous one.
        seekWhenPrepared = 0
        openVideo()
        requestLayout()
        invalidate()
    }

    /** Fires the completion callback when a run of the video of this length ends. */
    fun startVideoCompletionCallback(duration: Int) {
        // Removing first leaves at most one pending callback.
        removeCallbacks(completionCallback)
        // Example: duration 8000 ms at position 3000 ms fires after 5000 ms; past the end it fires
        // at once thanks to coerceAtLeast(0).
        val remaining = duration - (mediaPlayer?.currentPosition ?: 0)
        postDelayed(completionCallback, remaining.coerceAtLeast(0).toLong())
    }

    fun openVideo() {
        val videoUri = uri ?: return
        // Returns quietly when either is missing; the later of setVideoURI and surfaceCreated
        // calls this again.
        val surface = surfaceHolder ?: return
        // Drops any previous player, so only one exists at a time.
        release()
        try {
            val player = MediaPlayer()
            player.setOnPreparedListener { mp ->
                currentState = STATE_PREPARED
                canPause = true
                canSeekBackward = true
                canSeekForward = true
                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight
                // MediaPlayer reports -1 when the duration is unknown, and then no completion
                // callback is posted.
                if (mp.duration != -1) {
                    startVideoCompletionCallback(mp.duration)
                }
                // The listener runs before the pending seek and start, so it sees a prepared
                // player that has not started yet.
                onPreparedListener?.onPrepared(mp)
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared)
                }
                if (targetState == STATE_PLAYING) {
                    start()
                }
            }
            // The player's own end-of-playback event ends both states in completed.
            player.setOnCompletionListener {
                currentState = STATE_PLAYBACK_COMPLETED
                targetState = STATE_PLAYBACK_COMPLETED
                onCompletionListener?.onCompletion(it)
            }
            player.setOnErrorListener { _, _, _ ->
                currentState = STATE_ERROR
                targetState = STATE_ERROR
                // Returning true marks the error handled, so MediaPlayer does not then call the
                // completion listener.
                true
            }
            player.setOnInfoListener(onInfoListener)
            // This and the following setup calls can throw; the catch below marks both states as
            // error.
            player.setDataSource(context, videoUri)
            player.setDisplay(surface)
            player.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build())
            player.setScreenOnWhilePlaying(true)
            player.prepareAsync()
            // Stored only after every setup call succeeded; release has already cleared the old
            // one, so a failure leaves mediaPlayer null.
            mediaPlayer = player
            currentState = STATE_PREPARING
        } catch (e: Exception) {
            currentState = STATE_ERROR
            targetState = STATE_ERROR
        }
    }

    /**
     * True only for prepared, playing, paused or completed, the states where the player accepts
     * start, pause, seek and queries.
     */
    private fun isInPlaybackState(): Boolean =
        mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING

    fun start() {
        // Before the player is ready only targetState is recorded, and the prepared listener or
        // surfaceChanged starts it later.
        if (isInPlaybackState()) {
            mediaPlayer!!.start()
            currentState = STATE_PLAYING
            // Recomputed from the current position, so resuming after a pause waits only for the
            // rest of the run.
            startVideoCompletionCallback(mediaPlayer!!.duration)
        }
        targetState = STATE_PLAYING
    }

    fun pause() {
        // Pauses only a player that is playing; removing the callback keeps paused time from
        // counting towards completion.
        if (isInPlaybackState() && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            currentState = STATE_PAUSED
            removeCallbacks(completionCallback)
        }
        targetState = STATE_PAUSED
    }

    fun seekTo(position: Int) {
        // A seek before the player is ready is kept and replayed once the video is prepared or the
        // surface size matches.
        if (isInPlaybackState()) {
            mediaPlayer!!.seekTo(position)
            seekWhenPrepared = 0
        } else {
            seekWhenPrepared = position
        }
    }

    val duration: Int
        get() = if (isInPlaybackState()) mediaPlayer!!.duration else -1

    val isPlaying: Boolean
        get() = isInPlaybackState() && mediaPlayer!!.isPlaying

    /**
     * Returns 0 until prepared.
     */
    fun getCurrentPosition(): Int = if (isInPlaybackState()) mediaPlayer!!.currentPosition else 0

    /**
     * Clears the pending completion callback and frees the player; targetState stays for the next
     * openVideo.
     */
    fun release() {
        removeCallbacks(completionCallback)
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
        currentState = STATE_IDLE
    }

    companion object {
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_PLAYBACK_COMPLETED = 5
    }
}
