package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.trainingsessions.db.TrainingSessionRepository
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeOnSuccess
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
    var activity: Activity? = null
    // Both loads run in parallel; awaitAll waits for both, so the activity and club features are
    // set before anything below reads them.
    listOf(
        async { activity = loadActivityForEvent(presenter, event) },
        async { loadTrainingSessionState(presenter) }
    ).awaitAll()
    // With no activity for the event, trainingSession and hasHeartRateData keep their previous
    // values.
    activity?.let {
        TrainingSessionRepository.instance.findByActivities(listOf(it))
            .firstOrNull()
            .also { trainingSession ->
                presenter.trainingSession = trainingSession
                // Heart rate data counts only when the first matching training session has a heart
                // rate session.
                event.hasHeartRateData = trainingSession?.heartRateSession != null
            }
    }
    presenter.view.hideLoader()
    presenter.view.showContent()

    presenter.updateEventViews(event)
    // Difficulty and calories are shown only for clubs without plans; the calorie info is hidden
    // first.
    if (!presenter.clubFeatures.hasPlans()) {
        presenter.view.hideCalorieInfo()
        event.activityDifficulty?.let {
            presenter.view.showDifficulty(it)
        }
        if (event.activityDefinition != null) {
            val activityCalories = presenter.activityCalorieCalculator.computeCalories(
                presenter.userDetails.userWeight.value,
                event.duration.totalSeconds,
                event.activityDefinition!!.met
            )
            // The stored activity's calories win; the value computed from user weight, duration in
            // seconds and the definition's MET is the fallback.
            presenter.view.showCalories(activity?.calories ?: activityCalories)
        }
    }
    presenter.view.showAttendees()
    presenter.view.showTime(event.eventStart, event.duration)

    val externalLink = event.externalLink
    if (externalLink != null) {
        // A link that opens in the browser, or any link once the event is joined, goes to the
        // no-browser variant.
        if (externalLink.openInBrowser || event.isJoined) {
            presenter.view.showExternalLinkNoBrowser(externalLink.linkUrl)
        } else {
            presenter.view.showExternalLink(externalLink.linkUrl)
        }
    } else {
        presenter.view.hideExternalLink()
    }

    val location = event.classLocation
    if (!location.isNullOrEmpty()) {
        presenter.view.showLocation(location)
    } else {
        // Without an event location, the club's name is shown instead
        val user = presenter.userDetails
        // A club the user belongs to is read by name from the local club table; any other club is
        // requested remotely.
        if (user.hasClub(presenter.view.getClubId())) {
            val query = SqlQueryBuilder()
                .selectColumns("name")
                .from("club")
                .where("id").equalTo(presenter.view.getClubId())
                .build()

            presenter.subscriptions.add(
                SelectDatabaseOperation(query).asSingle()
                    .map { cursor ->
                        cursor.use {
                            // The query filters on a single id, so only the first row is read.
                            it.moveToFirst()
                            it.getString(it.getColumnIndexOrThrow("name"))
                        }
                    }
                    .subscribeIoObserveMainSingle()
                    .subscribeOnSuccess { clubName ->
                        presenter.view.showLocation(clubName)
                    }
            )
        } else {
            presenter.subscriptions.add(
                presenter.clubRequester.requestClub(
                    presenter.view.getClubId()
                )
                    .subscribeIoObserveMainSingle()
                    .subscribeOnSuccess { club ->
                        presenter.view.showLocation(club.name)
                    }
            )
        }
    }

    // The participant limit is shown only when positive; maxAttendees must be non-null here or
    // this line throws.
    if (!event.hideParticipantsAmount && event.maxAttendees!! > 0) {
        presenter.view.showMaxAttendees(event.attendees, event.maxAttendees!!)
    }
    event.serviceCost?.let {
        // Costs whose integer part is zero are not shown.
        if (it.toInt() > 0) {
            presenter.view.showServiceCost(it.toInt(), event.serviceName)
        }
    }

    if (event.instructors.isNotEmpty()) {
        presenter.view.showInstructors(event.instructors)
    }

    if (!event.classDescription.isNullOrEmpty()) {
        presenter.view.showDescription(event.classDescription!!)
    }

    presenter.updateBookingInfo(event)
    // All three waiting-list states show the waiting-list button; every other state shows the book
    // button.
    when (presenter.eventState) {
        ScheduleEventState.ON_WAITING_LIST_FULL,
        ScheduleEventState.ON_WAITING_LIST_NOT_ENOUGH_CREDITS,
        ScheduleEventState.ON_WAITING_LIST_BOOKABLE -> presenter.view.showWaitingListButton()
        else -> presenter.view.showBookButton()
    }

    presenter.updateActionState(event)

    val clubSharingState =
        when {
            // Hidden unless club sharing is visible and heart rate sharing is enabled; otherwise
            // an active websocket means connected.
            !presenter.isClubSharingVisible(event) || !presenter.isHeartRateSharingEnabled ->
                ClubSharingButton.ClubSharingButtonState.INVISIBLE
            presenter.heartRateSessionState.websocketSessionState ==
                HeartRateSessionState.WebsocketConnectionState.ACTIVE -> {
                ClubSharingButton.ClubSharingButtonState.CONNECTED
            }
            else -> ClubSharingButton.ClubSharingButtonState.DISCONNECTED
        }
    presenter.view.setClubSharingButtonState(clubSharingState)

    presenter.view.showCancelMessage(presenter.view.getCancelBeforeDuration())

    // Screen tracking runs only when an analytics listener is set.
    if (presenter.analyticsListener != null) {
        val parameters = presenter.analyticsParameters
        presenter.analytics.track(AnalyticsScreen.SCHEDULE_EVENT_DETAIL, parameters)
    }

    if (presenter.shouldUpdateHeartRate) {
        presenter.updateHeartRateTimer()
    }
}

private suspend fun loadActivityForEvent(
    presenter: ScheduleEventDetailPresenter,
    event: ScheduleEvent
): Activity? {
    return presenter.scheduleEventRepository.getActivityForEvent(event)
        .firstOrNull()
        .also { loadedActivity ->
            event.activity = loadedActivity
            event.activityInfo = loadedActivity?.activityInfo
        }
}

private suspend fun loadTrainingSessionState(presenter: ScheduleEventDetailPresenter) {
    presenter.loadClubFeatures()
}
