/*
 * Hides the performance presenter's loader when a request ends. Mode 0 takes the success value,
 * typed Void?, and any other mode takes the HttpError failure. A value of any other type throws
 * ClassCastException before the loader is hidden.
 */
package aldeno.coach

import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.aldeno.presentation.screen.coach.client.performance.presenter.CoachClientPerformancePresenter

import rx.functions.Action1

class PerformanceResultAction(
    val presenter: CoachClientPerformancePresenter,
    val mode: Int
) : Action1<Any?> {
    override fun call(obj: Any?) {
        when (mode) {
            0 -> {
                obj as Void?
                presenter.getView().hideLoader()
            }
            else -> {
                obj as HttpError?
                presenter.getView().hideLoader()
            }
        }
    }
}
