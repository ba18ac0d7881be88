/*
 * Takes the user off a schedule event's waiting list by sending a leave-waitinglist request
 * through the presenter's requester, and returns the response as an RxJava Single.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

import rx.Single
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.aldeno.domain.api.schedule.request.ScheduleEventLeaveWaitinglistApiRequestPut
import velrato.android.aldeno.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody

class LeaveWaitingListAction(
    private val presenter: ScheduleEventDetailPresenter,
) : (String) -> Single<ApiResponse> {
    override fun invoke(eventGuid: String): Single<ApiResponse> {
        // Works like the join-waitinglist action, with the same empty join body and the club id
        // read from the view, and only the request type differs.
        return presenter.scheduleEventRetrieveInteractor.scheduleRequester.sendRequest(
            ScheduleEventLeaveWaitinglistApiRequestPut(eventGuid, presenter.view.clubId, ScheduleEventJoinRequestBody())
        ).subscribeIoObserveMainSingle()
    }
}
