/*
 * Puts the user on a schedule event's waiting list by sending a join-waitinglist request through
 * the presenter's requester, and returns the response as an RxJava Single.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

import rx.Single
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.aldeno.domain.api.schedule.request.ScheduleEventJoinWaitinglistApiRequestPut
import velrato.android.aldeno.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody

class JoinWaitinglistAction(
    private val presenter: ScheduleEventDetailPresenter,
) : (String) -> Single<ApiResponse> {
    override fun invoke(eventGuid: String): Single<ApiResponse> {
        // Sends an empty join body, unlike the cancel action's reason, and reads the club id from
        // the view on each call.
        return presenter.scheduleEventRetrieveInteractor.scheduleRequester.sendRequest(
            ScheduleEventJoinWaitinglistApiRequestPut(eventGuid, presenter.view.clubId, ScheduleEventJoinRequestBody())
        ).subscribeIoObserveMainSingle()
    }
}
