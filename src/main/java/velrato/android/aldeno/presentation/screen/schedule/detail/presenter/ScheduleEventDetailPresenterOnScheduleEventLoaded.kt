/*
 * Fills the event detail screen once a schedule event has loaded. It first runs two lookups at the
 * same time: the activity recorded for the event and the fitzone flag. It then links a training
 * session and passes each event field to the presenter's view. The steps have a set order.
 * updateEventState must run before eventState is read, and the fitzone flag must load before the
 * club sharing state is chosen. The club name for the location arrives later through Rx
 * subscriptions, which are kept in presenter.subscriptions.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.trainingsessions.db.TrainingSessionRepository
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.domain.model.schedule.ScheduleEventState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

@Suppress("LongMethod", "CyclomaticComplexMethod")
internal suspend fun CoroutineScope.onScheduleEventLoaded(
    presenter: ScheduleEventDetailPresenter,
    event: ScheduleEvent
) {
    // The first async block writes this; it is read only after awaitAll has returned, so it holds
    // the lookup result or null.
    var activity: Activity? = null
    listOf(
        async { activity = loadActivityForEvent(presenter, event) },
        async { loadTrainingSessionState(presenter) }
    ).awaitAll()
    // When there is no activity, neither presenter.trainingSession nor hasHeartRateData is
    // touched. Otherwise the first training session found for the activity is used.
    activity?.let {
        TrainingSessionRepository.findByActivities(listOf(it))
            .firstOrNull()
            .also { trainingSession ->
                presenter.trainingSession = trainingSession
                event.hasHeartRateData = trainingSession?.heartRateSession != null
            }
    }
    presenter.view.hideLoader()
    presenter.view.showDetailsHolder()

    presenter.loadDetails(event)
    // Difficulty and calories are shown only for clubs without plans.
    if (!presenter.clubFeatures.hasPlans) {
        presenter.view.hideCalorieInfo()
        event.activityDifficulty?.let {
            presenter.view.setDifficulty(it)
        }
        if (event.activityDefinition != null) {
            // This is a MET-based estimate from the user's weight and the event's length in
            // seconds.
            val activityCalories = presenter.activityCalorieCalculator.computeCalories(
                presenter.userDetails.userWeight.value,
                event.getDuration().getTotalSeconds(),
                event.activityDefinition!!.met
            )
            // A kcal value recorded on the activity is preferred over the estimate.
            presenter.view.showCalories(activity?.kcal ?: activityCalories)
        }
    }
    presenter.view.showAttendees()
    presenter.view.showTime(event.eventStart, event.getDuration())

    val externalLink = event.externalLink
    if (externalLink != null) {
        // The link is disabled when it opens in a browser or the user has already joined the
        // event.
        if (externalLink.openInBrowser || event.joined) {
            presenter.view.showLinkDisabled(externalLink.url)
        } else {
            presenter.view.showLink(externalLink.url)
        }
    } else {
        presenter.view.hideLink()
    }

    val location = event.classLocation
    if (!location.isNullOrEmpty()) {
        presenter.view.showLocation(location)
    } else {
        // Without an event location, the club's name is shown instead
        val user = presenter.userDetails
        // Members read the club name from the local club table, and other users request the club
        // remotely; in both cases the location is set on the main thread when the result arrives.
        if (user.hasClub(presenter.view.clubId)) {
            val query = SqlQueryBuilder()
                .selectColumns("name")
                .from("club")
                .where("id").equalTo(presenter.view.clubId)
                .build()

            presenter.subscriptions.add(
                SelectDatabaseOperation(query).asSingle()
                    .map { cursor ->
                        cursor.use {
                            it.moveToFirst()
                            it.getString(it.getColumnIndexOrThrow("name"))
                        }
                    }
                    .subscribeIoObserveMainSingle()
                    .subscribeLogged { clubName ->
                        presenter.view.showLocation(clubName)
                    }
            )
        } else {
            presenter.subscriptions.add(
                presenter.clubRequester.requestClub(
                    presenter.view.clubId
                )
                    .subscribeIoObserveMainSingle()
                    .subscribeLogged { club ->
                        presenter.view.showLocation(club.name)
                    }
            )
        }
    }

    // The participant count shows only when it isn't hidden and the maximum is above zero.
    if (!event.hideParticipantsAmount && event.maxAttendees!! > 0) {
        presenter.view.showParticipants(event.attendees, event.maxAttendees!!)
    }
    event.serviceCost?.let {
        // A cost of zero hides the credits line.
        if (it.toInt() > 0) {
            presenter.view.showCredits(it.toInt(), event.serviceName)
        }
    }

    if (event.instructors.isNotEmpty()) {
        presenter.view.showInstructors(event.instructors)
    }

    if (!event.classDescription.isNullOrEmpty()) {
        presenter.view.showDescription(event.classDescription!!)
    }

    presenter.updateEventState(event)
    // All three waiting-list states show the waiting-list button; every other state shows the book
    // button in its place.
    when (presenter.eventState) {
        ScheduleEventState.ON_WAITING_LIST_FULL,
        ScheduleEventState.ON_WAITING_LIST_NOT_ENOUGH_CREDITS,
        ScheduleEventState.ON_WAITING_LIST_BOOKABLE -> presenter.view.showWaitingListButton()
        else -> {
            presenter.view.hideWaitingListButton()
            presenter.view.showActionButton()
        }
    }

    presenter.updateActionButton(event)

    val clubSharingState =
        when {
            // fitzoneEnabled is loaded by loadTrainingSessionState earlier, so this check relies
            // on the awaitAll above. If fitzone is available and enabled, an active websocket
            // means CONNECTED and any other state means DISCONNECTED.
            !presenter.isFitzoneAvailable(event) || !presenter.fitzoneEnabled ->
                ClubSharingButton.ClubSharingButtonState.INVISIBLE
            presenter.heartRateSessionState().websocketSessionState ==
                HeartRateSessionState.WebsocketConnectionState.ACTIVE -> {
                ClubSharingButton.ClubSharingButtonState.CONNECTED
            }
            else -> ClubSharingButton.ClubSharingButtonState.DISCONNECTED
        }
    presenter.view.setClubSharingState(clubSharingState)

    presenter.view.showCancelMessage(event.cancelTimeMessage)

    presenter.analyticsInteractor.trackScreenWithBuilder(AnalyticsScreen.SCHEDULE_EVENT_DETAIL, presenter.analyticsParameters())

    // The once-a-second heart rate timer starts only while a recording is in progress.
    if (presenter.heartRateSessionState().isRecording) {
        presenter.updateHeartRateTimer()
    }
}

private suspend fun loadActivityForEvent(
    presenter: ScheduleEventDetailPresenter,
    event: ScheduleEvent
): Activity? {
    return presenter.activityRepository.findByEventId(event.eventId, presenter.userDetails.userId)
}

/**
 * Loads the fitzone flag that the club sharing state checks later.
 */
private suspend fun loadTrainingSessionState(presenter: ScheduleEventDetailPresenter) {
    presenter.loadFitzoneEnabled()
}
