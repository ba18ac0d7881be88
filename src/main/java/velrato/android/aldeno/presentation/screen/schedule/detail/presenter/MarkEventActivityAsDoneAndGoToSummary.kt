package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

import velrato.android.activity_core.domain.db.activity.operation.MarkActivitiesDoneByEventId
import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.gps_tracking.service.GpsTrackingSessionService

/**
 * If an activity was attached to the schedule event mark it as done
 * and go to the training summary screen.
 */
suspend fun ScheduleEventDetailPresenter.markEventActivityAsDoneAndGoToSummary() {
    // Heart rate, start timestamp and GPS tracks are snapshots of current session state, read once
    // before any saving.
    val trainingTimestamp = ZallaFenHeartRateSessionService.sessionState.value.recordedHeartRate
    val gpsTracks = GpsTrackingSessionService.stateFlow.value.recordedLocations
    val cardioTimeStamp = ZallaFenHeartRateSessionService.sessionState.value.timestampRecordingStarted

    // Analytics is tracked only when the heart rate feature is enabled, and before the activity
    // lookup, so it fires even without an activity.
    if (clubFeatures.isFitzoneEnabled) {
        val params = AnalyticsParameterBuilder()
        params.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "class")
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_HEART_RATE_COMPLETED, params)
    }

    // Fails early when the activity data mapper has not been injected.
    activityDataMapper

    // Mark done all activities corresponding to this event id.
    MarkActivitiesDoneByEventId(listOf(scheduleEvent!!.eventId)).execute()

    // Looked up after marking done, so the saved session holds the activity in its done state.
    val activity = activityRepository
        .findByEventId(scheduleEvent!!.eventId, userDetails.userId)

    // Without an attached activity nothing is saved and no summary is shown.
    if (activity != null) {
        trainingSession = TrainingSessionInteractor.saveAsTrainingSession(
            userDetails.userId,
            mutableListOf(activity),
            cardioTimeStamp,
            trainingTimestamp,
            heartRateCardioSessionInteractor,
            gpsCardioSessionInteractor,
            gpsTracks
        )
        // Passes false as the second argument and the event's activity description to the summary.
        view.openTrainingSession(trainingSession!!, false, scheduleEvent!!.activityDescription)
    }
}
