/*
 * Drives the playback controls of an activity player screen. It holds the playlist built from
 * loaded activity infos, tracks whether playback is running, and pushes stats, progress
 * percentages, the countdown and heart-rate readings to the View. A play request goes through
 * playActivityById, which picks the playlist item, records the start time and starts the View's
 * countdown. startPlayer then shows the current item, and updateProgress either draws strength or
 * cardio progress or hands the item to ActivityPlayerController. Pausing, stopping and finishing
 * all end in stopAndHide, which clears the running flag. Completion marks an activity and the
 * activities linked to it done, both on playlist items and through ActivityInfoInteractor, and is
 * reported to analytics.
 */
package velrato.android.aldeno.presentation.screen.activity.player.presenter

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.sync.task.usersettings.SyncResponseMapper
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylist
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistFactory
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.StrengthActivityPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityPlayerRetrieveInteractor
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus
import velrato.android.aldeno.presentation.screen.activity.player.model.ActivityPlayerController
import velrato.android.aldeno.presentation.screen.activity.player.view.ActivityPlayerPageFragment

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.roundToInt

import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class ActivityPlayerControlsPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var activityPlayerViewBus: ActivityPlayerViewBus
    @Inject lateinit var activityPlayerBus: ActivityPlayerBus
    @Inject lateinit var activityPlaylistFactory: ActivityPlaylistFactory
    @Inject lateinit var activityPlayerController: ActivityPlayerController
    @Inject lateinit var activityPlayerRetrieveInteractor: ActivityPlayerRetrieveInteractor
    @Inject lateinit var durationFormatter: DurationFormatter
    @Inject lateinit var activityInfoInteractor: ActivityInfoInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View
    private var heartRateJob: Job? = null

    /**
     * Collects the heart-rate session; the screen cancels it when it pauses and it is started again
     * with the bus subscriptions on resume.
     */
    var timerJob: Job? = null

    /**
     * Set once the player sheet has been fully expanded.
     */
    var isSheetExpanded = false

    lateinit var playlist: ActivityPlaylist
    /**
     * Wall-clock millis of the last play request. trackPause subtracts it from the current time to
     * report how long playback ran.
     */
    private var playStartTime: Long = 0
    /**
     * When true, the next playActivityById skips rest items while searching, so playback starts at
     * an activity item instead of resuming a rest. Each play request clears it.
     */
    private var pendingRestart = false
    /**
     * Set when the one-second heart-rate duration loop starts. Nothing here clears it, so
     * subscribeToHeartRateSessionChanges starts that loop only once per presenter.
     */
    private var heartRateTimerRunning = false
    /**
     * True from startPlayer until stopAndHide. While it is true, playActivityById acts as a pause,
     * and selectActivity stops the player before switching to another activity.
     */
    private var running = false

    val subscriptions = CompositeSubscription()

    /**
     * Ordered activities of the session, one entry per activity. markActivitiesDone walks it for
     * linkedToNextInOrder chains, playActivityById reads an activity's position from it for
     * analytics, and finishCurrentItem hands it back to the View.
     */
    var activityInfos: MutableList<ActivityInfo> = ArrayList()

    /**
     * Lets callers check that loading has built the playlist before they touch it.
     */
    fun hasPlaylist(): Boolean = ::playlist.isInitialized

    /**
     * Loads the infos of the player items; the result builds or updates the playlist and the
     * timeline, starting at [startIndex].
     */
    fun loadActivities(startIndex: Int, playerItems: List<ActivityPlayerItem>): Subscription {
        // Results arrive on the main thread and go to ActivityPlayerListAction with this presenter
        // and startIndex. Errors are only logged. The caller owns the returned Subscription.
        return activityPlayerRetrieveInteractor.getActivityInfos(playerItems)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActivityPlayerListAction(this, startIndex), OnErrorLogException())
    }

    /**
     * Makes the activity with this id the current playlist item. A running player keeps the
     * activity it plays; another one (the page that Done moves to) stops it first.
     */
    fun selectActivity(activityId: Long) {
        // Selecting the activity that is already playing does nothing, so playback is not
        // interrupted. Before the playlist exists, nothing can be selected.
        if (!::playlist.isInitialized || running && playlist.currentItem.activityInfo.activity?.id == activityId) {
            return
        }
        if (running) {
            stopPlayer()
        }
        // playlist.selectActivity reports whether the selection moved. The controller, timeline
        // and stats are updated only then, so an unknown id leaves the screen unchanged.
        if (playlist.selectActivity(activityId)) {
            activityPlayerController.selectPlayer(playlist.currentItem)
            view.updateTimelineSelection(playlist.currentItem)
            showItemInfo(playlist.currentItem)
        }
    }

    /**
     * An activity edited from its page becomes the current playlist item, so it plays next with
     * its changed values.
     */
    fun editActivity(activityLocalId: Long) = selectActivity(activityLocalId)

    /**
     * A page that becomes current hands its loaded details on to the player, as one that loads
     * while current does; the player then selects the page's activity.
     */
    fun onPageSelected(position: Int) {
        view.getCurrentPageFragment()?.run { presenter.details?.let(::showActivityDetails) }
    }

    /**
     * Runs when the countdown has finished: the current item is shown and its progress starts.
     */
    fun startPlayer() {
        if (!::playlist.isInitialized) {
            return
        }
        // running is set before the item is shown, so a later play request acts as a pause and
        // stopAndHide has something to stop.
        running = true
        view.setPlayingState(true)
        showCurrentItem()
    }

    fun stopPlayer() {
        // Unlike the pause path in playActivityById, this also stops the controller's playback,
        // and it records no pause analytics.
        activityPlayerController.stopPlayback()
        stopAndHide()
    }

    fun trackScreen() {
        analyticsInteractor.trackScreen(AnalyticsScreen.ACTIVITY_PLAYER)
    }

    /**
     * Returns a callback instead of acting at once. The caller invokes it with whether the
     * completed state should be shown; the View then moves from previousItem to nextItem at
     * nextIndex, and nextItem's progress is drawn or started.
     */
    fun itemChangeHandler(previousItem: ActivityPlaylistItem, nextItem: ActivityPlaylistItem, nextIndex: Int): (Boolean) -> Unit {
        return { showCompleted ->
            if (showCompleted) {
                view.showDone(true) {}
            }
            view.showPlaylistItem(previousItem, nextItem, nextIndex)
            updateProgress(nextItem)
        }
    }

    /**
     * Each pass shows the time since the session's first heart-rate sample; a first sample taken
     * 125 s ago is formatted from Duration(125, SECONDS). With no samples yet, it shows 00:00.
     * After one second it calls itself, which launches a new coroutine in presenterScope, so the
     * loop lasts as long as that scope and does not run under timerJob.
     */
    private fun updateHeartRateTimer() {
        heartRateTimerRunning = true
        presenterScope.launch {
            val firstHeartRateSample =
                ZallaFenHeartRateSessionService.sessionState.value.recordedHeartRate.firstOrNull()
            view.showHeartRateDuration(
                if (firstHeartRateSample == null) {
                    "00:00"
                } else {
                    durationFormatter.formatForDisplay(
                        Duration(
                            Timestamp.now().toSeconds() - firstHeartRateSample.timestamp.toSeconds(),
                            TimeUnit.SECONDS
                        )
                    )
                }
            )
            delay(1000)
            updateHeartRateTimer()
        }
    }

    /**
     * Completes the activity only if it is dated before the end of today and is not yet done. The
     * item must also be a cardio item or the last set of a strength activity not linked to the
     * next one: with three sets, setIndex 2 qualifies and setIndex 1 does not. Rest items never
     * qualify and emit false. A null activity, timestamp or id throws.
     */
    fun completeLastItem(previousItem: ActivityPlaylistItem): Single<Boolean> {
        val previousActivityInfo = previousItem.activityInfo
        val previousActivity = previousActivityInfo.activity!!
        val activityIsLastActivityOfCurrentDay =
            previousActivity.timestamp!!.isBefore(Timestamp.now().endOfDay())

        val pranaDoesntExist = !previousActivity.isDone
        val pastLastSet = (
            previousItem is StrengthActivityPlaylistItem &&
                !previousActivity.linkedToNextInOrder &&
                previousItem.setIndex == previousActivity.sets.size - 1
        )
        val carioActivityPlayerItem = previousItem is CardioActivityPlaylistItem

        if (
            activityIsLastActivityOfCurrentDay &&
            pranaDoesntExist &&
            (pastLastSet || carioActivityPlayerItem)
        ) {
            // The activity and its linked ones are marked done, and the zipped save result is
            // mapped through SyncResponseMapper.LIST_TO_TRUE and cast to Boolean.
            return markActivitiesDone(previousActivity.id!!, true).map(SyncResponseMapper.LIST_TO_TRUE).map { it as Boolean }
        } else {
            return Single.just(false)
        }
    }

    /* Set playlist info */
    fun showCardioProgress(cardioPlaylistItem: CardioActivityPlaylistItem) {
        val cardioActivityInfo = cardioPlaylistItem.activityInfo
        val cardioActivity = cardioActivityInfo.activity!!
        val duration = cardioActivity.duration
        val maxSeconds = duration.getTotalSeconds()

        val durationText = cardioPlaylistItem.remainingDuration.let { remaining ->
            durationFormatter.format(remaining, DurationFormatter.DurationFormat.TECHNICAL_SHORT)
        }

        // The bar fills as time runs out, offset by one second. With 600 total seconds and 301
        // remaining, secondsComplete is 300 and the percentage is 100 * (1 - 300/600) = 50. At 1
        // second remaining it reaches 100.
        val remainingSeconds = cardioPlaylistItem.remainingDuration.getTotalSeconds()
        val secondsComplete = maxOf(0, remainingSeconds - 1)
        val percentage = 100 * (1 - (secondsComplete / maxSeconds.toFloat()))
        view.setRemainingValue(durationText, percentage)
    }

    fun showRestProgress(restPlaylistItem: ActivityRestPlaylistItem) {
        val maxSeconds = restPlaylistItem.initialSeconds
        val remainingSeconds = restPlaylistItem.remainingSeconds
        val duration = Duration(remainingSeconds.toLong(), TimeUnit.SECONDS)
        val durationText =
                durationFormatter.format(
                    duration,
                    DurationFormatter.DurationFormat.TECHNICAL_SHORT
                )

        // Unlike cardio, this percentage is the share still remaining. With 60 initial seconds and
        // 31 remaining it is 100 * 30/60 = 50, and at 1 or 0 seconds it is 0.
        val secondsComplete = maxOf(0, remainingSeconds - 1)
        val percentage = 100 * (secondsComplete / maxSeconds.toFloat())
        view.setRemainingValue(durationText, percentage)
    }

    fun showStrengthProgress(strengthPlaylistItem: StrengthActivityPlaylistItem) {
        // setIndex must be a valid index into the activity's sets. set.amount is a second count or
        // a rep count, depending on set.type.
        val set = strengthPlaylistItem.activityInfo.activity!!.sets[strengthPlaylistItem.setIndex]
        val maxReps = set.amount
        val remainingReps = strengthPlaylistItem.remainingReps

        if (set.type == SetType.SECONDS) {
            val duration = Duration(remainingReps.toLong(), TimeUnit.SECONDS)
            val durationText = durationFormatter.format(duration, DurationFormatter.DurationFormat.TECHNICAL_SHORT)
            // A timed set that has not started (remaining equals amount) shows 0. After that it
            // fills like cardio: amount 30 with 16 remaining gives 100 * (1 - 15/30) = 50.
            val percentage = if (remainingReps != set.amount) {
                val repsComplete = maxOf(0f, remainingReps - 1f)
                100 * (1 - (repsComplete / maxReps))
            } else {
                0f
            }

            view.setRemainingValue(durationText, percentage)
        } else {
            // Rep sets show the count left as text; 10 reps with 4 left give 100 * (1 - 4/10) =
            // 60.
            val percentage = 100 * (1 - remainingReps / maxReps.toFloat())
            view.setRemainingValue(remainingReps.toString(), percentage)
        }
    }

    /* Playback controls */
    fun playActivityById(id: Long) {
        if (!::playlist.isInitialized) {
            return
        }

        // If we're already playing, then it's a PAUSE
        if (running) {
            trackPause("video")
            stopAndHide()
            return
        }

        // Any audio still playing is stopped before the new item is picked.
        ActivityAudioPlayer.stopAudio(activityPlayerController.audioPlayer)

        // Rest items count as a place to resume only while no restart is pending.
        val shouldResume = !pendingRestart

        pendingRestart = false

        var foundIndex = -1
        playlist.let {
            // Finds the first item of this activity not yet flagged active; a rest item belongs to
            // the activity of its previousItem. With items [A set 1 (active), A set 2, rest after
            // A, B], playing A lands on index 1.
            for ((index, playlistItem) in it.items.withIndex()) {
                val playlistItemActivityId: Long?

                if (playlistItem is ActivityRestPlaylistItem) {
                    // Determine if we should start playlist from rest / reset rest
                    if (shouldResume) {
                        playlistItemActivityId = playlistItem.previousItem.activityInfo.activity!!.id
                        if (playlistItemActivityId == id) {
                            if (!playlistItem.isActive) {
                                foundIndex = index
                                break
                            }
                        }
                    }
                } else {
                    playlistItemActivityId = playlistItem.activityInfo.activity!!.id
                    if (playlistItemActivityId == id) {
                        if (!playlistItem.isActive) {
                            foundIndex = index
                            break
                        }
                    }
                }
            }

            if (foundIndex >= 0) {
                // Reset rest between current item and set item to absolute beginning of rest period
                if (it.currentIndex != foundIndex) {
                    val currentItem = it.currentItem
                    if (currentItem is ActivityRestPlaylistItem) {
                        currentItem.remainingSeconds = currentItem.initialSeconds
                    }
                }

                it.currentIndex = foundIndex
            } else {
                // Every item of this activity is already active, so all of them, their rests
                // included, are cleared, and playlist.selectActivity chooses where to start again.
                it.items.forEach { playlistItem ->
                    val playlistItemActivityId: Long?

                    if (playlistItem is ActivityRestPlaylistItem) {
                        playlistItemActivityId = playlistItem.previousItem.activityInfo.activity!!.id
                    } else {
                        playlistItemActivityId = playlistItem.activityInfo.activity!!.id
                    }

                    if (playlistItemActivityId == id) {
                        playlistItem.setActive(false)
                    }
                }

                it.selectActivity(id)
            }

            val currentItemToPlay = it.currentItem
            showItemInfo(currentItemToPlay)
            // Start time for trackPause's duration. It is taken before the countdown, so the
            // countdown counts toward the reported time.
            playStartTime = System.currentTimeMillis()

            // The position comes from activityInfos, which has one entry per activity, not from
            // the playlist, whose items are per set or rest. An activity at index 0 and a missing
            // one both report 0.
            var pos = -1
            for ((index, activityInfo) in activityInfos.withIndex()) { // Pass the current selected activity index for the player start action
                if (activityInfo.activity!!.id != null && activityInfo.activity!!.id == id) {
                    pos = index
                    break
                }
            }

            val source = maxOf(0, pos) // 0 if the activity is not in the list, otherwise its position in the list
            val trackingParameterBuilder = AnalyticsParameterBuilder().apply {
                addParameter(AnalyticsParameterEvent.SOURCE, source.toString())
            }
            analyticsInteractor.trackAction(AnalyticsEvent.ACTION_PLAYER_START, trackingParameterBuilder)
            analyticsInteractor.trackScreen(AnalyticsScreen.ACTIVITY_PLAYER)

            // Playback begins only in startPlayer, after the View's countdown ends. Until then
            // running stays false, so a second play request repeats the search and countdown
            // instead of pausing.
            view.showCountdownState()
            view.startCountdown()
        }
    }

    /**
     * Does nothing when not running, so repeated calls have no effect. Otherwise it stops the
     * current page's video and the audio, returns the View to its active state and clears running.
     */
    private fun stopAndHide() {
        if (!running) {
            return
        }

        view.getCurrentPageFragment()?.presenter?.stopVideo()
        activityPlayerController.audioPlayer.stop()

        view.showActiveState()

        if (running) {
            view.setPlayingState(false)
            running = false
        }
    }

    /**
     * Rest items get the rest view. Other items start on their page, and reps-based ones post a
     * delayed page action first. Every item then has its progress drawn or started.
     */
    private fun showCurrentItem() {
        playlist.let { p ->
            val currentPlaylistItem = p.currentItem

            if (currentPlaylistItem is ActivityRestPlaylistItem) {
                view.showRestItem(currentPlaylistItem)
            } else {
                if (currentPlaylistItem.activityInfo.isRepsBased()) {
                    view.postDelayedPageAction()
                }

                view.showActivityStart(currentPlaylistItem)
            }

            updateProgress(currentPlaylistItem)
        }
    }

    /**
     * Tracked strength and cardio items get their progress drawn here, if the definition is not
     * pro-only or the user is a pro member. Rest items, untracked definitions and pro-only ones
     * for non-members go to the else branch, where the controller starts the item.
     */
    private fun updateProgress(nextItem: ActivityPlaylistItem) {
        val nextDefinition = nextItem.activityInfo.definition
        val shouldTrackActivity = nextDefinition.isTracked() && (nextDefinition.isProOnly.not() || userDetails.isProMember)

        if (shouldTrackActivity && nextItem !is ActivityRestPlaylistItem) {
            if (nextItem is StrengthActivityPlaylistItem) {
                showStrengthProgress(nextItem)
            } else if (nextItem is CardioActivityPlaylistItem) {
                showCardioProgress(nextItem)
            } else if (nextItem is ActivityRestPlaylistItem) {
                showRestProgress(nextItem)
            }
        } else {
            activityPlayerController.startCurrentItem()
        }
    }

    /** A click on the pro overlay pauses the player; it is tracked as a pause with that method. */
    fun trackProOverlayClick(method: String) = trackPause(method)

    /**
     * Seconds are rounded to the nearest whole: 2500 ms since playStartTime reports 3, and 2400 ms
     * reports 2.
     */
    private fun trackPause(method: String) {
        val elapsedTimeMs = System.currentTimeMillis() - playStartTime
        val elapsedTimeSeconds = (elapsedTimeMs / 1000f).roundToInt()

        val trackingParameterBuilder = AnalyticsParameterBuilder().apply {
            addParameter(AnalyticsParameterEvent.DURATION, elapsedTimeSeconds.toString())
            addParameter(AnalyticsParameterEvent.METHOD, method)
        }
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_PLAYER_PAUSE, trackingParameterBuilder)
    }

    /**
     * Rest items show the stats of the item after them, so the upcoming set or cardio target is
     * visible during a rest. Strength sets are numbered from 1: setIndex 0 of 3 sets reads as set
     * 1 of 3, and getStrengthSet must return a set for setIndex.
     */
    private fun showItemInfo(playlistItem: ActivityPlaylistItem) {
        val activityInfo = playlistItem.activityInfo

        if (playlistItem is CardioActivityPlaylistItem) {
            val activity = activityInfo.activity!!
            // Velocity is made visible only when the definition has a distance.
            view.showCardioStats(
                activity.duration,
                activity.velocity,
                activityInfo.definition.hasDistance
            )
        } else if (playlistItem is StrengthActivityPlaylistItem) {
            val setIndex = playlistItem.setIndex
            val activity = activityInfo.activity!!
            val setCount = activity.sets.size
            val set = activity.getStrengthSet(setIndex)!!
            view.showStrengthSet(setIndex + 1, setCount, set, activityInfo.definition.usesWeights)
        } else if (playlistItem is ActivityRestPlaylistItem) {
            showItemInfo(playlistItem.nextItem)
        }
    }

    /**
     * Builds the group to change: the selected activity, the ones after it while each one is
     * linked to the next, and the ones before it that link into it. With [A linked, B linked, C,
     * D] and id B, the forward pass takes B and C, stopping because C is not linked, and the
     * backward pass adds A. An id not in activityInfos leaves the group empty.
     */
    fun markActivitiesDone(id: Long, activityIsDone: Boolean): Single<List<Int>> {
        // When marking activities as done / marking PRANA
        // we need to include ALL the linked ones, not just
        // the one we're playing
        val selectedActivitiesAndLinkedActivities = ArrayList<ActivityInfo>()
        var indexOfSelectedActivityInList = 0
        for (activityInfo in activityInfos) {
            // Once the selected activity is found the group is non-empty, so every later activity
            // is added until one not linked to the next ends the run.
            if (activityInfo.activity!!.id != null && activityInfo.activity!!.id == id ||
                selectedActivitiesAndLinkedActivities.isNotEmpty()
            ) {
                selectedActivitiesAndLinkedActivities.add(activityInfo)
                if (activityInfo.activity!!.id == id) {
                    indexOfSelectedActivityInList = activityInfos.indexOf(activityInfo)
                }

                if (!activityInfo.activity!!.linkedToNextInOrder) {
                    break
                }
            }
        }

        // Loop back until we no longer find an activity linked TO the one we're on
        if (indexOfSelectedActivityInList > 0) {
            // Walks back from just before the selected activity, adding each one that links
            // forward, and stops at the first that does not.
            var loopIndex = indexOfSelectedActivityInList - 1
            while (loopIndex >= 0) {
                val activityInfo = activityInfos[loopIndex]
                if (activityInfo.activity!!.linkedToNextInOrder) {
                    selectedActivitiesAndLinkedActivities.add(activityInfo)
                } else {
                    break
                }
                loopIndex--
            }
        }

        val selectedActivityAndLinkedActivityIds = ArrayList<Long>()
        for (activityAndLinkedActivityInfo in selectedActivitiesAndLinkedActivities) {
            val linkedActivity = activityAndLinkedActivityInfo.activity!!
            if (linkedActivity.id != null) {
                selectedActivityAndLinkedActivityIds.add(linkedActivity.id!!)
            }
        }

        // Also mark the plays in the playlist also as done
        playlist.items.forEach { playlistItem ->
            var playlistItemActivityId: Long = playlistItem.activityInfo.activity!!.id!!

            // Rest items are matched by the activity of their previousItem, as in
            // playActivityById.
            if (playlistItem is ActivityRestPlaylistItem) {
                playlistItemActivityId = playlistItem.previousItem.activityInfo.activity!!.id!!
            }

            if (selectedActivityAndLinkedActivityIds.contains(playlistItemActivityId)) {
                // The playlist flags change during this call, before the returned Single is
                // subscribed.
                playlistItem.setActive(activityIsDone)
            }
        }
        val activitySelectedAndConnectedToItSaveObservables =
            ArrayList<Single<Int>>(selectedActivitiesAndLinkedActivities.size)
        for (selectedActivityAndItsLinkedActivities in selectedActivitiesAndLinkedActivities) {
            // Done activities go through markDone. Undone ones are set incomplete in memory here,
            // then saved.
            if (activityIsDone) {
                activitySelectedAndConnectedToItSaveObservables.add(activityInfoInteractor.markDone(selectedActivityAndItsLinkedActivities))
            } else {
                selectedActivityAndItsLinkedActivities.activity!!.markIncomplete()
                activitySelectedAndConnectedToItSaveObservables.add(
                    activityInfoInteractor.saveActivity(selectedActivityAndItsLinkedActivities)
                )
            }
        }
        // The per-activity save results are combined into one Single of their Int results.
        return RxJavaExtensionsUtils.zipSingles(activitySelectedAndConnectedToItSaveObservables)
    }

    fun subscribeToHeartRateSessionChanges() {
        // The collecting job is kept in timerJob so it can be cancelled. States other than
        // reconnecting and active recording hide the heart-rate boxes.
        timerJob = presenterScope.launch {
            ZallaFenHeartRateSessionService.sessionState.collect { heartRateSessionState ->
                when (heartRateSessionState.bluetoothSessionState) {
                    HeartRateSessionState.BluetoothSessionState.RECONNECTING -> view.showHeartRateBoxesReconnecting(
                        heartRateSessionState.hrValue
                    )
                    HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING -> {
                        view.showHeartRateBoxes(heartRateSessionState.hrValue)
                        // Only the first active-recording state starts the duration loop.
                        if (!heartRateTimerRunning) {
                            updateHeartRateTimer()
                        }
                    }
                    else -> view.hideHeartRateBoxes()
                }
            }
        }
    }

    /**
     * playlist must be initialised. Waits for completeLastItem, shows the done state when it
     * reports true, tracks completion and stops playback. After a 200 ms delay it gives the View
     * the updated activityInfos.
     */
    suspend fun finishCurrentItem() {
        playlist.let {
            val previousItem = it.currentItem
            val showCompleted = RxJavaExtensionsUtils.runSingleAsync(completeLastItem(previousItem))
            if (showCompleted) {
                view.showDone(true) {}
            }

            analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_PLAYER_COMPLETE)
            stopAndHide()

            delay(200)
            view.setActivities(activityInfos)
        }
    }

    companion object

    /**
     * The screen implements this. getCurrentPageFragment is the only member that returns anything
     * to the presenter; all others only receive state.
     */
    interface View {
        fun setPlayingState(isPlaying: Boolean)
        fun setActivities(activityInfos: List<ActivityInfo>)
        fun setupTimeline(timelineActivities: List<ActivityInfo>, selectedItem: ActivityPlaylistItem)
        fun updateTimelineSelection(selectedItem: ActivityPlaylistItem)
        fun showActiveState()
        fun showCountdownState()
        fun startCountdown()
        fun stopCountdown()
        fun returnSessionResult(sessionGuid: String, activityInfos: List<ActivityInfo>)
        fun startVideoPlayback()
        fun showStrengthSet(setNumber: Int, totalSets: Int, currentSet: StrengthSet, weightIsVisible: Boolean)
        fun showCardioStats(duration: Duration, velocity: Velocity, velocityIsVisible: Boolean)
        fun showHeartRateBoxesReconnecting(heartRate: Int)
        fun showHeartRateBoxes(heartRate: Int)
        fun hideHeartRateBoxes()
        fun showHeartRateDuration(durationFormatted: String)
        fun animateRemainingProgress(remainingTime: Float, progressStyle: Int)
        fun setRemainingValue(remainingValueText: String, percentage: Float)
        fun showActivityStart(selectedItem: ActivityPlaylistItem)
        fun showPlaylistItem(previousItem: ActivityPlaylistItem, currentItem: ActivityPlaylistItem, position: Int)
        fun showRestItem(restItem: ActivityRestPlaylistItem)
        fun postDelayedPageAction()
        fun showDone(shouldAnimate: Boolean, onAnimationEnd: () -> Unit)
        fun getCurrentPageFragment(): ActivityPlayerPageFragment?
    }
}
