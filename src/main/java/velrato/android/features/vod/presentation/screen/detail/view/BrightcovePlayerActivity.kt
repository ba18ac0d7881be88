/*
 * Hosts a Brightcove video view in an activity and passes each lifecycle callback on to a
 * LifecycleUtil bound to that view. The view is found by searching the layout given to
 * setContentView. If the view is already known when onCreate runs, the util is built there.
 * Otherwise the saved state waits in pendingBundle until setContentView supplies the layout.
 * Picture-in-picture is registered with the shared PictureInPictureManager as soon as the util
 * exists. The later lifecycle overrides dereference lifecycleUtil and videoView with !!, so they
 * need setContentView to have run with a layout that contains a BaseVideoView.
 */
package velrato.android.features.vod.presentation.screen.detail.view

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.brightcove.player.event.Component
import com.brightcove.player.event.EventLogger
import com.brightcove.player.event.ListensFor
import com.brightcove.player.pictureinpicture.PictureInPictureManager
import com.brightcove.player.util.LifecycleUtil
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcovePlayer
import velrato.android.common.presentation.base.BaseActivity

/**
 * Subscribes this component to the player's activitySaveInstanceState event, which the save
 * override waits on before running the activity's own save.
 */
@ListensFor(events = ["activitySaveInstanceState"])
open class BrightcovePlayerActivity : BaseActivity(), Component {
    /**
     * This is true only after picture-in-picture registration has succeeded, and onUserLeaveHint
     * checks it before handing control to the manager.
     */
    open var pictureInPictureActive: Boolean = false
        protected set

    open var videoView: BaseVideoView? = null

    protected var lifecycleUtil: LifecycleUtil? = null
    private var eventLogger: EventLogger? = null
    private var pendingBundle: Bundle? = null

    /**
     * Picture-in-picture is set up only on API 26 (O) and later; on older versions
     * pictureInPictureActive keeps its false default.
     */
    private fun setupPictureInPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val params = PictureInPictureParams.Builder().build()
                setPictureInPictureParams(params)
                PictureInPictureManager.getInstance().registerActivity(this, videoView!!)
                pictureInPictureActive = true
            } catch (e: IllegalStateException) {
                pictureInPictureActive = false
                Log.w(BrightcovePlayer.TAG, "This activity was not set to use Picture-in-Picture.")
            }
        }
    }

    /**
     * Depth-first search of the view tree that assigns a BaseVideoView child to videoView; a view
     * that is not a ViewGroup, or an empty group, leaves videoView unchanged.
     */
    protected fun findBaseVideoView(view: View?) {
        if (view is ViewGroup) {
            val viewGroup = view
            val childCount = viewGroup.childCount
            if (childCount > 0) {
                for (index in 0..(childCount - 1)) {
                    val child = viewGroup.getChildAt(index)
                    if (child is BaseVideoView) {
                        videoView = child
                        break
                    } else {
                        findBaseVideoView(child)
                    }
                }
            }
        }
    }

    /**
     * When videoView is already set, nothing is rebuilt, but pendingBundle is still cleared.
     * Otherwise the layout must contain a BaseVideoView, or this throws IllegalStateException.
     * Building the util here replays the onCreate step that was deferred, using the state that was
     * held.
     */
    private fun initializeLifecycleUtil(view: View?) {
        if (videoView == null) {
            findBaseVideoView(view)
            if (videoView != null) {
                lifecycleUtil = LifecycleUtil(videoView!!)
                setupPictureInPicture()
                lifecycleUtil!!.onCreate(pendingBundle, this)
                eventLogger = EventLogger(videoView!!.eventEmitter, true, javaClass.simpleName)
            } else {
                throw(IllegalStateException("A BaseVideoView must be wired up to the layout."))
            }
        }
        pendingBundle = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        lifecycleUtil!!.onConfigurationChanged(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * A util is built here only when a video view exists and no util is already bound to that same
     * view. In every other case the saved state is kept in pendingBundle for
     * initializeLifecycleUtil.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (videoView != null) {
            if (lifecycleUtil == null || lifecycleUtil!!.baseVideoView !== videoView) {
                lifecycleUtil = LifecycleUtil(videoView!!)
                setupPictureInPicture()
                lifecycleUtil!!.onCreate(savedInstanceState, this)
                eventLogger = EventLogger(videoView!!.eventEmitter, true, javaClass.simpleName)
            } else {
                pendingBundle = savedInstanceState
            }
        } else {
            pendingBundle = savedInstanceState
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the event logger once the player emits activityDestroyed.
        videoView!!.eventEmitter.on("activityDestroyed") { event -> eventLogger?.stop() }
        lifecycleUtil!!.activityOnDestroy()
        PictureInPictureManager.getInstance().unregisterActivity(this)
    }

    override fun onPause() {
        super.onPause()
        lifecycleUtil!!.activityOnPause()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        PictureInPictureManager.getInstance().onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onRestart() {
        super.onRestart()
        lifecycleUtil!!.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // Lets the player change the activity's orientation by emitting changeOrientation with a
        // requestedOrientation integer.
        videoView!!.eventEmitter.on("changeOrientation") { event ->
            val requestedOrientation = event.getIntegerProperty("requestedOrientation")
            setRequestedOrientation(requestedOrientation)
        }
        lifecycleUtil!!.activityOnResume()
    }

    /** The activity's own state saving, for the player's "activitySaveInstanceState" event. */
    internal fun saveInstanceStateOfActivity(outState: Bundle) = super.onSaveInstanceState(outState)

    override fun onSaveInstanceState(outState: Bundle) {
        // The state is saved once the player has handled the save event.
        videoView!!.eventEmitter.on("activitySaveInstanceState") { event -> super@BrightcovePlayerActivity.onSaveInstanceState(outState) }
        lifecycleUtil!!.activityOnSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        lifecycleUtil!!.activityOnStart()
    }

    override fun onStop() {
        super.onStop()
        lifecycleUtil!!.activityOnStop()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (pictureInPictureActive) {
            PictureInPictureManager.getInstance().onUserLeaveHint()
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        initializeLifecycleUtil(view)
    }

    /**
     * With a resource ID there is no root view to pass, so the search starts from the content
     * frame that holds the inflated layout.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val view: View = findViewById<View>(android.R.id.content)
        initializeLifecycleUtil(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        initializeLifecycleUtil(view)
    }

    companion object {
        const val DEFAULT_LISTENER_ID: Int = 0
    }
}
