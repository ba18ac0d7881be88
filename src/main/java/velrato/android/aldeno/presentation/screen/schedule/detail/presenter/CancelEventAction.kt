/*
 * Sends a leave request for one schedule event with a cancellation reason fixed at construction,
 * and returns the response as an RxJava Single.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

import rx.Single
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.aldeno.domain.api.schedule.request.ScheduleEventLeaveApiRequestPut
import velrato.android.aldeno.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody

class CancelEventAction(
    private val presenter: ScheduleEventDetailPresenter,
    private val reason: String
) : (String) -> Single<ApiResponse> {
    override fun invoke(eventGuid: String): Single<ApiResponse> {
        // The club id is read from the view on each call, not at construction, and the reason
        // travels in a join request body.
        return presenter.scheduleEventRetrieveInteractor.scheduleRequester.sendRequest(
            ScheduleEventLeaveApiRequestPut(eventGuid, presenter.view.clubId, ScheduleEventJoinRequestBody(reason))
        ).subscribeIoObserveMainSingle()
    }
}
