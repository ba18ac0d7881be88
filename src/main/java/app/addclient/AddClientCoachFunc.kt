/*
 * Works as an RxJava Func1 chosen by kind: kind 0 saves the client as selected and returns Unit,
 * and any other kind assigns a coach to that client for the stored member id and returns the
 * interactor's result.
 */
package app.addclient

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.AddClientPresenter
import rx.functions.Func1

class AddClientCoachFunc(
    private val presenter: AddClientPresenter,
    private val client: CoachClient,
    val kind: Int
) : Func1<Any, Any> {

    override fun call(o: Any?): Any? {
        when (kind) {
            0 -> {
                val integer = o as Int
                presenter.coachClientDataMapper.saveSelectedCoachClient(client)
                return Unit
            }

            else -> {
                val unit = o as Unit
                // If no member id is stored, 0 is passed on as the owner id.
                val ownerId = VelratoAppBase.Companion.getPrefs().getLong("member.member_id", 0L)
                return presenter.remoteInteractor.assignCoachToMember(client, ownerId)
            }
        }
    }
}
