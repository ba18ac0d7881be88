/*
 * Func1 that turns a CoachClient into the interactor Single chosen by kind: 1 unsubscribes, while
 * 0 and every other value delete the client locally. A null client throws at the !! in every
 * branch.
 */
package velrato.android.aldeno.presentation.screen.coach.client.account.model

import velrato.android.coaching.domain.model.client.CoachClient
import rx.Single
import rx.functions.Func1

class CoachClientUnsubscribeMapper(private val interactor: CoachClientUnsubscribeInteractor, private val kind: Int) : Func1<CoachClient?, Single<*>> {
    override fun call(coachClient: CoachClient?): Single<*> {
        return when (kind) {
            0 -> interactor.deleteCoachClient(coachClient!!)
            1 -> interactor.unsubscribe(coachClient!!)
            else -> interactor.deleteCoachClient(coachClient!!)
        }
    }
}
