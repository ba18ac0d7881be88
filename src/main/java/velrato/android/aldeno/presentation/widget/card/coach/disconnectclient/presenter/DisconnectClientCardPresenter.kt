/*
 * Presenter for a card that disconnects the coach's selected client. loadProfilePictures sets the
 * user's own avatar at once and sets the client's picture after an asynchronous repository lookup.
 * disconnectClientFromMe wraps the interactor call between showing and hiding progress, then
 * reports success or an error. Both methods call the lateinit view, which must be assigned first.
 */
package velrato.android.aldeno.presentation.widget.card.coach.disconnectclient.presenter

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.screen.coach.client.account.model.CoachClientDisconnectInteractor
import javax.inject.Inject
import kotlinx.coroutines.launch

class DisconnectClientCardPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var disconnectInteractor: CoachClientDisconnectInteractor

    @Inject
    lateinit var clientRepository: CoachClientRepository

    interface View {
        fun setClientProfilePicture(clientProfilePicture: String)
        fun setWelriNexPicture(myProfilePicture: String)
        fun showNetworkRequiredDialog()
        fun showConfirmation()
        fun hideProgress()
        fun showProgress()
        fun onDisconnectSuccess()
        fun showDisconnectError()
    }

    lateinit var view: View

    fun loadProfilePictures() {
        view.setWelriNexPicture(userDetails.avatarUrl)

        presenterScope.launch {
            val coachClient = clientRepository.findSelectedAsync()
            // If no client is found, nothing is set; a client without a picture gets an empty
            // string.
            coachClient?.let { view.setClientProfilePicture(it.picture ?: "") }
        }
    }

    fun disconnectClientFromMe() {
        presenterScope.launch {
            try {
                view.showProgress()
                disconnectInteractor.disconnect()
                view.hideProgress()
                view.onDisconnectSuccess()
            } catch (error: Throwable) {
                view.hideProgress()
                view.showDisconnectError()
            }
        }
    }
}
