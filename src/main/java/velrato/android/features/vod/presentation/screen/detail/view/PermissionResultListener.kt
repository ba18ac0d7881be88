package velrato.android.features.vod.presentation.screen.detail.view

import velrato.android.common.presentation.permission.PermissionResult
import rx.functions.Action1
import velrato.android.gps_tracking.service.GpsTrackingSessionService

/**
 * Starts GPS tracking whatever permission result comes back; the screen's intent opens it again from the notification.
 */
internal class PermissionResultListener(private val activity: VideoWorkoutDetailActivity) : Action1<PermissionResult> {
    override fun call(result: PermissionResult) {
        GpsTrackingSessionService.startTracking(activity, activity.intent)
    }
}
