/*
 * Presents one video workout. It loads the clip from the Brightcove catalog, switches between a
 * framed layout and full-screen playback, and mirrors a heart-rate recording session and a
 * club-sharing connection on the same screen. The activity is the view of
 * VideoWorkoutDetailPresenter: player events reach the presenter as watched seconds and a finished
 * signal, and the presenter drives the screen back through the many show, hide and set methods
 * here. Launch data arrives as a serialized Config in the intent and is read lazily. Heart-rate
 * subscriptions open in onResume and are cancelled in onPause. finish is overridden, so leaving
 * the screen first exits full screen or asks before discarding an active recording.
 */
package velrato.android.features.vod.presentation.screen.detail.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.brightcove.cast.GoogleCastComponent
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Component
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.snackbar.Snackbar

import velrato.android.activity_core.domain.sync.plandefinition.download.ResultIgnoringAction
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.applyStatusBarInsets
import velrato.android.common.extensions.disable
import velrato.android.common.extensions.dpToPx
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.showBottomSheet
import velrato.android.common.extensions.visible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.common.presentation.widget.bottomsheet.BottomSheetConfirmationFragment
import velrato.android.common.presentation.widget.dialog.bluetooth.RequestBluetoothEnabledDialog
import velrato.android.common.presentation.widget.statuslabel.StatusLabelWidget
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.HeartRateZoneInfoBottomSheetFragment
import velrato.android.features.heartrate.presentation.widget.bottomsheet.FitzoneExplainBottomSheetFragment
import velrato.android.features.heartrate.presentation.widget.bottomsheet.FitzonePermissionBottomSheetContent
import velrato.android.features.heartrate.presentation.widget.bottomsheet.FitzonePermissionBottomSheetFragment
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.features.zallafen.presentation.deviceconnection.DeviceConnectionBottomSheetContent
import velrato.android.features.zallafen.presentation.deviceconnection.DeviceConnectionBottomSheetFragment
import velrato.android.features.vod.injection.component.VideoWorkoutActivityComponent
import velrato.android.features.vod.presentation.screen.detail.presenter.VideoWorkoutDetailPresenter
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.activity_video_workout_detail.*

import java.io.Serializable

import rx.functions.Action1
import java.util.Locale

import javax.inject.Inject

import kotlin.math.min

/**
 * The presenter calls back into this activity through VideoWorkoutDetailPresenter.View. Several
 * public methods here are also reached through presenter.view, for example trackVideoEvent from
 * onVideoError.
 */
class VideoWorkoutDetailActivity : BaseActivity(), VideoWorkoutDetailPresenter.View, Component {

    /**
     * Holds the last state passed to setActionButtonState. onCreateOptionsMenu reads it to decide
     * whether delete and copy are shown; null, before the presenter sets a state, hides them.
     */
    var actionButtonState: ActionButtonState? = null
    var savedOrientation: Int = 0
    var pendingFlag = false
    private var isRecordingHeartRate = false
    /**
     * When true, resetPlayer keeps the pause overlay hidden even while the player is stopped.
     */
    var suppressPauseOverlay = false
    /**
     * These two flags are one-shot guards. Each permission group is requested at most once per
     * activity instance, so repeated presenter callbacks do not prompt again.
     */
    private var bluetoothPermissionRequested = false
    private var locationPermissionRequested = false
    /**
     * Set through setPlayEnabled and setMenuItemsVisible. Besides isCastAvailable, it decides in
     * onCreateOptionsMenu whether the cast route button is added.
     */
    private var castAvailable: Boolean = false
    /**
     * Gates the automatic enterFullScreen request that onConfigurationChanged emits when the
     * device turns to landscape.
     */
    var fullScreenEnabled = true

    enum class ActionButtonState {
        PLAN_WORKOUT,
        PERFORM_WORKOUT,
        FINISH_TRAINING,
        SUMMARY,
        NO_BUTTON,
    }

    /**
     * Launch arguments, serialized into the intent extra that config reads. videoId is looked up
     * as a catalog ID or a reference ID depending on contentType. timestamp seeds both date
     * pickers, and a non-null optionalId makes isInEditMode true.
     */
    class Config(
        val videoId: Long,
        val contentType: VideoWorkoutContentType,
        val autoPlay: Boolean,
        val startFullScreen: Boolean = false,
        var timestamp: Timestamp? = null,
        var selectedUsers: List<UserWeight> = emptyList(),
        var optionalId: Long? = null,
    ) : Serializable

    /**
     * Lazy, so the intent is read only on first access. It throws if the extra is missing or holds
     * another type.
     */
    override val config: Config by lazy {
        intent.getSerializableExtra("extra_flow_data") as Config
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var permissionRequester: PermissionRequester

    /**
     * Taken from the video view in onCreate. Every player listener and the full-screen enter and
     * exit signals go through it, so it must be set before loadVideo runs.
     */
    private lateinit var eventEmitter: EventEmitter
    var orientationEventListener: OrientationEventListener? = null
    /**
     * The bottom sheets are created once with the activity and reused on every show. A listener
     * assigned before showing replaces the one set on the previous show.
     */
    private val deviceConnectionFragment: DeviceConnectionBottomSheetFragment = DeviceConnectionBottomSheetFragment()
    private val heartRateZoneInfoFragment: HeartRateZoneInfoBottomSheetFragment = HeartRateZoneInfoBottomSheetFragment()
    private val confirmationFragment: BottomSheetConfirmationFragment = BottomSheetConfirmationFragment()
    private val fitzoneExplainFragment: FitzoneExplainBottomSheetFragment = FitzoneExplainBottomSheetFragment()
    private val fitzonePermissionFragment: FitzonePermissionBottomSheetFragment = FitzonePermissionBottomSheetFragment()

    @Inject
    lateinit var presenter: VideoWorkoutDetailPresenter

    @Inject
    lateinit var networkDetector: NetworkDetector

    /**
     * Created in onCreate; trackVideoEvent sends every VOD hit through it.
     */
    private lateinit var vodGoogleAnalyticsTracker: Tracker

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_workout_detail)

        // Injection has to happen before any @Inject field is touched, and userDetails is read a
        // few lines below.
        val activityComponent = CommonInjector.activityGraph()
            .plus(VideoWorkoutActivityComponent::class, this) as VideoWorkoutActivityComponent
        activityComponent.injectDetailActivity(this)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        displayBackArrow(toolbar)
        toolbar.applyStatusBarInsets()

        vodGoogleAnalyticsTracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXXX-X")

        initNavigationBar()

        play_button.setOnClickListener {
            presenter.playVideo()
        }

        // For users who are not local coach clients, the action button starts disabled;
        // setActionButtonState later only changes its text, style and visibility.
        if (!userDetails.isLocalCoachClient()) {
            action_button.disable()
        }

        club_sharing_button.setListener(ClubSharingListener(this))

        eventEmitter = brightcove_video_view.eventEmitter

        // The first load never autoplays; the presenter can start playback later through
        // startVideo.
        loadVideo(false)
        showNormalLayout()

        // The player's own full-screen events drive the layout switch. The layout therefore
        // follows the player whether full screen was entered from its control or from
        // onConfigurationChanged.
        eventEmitter.on("didEnterFullScreen") {
            showFullScreenLayout()
        }
        eventEmitter.on("didExitFullScreen") {
            showNormalLayout()
        }
        // Starting or ending a cast session reloads the video with autoplay, so playback resumes
        // on the new output.
        eventEmitter.on("castSessionStarted") {
            loadVideo(true)
        }
        eventEmitter.on("castSessionEnded") {
            loadVideo(true)
        }
        // Pause, play and stop only refresh the pause overlay through resetPlayer.
        eventEmitter.on("didPause") {
            resetPlayer()
        }
        eventEmitter.on("didPlay") {
            resetPlayer()
        }
        // Progress, seek-drag start and completed seeks all report whole watched seconds. The
        // presenter therefore sees position changes both during playback and from manual seeking.
        eventEmitter.on("progress") {
            presenter.onVideoProgressUpdate(getWatchedSeconds())
        }
        eventEmitter.on("completed") {
            presenter.onVideoFinished()
        }
        eventEmitter.on("stop") {
            resetPlayer()
        }
        eventEmitter.on("seekbarDraggingStart") {
            presenter.onVideoProgressUpdate(getWatchedSeconds())
        }
        eventEmitter.on("didSeekTo") {
            presenter.onVideoProgressUpdate(getWatchedSeconds())
        }

        val castComponentBuilder = GoogleCastComponent.Builder(eventEmitter, this)
        castComponentBuilder.c = true
        GoogleCastComponent(castComponentBuilder)

        // Created only once per activity instance. refreshActionButtons enables it, and
        // hidePlannedActions and onDestroy disable it.
        if (orientationEventListener == null) {
            orientationEventListener = OrientationListener(this)
        }
        // Called last, so the presenter finds the views, listeners and player emitter already in
        // place when it starts pushing state.
        presenter.onViewCreated(this)
    }

    /**
     * Resolves the config's video through the Brightcove catalog and hands the result to
     * playVideo, or the failures to onVideoError. Club videos and VOD videos use different account
     * and policy strings. Club videos are found by catalog ID and VOD videos by reference ID; any
     * other content type loads nothing. Both lookups pass videoId as its decimal string.
     */
    fun loadVideo(autoPlay: Boolean) {
        when (config.contentType) {
            VideoWorkoutContentType.CLUB_VIDEO -> {
                val catalog = Catalog.Builder(eventEmitter, getString(R.string.production_workout_video_player_account))
                    .setPolicy(getString(R.string.production_workout_video_player_policy))
                    .build()
                catalog.findVideoByID(config.videoId.toString(), object : VideoListener() {
                    override fun onVideo(video: Video?) {
                        playVideo(video, autoPlay)
                    }

                    override fun onError(errors: List<CatalogError>) {
                        onVideoError(errors)
                    }
                })
            }
            VideoWorkoutContentType.VOD_VIDEO -> {
                val catalog = Catalog.Builder(eventEmitter, getString(R.string.vod_player_account))
                    .setPolicy(getString(R.string.vod_player_policy))
                    .build()
                catalog.findVideoByReferenceID(config.videoId.toString(), object : VideoListener() {
                    override fun onVideo(video: Video?) {
                        playVideo(video, autoPlay)
                    }

                    override fun onError(errors: List<CatalogError>) {
                        onVideoError(errors)
                    }
                })
            }
            else -> {}
        }
    }

    /**
     * Adds the video to the view but starts playback only when autoPlay is true. Otherwise
     * playback waits for the user or for startVideo.
     */
    fun playVideo(video: Video?, autoPlay: Boolean) {
        brightcove_video_view.add(video)
        if (autoPlay) {
            brightcove_video_view.start()
        }
    }

    /**
     * Logs and tracks a message for each catalog error, then either waits for connectivity or
     * switches to the not-available state.
     */
    fun onVideoError(errors: List<CatalogError>) {
        loader.gone()
        for (error in errors) {
            // Prefers the readable message and falls back to the catalog error code when the
            // message is empty. For videoId 42 with an empty message, the tracked label becomes
            // "Brightcove Player Error: video: 42, <errorCode>, <catalogErrorCode>".
            val errorCode: String = if (error.message.isNotEmpty()) {
                error.message
            } else {
                error.catalogErrorCode
            }

            val msg = String.format(
                Locale.getDefault(),
                "Brightcove Player Error: video: %s, %s, %s",
                presenter.view.config.videoId,
                error.errorCode,
                errorCode
            )

            // The analytics hit goes through trackVideoEvent, which drops it unless the content
            // type is VOD_VIDEO.
            Logger.recordMessage(errorCode)
            presenter.view.trackVideoEvent(
                AnalyticsEvent.VOD_VIDEO_ERROR.technicalName,
                msg,
                presenter.view.config.videoId
            )
        }

        // We have no network => no point in trying to keep the loader, we need to retry once network is back
        if (!networkDetector.isConnected()) {
            val noNetworkError = resources.getString(R.string.error_video_no_network)
            Snackbar.make(screen_container, noNetworkError, Snackbar.LENGTH_SHORT).show()

            // Once the network is available again, the callback posts DetailDelayedRunnable with
            // argument 0 onto the UI thread.
            networkDetector.observeNetworkOnce(onAvailableCallback = {
                runOnUiThread(DetailDelayedRunnable(this, 0))
            })
        } else {
            // Despite its name, showLoader reveals the not-available text and hides the player;
            // the loader view itself was hidden above.
            showLoader()
        }
    }

    /**
     * Switches to full-screen playback. The orientation follows the sensor, the system bars get
     * swipe-to-show behavior or immersive flags depending on API level, the chrome around the
     * player is hidden, and the player fills its parent with zero margins.
     */
    fun showFullScreenLayout() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        rounded_corners_layout.gone()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = window.decorView.windowInsetsController
            windowInsetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        }

        toolbar.gone()
        hideActionButtons()
        hideCoachBottomBar()
        pro_label_top_right.gone()
        // Refreshes the pause overlay, which stays hidden while the player is in full screen.
        resetPlayer()
        // We need to update the layout params
        val videoViewLayoutParams =
            brightcove_video_view.layoutParams as ConstraintLayout.LayoutParams
        videoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        videoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        videoViewLayoutParams.setMarginEnd(0)
        videoViewLayoutParams.setMarginStart(0)
        videoViewLayoutParams.topMargin = 0
        brightcove_video_view.layoutParams = videoViewLayoutParams
        // Only while recording is the heart-rate box kept on screen. It is restyled dark and
        // re-anchored to the top-left corner of screen_container with 16dp margins, so it floats
        // over the video.
        if (isRecordingHeartRate) {
            heart_rate_box.apply {
                isDarkMode = true
                updateCardBackground(true)
                findViewById<AppCompatTextView>(R.id.heart_rate_text_value).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                findViewById<TextView>(R.id.timer_text_value).setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            val clubSharingButtonLayoutParams = heart_rate_box.layoutParams as ConstraintLayout.LayoutParams
            clubSharingButtonLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            clubSharingButtonLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            clubSharingButtonLayoutParams.topToTop = screen_container.id
            clubSharingButtonLayoutParams.leftToLeft = screen_container.id

            clubSharingButtonLayoutParams.topMargin = 16.dpToPx(this)
            clubSharingButtonLayoutParams.leftMargin = 16.dpToPx(this)
            heart_rate_box.layoutParams = clubSharingButtonLayoutParams

            // INVISIBLE rather than gone, so the button keeps its space in the layout.
            club_sharing_button.visibility = View.INVISIBLE
        }
        scroll_view.gone()
    }

    fun hideActionButtons() {
        action_button.gone()
        plan_fab_button.gone()
    }

    fun hideCoachBottomBar() {
        selected_coach_client_bottom_bar.gone()
        selected_coach_client_bottom_bar_image.gone()
    }

    /**
     * Restores the framed layout. It runs once from onCreate and again on each didExitFullScreen.
     */
    fun showNormalLayout() {
        rounded_corners_layout.visible()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = window.decorView.windowInsetsController
            windowInsetsController?.show(WindowInsets.Type.systemBars())
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }

        // Re-applies the status and navigation bar styling that full-screen mode replaced.
        initNavigationBar()

        toolbar.visible()

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The width comes from the shorter screen side, so the framed size is the same in either
        // orientation. For example, a 1080x1920 display with keyline1 at 48px gives 1080 - 96 =
        // 984px wide and 984 / 16 * 9 = 553.5, truncated to 553px high.
        val minScreenMeasure = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val videoViewWidth = minScreenMeasure - resources.getDimension(R.dimen.keyline1) * 2

        // We need to update the layout params
        val videoViewLayoutParams = brightcove_video_view.layoutParams as ConstraintLayout.LayoutParams
        videoViewLayoutParams.height = (videoViewWidth / 16 * 9).toInt() // 16:9 ratio
        videoViewLayoutParams.width = videoViewWidth.toInt()
        videoViewLayoutParams.setMarginEnd(resources.getDimensionPixelSize(R.dimen.keyline1))
        videoViewLayoutParams.setMarginStart(resources.getDimensionPixelSize(R.dimen.keyline1))
        videoViewLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.keyline1_plus_8dp)
        videoViewLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        videoViewLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        brightcove_video_view.layoutParams = videoViewLayoutParams

        heart_rate_box.apply {
            isDarkMode = false
            updateCardBackground(false)
            findViewById<AppCompatTextView>(R.id.heart_rate_text_value).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.fg_text_primary
                )
            )
            findViewById<TextView>(R.id.timer_text_value).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.fg_text_primary
                )
            )
        }

        val clubSharingButtonLayoutParams = heart_rate_box.layoutParams as ConstraintLayout.LayoutParams
        clubSharingButtonLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        clubSharingButtonLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Anchors the heart-rate box below the video. Full screen had set topToTop to the
        // container; clearing it drops that anchor so only the below-the-video constraint applies.
        clubSharingButtonLayoutParams.topToBottom = R.id.brightcove_video_view
        clubSharingButtonLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        clubSharingButtonLayoutParams.leftToLeft = screen_container.id

        clubSharingButtonLayoutParams.topMargin = 16.dpToPx(this)
        // Undoes the 16dp left margin that full screen applied.
        clubSharingButtonLayoutParams.leftMargin = 0.dpToPx(this)
        heart_rate_box.layoutParams = clubSharingButtonLayoutParams

        club_sharing_button.visible()

        scroll_view.visible()
    }

    /**
     * Calls the base finish directly, skipping the full-screen and recording checks of the
     * override, then plays a slide-out-to-right transition.
     */
    fun returnToPreviousScreen() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Turning to landscape while not already in full screen asks the player to enter full screen,
     * unless fullScreenEnabled is false. The backdrop view follows the orientation on its own
     * terms: shown in landscape, hidden in portrait, and left as it is for any other value.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        if (isLandscape &&
            !isLoaded() &&
            fullScreenEnabled
        ) {
            eventEmitter.emit("enterFullScreen")
        }

        if (isLandscape) {
            full_screen_background.visible()
        }
        if (isPortrait) {
            full_screen_background.gone()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the client selection screen
        if (requestCode == 14) {
            // The selection is forwarded only when that screen returned RESULT_OK with data, so a
            // cancelled selection leaves the presenter untouched. The extra is cast unchecked to
            // List<UserWeight>, and every other request code goes to the base class.
            if (data != null && resultCode == Activity.RESULT_OK) {
                val selectedUsers = data.getSerializableExtra("extra_selected_users") as List<UserWeight>
                presenter.onUsersSelected(selectedUsers)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Heart-rate session changes are subscribed on every resume. The websocket stream is
     * subscribed only when its session is already ACTIVE and the club has Fitzone enabled. onPause
     * cancels the subscription, so the two must stay paired.
     */
    override fun onResume() {
        super.onResume()
        presenter.heartRateSessionStateHelper.subscribeToHeartRateSessionChanges(
            presenter.view,
            lifecycleScope
        )
        if (presenter.zallaFenHeartRateSessionState.websocketSessionState == HeartRateSessionState.WebsocketConnectionState.ACTIVE &&
            presenter.clubFeatures.isFitzoneEnabled
        ) {
            presenter.heartRateSessionStateHelper.subscribeToWebSocketSessionChanges(
                presenter.view,
                lifecycleScope
            )
        }
        presenter.onResume()
    }

    /**
     * Besides cancelling the heart-rate subscription, this pauses the player whenever the activity
     * leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        presenter.heartRateSessionStateHelper.cancelSubscription()
        stopVideoPlayback()
    }

    /**
     * Disables the sensor listener so it stops receiving orientation callbacks once the activity
     * is destroyed.
     */
    override fun onDestroy() {
        orientationEventListener?.disable()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Returns whether the player is currently in full screen. onConfigurationChanged and
     * resetPlayer rely on exactly that meaning.
     */
    fun isLoaded(): Boolean {
        return brightcove_video_view.isFullScreen
    }

    /**
     * Showing runs a layout transition on screen_container and animates the play button to full
     * opacity and scale over 200ms with an overshoot. DetailDelayedRunnable with argument 2 runs
     * as the animation starts. Hiding snaps alpha and scale to 0 and removes the button, so a
     * later show grows it from zero.
     */
    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            val transitionSet = AutoTransition().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
            }
            TransitionManager.beginDelayedTransition(screen_container, transitionSet)
            play_button
                .animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(OvershootInterpolator())
                .withStartAction(DetailDelayedRunnable(this, 2))
                .duration = 200L
        } else {
            play_button.alpha = 0f
            play_button.scaleX = 0f
            play_button.scaleY = 0f
            play_button.gone()
        }
    }

    fun isCastAvailable(): Boolean {
        return castAvailable
    }

    /**
     * Only stores the flag. The menu reflects it after updateMenu invalidates the options menu.
     */
    fun setPlayEnabled(enabled: Boolean) {
        castAvailable = enabled
    }

    /**
     * Current playback position in milliseconds.
     */
    fun getPlayedDuration(): Int {
        return brightcove_video_view.currentPosition
    }

    override fun getVideoDuration(): Int {
        // The total duration comes from the current video, so it is only valid after a video has
        // been added. The player gives milliseconds; the presenter compares seconds.
        return brightcove_video_view.currentVideo.duration / 1000
    }

    /**
     * Integer division truncates; for example, 65,999ms reports 65 seconds.
     */
    override fun getWatchedSeconds(): Int {
        return getPlayedDuration() / 1000
    }

    override fun setTitle(title: String) {
        video_title.text = title
    }

    override fun setDurationDescription(subtitle: String) {
        video_subtitle.text = subtitle
    }

    override fun setDescription(description: String) {
        description_text.text = description
    }

    override fun setCalories(calorieText: String) {
        calories_text.text = calorieText
        calories_text.visible()
    }

    override fun showCalories() {
        calories_icon.visible()
    }

    override fun setEquipment(equipmentText: String) {
        equipment_icon.visible()
        equipment_text.text = equipmentText
        equipment_text.visible()
    }

    override fun setCategory(trainerName: String) {
        category_text.text = trainerName
        category_text.visible()
    }

    override fun setInstructor(instructor: String) {
        instructor_text.text = instructor
        instructor_text.visible()
    }

    override fun showInstructor() {
        instructor_icon.visible()
    }

    /**
     * A blank URL skips the loader and sets the fallback drawable directly. Otherwise the fallback
     * serves only as a placeholder while the image loads. resetPlayer then refreshes the pause
     * overlay.
     */
    override fun loadImage(imageUrl: String) {
        if (imageUrl.isNotBlank()) {
            val builder = imageLoader.load(imageUrl)
            builder.centerCrop()
            builder.placeholder(R.drawable.vod_fallback_image)
            builder.into(video_thumbnail)
        } else {
            val drawable: Drawable? = AppCompatResources.getDrawable(this, R.drawable.vod_fallback_image)
            video_thumbnail.setImageDrawable(drawable)
        }
        resetPlayer()
    }

    /**
     * Stores the state for the options menu, then styles the action button. Start and plan use the
     * accent style and show the plan button; finish uses the outline style and summary the accent
     * style, and both hide the plan button. NO_BUTTON only hides both buttons.
     */
    override fun setActionButtonState(buttonState: ActionButtonState, timestamp: Timestamp?) {
        actionButtonState = buttonState
        if (buttonState == ActionButtonState.NO_BUTTON) {
            hideActionButtons()
        } else {
            when (buttonState) {
                ActionButtonState.PERFORM_WORKOUT -> {
                    action_button.setText(R.string.start_workout)
                    action_button.applyAccentStyle()
                    plan_fab_button.show()
                }

                ActionButtonState.PLAN_WORKOUT -> {
                    // PLAN_WORKOUT requires a non-null timestamp; a null here throws.
                    action_button.text = dateFormatter.getAddDayText(
                        this,
                        timestamp!!,
                        null
                    )
                    action_button.applyAccentStyle()
                    plan_fab_button.show()
                }

                ActionButtonState.FINISH_TRAINING -> {
                    action_button.setText(R.string.finish_training)
                    action_button.applyOutlineStyle()
                    plan_fab_button.gone()
                }

                ActionButtonState.SUMMARY -> {
                    action_button.setText(R.string.training_summary)
                    action_button.applyAccentStyle()
                    plan_fab_button.gone()
                }

                else -> {}
            }

            // The listeners are set again on every call. The action button's closure captures this
            // call's state, so the presenter receives the latest state.
            plan_fab_button.onClick {
                showDatePickerDialogForPlanning()
            }
            action_button.onClick {
                presenter.onActionButtonClicked(buttonState)
            }

            action_button.visible()
        }
    }

    fun showTrainer() {
        category_icon.visible()
    }

    /**
     * The initial-state callback starts the heart-rate service when a device is already connected.
     * Otherwise it opens the device picker sheet through onHeartRateStopped.
     */
    override fun showBluetoothPrompt() {
        heart_rate_box.showInitialState(accentColor, false) {
            if (presenter.zallaFenHeartRateInteractor.hasConnectedDevice()) {
                ZallaFenHeartRateSessionService.start(this)
            } else {
                onHeartRateStopped()
            }
        }
    }

    /**
     * Connecting, pending and reconnecting all clear isRecordingHeartRate, and showActiveSession
     * sets it. The flag decides whether full screen keeps the heart-rate box on screen.
     */
    override fun showConnecting(currentSurfaceColor: Int) {
        heart_rate_box.setMaxHeartRate(userDetails.maxHeartRate)
        heart_rate_box.showConnectingState(currentSurfaceColor)
        isRecordingHeartRate = false
    }

    /**
     * Location permission is requested once per activity instance, with the result going to
     * PermissionResultListener.
     */
    override fun showActivating() {
        if (!locationPermissionRequested) {
            permissionRequester.requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                PermissionResultListener(this)
            )
            locationPermissionRequested = true
        }
    }

    /**
     * The connected-state callback asks the presenter to start the session when the user chooses
     * to record.
     */
    override fun showPendingRecord(heartRate: Int) {
        heart_rate_box.showConnectedState {
            presenter.startHeartRateSession()
        }
        heart_rate_box.showHeartRate(heartRate)
        heart_rate_box.updateRecordButton()
        isRecordingHeartRate = false
    }

    /**
     * The zone info sheet can only be opened when a positive heart rate is reported; with 0 the
     * click handler is null. The sheet receives the latest value on every update, even while it is
     * closed.
     */
    override fun showActiveSession(heartRate: Int) {
        heart_rate_box.showHeartRate(heartRate)
        val onHeartRateZoneClicked: ((View) -> Unit)? = if (heartRate > 0) {
            {
                heartRateZoneInfoFragment.showBottomSheet(screen_container)
            }
        } else {
            null
        }
        heart_rate_box.showActiveState(onHeartRateZoneClicked)
        heartRateZoneInfoFragment.updateHeartRate(heartRate)
        isRecordingHeartRate = true
    }

    /**
     * Resets the info container offset that showSessionEnded applies.
     */
    override fun showConnectionFailed() {
        heart_rate_box.gone()
        info_container.translationY = 0.0f
    }

    /**
     * The offset is relative to the current value, so each call moves the info container up by
     * another keyline1. showConnectionFailed sets it back to 0.
     */
    override fun showSessionEnded() {
        heart_rate_box.visible()
        info_container.translationY -= resources.getDimension(R.dimen.keyline1)
    }

    /**
     * Offers the device connection sheet. Choosing a device starts the heart-rate service and
     * closes the sheet; explore opens the heart-rate monitors page through the presenter's
     * navigator.
     */
    fun onHeartRateStopped() {
        val listener = object : DeviceConnectionBottomSheetContent.Listener {
            override fun onDeviceSelected() {
                ZallaFenHeartRateSessionService.start(this@VideoWorkoutDetailActivity)
                deviceConnectionFragment.dismiss()
            }

            override fun onExploreRequested() {
                val heartRateMonitorsUrl = presenter.activity.getString(R.string.neo_health_heart_rate_monitors_url)
                presenter.zallaFenNavigator.openWebPage(heartRateMonitorsUrl)
            }
        }

        deviceConnectionFragment.listener = listener
        deviceConnectionFragment.showBottomSheet(screen_container)
    }

    /**
     * Every connection state updates the club-sharing button. Active, disconnected and failed also
     * show a message, while connecting and initial change only the button.
     */
    override fun onWebsocketStateChanged(state: HeartRateSessionState.WebsocketConnectionState) {
        when (state) {
            HeartRateSessionState.WebsocketConnectionState.CONNECTING -> {
                setClubSharingButtonState(ClubSharingButton.ClubSharingButtonState.LOADING)
            }
            HeartRateSessionState.WebsocketConnectionState.ACTIVE -> {
                setClubSharingButtonState(ClubSharingButton.ClubSharingButtonState.CONNECTED)
                showMessage(presenter.activity.getString(R.string.fitzone_connect_enabled))
            }
            HeartRateSessionState.WebsocketConnectionState.DISCONNECTED -> {
                setClubSharingButtonState(ClubSharingButton.ClubSharingButtonState.DISCONNECTED)
                showMessage(presenter.activity.getString(R.string.fitzone_connect_disabled))
            }
            HeartRateSessionState.WebsocketConnectionState.FAILED -> {
                setClubSharingButtonState(ClubSharingButton.ClubSharingButtonState.DISCONNECTED)
                showMessage(presenter.activity.getString(R.string.fitzone_connect_failed))
            }
            HeartRateSessionState.WebsocketConnectionState.INITIAL -> {
                setClubSharingButtonState(ClubSharingButton.ClubSharingButtonState.DISCONNECTED)
            }
            else -> {}
        }
    }

    /**
     * Applied in onCreate and again whenever the normal layout returns.
     */
    fun initNavigationBar() {
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)
    }

    override fun showBluetoothError() {
        RequestBluetoothEnabledDialog(this).show()
    }

    /**
     * Posts DetailDelayedRunnable with argument 1 onto the UI thread.
     */
    override fun showDeviceNotFound() {
        runOnUiThread(DetailDelayedRunnable(this, 1))
    }

    override fun showReconnecting() {
        heart_rate_box.updateRecordButton()
        isRecordingHeartRate = false
    }

    /**
     * The widget is refreshed only after its color, text and icon are all set.
     */
    override fun showCompletedState() {
        status_label.setStatusColor(StatusLabelWidget.StatusColor.POSITIVE)
        status_label.labelText = resources.getString(R.string.training_completed_title)
        status_label.iconResourceId = R.drawable.ic_check
        status_label.refresh()
    }

    override fun showPlannedInFutureState() {
        status_label.setStatusColor(StatusLabelWidget.StatusColor.NEUTRAL)
        status_label.labelText = resources.getString(R.string.video_workout_not_playable_on_day)
        // Clearing the icon leaves the label as text only.
        status_label.iconResourceId = null
        status_label.refresh()
    }

    /**
     * Runtime Bluetooth permissions exist only from API 31. On earlier versions, and after the
     * first request, this does nothing. The result goes to
     * ResultIgnoringAction.VIDEO_WORKOUT_PERMISSION, cast unchecked to Action1<PermissionResult>.
     */
    override fun showNoBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && !bluetoothPermissionRequested) {
            permissionRequester.requestPermissions(
                arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE
                ),
                @Suppress("UNCHECKED_CAST")
                (ResultIgnoringAction.VIDEO_WORKOUT_PERMISSION as Action1<PermissionResult>)
            )
            bluetoothPermissionRequested = true
        }
    }

    /**
     * Asks for consent to share. A positive answer sets the presenter's wasCompleted flag,
     * subscribes to websocket session changes and starts club sharing, then dismisses the sheet. A
     * negative answer only dismisses it.
     */
    fun showNoActivity() {
        fitzonePermissionFragment.listener = object : FitzonePermissionBottomSheetContent.Listener {
            override fun onPositiveClicked() {
                presenter.apply {
                    wasCompleted = true
                    heartRateSessionStateHelper.apply {
                        subscribeToWebSocketSessionChanges(presenter.view, lifecycleScope)
                    }
                    startClubSharing()
                }
                fitzonePermissionFragment.dismiss()
            }

            override fun onNegativeClicked() {
                fitzonePermissionFragment.dismiss()
            }
        }
        fitzonePermissionFragment.showBottomSheet(screen_container)
    }

    fun showRetry() {
        fitzoneExplainFragment.showBottomSheet(screen_container)
    }

    fun showProgress() {
        pro_label_top_right.gone()
    }

    override fun showPremiumBadge() {
        pro_label_top_right.visible()
    }

    override fun showPremiumLock() {
        pro_label_center.visible()
        learn_more_pro_button.visible()
        pro_text.visible()
        dark_background.visible()
        learn_more_pro_button.setOnClickListener {
            presenter.proNavigator.openProFeatures(null)
        }
    }

    fun showPlannedActions() {
        play_button.gone()
    }

    /**
     * Locks the screen to portrait and stops the orientation listener. refreshActionButtons
     * reverses this with user-portrait and re-enables the listener.
     */
    fun hidePlannedActions() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        orientationEventListener?.disable()
    }

    fun refreshActionButtons() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        orientationEventListener?.enable()
    }

    /**
     * Confirmation sheet that finish shows when leaving during a recording. Only the positive
     * choice tells the presenter to stop the workout; the negative choice keeps training.
     */
    fun showEmptyState() {
        val confirmationListener = object : BottomSheetConfirmationFragment.Listener {
            override fun onPositiveClick() {
                presenter.onStopWorkoutConfirmationOkClicked()
                confirmationFragment.dismiss()
            }

            override fun onNegativeClick() {
                confirmationFragment.dismiss()
            }
        }
        val finishTraining = resources.getString(R.string.finish_training)

        confirmationFragment.setup(
            resources.getString(R.string.discard_recording),
            resources.getString(R.string.stop_workout_confirmation_description, finishTraining),
            resources.getString(R.string.discard_recording_positive),
            resources.getString(R.string.continue_training),
            confirmationListener
        )
        confirmationFragment.showBottomSheet(screen_container)
    }

    /**
     * Leaving happens in stages. In full screen it only asks the player to exit full screen. With
     * an active recording it shows the discard confirmation instead of closing. When the Bluetooth
     * session has left its initial state, it stops tracking before closing. Otherwise it closes
     * directly.
     */
    override fun finish() {
        if (brightcove_video_view.isFullScreen) {
            eventEmitter.emit("exitFullScreen")
        } else {
            if (presenter.zallaFenHeartRateSessionState.isRecording) {
                showEmptyState()
            } else if (presenter.zallaFenHeartRateSessionState.bluetoothSessionState != HeartRateSessionState.BluetoothSessionState.INITIAL) {
                presenter.stopHeartRateTracking()
                super.finish()
            } else {
                super.finish()
            }
        }
    }

    fun showMessage(message: String) {
        confirmation_view.setTitle(message)
        confirmation_view.show()
    }

    /**
     * Shows the not-available text in place of the player and falls back to the generic title. The
     * player stays in the layout but is invisible.
     */
    override fun showLoader() {
        not_available_text.visible()
        brightcove_video_view.invisible()
        video_title.text = resources.getString(R.string.video_workout)
    }

    override fun hideLoader() {
        loader.gone()
    }

    /**
     * The calendar opens on the configured timestamp, or on now when none was passed. The chosen
     * day is planned through the presenter, which then exits.
     */
    fun showDatePickerDialogForPlanning() {
        val monthArg = config.timestamp ?: Timestamp.now()

        val fragment = MonthCalendarBottomSheetFragment.newInstanceForDate(monthArg) { calendarDay ->
            presenter.planOnDayAndExit(calendarDay)
        }
        fragment.showBottomSheet(screen_container)
    }

    /**
     * Same calendar start rule as planning, but the chosen day receives a copy of the workout.
     */
    fun showDatePickerDialogForDuplicating() {
        val monthArg = config.timestamp ?: Timestamp.now()

        val fragment = MonthCalendarBottomSheetFragment.newInstanceForDate(monthArg) { calendarDay ->
            presenter.copyToDayAndExit(calendarDay)
        }
        fragment.showBottomSheet(screen_container)
    }

    override fun updateMenu() {
        invalidateOptionsMenu()
    }

    fun showHeartRateButton() {
        selected_coach_client_bottom_bar.visible()
        selected_coach_client_bottom_bar_image.visible()
    }

    /**
     * Delete and copy are offered only in the summary, no-button and finish states. The cast menu
     * is inflated and bound to the media route button only when casting is available, and the
     * route item's visibility uses the same flag.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbar.inflateMenu(R.menu.menu_vod_details)
        val castMenuItem = menu.findItem(R.id.media_route_menu_item)
        val deleteMenuItem = menu.findItem(R.id.menu_delete_video)
        val copyMenuItem = menu.findItem(R.id.menu_copy_video)

        val showDeleteAndCopyMenuItems = actionButtonState == ActionButtonState.SUMMARY ||
            actionButtonState == ActionButtonState.NO_BUTTON ||
            actionButtonState == ActionButtonState.FINISH_TRAINING

        if (castAvailable) {
            menuInflater.inflate(R.menu.cast_menu, menu)
            CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        }
        castMenuItem.isVisible = castAvailable
        deleteMenuItem.isVisible = showDeleteAndCopyMenuItems
        copyMenuItem.isVisible = showDeleteAndCopyMenuItems

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Always returns false after dispatching delete or copy.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_delete_video -> presenter.onMenuDeleteClicked()
            R.id.menu_copy_video -> showDatePickerDialogForDuplicating()
        }

        return false
    }

    /**
     * The pause overlay shows only when the player is not playing, not in full screen and not
     * suppressed.
     */
    fun resetPlayer() {
        if (brightcove_video_view.isPlaying ||
            isLoaded() ||
            suppressPauseOverlay
        ) {
            pause_overlay.gone()
        } else {
            pause_overlay.visible()
        }
    }

    /**
     * Pauses only when something is playing, so repeated onPause calls are harmless.
     */
    override fun stopVideoPlayback() {
        if (brightcove_video_view.isPlaying) {
            brightcove_video_view.pause()
        }
    }

    override fun setClubSharingButtonState(buttonState: ClubSharingButton.ClubSharingButtonState) {
        club_sharing_button.updateState(buttonState, true)
    }

    override fun setHeartRateElapsedTime(durationFormatted: String) {
        heart_rate_box.setTimerText(durationFormatted)
    }

    override fun showHeartRateTimer() {
        displayCancel(toolbar)
    }

    fun showBackArrow() {
        displayBackArrow(toolbar)
    }

    /**
     * Sets RESULT_OK with the launching intent. Because finish is overridden, the activity may
     * instead leave full screen or show the discard confirmation.
     */
    override fun close() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Only VOD videos are tracked; club videos return early. The category is always "Video", and
     * label and value are optional. An empty label or a value of -1 leaves that field out, so
     * label "" with value 42 sends category, action and value only.
     */
    override fun trackVideoEvent(action: String, label: String, value: Long) {
        if (config.contentType != VideoWorkoutContentType.VOD_VIDEO) {
            return
        }

        val builder: HitBuilders.HitBuilder<HitBuilders.EventBuilder> = HitBuilders.EventBuilder()
        builder.set("&ec", "Video")
        builder.set("&ea", action)

        if (label.isNotEmpty()) {
            builder.set("&el", label)
        }
        if (value != -1L) {
            builder.set("&ev", value.toString())
        }

        val data = builder.build()
        Logger.logWithLoggerTag("VOD Google analytics: $data")
        vodGoogleAnalyticsTracker.send(data)
    }

    override fun startVideo() {
        brightcove_video_view.start()
    }

    /**
     * Clears the recording flag and restores the back arrow that showHeartRateTimer replaced with
     * a cancel action.
     */
    override fun resetToInitial() {
        isRecordingHeartRate = false
        showBackArrow()
    }

    override fun initHeartRateBox() {
        heart_rate_box.setMaxHeartRate(userDetails.maxHeartRate)
    }

    override fun showHeartRateBox() {
        heart_rate_box.visible()
    }

    override fun hideHeartRateBox() {
        heart_rate_box.gone()
    }

    /**
     * Only the two catalog-backed content types count as having a video, and loadVideo handles
     * exactly these two.
     */
    override fun hasVideo(): Boolean {
        return config.contentType == VideoWorkoutContentType.VOD_VIDEO ||
            config.contentType == VideoWorkoutContentType.CLUB_VIDEO
    }

    override fun showVideoPlayer(inProgress: Boolean) {
        brightcove_video_view.visible()
        if (inProgress) {
            play_button.gone()
        } else {
            play_button.visible()
        }
    }

    override fun hideVideoPlayer() {
        brightcove_video_view.gone()
        play_button.gone()
    }

    override fun showThumbnail() {
        video_thumbnail.visible()
    }

    override fun hideThumbnail() {
        video_thumbnail.gone()
    }

    override fun showPlanButton() {
        plan_fab_button.show()
    }

    override fun hidePlanButton() {
        plan_fab_button.gone()
    }

    override fun showEditButton() {
        action_button.visible()
    }

    override fun showWorkoutFinished() {
        showCompletedState()
    }

    /**
     * Menu visibility is carried by the cast flag. The menu changes only after updateMenu rebuilds
     * it.
     */
    override fun setMenuItemsVisible(visible: Boolean) {
        setPlayEnabled(visible)
    }

    override fun onWorkoutStopped() {
        close()
    }

    override fun hideVideoDetails() {
        info_container.gone()
    }

    override fun showDescription() {
        description_text.visible()
    }

    override fun showFinishedDialog() {
        showMessage(resources.getString(R.string.training_completed_title))
    }

    override fun resetHeartRateTimer() {
        heart_rate_box.setTimerText("00:00")
    }

    /**
     * Edit mode depends only on whether optionalId was supplied at launch.
     */
    override fun isInEditMode(): Boolean {
        return config.optionalId != null
    }

    override fun showError() {
        not_available_text.visible()
    }

    /**
     * The content ID becomes the video view's accessibility content description.
     */
    override fun setContentId(contentId: String) {
        brightcove_video_view.contentDescription = contentId
    }

    companion object
}
