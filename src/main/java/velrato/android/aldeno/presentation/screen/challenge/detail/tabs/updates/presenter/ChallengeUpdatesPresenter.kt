/*
 * Loads a challenge's social updates page by page and keeps the combined list that the view shows.
 * Each call to loadNextPageOfStreamItems asks the retrieve interactor for one page of the view's
 * challenge and adds the request to the shared CompositeSubscription, so its owner can cancel
 * pending loads. Page 1 also settles the loading and empty states. The view must be assigned
 * before any load is requested.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.presenter

import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.domain.reporting.BlockUserInteractor
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.model.ChallengeUpdatesRetrieveInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ChallengeUpdatesPresenter @Inject constructor() : Presenter() {

    /**
     * Read at once by loadNextPageOfStreamItems for the challenge id, so it must be set first or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var view: View

    @Inject
    lateinit var retrieveInteractor: ChallengeUpdatesRetrieveInteractor

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var blockUserInteractor: BlockUserInteractor

    /**
     * Each page request adds one subscription here; the fragment clears it on pause and checks it
     * on resume.
     */
    val subscriptions = CompositeSubscription()

    private var items: MutableList<ListItem> = mutableListOf()

    interface View {
        fun showContent()
        fun showNoNetwork()
        fun showNoContent()
        fun showNotJoined()
        fun showItems(items: MutableList<ListItem>)
        fun getChallenge(): Challenge
        fun hideLoading()
        fun notifyDataChanged()
    }

    fun loadNextPageOfStreamItems(page: Int) {
        subscriptions.add(retrieveInteractor.retrieveSocialUpdates(view.getChallenge().remoteId, page).subscribeIoObserveMainSingle().subscribeOnSuccess {
            // the first page replaces the items, later pages are appended
            if (page > 1) {
                items.addAll(it)
            } else {
                // The emitted list itself becomes the buffer, so later pages are appended into
                // that same list object.
                items = it
                view.hideLoading()
                if (items.isNotEmpty()) {
                    view.showContent()
                } else {
                    view.showNoContent()
                }
            }
            // The same list object goes to the view every time; for example, a page 1 of 10 items
            // and a page 2 of 10 items leave 20 items shown.
            view.showItems(items)
        })
    }
}
