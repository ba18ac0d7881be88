/*
 * Runs the coach-to-member assignment request in a coroutine and reports it to an Rx
 * SingleSubscriber: 0 on a successful response, an error otherwise. Failures are logged before
 * they are passed on.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.model

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.logging.Logger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Single
import rx.SingleSubscriber

class AssignCoachToMemberOnSubscribe(
        private val interactor: AddCoachClientRemoteInteractor,
        private val coachClient: CoachClient,
        private val coachId: Long?,
        private val memberId: Long
) : Single.OnSubscribe<Int> {

    override fun call(subscriber: SingleSubscriber<in Int>) {
        // GlobalScope is not tied to the subscription, so unsubscribing does not cancel the
        // request.
        GlobalScope.launch {
            try {
                // A null coachId throws here, and the catch below passes that error to the
                // subscriber.
                val response = interactor.clubMemberCoachesRequester.requestAssign(coachClient.clubId, coachId!!, memberId)
                if (response.isSuccessful) {
                    subscriber.onSuccess(0)
                } else {
                    Logger.recordMessage(response.message())
                    // An unsuccessful response is logged with its message but surfaces only as
                    // this generic error.
                    subscriber.onError(Throwable("Coach client assign to coach error"))
                }
            } catch (e: Throwable) {
                Logger.recordException(e)
                subscriber.onError(e)
            }

        }
    }
}
