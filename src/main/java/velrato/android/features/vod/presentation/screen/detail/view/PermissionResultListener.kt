package velrato.android.features.vod.presentation.screen.detail.view

import velrato.android.common.presentation.permission.PermissionResult
import rx.functions.Action1

/**
 * Starts GPS tracking whatever permission result comes back.
 */
internal class PermissionResultListener(private val activity: VideoWorkoutDetailActivity) : Action1<PermissionResult> {
    override fun call(result: PermissionResult) {
        activity.presenter.startGpsTracking()
    }
}
